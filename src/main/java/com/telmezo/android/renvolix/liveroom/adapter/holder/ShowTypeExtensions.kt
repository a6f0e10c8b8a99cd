package com.telmezo.android.renvolix.liveroom.adapter.holder

import com.telmezo.android.renvolix.liveroom.adapter.RoomShowType

/** Whether this show type is the given room type: the holders' form of [RoomShowType.isSameType]. */
internal fun Int.isSameType(roomType: Int): Boolean = RoomShowType.isSameType(this, roomType)
