package com.telmezo.android.renvolix.liveroom.adapter

/** The live room's chat list settings (LiveRoomChatViewHelper). */
object LiveRoomChatConfig {
    /** The chat's show type in the live (KTV) room: the KTV room style. */
    fun chatStyle(): Int = RoomShowType.ktvRoomType
}
