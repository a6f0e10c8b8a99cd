/*
 * Captures the generic LiveRoomChatData type so that Gson can deserialize chat messages through
 * it.
 */
package com.telmezo.android.renvolix.liveroom

import com.google.gson.reflect.TypeToken
import com.telmezo.android.renvolix.liveroom.data.LiveRoomChatData

internal class LiveRoomChatDataToken : TypeToken<LiveRoomChatData>() {}
