package com.telmezo.android.renvolix.liveroom.repository

import com.google.gson.reflect.TypeToken
import com.telmezo.android.renvolix.liveroom.data.LiveRoomChatData

/**
 * 针对此 Bean 的 TypeToken,用于 Gson 解析
 */
class LiveRoomChatDataTypeToken : TypeToken<LiveRoomChatData?>()
