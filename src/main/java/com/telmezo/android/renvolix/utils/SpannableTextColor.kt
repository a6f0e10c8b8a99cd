package com.telmezo.android.renvolix.utils

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorRes
import com.telmezo.android.renvolix.app.App

/** The whole text in the colour resource's colour, over any colours already set; returns this. */
fun SpannableStringBuilder.withTextColor(@ColorRes colorRes: Int): SpannableStringBuilder {
    setSpan(ForegroundColorSpan(App.appContext().getColor(colorRes)), 0, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    return this
}

/** withTextColor under the name VipMessageBindCoroutine gives it. */
fun SpannableStringBuilder.buildColoredSpannable(@ColorRes colorRes: Int): SpannableStringBuilder = withTextColor(colorRes)
