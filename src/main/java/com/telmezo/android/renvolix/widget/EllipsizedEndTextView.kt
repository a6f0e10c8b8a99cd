/*
 * Appends a trailing text to a TextView's content. If the content and the trailing text together,
 * measured as one line, would exceed the inner width times the line limit, the content is first
 * shortened with an end ellipsis. getMaxLines reads private TextView fields reflectively and gives
 * -1 unless a line-count limit is set.
 */
package com.telmezo.android.renvolix.widget

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.TextView

class EllipsizedEndTextView : TextView {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)


    override fun getMaxLines() =
            try {
                val mMaxModeField = TextView::class.java.getDeclaredField("mMaxMode")
                mMaxModeField.isAccessible = true
                val mMaxMode = mMaxModeField.getInt(this)

                val mMaximumField = TextView::class.java.getDeclaredField("mMaximum")
                mMaximumField.isAccessible = true
                val mMaximum = mMaximumField.getInt(this)

                val mLinesField = TextView::class.java.getDeclaredField("LINES")
                mLinesField.isAccessible = true
                if (mMaxMode == mLinesField.getInt(this)) mMaximum else -1
            } catch (t: Throwable) {
                t.printStackTrace()
                -1
            }

    /**
     * @param originText 原始文字容器
     * @param endText spans末尾
     */
    fun setText(originText: CharSequence, endText: CharSequence) {
        var text = originText

        val textWidth = paint.measureText(originText.toString())
        // 末尾的 像素, plus one text size per end character
        val endWidth = paint.measureText(endText.toString()) + endText.length * textSize
        val lines = maxLines
        // With no line limit (-1), maxWidth is infinite and the text is never shortened.
        val maxWidth = if (lines > 0) (width - paddingLeft - paddingRight).toFloat() * lines else Float.POSITIVE_INFINITY

        if (textWidth + endWidth > maxWidth) {
            // 计算超过了换行，直接TruncateAt.END
            text = TextUtils.ellipsize(originText, paint,
                    maxWidth - endWidth,
                    TextUtils.TruncateAt.END)
        }

        setText(SpannableStringBuilder(text).append(endText))
    }

}
