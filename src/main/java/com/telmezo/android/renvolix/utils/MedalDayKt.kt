@file:JvmName("MedalDayKt")

package com.telmezo.android.renvolix.utils

/**
 * A day in epoch seconds as "MM/dd" this year, "yyyy/MM/dd" otherwise (formatDateShort): the
 * medal dialogs split it on "/" and read a text under 6 characters as month/day.
 */
fun formatDay(sec: Long): String = formatDateShort(sec)

@JvmName("formatDayExt")
fun Long.formatDay(): String = formatDateShort(this)
