/*
 * Image view that clips its picture to rounded corners or to a circle, and can also draw a border
 * and keep a fixed aspect ratio. Every shape property setter marks hasChanged. changeRadiusArc is
 * reached from invalidate, postInvalidate, requestLayout and onSizeChanged, and it rebuilds the
 * four corner ovals and the border background only when the size is known and something changed.
 * onDraw draws the image into a layer and erases everything outside the rounded or circular
 * outline with a DST_OUT paint. The border comes from a stroked GradientDrawable set as the
 * background, which the view draws before onDraw and outside that layer.
 */
package com.telmezo.android.renvolix.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.drawable.Animatable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView
import com.telmezo.android.renvolix.R
import util.MathUtils

open class RoundCornerImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Setting radius overwrites all four corner radii, so per-corner values must be assigned after
     * it.
     */
    var radius = 0
        set(value) {
            field = value
            leftTopRadius = field
            rightTopRadius = field
            leftBottomRadius = field
            rightBottomRadius = field
            hasChanged = true
        }

    /**
     * 边框宽度
     */
    var borderWidth = 0
        set(value) {
            // The border width also insets the clip outline and the corner ovals by this many
            // pixels, and a value above 0 gives the view a stroked background.
            field = value
            hasChanged = true
        }

    /**
     * When true, onDraw ignores the corner radii and clips to a circle centred in the view with
     * radius width / 2 - borderWidth.
     */
    var isCircle = false
        set(value) {
            field = value
            hasChanged = true
        }

    /**
     * 边框颜色
     */
    var borderColor = 0
        set(value) {
            field = value
            hasChanged = true
        }

    /**
     * 左上角的半径
     */
    var leftTopRadius = 0
        set(value) {
            field = value
            hasChanged = true
        }

    /**
     * 右上角的半径
     */
    var rightTopRadius = 0
        set(value) {
            field = value
            hasChanged = true
        }

    /**
     * 右下角的半径
     */
    var rightBottomRadius = 0
        set(value) {
            field = value
            hasChanged = true
        }

    /**
     * 左下角的半径
     */
    var leftBottomRadius = 0
        set(value) {
            field = value
            hasChanged = true
        }

    /**
     * 如果需要控件固定比例，使用
     */
    var ratio = -1f

    /**
     * 是否发生变化
     */
    private var hasChanged = true
    /**
     * Erase paint: drawn with DST_OUT, it clears the image wherever the mask path lies, so its
     * white color never appears.
     */
    val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Reused between draws and reset before each mask is built.
     */
    val path = Path()
    /**
     * Corner oval bounds, null until changeRadiusArc runs with a known size and at least one
     * radius above 0.
     */
    var leftTopArc: RectF? = null
    var rightTopArc: RectF? = null
    var rightBottomArc: RectF? = null
    var leftBottomArc: RectF? = null

    /**
     * The property setters run here too, so hasChanged stays true. isCircle and radius are read
     * first, and each corner falls back to the radius just read when its own attribute is absent.
     * ratio defaults to -1, which onMeasure treats as off.
     */
    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.RoundCornerImageView)
        // 属性下标对应 R.styleable.RoundCornerImageView
        isCircle = a.getBoolean(4, false)
        radius = a.getDimensionPixelSize(2, 0)
        leftBottomRadius = a.getDimensionPixelSize(5, radius)
        rightBottomRadius = a.getDimensionPixelSize(7, radius)
        leftTopRadius = a.getDimensionPixelSize(6, radius)
        rightTopRadius = a.getDimensionPixelSize(8, radius)
        borderWidth = a.getDimensionPixelSize(1, 0)
        borderColor = a.getColor(0, Color.WHITE)
        ratio = a.getFloat(3, -1f)
        a.recycle()
        mPaint.color = Color.WHITE
        mPaint.style = Paint.Style.FILL
        mPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
    }

    /**
     * A radius of 0 or below leaves the corners square, as with the -2f passed for circles. Any
     * exception while configuring yields an unstyled GradientDrawable instead.
     */
    open fun createRectangleDrawable(@ColorInt color: Int, @ColorInt strokeColor: Int, strokeWidth: Int, radius: Float, shape: Int): GradientDrawable {
        var result: GradientDrawable
        try {
            result = GradientDrawable()
            result.shape = shape
            result.setColor(color)
            result.setStroke(strokeWidth, strokeColor)
            if (radius > 0) {
                result.cornerRadius = radius
            }
        } catch (e: Exception) {
            result = GradientDrawable()
        }
        return result
    }

    /**
     * The four radii, ordered top-left, top-right, bottom-right, bottom-left, are each doubled
     * into the x/y pairs cornerRadii expects, so [4,0,8,0] becomes [4,4,0,0,8,8,0,0]. A null
     * array, or one not of size 4, leaves the corners square.
     */
    open fun createRectangleDrawable(@ColorInt color: Int,  @ColorInt strokeColor: Int, strokeWidth: Int,  radius: FloatArray?,shape: Int,): GradientDrawable {
        var result: GradientDrawable
        try {
            result = GradientDrawable()
            result.shape = shape
            result.setColor(color)
            result.setStroke(strokeWidth, strokeColor)
            if (radius != null && radius.size == 4) {
                result.cornerRadii = floatArrayOf(
                    radius[0],
                    radius[0],
                    radius[1],
                    radius[1],
                    radius[2],
                    radius[2],
                    radius[3],
                    radius[3]
                )
            }

        } catch (e: Exception) {
            result = GradientDrawable()
        }
        return result
    }

    /**
     * Rebuilding on every invalidate stays cheap, because changeRadiusArc returns at once while
     * hasChanged is false.
     */
    override fun invalidate() {
        changeRadiusArc()
        super.invalidate()
    }

    /**
     * Falls back to the plain image in edit mode, when the ovals are missing and no circle is
     * wanted, when every radius is 0 and isCircle is false, or while the view has no size.
     */
    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        if (isInEditMode) {
            super.onDraw(canvas)
            return
        }
        if (leftTopArc != null && leftBottomArc != null && rightBottomArc != null && rightTopArc != null || isCircle) {
            if (leftTopRadius == 0 && rightTopRadius == 0 && leftBottomRadius == 0 && rightBottomRadius == 0 && !isCircle) {
                super.onDraw(canvas)
                return
            }
            if (width > 0 && height > 0) {
                //先画view
                canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG)
                // The image draws inside the saved layer, so DST_OUT erases only these pixels and
                // not the border background drawn before onDraw.
                super.onDraw(canvas)
                //再画圆弧
                path.reset()
                // The full rect XOR the inner circle leaves only the area outside the circle to
                // erase. The circle uses width only, so on a 100 by 60 view with border 4 it has
                // radius 46 and is centred at (50,30).
                if (isCircle) {
                    path.addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
                    val path1 = Path()
                    path1.addCircle(width / 2f, height / 2f, width / 2f - borderWidth, Path.Direction.CW)
                    path.op(path1, Path.Op.XOR)
                    canvas.drawPath(path, mPaint)
                    canvas.restore()
                } else {
                    // The inner outline goes clockwise through the four corner ovals, joined by
                    // lines inset by borderWidth; XOR with the full rect again leaves only what
                    // lies outside it.
                    path.addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
                    val path1 = Path()
                    // Each quarter arc begins where the previous line ends: -180 degrees is the
                    // left point of the top-left oval, and the arc sweeps 90 degrees to its top
                    // point.
                    path1.arcTo(leftTopArc!!, -180f, 90f)
                    path1.lineTo((width - rightTopRadius).toFloat() - borderWidth, borderWidth.toFloat())
                    path1.arcTo(rightTopArc!!, -90f, 90f)
                    path1.lineTo(width.toFloat() - borderWidth, (height - rightBottomRadius).toFloat() - borderWidth)
                    path1.arcTo(rightBottomArc!!, 0f, 90f)
                    path1.lineTo(leftBottomRadius.toFloat() + borderWidth, height.toFloat() - borderWidth)
                    path1.arcTo(leftBottomArc!!, 90f, 90f)
                    path1.close()
                    path.op(path1, Path.Op.XOR)
                    canvas.drawPath(path, mPaint)
                    canvas.restore()
                }
            } else {
                super.onDraw(canvas)
            }
        } else {
            super.onDraw(canvas)
        }
    }

    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int
    ) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // A ratio above 0 keeps the measured width and forces height to width / ratio, so width
        // 300 and ratio 1.5 give height 200; the view is then measured again with both sizes
        // exact.
        if (ratio > 0) {
            val width = measuredWidth
            val height = (width / ratio).toInt()
            super.onMeasure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
            )
        }
    }

    override fun onSizeChanged(
        w: Int,
        h: Int,
        oldw: Int,
        oldh: Int
    ) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The arc bounds depend on width and height, so a size change forces a rebuild even when
        // no property changed.
        hasChanged = true
        changeRadiusArc()
    }

    /**
     * Starts an animatable drawable when the view becomes visible and stops it when invisible or
     * gone. Any exception on this path is only printed.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        try {
            super.onVisibilityChanged(changedView, visibility)
            if (drawable == null || drawable !is Animatable) return
            val animatable = drawable as Animatable
            when (visibility) {
                VISIBLE -> if (!animatable.isRunning) animatable.start()
                INVISIBLE, GONE -> if (animatable.isRunning) animatable.stop()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // The border and circle properties as calls, for the Kotlin callers that make them so.
    @JvmName("setCircleOf")
    fun setCircle(circle: Boolean) {
        // Assigns through the property so that its setter marks hasChanged.
        isCircle = circle
    }

    /**
     * The property setters already take the JVM names setCircle, setBorderColor and
     * setBorderWidth, so these functions use other JVM names to avoid a signature clash.
     */
    @JvmName("setBorderColorOf")
    fun setBorderColor(color: Int) {
        borderColor = color
    }

    @JvmName("setBorderWidthOf")
    fun setBorderWidth(width: Int) {
        borderWidth = width
    }

    /**
     * requestLayout is overridden to rebuild the corner ovals, so new radii reach the next draw
     * once the size is known.
     */
    fun setRoundRadius(r: Int) {
        radius = r
        requestLayout()
    }

    fun setRoundRadius(
        lt: Int,
        rt: Int,
        rb: Int,
        lb: Int
    ) {
        leftTopRadius = lt
        rightTopRadius = rt
        rightBottomRadius = rb
        leftBottomRadius = lb
        requestLayout()
    }

    override fun postInvalidate() {
        changeRadiusArc()
        super.postInvalidate()
    }

    override fun requestLayout() {
        changeRadiusArc()
        super.requestLayout()
    }

    /**
     * Any ratio at or below 0 turns the fixed aspect off on the next measure.
     */
    fun setmRatio(ratio: Float) {
        this.ratio = ratio
        requestLayout()
    }

    /**
     * Does nothing until the view has a size; hasChanged then stays true and the work happens
     * later in onSizeChanged. With all radii 0 the old ovals are kept. Each oval is 2r square and
     * inset by the border offset, so width 200, rightTopRadius 10 and offset 2 give (178, 2, 198,
     * 22).
     */
    private fun changeRadiusArc() {
        if (width > 0 && height > 0) {
            if (!hasChanged) {
                return
            }
            if (leftTopRadius > 0 || rightTopRadius > 0 || leftBottomRadius > 0 || rightBottomRadius > 0) {
                val offset = MathUtils.max(0, borderWidth)
                leftTopArc = RectF(offset.toFloat(), offset.toFloat(), (leftTopRadius * 2 + offset).toFloat(), (leftTopRadius * 2 + offset).toFloat())
                rightTopArc = RectF((width - (2 * rightTopRadius) - offset).toFloat(), offset.toFloat(), (width - offset).toFloat(), (2 * rightTopRadius + offset).toFloat())
                rightBottomArc = RectF((width - (2 * rightBottomRadius) - offset).toFloat(), (height - (2 * rightBottomRadius) - offset).toFloat(), (width - offset).toFloat(), (height - offset).toFloat())
                leftBottomArc = RectF(offset.toFloat(), (height - (2 * leftBottomRadius) - offset).toFloat(), (2 * leftBottomRadius + offset).toFloat(), (
                        height - offset).toFloat())
            }
            setBackgroundStroke()
            hasChanged = false
        }
    }

    /**
     * The stroke width is borderWidth plus half of it by integer division, so 4 gives 6. Shape 1
     * is GradientDrawable.OVAL for circles and 0 is RECTANGLE otherwise, and fill color 0 leaves
     * the inside transparent. With no border, any background set earlier is replaced by null.
     */
    private fun setBackgroundStroke() {
        if (borderWidth > 0) {
            if (isCircle) {
                background =    createRectangleDrawable(0,borderColor, borderWidth + (borderWidth / 2),-2f,1)
            } else {
                background = createRectangleDrawable(0, borderColor, borderWidth + (borderWidth / 2), floatArrayOf(
                        leftTopRadius.toFloat(),
                        rightTopRadius.toFloat(),
                        rightBottomRadius.toFloat(),
                        leftBottomRadius.toFloat()
                    ),0)
            }
        } else {
            background = null
        }
    }

}
