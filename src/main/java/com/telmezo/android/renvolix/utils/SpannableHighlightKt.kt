package com.telmezo.android.renvolix.utils

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorRes
import com.telmezo.android.renvolix.app.App

/**
 * Colors the numbers in the text (each run of digits) with the color resource, as the
 * Christmas box dialog shows its remaining count; returns the same builder.
 */
fun SpannableStringBuilder.highlight(@ColorRes colorRes: Int): SpannableStringBuilder {
    val color = App.appContext().getColor(colorRes)
    Regex("\\d+").findAll(this).forEach { match ->
        setSpan(ForegroundColorSpan(color), match.range.first, match.range.last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return this
}
