/*
 * Appends text to a SpannableStringBuilder and applies one or more spans to just the appended
 * range. It returns the builder so calls can be chained.
 */
package com.telmezo.android.mini_anko

import android.text.SpannableStringBuilder
import android.text.Spanned

inline fun SpannableStringBuilder.appendWithSpan(text: CharSequence, span: Any): SpannableStringBuilder {
    val textLength = text.length
    append(text)
    // The range is taken after appending. With 5 existing chars and "abc", the span covers 8-3=5
    // to 8. INCLUSIVE_EXCLUSIVE means text inserted at the start of the range takes the span, but
    // text inserted at its end does not.
    setSpan(span, length - textLength, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    return this
}

fun SpannableStringBuilder.appendWithSpans(text: CharSequence, vararg spans: Any): SpannableStringBuilder {
    val textLength = text.length
    append(text)
    // With no spans given, the text is still appended unstyled.
    for (span in spans)
        setSpan(span, length - textLength, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    return this
}

/** The same, with the builder passed first (as some callers write it). */
@JvmName("appendWithSpanTo")
fun appendWithSpan(builder: SpannableStringBuilder, text: CharSequence, span: Any) = builder.appendWithSpan(text, span)
