/*
 * Declares three display modes, with no fields or methods of their own.
 */
package com.telmezo.android.renvolix.liveroom.jank

enum class JankFloatWindowMode {
    SHOW_ALL,
    HIDDEN_ALL,
    HIDDEN_WHEN_AVATAR
}
