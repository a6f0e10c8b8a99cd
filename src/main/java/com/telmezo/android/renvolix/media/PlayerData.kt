/*
 * Mutable holder for a media URL, a playback progress value and a start flag.
 */
package com.telmezo.android.renvolix.media

data class PlayerData(var url: String?, var progress: Long, var isStart: Boolean)
