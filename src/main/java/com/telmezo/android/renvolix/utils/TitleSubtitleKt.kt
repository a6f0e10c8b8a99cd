@file:JvmName("TitleSubtitleKt")

package com.telmezo.android.renvolix.utils

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.widget.TextView

/**
 * Shows text as a title and a subtitle: the part before the first line break is the title, the
 * rest the subtitle, each in its own size (sp) and colour.
 */
fun TextView.setTitleAndSubtitle(
    text: String,
    titleSize: Float,
    titleColor: Int,
    subtitleSize: Float,
    subtitleColor: Int
) {
    val breakAt = text.indexOf('\n')
    val titleEnd = if (breakAt < 0) text.length else breakAt
    val density = resources.displayMetrics.scaledDensity
    val builder = SpannableStringBuilder(text)
    builder.setSpan(AbsoluteSizeSpan((titleSize * density).toInt()), 0, titleEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    builder.setSpan(ForegroundColorSpan(titleColor), 0, titleEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    if (titleEnd < text.length) {
        builder.setSpan(AbsoluteSizeSpan((subtitleSize * density).toInt()), titleEnd, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(ForegroundColorSpan(subtitleColor), titleEnd, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    this.text = builder
}

/** context.toastResourceDuration(resId, duration), for the callers that pass the context in. */
@JvmName("toastResourceDurationOf")
fun toastResourceDuration(context: Context, resId: Int, duration: Int = android.widget.Toast.LENGTH_SHORT) = context.toastResourceDuration(resId, duration)
