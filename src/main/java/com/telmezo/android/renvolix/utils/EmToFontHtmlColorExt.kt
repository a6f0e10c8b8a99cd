package com.telmezo.android.renvolix.utils

/** The extension form of [emToFontHtmlColor] that some screens call ("text".emToFontHtmlColor(color)). */
fun String?.emToFontHtmlColor(color: Int): String = emToFontHtmlColor(this, color)
