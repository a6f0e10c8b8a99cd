/*
 * Callbacks a match-game animation view implements to react to show, play, countdown, finish,
 * reset, clear and hide steps.
 */
package com.telmezo.android.renvolix.liveroom.match.game.core

interface MatchGameAnimationView{
    fun onShowStart()

    fun onAnimationPlay(animationType: Int)

    fun onCountdown()

    fun onDismiss()

    fun onFinish()

    fun onGameReset()

    fun onClear()

    fun onHide()
}
