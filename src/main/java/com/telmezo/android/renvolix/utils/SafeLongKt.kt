package com.telmezo.android.renvolix.utils

/** The text as a Long, or null when it is not a whole number, rather than throwing. */
fun String.toSafeLong(): Long? = trim().toLongOrNull()
