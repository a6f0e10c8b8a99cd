/*
 * Gson type token that carries the full LiveRoomChatData type for parsing.
 */
package com.telmezo.android.renvolix.sudgame.ui

import com.google.gson.reflect.TypeToken
import com.telmezo.android.renvolix.liveroom.data.LiveRoomChatData

class ChatDataTypeToken : TypeToken<LiveRoomChatData>()
