package com.telmezo.android.renvolix.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A text view with an image after its text (the gift panel's corner tag). */
class ImageTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /** Puts the drawable, at its own size, right of the text; null removes it. */
    fun setDrawableRight(drawable: Drawable?) {
        drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        val current = compoundDrawables
        setCompoundDrawables(current[0], current[1], drawable, current[3])
    }
}
