package com.telmezo.android.renvolix.utils

/** Text lengths as the user sees them. */
object TextLengthUtil {

    /** The number of characters (code points), so an emoji made of a surrogate pair counts once. */
    @JvmStatic
    fun getTextLength(text: CharSequence?): Int {
        text ?: return 0
        return Character.codePointCount(text, 0, text.length)
    }
}
