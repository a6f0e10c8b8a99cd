package com.telmezo.android.renvolix.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import logging.Logger2

/**
 * An ImageView that survives drawing a bitmap already recycled by its animation or cache: that
 * frame is skipped instead of crashing the app.
 */
open class SafeImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    override fun onDraw(canvas: Canvas) {
        try {
            super.onDraw(canvas)
        } catch (e: RuntimeException) {
            // "Canvas: trying to use a recycled bitmap" and the like.
            Logger2.tag("SafeImageView").e("onDraw failed: ${e.message}")
        }
    }
}
