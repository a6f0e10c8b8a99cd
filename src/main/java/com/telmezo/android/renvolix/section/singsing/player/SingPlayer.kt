package com.telmezo.android.renvolix.section.singsing.player

/**
 * Pause entry for a page that plays through a PokePlayerObserver: a plain pause, which also
 * gives up audio focus.
 */
object SingPlayer {
    fun pause(observer: PokePlayerObserver) = observer.singPause()
}
