/*
 * Gives a ConstraintLayout rounded corners by drawing its children into an offscreen layer and
 * then erasing the area outside each corner's curve. Corner radii come from layout attributes or
 * from setRadius. They are stored per corner and read on every dispatchDraw. dispatchDraw opens
 * the layer, lets the children draw, calls the four corner helpers in turn and then restores the
 * layer. Each helper builds a closed path covering its corner square minus the quarter circle, and
 * fills that path with the erasing paint.
 */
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
import androidx.constraintlayout.widget.ConstraintLayout
import com.telmezo.android.renvolix.R

class RoundConstraintLayout : ConstraintLayout {

    /**
     * Fill paint with DST_OUT: wherever it paints, the children already drawn are cleared rather
     * than painted over, so its white color never shows.
     */
    private var roundPaint: Paint? = null
    /**
     * Plain paint for the saved layer; its null xfermode lets the finished layer composite back
     * normally on restore.
     */
    private var imagePaint: Paint? = null

    private var radius = 0f // 圆角半径
    /**
     * A corner whose radius is 0 or less is skipped by its draw helper and stays square.
     */
    private var topLeftRadius = 0f // 左上角圆角半径
    private var topRightRadius = 0f // 右上角圆角半径
    private var bottomLeftRadius = 0f // 左下角圆角半径
    private var bottomRightRadius = 0f // 右下角圆角半径

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs)
    }

    /**
     * Without attributes all radii stay 0, so nothing is cut. A corner missing from the attributes
     * falls back to the value just read into radius: with radius 12 and only index 3 given as 4,
     * the corners become 4, 12, 12, 12 for top-left, top-right, bottom-left and bottom-right.
     */
    private fun init(context: Context?, attrs: AttributeSet?) {
        if (attrs != null && context != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.RoundRelativeLayout)
            // 属性下标对应 R.styleable.RoundRelativeLayout
            radius = a.getDimension(2, 0f)
            topLeftRadius = a.getDimension(3, radius)
            topRightRadius =
                a.getDimension(4, radius)
            bottomLeftRadius =
                a.getDimension(0, radius)
            bottomRightRadius =
                a.getDimension(1, radius)
            a.recycle()
        }
        // The paints are created on every constructor path, attributes or not, so the draw helpers
        // find them set.
        roundPaint = Paint()
        roundPaint?.color = Color.WHITE
        roundPaint?.isAntiAlias = true
        roundPaint?.style = Paint.Style.FILL
        roundPaint?.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
        imagePaint = Paint()
        imagePaint?.isAntiAlias = true
        imagePaint?.xfermode = null
    }

    /**
     * The layer is needed so DST_OUT erases only the children drawn inside it; without it the
     * corner fills would clear whatever lies below this view on the same canvas. Children must
     * draw before the corners so there is something to erase, and restore then composites the cut
     * result.
     */
    override fun dispatchDraw(canvas: Canvas) {
        // 保存图层
        canvas.saveLayer(
            RectF(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat()),
            imagePaint,
            Canvas.ALL_SAVE_FLAG
        )
        super.dispatchDraw(canvas)
        // 1.选择图层混合模式,选择Xfermode为DST_OUT，可以显示上层绘制内容的非交集部分
        // 2.选择DST_OUT的结果相当于最终结果=[目标图像-源图像]∩目标图像，如果源图像完全遮盖目标图像则结果为透明
        drawTopLeft(canvas)
        drawTopRight(canvas)
        drawBottomLeft(canvas)
        drawBottomRight(canvas)
        canvas.restore() // 出栈
    }

    /**
     * For r = 20 the path runs (0,20) to (0,0) to (20,0), then along the arc of oval (0,0,40,40)
     * from its top point counterclockwise to (0,20). The closed shape is the 20 by 20 corner
     * square minus the quarter disc.
     */
    private fun drawTopLeft(canvas: Canvas) {
        if (topLeftRadius > 0) {
            val path = Path()
            path.moveTo(0f, topLeftRadius) // 左上角x坐标位置和y坐标位置，顺时针计算顶点
            path.lineTo(0f, 0f)
            path.lineTo(topLeftRadius, 0f)
            path.arcTo(
                RectF(0f, 0f, topLeftRadius * 2, topLeftRadius * 2),  // 左上角x坐标位置，和y坐标位置，1/4圆外接矩形四个顶点
                -90f,
                -90f
            ) // 左上角外接矩形的位置，顺时针 起始角度，顺时针 经过角度
            path.close() // 首尾闭合
            roundPaint?.let {
                canvas.drawPath(path, roundPaint as Paint)
            }
        }
    }

    /**
     * Same shape mirrored to the right edge: the arc starts at the oval's right point (width, r)
     * and sweeps back to its top point (width - r, 0), which close joins to the start.
     */
    private fun drawTopRight(canvas: Canvas) {
        if (topRightRadius > 0) {
            // Paths use the view's width and height, while the layer in dispatchDraw is sized from
            // the canvas.
            val width = width
            val path = Path()
            path.moveTo(width - topRightRadius, 0f) // 右上角左边的点
            path.lineTo(width.toFloat(), 0f) // 右上角尖点
            path.lineTo(width.toFloat(), topRightRadius) // 右上角下边的点
            path.arcTo(
                RectF(
                    width.toFloat() - topRightRadius * 2,
                    0f,
                    width.toFloat(),
                    topRightRadius * 2
                ), 0f, -90f
            )
            path.close() // 首尾闭合
            roundPaint?.let {
                canvas.drawPath(path, roundPaint as Paint)
            }
        }
    }

    /**
     * Bottom-left mirror: the arc runs from the oval's bottom point (r, height) clockwise to its
     * left point (0, height - r).
     */
    private fun drawBottomLeft(canvas: Canvas) {
        if (bottomLeftRadius > 0) {
            val height = height
            val path = Path()
            path.moveTo(0f, height - bottomLeftRadius)
            path.lineTo(0f, height.toFloat())
            path.lineTo(bottomLeftRadius, height.toFloat())
            path.arcTo(
                RectF(
                    0f,
                    height - bottomLeftRadius * 2,
                    bottomLeftRadius * 2,
                    height.toFloat()
                ), 90f, 90f
            )
            path.close() // 首尾闭合
            roundPaint?.let {
                canvas.drawPath(path, roundPaint as Paint)
            }
        }
    }

    /**
     * Bottom-right: the arc runs from the oval's right point (width, height - r) clockwise to its
     * bottom point (width - r, height), both of which the straight edges already reach.
     */
    private fun drawBottomRight(canvas: Canvas) {
        if (bottomRightRadius > 0) {
            val height = height
            val width = width
            val path = Path()
            path.moveTo(width - bottomRightRadius, height.toFloat())
            path.lineTo(width.toFloat(), height.toFloat())
            path.lineTo(width.toFloat(), height - bottomRightRadius)
            path.arcTo(
                RectF(
                    width - bottomRightRadius * 2,
                    height - bottomRightRadius * 2,
                    width.toFloat(),
                    height.toFloat()
                ), 0f, 90f
            )
            path.close() // 首尾闭合
            roundPaint?.let {
                canvas.drawPath(path, roundPaint as Paint)
            }
        }
    }

    /**
     * Each argument left null keeps its field as it is, so setRadius(topLeftRadius = 8f) changes
     * one corner only. The draw helpers read the four corner fields, and new values show on the
     * redraw requested at the end.
     */
    fun setRadius(
        topLeftRadius: Float? = null, topRightRadius: Float? = null,
        bottomLeftRadius: Float? = null, bottomRightRadius: Float? = null,
        radius: Float? = null
    ) {
        topLeftRadius?.let {
            this.topLeftRadius = it
        }
        topRightRadius?.let {
            this.topRightRadius = it
        }
        bottomLeftRadius?.let {
            this.bottomLeftRadius = it
        }
        bottomRightRadius?.let {
            this.bottomRightRadius = it
        }
        radius?.let {
            this.radius = it
        }
        invalidate() // 重绘
    }
}
