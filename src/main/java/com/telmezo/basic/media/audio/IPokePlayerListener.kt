package com.telmezo.basic.media.audio

/**
 * Player lifecycle callbacks as SingMainViewModel receives them. Every method has an empty
 * default, so an implementer overrides only the events it needs.
 */
interface IPokePlayerListener {
    fun onPrepared() {}
    fun onComplete() {}
    fun onError() {}
    fun onStopped() {}
    fun onReleased() {}
}
