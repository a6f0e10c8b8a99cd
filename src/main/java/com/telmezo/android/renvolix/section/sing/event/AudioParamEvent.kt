package com.telmezo.android.renvolix.section.sing.event

/**
 * Posted when a volume slider moves: value is the slider's position (0-100), type the slider (0 vocal,
 * 1 companion/accompaniment). isNaturalScene is set by the sing screen's own control (SongControlView), clear
 * for the preview screen's slider; the preview's low-volume alerts ignore the former.
 */
data class AudioParamEvent(
    val value: Int,
    val type: Int,
    val isNaturalScene: Boolean
)
