package com.telmezo.android.renvolix.utils

/** emToFontColorHtml with a colour int (its alpha dropped), as "#RRGGBB". */
fun emToFontHtmlColor(text: String?, color: Int): String =
    text.emToFontColorHtml(String.format("#%06X", 0xFFFFFF and color))
