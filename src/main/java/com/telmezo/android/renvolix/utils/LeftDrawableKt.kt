package com.telmezo.android.renvolix.utils

import android.content.Context
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/** Puts the drawable resource, sized width x height px, at the start of the text (replacing the other compound drawables). */
fun TextView.setLeftDrawableRes(context: Context, @DrawableRes resId: Int, width: Int, height: Int) {
    val drawable = ContextCompat.getDrawable(context, resId)?.apply { setBounds(0, 0, width, height) }
    setCompoundDrawables(drawable, null, null, null)
}
