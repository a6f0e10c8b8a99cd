package com.telmezo.android.renvolix.utils

import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.view.View
import androidx.annotation.DimenRes
import com.telmezo.android.renvolix.app.App

/**
 * Sets a click action that drops taps inside the shared 800 ms window of the last one
 * (isWithinDuration), so a double tap runs it once.
 */
fun View.setDelayedClick(action: (View) -> Unit) {
    setOnClickListener { v ->
        if (!isWithinDuration()) {
            action(v)
        }
    }
}

/**
 * A server description (html, <em> spans marked) as text of the given size: the spans are kept,
 * the whole text takes the dimension's size.
 */
fun buildDescription(desc: String?, @DimenRes textSizeRes: Int): CharSequence {
    val spanned = SpannableStringBuilder(Html.fromHtml(desc.orEmpty(), Html.FROM_HTML_MODE_LEGACY))
    val size = App.getContext().resources.getDimensionPixelSize(textSizeRes)
    spanned.setSpan(AbsoluteSizeSpan(size), 0, spanned.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
    return spanned
}
