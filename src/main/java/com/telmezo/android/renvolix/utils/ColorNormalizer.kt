package com.telmezo.android.renvolix.utils

/**
 * Server colours come as "#RRGGBBAA"; Color.parseColor reads "#AARRGGBB". Any other form is
 * returned as given, for parseColor to take or reject.
 */
object ColorNormalizer {

    fun normalizeColor(color: String): String =
        if (color.length == 9 && color.startsWith("#")) "#${color.substring(7)}${color.substring(1, 7)}" else color
}

fun String.normalizeColor(): String = ColorNormalizer.normalizeColor(this)

@JvmName("normalizeColorOf")
fun normalizeColor(color: String): String = ColorNormalizer.normalizeColor(color)
