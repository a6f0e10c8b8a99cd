@file:JvmName("PinkEmTextKt")

package com.telmezo.android.renvolix.utils

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.telmezo.android.renvolix.R

/**
 * Shows a search highlight: the parts between <em> and </em> in pink, the tags themselves
 * removed; text without tags is shown as it is.
 */
fun TextView.setPinkEmText(text: String?) {
    val source = text.orEmpty()
    val builder = SpannableStringBuilder()
    val pink = ContextCompat.getColor(context, R.color.pink)
    var index = 0
    while (index < source.length) {
        val start = source.indexOf("<em>", index)
        if (start < 0) {
            builder.append(source, index, source.length)
            break
        }
        builder.append(source, index, start)
        val end = source.indexOf("</em>", start + 4).let { if (it < 0) source.length else it }
        val spanStart = builder.length
        builder.append(source, start + 4, end)
        builder.setSpan(ForegroundColorSpan(pink), spanStart, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        index = if (end >= source.length) source.length else end + 5
    }
    this.text = builder
}
