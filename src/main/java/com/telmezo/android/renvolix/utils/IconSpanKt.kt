@file:JvmName("IconSpanKt")

package com.telmezo.android.renvolix.utils

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import androidx.core.content.ContextCompat
import com.telmezo.android.renvolix.app.App

/**
 * An inline icon for text: the drawable resource at width x height px, drawn on the text's
 * baseline. (GUESS: the meaning of the fourth argument is not in the files; it is kept as the
 * caller's value but not applied.)
 */
@Suppress("UNUSED_PARAMETER")
fun createIconDrawable(resId: Int, width: Int, height: Int, offset: Int = 0): ImageSpan {
    val drawable = ContextCompat.getDrawable(App.context, resId)!!.mutate()
    drawable.setBounds(0, 0, width, height)
    return ImageSpan(drawable, ImageSpan.ALIGN_BASELINE)
}

/** Appends text covered by span and returns the builder for chaining. */
fun SpannableStringBuilder.appendWithSpan(text: CharSequence, span: Any): SpannableStringBuilder {
    val start = length
    append(text)
    setSpan(span, start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return this
}
