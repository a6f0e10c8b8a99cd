package com.telmezo.android.renvolix.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.telmezo.android.renvolix.R

/**
 * A RelativeLayout that clips its children to rounded corners, as RoundConstraintLayout does: after
 * the children draw, each corner's outer region is erased. Radii come from the RoundRelativeLayout
 * attributes (an unset corner takes the shared radius).
 */
class RoundRelativeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val roundPaint = Paint().apply {
        color = Color.WHITE
        isAntiAlias = true
        style = Paint.Style.FILL
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
    }
    private val imagePaint = Paint().apply { isAntiAlias = true }

    private var radius = 0f
    private var topLeftRadius = 0f
    private var topRightRadius = 0f
    private var bottomLeftRadius = 0f
    private var bottomRightRadius = 0f

    init {
        val a = attrs?.let { context.obtainStyledAttributes(it, R.styleable.RoundRelativeLayout) }
        if (a != null) {
            // Indexes as in R.styleable.RoundRelativeLayout, read the same way as RoundConstraintLayout.
            radius = a.getDimension(2, 0f)
            topLeftRadius = a.getDimension(3, radius)
            topRightRadius = a.getDimension(4, radius)
            bottomLeftRadius = a.getDimension(0, radius)
            bottomRightRadius = a.getDimension(1, radius)
            a.recycle()
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        canvas.saveLayer(RectF(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat()), imagePaint)
        super.dispatchDraw(canvas)
        val w = width.toFloat()
        val h = height.toFloat()
        // Each corner: the wedge between the corner point and its quarter arc is erased.
        drawCorner(canvas, topLeftRadius, 0f, 0f, 180f)
        drawCorner(canvas, topRightRadius, w - topRightRadius * 2, 0f, 270f)
        drawCorner(canvas, bottomRightRadius, w - bottomRightRadius * 2, h - bottomRightRadius * 2, 0f)
        drawCorner(canvas, bottomLeftRadius, 0f, h - bottomLeftRadius * 2, 90f)
        canvas.restore()
    }

    private fun drawCorner(canvas: Canvas, r: Float, left: Float, top: Float, startAngle: Float) {
        if (r <= 0) return
        val oval = RectF(left, top, left + r * 2, top + r * 2)
        // The corner point of this quarter is the oval's corner away from its centre.
        val cornerX = if (startAngle == 180f || startAngle == 90f) left else left + r * 2
        val cornerY = if (startAngle == 180f || startAngle == 270f) top else top + r * 2
        val path = Path()
        path.moveTo(cornerX, cornerY)
        path.arcTo(oval, startAngle, 90f)
        path.close()
        canvas.drawPath(path, roundPaint)
    }

    /** Null arguments leave that corner unchanged. */
    fun setRadius(
        topLeftRadius: Float? = null, topRightRadius: Float? = null,
        bottomLeftRadius: Float? = null, bottomRightRadius: Float? = null,
        radius: Float? = null
    ) {
        topLeftRadius?.let { this.topLeftRadius = it }
        topRightRadius?.let { this.topRightRadius = it }
        bottomLeftRadius?.let { this.bottomLeftRadius = it }
        bottomRightRadius?.let { this.bottomRightRadius = it }
        radius?.let { this.radius = it }
        invalidate()
    }
}
