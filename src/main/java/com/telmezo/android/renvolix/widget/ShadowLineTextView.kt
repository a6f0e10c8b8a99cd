/*
 * Draws a rounded, translucent bar behind each laid-out text line through a custom
 * GradientDrawable set as the view background. The drawable reads the text layout on every draw,
 * so the bars follow line wrapping. init(color) changes the shared paint colour and installs a
 * fresh drawable.
 */
package com.telmezo.android.renvolix.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.telmezo.android.renvolix.utils.DisplayUtils

class ShadowLineTextView : AppCompatTextView {

    /**
     * One paint is shared by every bar; init() creates it during construction, before any draw,
     * which the non-null assertions rely on.
     */
    private var paint: Paint? = null

    constructor(context: Context?) : super(context!!)

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr)

    /**
     * The first line fixes the bar height, and later lines reuse it anchored to their own line
     * bottom. Example: a first line spanning 0 to 40 px with descent 8 gives offset 4, top 18,
     * bottom 36, height 18 and radius 9.
     */
    private fun createBackgroundDrawable(): Drawable = object : GradientDrawable() {
        override fun draw(canvas: Canvas) {
            super.draw(canvas)
            layout?.let {
                val lineCount = it.lineCount
                var radius: Float
                var offset = 0f
                var bgHeight = 0f
                var bottom = 0f
                var top = 0f
                for (i in 0 until lineCount) {
                    if (i == 0) {
                        offset = it.getLineDescent(i) / 2f
                        top = (it.getLineTop(i) + it.getLineBottom(i)) / 2f - offset / 2f
                        bottom = it.getLineBottom(i).toFloat() - offset
                        bgHeight = bottom - top
                        radius = bgHeight /  2f
                    } else {
                        if (i == lineCount-1) {
                            // The last line is not lifted by the offset, so its bar reaches the
                            // line bottom.
                            bottom = it.getLineBottom(i).toFloat()
                            top = bottom - bgHeight
                        } else {
                            bottom = it.getLineBottom(i) - offset
                            top = bottom - bgHeight
                        }
                        radius =  bgHeight / 2f
                    }
                    val curWidth = it.getLineWidth(i)
                    //根据gravity确定坐标
                    if ((gravity and Gravity.START) == Gravity.START || (gravity and Gravity.LEFT) == Gravity.LEFT) {
                        // With start or left gravity, the bar runs from x 0 to the line width plus
                        // 4dp.
                        canvas.drawRoundRect(0f, top, curWidth + DisplayUtils.dpIntToPx(4), bottom, radius, radius, paint!!)
                    } else {
                        // Otherwise the bar is centred: a 100 px line in a 300 px view spans 100
                        // to 200, widened by 2dp on each side.
                        val start = (width - curWidth)/2 - DisplayUtils.dpIntToPx(2)
                        val end = (width + curWidth)/2 + DisplayUtils.dpIntToPx(2)
                        canvas.drawRoundRect(start, top, end, bottom, radius, radius, paint!!)
                    }
                }
            }
        }
    }
    
    private fun init() {
        paint = Paint()
        paint!!.color = Color.parseColor("#73AD21FE")
        background = createBackgroundDrawable()
    }

    init {
        init()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }

    fun init(color: String) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        paint!!.color = Color.parseColor(color)
        background = createBackgroundDrawable()
    }
}
