/*
 * Pairs a User with a mutable left/top position, a fixed width and height, and a row number.
 */
package com.telmezo.android.renvolix.section.playback.opt

import com.telmezo.android.renvolix.data.bean.User

data class AIUserItem(
    var user: User,
    var left: Float = 0f,
    var top: Float = 0f,
    val width: Int = 0,
    val height: Int = 0,
    var row: Int = 0
)
