package com.telmezo.android.renvolix.section.sing.broadcast

/**
 * Posted by VolumeChangeReceiver when the music stream's volume changes.
 */
class VolumeChangeEvent(val volume: Int, val maxVolume: Int)
