package com.telmezo.android.renvolix.utils

/** dp to px under the name the dress-up panel uses (see dpFloatToPx / dpIntToPx). */
fun Float.coerceToDP(): Float = dpFloatToPx()

fun Int.coerceToDP(): Float = dpIntToPx()
