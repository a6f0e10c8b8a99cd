package com.telmezo.android.renvolix.utils

/** formatLongCountDefault in the receiver form the song and playback screens call. */
fun Long?.formatLongCountDefault(): String = formatLongCountDefault(this)

/** isWithinLastDay in the receiver form (a time in ms). */
fun Long.isWithinLastDay(): Boolean = isWithinLastDay(this)
