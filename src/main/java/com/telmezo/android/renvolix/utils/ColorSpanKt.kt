/*
 * Spans the whole builder with a foreground colour, and bold when asked. It changes the passed
 * builder in place and returns that same instance for chaining.
 */
@file:JvmName("ColorSpanKt")

package com.telmezo.android.renvolix.utils

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat
import com.telmezo.android.renvolix.app.App

/** Colours the whole text with the colour resource (bold if asked) and returns it. */
fun applyColorSpan(text: SpannableStringBuilder, colorRes: Int, bold: Boolean = false): SpannableStringBuilder {
    // The spans end at the current length, so text appended later stays uncoloured.
    text.setSpan(ForegroundColorSpan(ContextCompat.getColor(App.context, colorRes)), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    if (bold) text.setSpan(StyleSpan(Typeface.BOLD), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return text
}
