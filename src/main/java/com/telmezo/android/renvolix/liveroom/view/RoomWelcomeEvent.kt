package com.telmezo.android.renvolix.liveroom.view

import com.telmezo.android.renvolix.data.bean.User

/**
 * Posted on the live room's event bus when a welcome is sent from the chat: the room, the user
 * welcomed, who sent it, and where it was sent from (2: the chat row's welcome button).
 */
data class RoomWelcomeEvent(
    val roomId: String?,
    val toUser: User,
    val fromUser: User?,
    val source: Int
)
