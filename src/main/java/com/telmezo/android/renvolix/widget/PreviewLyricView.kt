/*
 * Draws the current lyric line in white through the superclass, then draws the following line in
 * middle gray, centered horizontally and shifted down by lineMargin. The superclass paints are
 * recolored before each part, so the current line has to be drawn before the paints turn gray.
 * onMeasure sizes the view to hold both lines plus the margin, whatever height the parent asks
 * for.
 */
package com.telmezo.android.renvolix.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import com.telmezo.basic.utils.UIUtils
import com.telmezo.basic.view.lyric.LyricAnnotation
import com.telmezo.basic.view.lyric.LyricLine
import com.mbridge.msdk.R

class PreviewLyricView : SingleLineLyricView {

    /**
     * Number of line slots in the measured height, which is mLineHeight * lines + lineMargin.
     */
    private var lines = 2
    /**
     * Vertical offset in pixels (40dp converted) of the next line from the current one; it is also
     * added once to the measured height.
     */
    private val lineMargin = UIUtils.dp2px(40f, context).toInt()

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun drawAnnotationAndWord(canvas: Canvas, annotationPaint: Paint, wordPaint: Paint) {
        // The current line is always drawn white, even if an earlier call left the paints gray.
        annotationPaint.color = context.resources.getColor(R.color.white)
        wordPaint.color = context.resources.getColor(R.color.white)
        super.drawAnnotationAndWord(canvas, annotationPaint, wordPaint)

        // Also draw the following line, centered, below the current one
        val line: LyricLine? =
            if (lyricLines.size - 1 > currentLineIndex) {
                lyricLines[currentLineIndex + 1]
            } else {
                null
            }
        // A null or invalid next line ends drawing after the current line.
        if (!LyricLine.isValid(line)) {
            return
        }
        annotationPaint.color = context.resources.getColor(R.color.middleGray)
        wordPaint.color = context.resources.getColor(R.color.middleGray)
        // Measured with the gray paints already set; the width is used both to center the line and
        // to place its annotations.
        val lineWidth = line!!.getLineWidth(wordPaint, annotationPaint, context, false)
        // Before layout the measured width is 0, so the screen width is used; for example, 1080
        // wide with a 600 line gives left = 240.
        var left = ((if (measuredWidth == 0) UIUtils.getScreenWidth(context) else measuredWidth) - lineWidth) / 2

        val annotationList = line.annotationList
        if (annotationList != null && annotationList.size > 0) {
            for (annotation: LyricAnnotation in annotationList) {
                if (!TextUtils.isEmpty(annotation.text)) {
                    // rate is the fraction of the line width where the annotation starts; rate 0.5
                    // with width 600 and left 240 gives x = 540. Negative rates are skipped.
                    if (annotation.rate >= 0) {
                        canvas.drawText(
                            annotation.text,
                            (annotation!!.rate * lineWidth).toInt() + left,
                            mAnnotationStartY + lineMargin,
                            annotationPaint
                        )
                    }
                }
            }
        }
        // Words are laid out left to right and each one advances left; blank or whitespace-only
        // words are not drawn but still advance by getWordWidth.
        for (word in line.lyricWordList!!) {
            val width: Float = if (!TextUtils.isEmpty(word.text)) {
                if (!TextUtils.isEmpty(word.text.trim { it <= ' ' })) {
                    canvas.drawText(word.text, left, mWordStartY + lineMargin, wordPaint)
                    wordPaint.measureText(word.text)
                } else {
                    word.getWordWidth(wordPaint, context!!)
                }
            } else {
                word.getWordWidth(wordPaint, context!!)
            }
            left += width
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // For example, a 60px line height, 2 lines and a 120px margin give an exact height of 240;
        // the parent's height spec is ignored.
        val spec = View.MeasureSpec.makeMeasureSpec(mLineHeight * lines + lineMargin, View.MeasureSpec.EXACTLY)
        setMeasuredDimension(
            View.getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            View.getDefaultSize(suggestedMinimumHeight, spec)
        )
    }

}
