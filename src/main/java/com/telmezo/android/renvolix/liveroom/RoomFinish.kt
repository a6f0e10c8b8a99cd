/*
 * Describes a room closing: numeric reason, optional tip, room and error.
 */
package com.telmezo.android.renvolix.liveroom

import com.telmezo.android.renvolix.liveroom.data.LiveRoom

data class RoomFinish(
    val reason: Int,
    val tip: String? = null,
    val room: LiveRoom? = null,
    val failReason: RoomError? = null
)
