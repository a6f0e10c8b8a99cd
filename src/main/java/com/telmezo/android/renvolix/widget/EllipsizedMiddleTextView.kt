/*
 * Shortens text that overflows the view's line limit when ellipsize is MIDDLE. It keeps the last
 * endCount characters, drops characters from the head until head, ellipsis and tail fit, and
 * colors the ellipsis and tail with the highlight color. onTextChanged stores incoming text and
 * sets userDraw, and the next onDraw runs resetText. resetText measures each candidate with a
 * StaticLayout that uses the view's paint, inner width and line spacing. getMaxLines and onMeasure
 * read, and briefly change, private framework fields through reflection.
 */
package com.telmezo.android.renvolix.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.text.DynamicLayout
import android.text.Layout
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.telmezo.android.renvolix.R
import java.lang.reflect.Field
import logging.Logger2

class EllipsizedMiddleTextView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatTextView(context!!, attrs, defStyleAttr){

    /**
     * Copies of the values passed to setLineSpacing, so working layouts wrap lines the same way
     * the view does.
     */
    private var mLineSpacingMultiplier: Float = 1.0f
    private var lineAdditionalVerticalPadding: Float = 0.toFloat()
    /**
     * Text last recorded by onTextChanged; resetText always rebuilds from it.
     */
    private var originalText: CharSequence? = null

    //默认标色6位
    private var endCount = 6
    //高亮色，默认白色
    private var highLightColor: Int = Color.WHITE
    /**
     * One-character ellipsis in the highlight color, placed between head and tail.
     */
    private var defaultSpan: SpannableString? = null

    /**
     * Set by setHighColor so the next truncation rebuilds defaultSpan in the new color.
     */
    private var resetDefaultSpan = false
    private var programmaticChange: Boolean = false
    /**
     * Set when new text arrives and tells onDraw that resetText must run.
     */
    private var userDraw: Boolean = false

    init {
        if (attrs != null) {
            initAttrs(attrs)
        } else {
            setDefaultSpan()
        }
    }

    /**
     * The width excludes horizontal padding, and the final false turns off the layout's extra font
     * padding.
     */
    private fun createWorkingLayout(workingText: CharSequence?): Layout {
        return StaticLayout(workingText, paint,
                width - paddingLeft - paddingRight,
                Layout.Alignment.ALIGN_NORMAL,
                mLineSpacingMultiplier,
                lineAdditionalVerticalPadding,
                false)
    }

    /**
     * Attributes missing from the XML keep their defaults, and the span is built after the color
     * is read so it uses the configured color.
     */
    private fun initAttrs(attrs: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.EllipsizedMiddleTextView)
        endCount = typedArray.getInteger(R.styleable.EllipsizedMiddleTextView_endCount, endCount)
        highLightColor = typedArray.getColor(R.styleable.EllipsizedMiddleTextView_endHighlightColor, highLightColor)
        typedArray.recycle()
        setDefaultSpan()
    }

    private fun resetText() {
        val maxLines = maxLines
        var workingText: CharSequence? = originalText
        var newText = workingText
        // A value of -1 means no line limit could be read, so the text is kept as it is.
        if (maxLines != -1) {
            val layout = createWorkingLayout(workingText)
            if (layout.lineCount > maxLines) {
                try {
                    when (ellipsize) {
                        TextUtils.TruncateAt.MIDDLE -> {
                            // Text no longer than endCount stays unshortened. For example, 20
                            // characters with endCount 6 give splitIndex 14, so the head is
                            // characters 0 to 13 and the tail is 14 to 19, each with surrounding
                            // whitespace trimmed.
                            if (originalText!!.length > endCount) {
                                val splitIndex = originalText!!.length - endCount
                                var start = originalText!!.subSequence(0, splitIndex).trim()
                                var end = originalText!!.subSequence(splitIndex, originalText!!.length).trim()
                                workingText = SpannableStringBuilder().append(start).append(defaultSpan).append(end)
                                // Drop characters from the head part until the text fits in maxLines
                                while (true) {
                                    val nLayout = createWorkingLayout(workingText)
                                    val endLen = start.length
                                    // The loop stops once the text fits or the head is empty. An
                                    // empty head with a tail that still overflows leaves just the
                                    // ellipsis and the tail.
                                    if (nLayout.lineCount <= maxLines || endLen <= 0)
                                        break
                                    start = start.subSequence(0, endLen - 1)
                                    workingText = SpannableStringBuilder().append(start).append(defaultSpan).append(end)
                                }
                                // setSpan needs a spannable, so a plain tail is wrapped first.
                                if (end !is SpannableString) {
                                    end = SpannableString(end)
                                }
                                end.setSpan(ForegroundColorSpan(highLightColor), 0, end.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                                // This runs after the fitting loop, and the ellipsis stays one
                                // character long, so rebuilding it doesn't change the measured
                                // text.
                                if (resetDefaultSpan) {
                                    setDefaultSpan()
                                }
                                newText = SpannableStringBuilder().append(start).append(defaultSpan).append(end)
                            }
                        }
                        else -> {}
                    }
                } catch (ex: Throwable) {
                    // On any failure, the error is logged and newText still holds the unshortened
                    // originalText.
                    Logger2.d(ex)
                }

            }
        }
        if (newText != text) {
            programmaticChange = false
            text = newText
        }
        // The assignment above re-enters onTextChanged, which sets this flag again, so it is
        // cleared here to stop the next onDraw from rebuilding.
        userDraw = false
    }

    private fun setDefaultSpan() {
        defaultSpan = SpannableString(ELLIPSIS)
        val span = ForegroundColorSpan(highLightColor)
        defaultSpan!!.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)

    }

    /**
     * Reads TextView's private line-limit fields. It returns the limit only when that limit is in
     * lines mode, and returns -1 otherwise or if reflection fails.
     */
    override fun getMaxLines(): Int {
        try {
            val mMaxModeField = TextView::class.java.getDeclaredField("mMaxMode")
            mMaxModeField.isAccessible = true
            val mMaxMode = mMaxModeField.getInt(this)
            val mMaximumField = TextView::class.java.getDeclaredField("mMaximum")
            mMaximumField.isAccessible = true
            val mMaximum = mMaximumField.getInt(this)
            val mLinesField = TextView::class.java.getDeclaredField("LINES")
            mLinesField.isAccessible = true
            val LINES = mLinesField.getInt(this)
            return if (mMaxMode == LINES) {
                mMaximum
            } else -1
        } catch (e: Throwable) {
            e.printStackTrace()
            return -1
        }

    }

    /**
     * Rebuilding at draw time means the view already has the width that createWorkingLayout
     * depends on.
     */
    override fun onDraw(canvas: Canvas) {
        if (userDraw) {
            resetText()
        }
        super.onDraw(canvas)
    }


    /**
     * Caps the visible line count on DynamicLayout's static StaticLayout only while
     * super.onMeasure runs, then sets it back to Integer.MAX_VALUE so the cap does not persist.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var mSSL: StaticLayout? = null
        var mMaxLinesField: Field? = null
        try {
            val mSSLField = DynamicLayout::class.java.getDeclaredField("sStaticLayout")
            mSSLField.isAccessible = true
            // The instance argument is ignored for a static field. A missing value or one that is
            // not a StaticLayout leaves mSSL null, and measuring runs unchanged.
            if (mSSLField.get(DynamicLayout::class.java) is StaticLayout) {
                mSSL = mSSLField.get(DynamicLayout::class.java) as StaticLayout
            }

        } catch (ex: Throwable) {
            ex.printStackTrace()
        }

        if (mSSL != null) {
            try {
                mMaxLinesField = StaticLayout::class.java.getDeclaredField("mMaximumVisibleLineCount")
                mMaxLinesField!!.isAccessible = true
                mMaxLinesField.setInt(mSSL, maxLines)
            } catch (ex: Throwable) {
                ex.printStackTrace()
            }

        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // The cap is lifted only when it was actually set above.
        if (mSSL != null && mMaxLinesField != null) {
            try {
                mMaxLinesField.setInt(mSSL, Integer.MAX_VALUE)
            } catch (ex: Throwable) {
                ex.printStackTrace()
            }

        }
    }

    override fun onTextChanged(text: CharSequence, start: Int, before: Int, after: Int) {
        super.onTextChanged(text, start, before, after)
        // Empty text is not recorded, so originalText keeps the last non-empty value.
        if (!programmaticChange && text.isNotEmpty()) {
            originalText = text
            userDraw = true
        }
    }

    /**
     * Takes effect at the next resetText; nothing is redrawn here.
     */
    fun setEndCount(count: Int){
        endCount = count
    }
    /**
     * Only marks the ellipsis for rebuilding, and the new color appears at the next middle
     * truncation.
     */
    fun setHighColor(color: Int){
        highLightColor = color
        resetDefaultSpan = true
    }

    /**
     * The values are recorded before delegating so that working layouts match the view's spacing.
     */
    override fun setLineSpacing(add: Float, mult: Float) {
        lineAdditionalVerticalPadding = add
        mLineSpacingMultiplier = mult
        super.setLineSpacing(add, mult)
    }

    companion object {

        const val ELLIPSIS = "\u2026"
    }

}
