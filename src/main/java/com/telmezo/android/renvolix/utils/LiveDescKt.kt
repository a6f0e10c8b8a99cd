package com.telmezo.android.renvolix.utils

/**
 * A room notice as the create screens send it, the two steps the avatar screen takes through
 * NumberUtils: control characters other than line breaks removed, then the blank ends trimmed.
 */
fun String.normalizeLiveDesc(): String = NumberUtils.filterControlChars(this)

fun String.processLiveDescLineBreaks(): String = NumberUtils.escapeInput(this)
