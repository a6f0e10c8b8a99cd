package com.telmezo.android.renvolix.utils

import android.text.SpannableStringBuilder
import android.text.Spanned

/**
 * Appends the specified text and applies the given spans to it.
 *
 * This function:
 * 1. Remembers the length of the string before appending [text]
 * 2. Appends [text] to the SpannableStringBuilder
 * 3. Applies each span in [spans] to the appended text range with SPAN_INCLUSIVE_INCLUSIVE flag
 *
 * Example usage:
 * ```
 * builder.appendWithSpans("Hello", StyleSpan(Typeface.BOLD), ForegroundColorSpan(Color.RED))
 * ```
 *
 * @param text The text to append to the SpannableStringBuilder
 * @param spans Vararg of Spans to apply to the appended text
 */
fun SpannableStringBuilder.appendWithSpans(text: CharSequence, vararg spans: Any) {
    // Spans cover only the appended range. For example, "ab" plus "cde" spans 2 to 5. With
    // INCLUSIVE_INCLUSIVE, text later inserted at either edge also takes the spans.
    val originalLength = this.length
    append(text)
    spans.forEach { span ->
        setSpan(span, originalLength, this.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
    }
}
