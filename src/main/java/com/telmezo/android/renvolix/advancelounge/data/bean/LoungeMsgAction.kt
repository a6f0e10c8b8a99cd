/*
 * Names seven lounge message action codes, 0 through 6, as Int properties.
 */
package com.telmezo.android.renvolix.advancelounge.data.bean

object LoungeMsgAction {
    val JOIN = 0
    val LEAVE = 1
    val APPLY_JOIN = 2
    val ALREADY_AGREE = 3
    val ALREADY_REFUSE = 4
    val OUT_TIME = 5
    val ADMIN = 6
}
