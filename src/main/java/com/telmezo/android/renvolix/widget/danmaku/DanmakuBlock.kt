/*
 * Draws a rounded-rectangle outline in blockColor with a soft drop shadow. Every constructor sets
 * up the same paint: a 1dp anti-aliased stroke and a 0.5dp shadow in the danmaku shadow color. It
 * then switches the view to a software layer, because hardware rendering does not draw shadow
 * layers on shapes on many API levels.
 */
package com.telmezo.android.renvolix.widget.danmaku

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.telmezo.android.renvolix.R
import com.telmezo.basic.utils.UIUtils

class DanmakuBlock : View {

    val paint: Paint
    /**
     * Starts at 0, which is a fully transparent color, so nothing shows until a color is set. The
     * setter uses postInvalidate, so it may be called off the UI thread.
     */
    var blockColor: Int = 0
        set(value) {
            field = value
            postInvalidate()
        }

    constructor(context: Context) : super(context) {
        paint = Paint()
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = UIUtils.dp2px(1f, context)
        paint.isAntiAlias = true
        val shadowColor = ResourcesCompat.getColor(context.resources, R.color.danmaku_shadow_color, null)
        paint.setShadowLayer(UIUtils.dp2px(0.5f, context), UIUtils.dp2px(0.5f, context), UIUtils.dp2px(0.5f, context), shadowColor)
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, paint)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        paint = Paint()
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = UIUtils.dp2px(1f, context)
        paint.isAntiAlias = true
        val shadowColor = ResourcesCompat.getColor(context.resources, R.color.danmaku_shadow_color, null)
        paint.setShadowLayer(UIUtils.dp2px(0.5f, context), UIUtils.dp2px(0.5f, context), UIUtils.dp2px(0.5f, context), shadowColor)
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, paint)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        paint = Paint()
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = UIUtils.dp2px(1f, context)
        paint.isAntiAlias = true
        val shadowColor = ResourcesCompat.getColor(context.resources, R.color.danmaku_shadow_color, null)
        paint.setShadowLayer(UIUtils.dp2px(0.5f, context), UIUtils.dp2px(0.5f, context), UIUtils.dp2px(0.5f, context), shadowColor)
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, paint)
    }

    /**
     * A new RectF is allocated on every draw, which this lint suppression permits.
     */
    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.color = blockColor
        // Left and top are inset by half the stroke so the line is not clipped at the edge, while
        // right and bottom subtract the full stroke. For example, a 3px stroke on a 100px-wide
        // view gives a rect from 1.5 to 97.
        val stroke = paint.strokeWidth / 2
        val rect = RectF(stroke, stroke, width.toFloat() - stroke * 2f, height.toFloat() - stroke * 2f)
        canvas.drawRoundRect(rect, 1f, 1f, paint)
    }
}
