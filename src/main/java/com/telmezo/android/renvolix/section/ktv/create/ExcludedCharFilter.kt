/*
 * Removes a set of characters from text being typed or pasted into an Android text field. A quick
 * scan of the whole source first decides whether any rebuilding is needed. Only then are the runs
 * between excluded characters copied into a new builder. Both factories build a filter with no
 * excluded characters, which lets all input through.
 */
package com.telmezo.android.renvolix.section.ktv.create

import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.Spanned

import logging.Logger2

class ExcludedCharFilter(filterChars: CharArray) :
    InputFilter {

    private var chars: CharArray = filterChars

    private fun containsChar(ch: Char): Boolean {
        for (i in chars.indices) {
            if (chars[i] == ch) {
                return true
            }
        }
        return false
    }

    private fun containsAnyChar(source: CharSequence): Boolean {
        val src = source.toString()
        for (i in chars.indices) {
            if (src.indexOf(chars[i]) >= 0) {
                return true
            }
        }
        return false
    }

    // Drops every excluded char from the inserted text.
    override fun filter(
        source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int,
        dend: Int
    ): CharSequence {
        // A null source becomes an empty replacement.
        source ?: return ""
        try {
            // This checks the whole source, not only start until end.
            if (containsAnyChar(source)) {
                val out = SpannableStringBuilder()
                var cursor = start
                for (i in start until end) {
                    // Example: chars = ['#'] and source "a#b" over 0..3. At i=1, "a" is appended
                    // and cursor becomes 2. After the loop, "b" is appended, giving "ab".
                    if (containsChar(source[i])) {
                        if (i != cursor) {
                            out.append(source, cursor, i)
                        }
                        cursor = i + 1
                    }
                }
                if (cursor < end) {
                    out.append(source, cursor, end)
                }
                return out
            } else {
                return source
            }
        } catch (ex: Throwable) {
            // Any failure is logged, and the unfiltered source is returned.
            Logger2.d(ex)
        }
        return source
    }

    companion object {
        fun create(): ExcludedCharFilter {
            return ExcludedCharFilter(charArrayOf())
        }

        fun createEmpty(): ExcludedCharFilter {
            return ExcludedCharFilter(charArrayOf())
        }
    }
}
