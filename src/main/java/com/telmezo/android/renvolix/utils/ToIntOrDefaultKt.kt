package com.telmezo.android.renvolix.utils

/** The text as an Int, or [default] when it is null or no number; e.g. "12" gives 12, "x" gives 0. */
fun String?.toIntOrDefault(default: Int = 0): Int = this?.trim()?.toIntOrNull() ?: default

/** The text as an Int, or 0. */
fun String?.toIntOrZero(): Int = toIntOrDefault(0)

/** A coin count given as text (the web page's add_coin_count), or null when it is no number. */
fun String.parseCoinCount(): Int? = trim().toIntOrNull()
