@file:JvmName("StringNumberKt")

package com.telmezo.android.renvolix.utils

/** The text as an Int, or null when it is no number (blanks around it are allowed). */
fun String.toIntSafe(): Int? = trim().toIntOrNull()

/** The text as an Int, 0 when it is no number (NumberUtils.parseInt). */
fun String.toIntZeroFun(): Int = NumberUtils.parseInt(this)

/** The text as a Long, or null when it is no number (NumberUtils.getLongOrNull). */
fun String.toLongOrNullFun(): Long? = NumberUtils.getLongOrNull(this)
