@file:JvmName("DpFloatKt")

package com.telmezo.android.renvolix.utils

/** dp to px for a Float dp value, as a Float (52f.dpToFloat()). */
fun Float.dpToFloat(): Float = dpFloatToPx()
