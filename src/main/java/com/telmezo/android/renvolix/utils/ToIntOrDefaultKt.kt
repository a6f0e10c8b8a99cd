package com.telmezo.android.renvolix.utils

/** The text as an Int, or [default] when it is null or no number; e.g. "12" gives 12, "x" gives 0. */
fun String?.toIntOrDefault(default: Int = 0): Int = this?.trim()?.toIntOrNull() ?: default
