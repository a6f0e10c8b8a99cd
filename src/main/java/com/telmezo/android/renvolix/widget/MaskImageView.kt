package com.telmezo.android.renvolix.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image view with a translucent dark layer drawn over its picture (the immersive player's
 * cover, so the controls over it stay readable). maskColor sets the layer (GUESS: 30% black;
 * transparent turns it off).
 */
class MaskImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    var maskColor: Int = Color.argb(0x4D, 0, 0, 0)
        set(value) {
            field = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (Color.alpha(maskColor) != 0) canvas.drawColor(maskColor)
    }
}
