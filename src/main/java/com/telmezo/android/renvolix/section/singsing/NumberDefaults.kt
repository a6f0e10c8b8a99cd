package com.telmezo.android.renvolix.section.singsing

/** A missing size counts as 0 (the song name layout measures views that may be absent). */
internal fun Int?.orDefault(): Int = this ?: 0

internal fun Float?.orDefault(): Float = this ?: 0f
