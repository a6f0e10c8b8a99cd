/*
 * Adds corner radii to the animation player view: they are read from styled attributes and applied
 * by clipping the canvas before the parent draws. It also exposes a snapshot of the player's inner
 * TextureView, which it reads through reflection.
 */
package com.telmezo.android.renvolix.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.TextureView
import com.telmezo.android.renvolix.R
import com.tencent.qgame.animplayer.AnimView

/**
 * 动画播放器View
 * 1.解决 [com.tencent.qgame.animplayer.AnimView] 不支持圆角
 *
 */

class KaraAnimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AnimView(context, attrs, defStyleAttr) {

    private var corner = 0f
    private var leftTopCorner = 0f
    private var rightTopCorner = 0f
    private var leftBottomCorner = 0f
    private var rightBottomCorner = 0f
    init {
        // Radii are read by position in the AnimView styleable array as pixel dimensions, default
        // 0, so the indices must follow that array's order.
        val ta: TypedArray =
            context.obtainStyledAttributes(attrs, R.styleable.AnimView)
        corner = ta.getDimension(1, 0f)
        leftTopCorner = ta.getDimension(3, 0f)
        rightTopCorner = ta.getDimension(5, 0f)
        rightBottomCorner = ta.getDimension(2, 0f)
        leftBottomCorner = ta.getDimension(4, 0f)
        ta.recycle()
    }
    override fun draw(canvas: Canvas) {
        if (corner > 0f || leftTopCorner > 0 || rightTopCorner > 0 || leftBottomCorner > 0 || rightBottomCorner > 0) {
            canvas.save()
            val path = Path()
            val rectF = RectF(0f, 0f, width.toFloat(), height.toFloat())
            // A positive uniform corner wins over the per-corner values.
            if (corner > 0) {
                path.addRoundRect(rectF, corner, corner, Path.Direction.CCW)
            } else {
                // Radii go as x,y pairs clockwise from top-left. For example, leftTop 12 with the
                // rest 0 gives 12,12,0,0,0,0,0,0 and rounds only the top-left corner.
                val radius: FloatArray = floatArrayOf(
                    leftTopCorner,
                    leftTopCorner,
                    rightTopCorner,
                    rightTopCorner,
                    rightBottomCorner,
                    rightBottomCorner,
                    leftBottomCorner,
                    leftBottomCorner
                )
                path.addRoundRect(rectF, radius, Path.Direction.CCW)
            }
            canvas.clipPath(path)
        }
        super.draw(canvas)
    }

    /**
     * Reads the parent's private innerTextureView field and returns its current bitmap. It returns
     * null when the field is missing or inaccessible, holds no TextureView, or has no bitmap
     * available. The bitmap comes from the texture, so it does not include the rounded clip
     * applied in draw.
     */
    fun getSurfaceBmp(): Bitmap? {
        try {
            val field = AnimView::class.java.getDeclaredField("innerTextureView")// 父类AnimView内部的TextureView
            field.isAccessible = true
            val inner = field.get(this)
            val textureView = if (inner is TextureView) inner as? TextureView else null
            return textureView?.bitmap
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        return null
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (1 == 0) {
            setMeasuredDimension(0, 0)
            return
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
