/*
 * Draws a filled dot just past the end of a TextView's text while showNewMark is set, either from
 * the showNewMark attribute or through setNewMarkVisibility. Radius and color come from styled
 * attributes at construction. onDraw remeasures the text only when it changes and places the dot
 * from that width.
 */
package com.telmezo.android.renvolix.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.telmezo.android.mini_anko.DpUtils
import com.telmezo.android.renvolix.R

class NewMarkTextView
@JvmOverloads
constructor(ctx: Context, attributeSet: AttributeSet? = null, defStyleAtrr: Int = 0) : AppCompatTextView(ctx, attributeSet, defStyleAtrr) {
    // Cached pixel width of the text as last drawn, rounded to the nearest pixel.
    private var mTextWidth: Int = 0

    /*红点颜色*/
    private var newMarkColor: Int = Color.RED
    /*是否显示New*/
    private var showNewMark: Boolean = false
    /*newMark半径*/
    private var newMarkRedius: Float = 0.toFloat()
    /*newMark与TextView之间的间距*/
    private var newMarkPadding: Float = 0.toFloat()

    private val paint: Paint = Paint()

    private var oldText: CharSequence = ""

    val isShowNewMark: Boolean
        get() = showNewMark

    init {
        newMarkRedius = DpUtils.dp(context, 2f).toFloat()
        newMarkPadding = DpUtils.dp(context, 6f).toFloat()
        oldText = ""

        val array = ctx.obtainStyledAttributes(attributeSet, R.styleable.NewMarkTextView)
        showNewMark = array.getBoolean(R.styleable.NewMarkTextView_showNewMark, false)
        newMarkColor = array.getColor(R.styleable.NewMarkTextView_newMarkColor, newMarkColor)
        // This value replaces the 2dp radius set above and is already in pixels.
        val redius = array.getDimension(R.styleable.NewMarkTextView_newMarkRedius
                , newMarkRedius)
        newMarkRedius = redius
        array.recycle()

        paint.color = newMarkColor
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL

        // Reserves at least the dot's diameter as end padding so the dot has room; a larger
        // paddingEnd is kept.
        val rPadding = (newMarkRedius * 2).toInt()
        if (paddingEnd < rPadding) {
            this.setPadding(paddingStart, paddingTop, rPadding, paddingBottom)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The width is measured with the TextView's own paint, so it follows the text size and
        // typeface.
        if (oldText != text) {
            oldText = text
            mTextWidth = (getPaint().measureText(oldText, 0, oldText.length) + 0.5).toInt()
        }

        if (showNewMark) {
            // Center x is the text width plus the gap minus the radius, and y equals the radius,
            // so the dot touches the top edge: width 100, gap 18 and radius 6 put it at (112, 6).
            canvas.drawCircle(mTextWidth + newMarkPadding - newMarkRedius, newMarkRedius,
                    newMarkRedius, paint)
        }
    }

    /**
     * 是否显示红点，默认是gone的
     */
    fun setNewMarkVisibility(showNewMark: Boolean) {
        // Repeating the current value skips the redraw.
        if (this.showNewMark == showNewMark) {
            return
        }
        this.showNewMark = showNewMark
        invalidate()
    }
}
