/*
 * Player transport callbacks; onCycle and onControlHiddenChanged default to doing nothing.
 */
package com.telmezo.android.renvolix.section.playback.opt

interface PlayerControlListener {
    fun onPrevious()
    fun onNext()
    fun onPlay()
    fun onCycle() {}
    fun onControlHiddenChanged() {}
}
