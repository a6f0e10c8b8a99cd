/*
 * Fades chosen edges of the list's content to transparent. Each child is drawn into an offscreen
 * layer, and a gradient band is then erased along each selected edge. The constructor reads the
 * edge bit mask and the band size from attributes. onSizeChanged caches the view size and builds
 * the shader, and drawChild uses both every time a child is drawn. One vertical gradient, opaque
 * at y 0 and transparent at drawSize, serves all four edges by rotating the canvas about the view
 * centre.
 */
package com.telmezo.android.renvolix.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.basic.R

class FadeEdgeRecyclerView : RecyclerView {
    private var mHeight: Int = 0
    private var mWidth: Int = 0
    private var mPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Edge bits combined in position are 1 top, 2 bottom, 4 left and 8 right, so a position of 5
     * fades the top and left edges, and 0 turns fading off.
     */
    private val topMask = 1
    private val bottomMask = 1 shl 1//2
    private val leftMask = 1 shl 2//4
    private val rightMask = 1 shl 3//8

    /**
     * Under DST_OUT only the alpha matters: the opaque end erases the child fully at the edge, and
     * the transparent end leaves it untouched at drawSize.
     */
    private val mGradientColors = intArrayOf(Color.parseColor("#ffffffff"), Color.parseColor("#00000000"))
    private val mGradientPosition = floatArrayOf(0.0f, 1.0f)
    var position = 0
    private var drawSize = 0f

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        mPaint.style = Paint.Style.FILL
        // DST_OUT keeps the destination only where this paint is transparent, so rects drawn with
        // it cut alpha out of the layer instead of adding colour.
        mPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
        val array = context.obtainStyledAttributes(attrs, R.styleable.EdgeTransparentView)
        // index 2: fade position mask, index 1: fade size
        position = array.getInt(2, 0)
        // Band thickness in pixels is 10 in the layout editor, otherwise 20 dp converted by
        // DisplayUtils.
        drawSize = array.getDimension(1,
                if (isInEditMode) 10f else DisplayUtils.dpIntToPx(20))
        array.recycle()
    }

    private fun initShader() {
        // CLAMP keeps the gradient transparent past drawSize, so each band is drawn at the top of
        // a possibly rotated canvas. The paint has no shader until onSizeChanged runs.
        mPaint.shader = LinearGradient(0f, 0f, 0f, drawSize, mGradientColors, mGradientPosition, Shader.TileMode.CLAMP)
    }

    public override fun drawChild(canvas: Canvas, child: View, drawingTime: Long): Boolean {
        if (this.position == 0) {
            return super.drawChild(canvas, child, drawingTime)
        }

        // The layer limits the DST_OUT erase to this child's pixels, so what the list or earlier
        // children drew is kept; restoreToCount composites the layer back.
        val id = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null, Canvas.ALL_SAVE_FLAG)
        val result = super.drawChild(canvas, child, drawingTime)

        // 顶部渐变
        if (this@FadeEdgeRecyclerView.position == 0 || this@FadeEdgeRecyclerView.position and this.topMask != 0) {
            canvas.drawRect(0f, 0f, mWidth.toFloat(), drawSize, mPaint)
        }
        // 底部渐变
        if (this@FadeEdgeRecyclerView.position == 0 || this@FadeEdgeRecyclerView.position and this.bottomMask != 0) {
            canvas.save()
            // Rotating 180° about the centre maps the top band onto the bottom edge, and the top
            // at -1 widens the band by one pixel.
            canvas.rotate(180f, (mWidth / 2).toFloat(), (mHeight / 2).toFloat())
            canvas.drawRect(0f, -1f, mWidth.toFloat(), drawSize, mPaint)
            canvas.restore()
        }

        // After a 90° or 270° rotation about the centre, the box is seen with width and height
        // swapped and offset by half their difference. With w=400 and h=1000, temp is 300:
        // translating by 300 and spanning x from -300 to 700 gives a band 1000 long that lands on
        // a side edge, such as x 400-drawSize to 400 for the right edge.
        val temp = (mHeight - mWidth) / 2
        // 左部渐变
        if (this@FadeEdgeRecyclerView.position == 0 || this@FadeEdgeRecyclerView.position and this.leftMask != 0) {
            canvas.save()
            canvas.rotate(270f, (mWidth / 2).toFloat(), (mHeight / 2).toFloat())
            canvas.translate(0f, temp.toFloat())
            canvas.drawRect((0 - temp).toFloat(), 0f, (mWidth + temp).toFloat(), drawSize, mPaint)
            canvas.restore()
        }
        // 右部渐变
        if (this@FadeEdgeRecyclerView.position == 0 || this@FadeEdgeRecyclerView.position and this.rightMask != 0) {
            canvas.save()
            canvas.rotate(90f, (mWidth / 2).toFloat(), (mHeight / 2).toFloat())
            canvas.translate(0f, temp.toFloat())
            canvas.drawRect((0 - temp).toFloat(), 0f, (mWidth + temp).toFloat(), drawSize, mPaint)
            canvas.restore()
        }
        canvas.restoreToCount(id)
        return result
    }

    protected override fun onFinishInflate() {
        super.onFinishInflate()
        if (isInEditMode) {
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        initShader()
        // These cached sizes give the band geometry in drawChild.
        mWidth = getWidth()
        mHeight = getHeight()
    }

    fun updateFade(position:Int){
        // The mask is read only in drawChild, so it changes nothing until the children are drawn
        // again.
        this.position = position
        requestLayout()
    }

}
