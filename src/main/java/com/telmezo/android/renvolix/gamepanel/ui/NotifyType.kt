/*
 * Two notify kinds, in-game and global, each carrying its string type.
 */
package com.telmezo.android.renvolix.gamepanel.ui

sealed class NotifyType(val type: String) {
    object InGameNotify : NotifyType("in_game_notify")
    object GlobalGameNotify : NotifyType("global_game_notify")
}
