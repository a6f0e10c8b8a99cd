package com.telmezo.android.renvolix.utils

/** Server colour strings made readable by Color.parseColor. */
object ColorUtils {

    /**
     * Adds the leading "#" when the server left it out, and turns "#RRGGBBAA" into "#AARRGGBB"
     * (normalizeColor). Blank stays blank.
     */
    fun formatColor(color: String): String {
        val trimmed = color.trim()
        if (trimmed.isEmpty()) return trimmed
        val withHash = if (trimmed.startsWith("#")) trimmed else "#$trimmed"
        return withHash.normalizeColor()
    }
}
