package com.telmezo.android.renvolix.utils

// The flag checks the live-room repository calls: an Int flag is on when it is 1 (as isFlagOne).

fun isTrue(value: Int?): Boolean = value == 1

@JvmName("isTrueExt")
fun Int?.isTrue(): Boolean = this == 1
