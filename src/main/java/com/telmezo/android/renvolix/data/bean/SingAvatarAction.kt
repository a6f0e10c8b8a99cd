/*
 * Lists avatar actions, each carrying a fixed lowercase string as its action value.
 */
package com.telmezo.android.renvolix.data.bean

enum class SingAvatarAction(val action: String) {
    Default("default"), Celebrate("celebrate"),
    High("high"), HighRaise("high_raise"),
    Low("low"), LowRaise("low_raise"),
    Middle("middle"), MiddleRaise("middle_raise"),
}
