/*
 * Two play states, Playing and Ended, each wrapping a private integer.
 */
package com.telmezo.android.renvolix.gamepanel.ui

sealed class PlayStatus(private val value: Int) {
    object Playing : PlayStatus(1)
    object Ended : PlayStatus(2)
}
