/*
 * Gson TypeToken subclass whose type parses chat broadcast JSON into LiveRoomChatData.
 */
package com.telmezo.android.renvolix.live.viewmodels

import com.google.gson.reflect.TypeToken
import com.telmezo.android.renvolix.liveroom.data.LiveRoomChatData

class LiveRoomChatDataType : TypeToken<LiveRoomChatData>()
