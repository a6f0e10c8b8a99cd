package com.telmezo.android.renvolix.utils

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView

/**
 * Shows emphasis (e.g. a user's name) in the colour (as "#RRGGBB") followed by the plain text,
 * at the view's own text size.
 */
fun TextView.setSizedEmphasisText(emphasis: String, text: String, color: String) {
    this.text = SpannableStringBuilder().apply {
        append(emphasis, ForegroundColorSpan(Color.parseColor(color)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        append(text)
    }
}
