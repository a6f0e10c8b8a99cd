package com.telmezo.android.renvolix.utils

/** This many dp in whole pixels (dpIntToPxInt), under the name some screens give it. */
fun Int.dpToPx(): Int = dpIntToPxInt()

/** This many dp in whole pixels (dpIntToPxInt), under the name the fans club dialogs give it. */
fun Int.dp2pxInt(): Int = dpIntToPxInt()
