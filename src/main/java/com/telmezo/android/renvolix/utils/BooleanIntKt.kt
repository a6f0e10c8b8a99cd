@file:JvmName("BooleanIntKt")

package com.telmezo.android.renvolix.utils

/** 1 for true, 0 for false (the log parameters' form of a flag). */
fun Boolean.toInt(): Int = if (this) 1 else 0
