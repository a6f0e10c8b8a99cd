/*
 * Rejects an entire edit when any inserted char is a surrogate or an other-symbol char, by
 * returning an empty replacement; returning null keeps the input unchanged.
 */
package com.telmezo.android.renvolix.utils

import android.text.InputFilter
import android.text.Spanned

class EmojiInputFilter : InputFilter {
    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        for (i in start until end) {
            val type = source?.get(i)?.let { Character.getType(it) }
            if (type == Character.SURROGATE.toInt() || type == Character.OTHER_SYMBOL.toInt()) {
                return ""
            }
        }
        return null
    }
}
