package com.telmezo.android.renvolix.utils

/** This many dp in whole pixels (dpIntToPxInt), under the name some screens give it. */
fun Int.dpToPx(): Int = dpIntToPxInt()
