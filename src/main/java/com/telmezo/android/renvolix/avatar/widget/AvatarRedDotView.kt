/*
 * Draws a filled circle centred in the view with a radius of half its shorter side, so a 20 by 12
 * pixel view gets a radius-6 dot at (10, 6).
 */
package com.telmezo.android.renvolix.avatar.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import kotlin.math.min

class AvatarRedDotView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#F4003F") }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val hw = (width.toFloat()) / 2f
        val hh = (height.toFloat()) / 2f

        canvas.drawCircle(hw, hh, min(hw, hh), paint)
    }

}
