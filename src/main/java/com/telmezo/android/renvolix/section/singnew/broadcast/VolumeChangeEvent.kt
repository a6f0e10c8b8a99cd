package com.telmezo.android.renvolix.section.singnew.broadcast

/**
 * Posted by VolumeChangeReceiver when the music stream's volume changes.
 */
class VolumeChangeEvent(private val currentVolume: Int, private val maxVolume: Int) {
    fun currentVolume(): Int = currentVolume

    fun maxVolume(): Int = maxVolume
}
