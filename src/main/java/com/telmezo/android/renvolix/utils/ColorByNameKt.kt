@file:JvmName("ColorByNameKt")

package com.telmezo.android.renvolix.utils

import android.content.Context

/** getColorByName(context, colorKey) in the receiver form the feed holders use. */
fun Context.getColorByName(colorKey: String): Int = getColorByName(this, colorKey)
