/*
 * Shows text followed by one or two drawn badges and, when end ellipsizing is on and the text
 * would exceed the line limit, shortens it so the ellipsis and badges stay visible. In a
 * non-default mode, a text change stores the text in originalText and sets userDraw. The next
 * onDraw then calls resetText, which rebuilds the content in the shared builder. resetText
 * measures the result with a StaticLayout that uses this view's width, paint and line spacing,
 * drops characters until it fits, and sets it as the text. getMaxLines and onMeasure read and
 * change private TextView and StaticLayout fields reflectively.
 */
package com.telmezo.android.renvolix.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.DynamicLayout
import android.text.Layout
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.StaticLayout
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.telmezo.android.mini_anko.appendWithSpan
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.basic.utils.UIUtils

import java.lang.reflect.Field

import kotlin.math.roundToInt

import logging.Logger2

/**
 * 末尾省略Span: descSpan + imageSpan
 */
class EllipsizedEndImageSpanTextView : AppCompatTextView {

    /**
     * Copies of the values last given to setLineSpacing, so that the measuring layout in
     * createWorkingLayout breaks lines with the same spacing as the view.
     */
    private var mSpacingMult = 1f
    private var mSpacingAdd = 0.0f
    /**
     * One builder is reused for every rebuild, and clearBuilder empties it, so each call
     * overwrites the result of the previous one.
     */
    private var mSpannableStringBuilder: SpannableStringBuilder = SpannableStringBuilder()
    private var originalText: CharSequence?  = null
    /**
     * Set when a text change needs a rebuild. onDraw acts on it and resetText clears it, so the
     * rebuild runs once per such change.
     */
    private var userDraw: Boolean = false
    /**
     * Badge mode, checked against the STYLE_MODE constants. STYLE_MODE_DEFAULT turns off all
     * rebuilding.
     */
    private var mMode: Int = STYLE_MODE_DEFAULT
    private var hasChange: Boolean = false
    private var descImageSpan: CenteredImageSpan? = null
    private var songDetailOriginalImageSpan: CenteredImageSpan? = null
    private var songDetailRecImageSpan: CenteredImageSpan? = null
    /**
     * Tail used when shortening: a space, the ellipsis character and three spaces that leave room
     * before the badges.
     */
    private var ellipsisSpan: SpannableString? = SpannableString("$ELLIPSIS$IMAGE_HOLDER")


    private fun clearBuilder(): SpannableStringBuilder {
        mSpannableStringBuilder.clear()
        return mSpannableStringBuilder
    }

    override fun onTextChanged(text: CharSequence, start: Int, before: Int, after: Int) {
        super.onTextChanged(text, start, before, after)
        // Empty text and the default mode are skipped, so clearing the text never schedules a
        // rebuild.
        if (!hasChange && text.isNotEmpty() && isNoDefaultMode()) {
            originalText = text
            userDraw = true
        }
    }

    private fun isNoDefaultMode() = mMode != STYLE_MODE_DEFAULT

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, android.R.attr.textViewStyle)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        if (attrs != null) {
            initAttrs(attrs)
        }
    }


    override fun setLineSpacing(add: Float, mult: Float) {
        mSpacingAdd = add
        mSpacingMult = mult
        super.setLineSpacing(add, mult)
    }

    /**
     * 免 first draw 从 TextView 源头截断
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // mMaximumVisibleLineCount
        var mStaticLayout: StaticLayout? = null
        var mMaximumVisibleLineCountField: Field? = null
        try {
            // The static DynamicLayout field is read reflectively. If it is missing or not a
            // StaticLayout, mStaticLayout stays null and measuring runs without the override.
            val declaredField = DynamicLayout::class.java.getDeclaredField("sStaticLayout")
            declaredField.isAccessible = true
            mStaticLayout = if (declaredField.get(DynamicLayout::class.java) is StaticLayout) {
                declaredField.get(DynamicLayout::class.java) as StaticLayout
            } else {
                null
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }

        if (mStaticLayout != null) {
            try {
                mMaximumVisibleLineCountField = StaticLayout::class.java.getDeclaredField("mMaximumVisibleLineCount")
                mMaximumVisibleLineCountField.isAccessible = true
                // During the superclass measure, the shared layout's visible line limit is set to
                // this view's maxLines, which is -1 when no limit is set in lines mode.
                mMaximumVisibleLineCountField.setInt(mStaticLayout, maxLines)
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        if (mStaticLayout != null && mMaximumVisibleLineCountField != null) {
            try {
                // Restored to Integer.MAX_VALUE after measuring, so the limit applies only during
                // this view's superclass measure.
                mMaximumVisibleLineCountField.setInt(mStaticLayout, Integer.MAX_VALUE)
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }

    }

    override fun onDraw(canvas: Canvas) {
        // The rebuild happens before the superclass draws, and only when stored text is waiting
        // and the mode still adds badges.
        if (userDraw && isNoDefaultMode()) {
            // 显示原来的文字 first draw 特殊检测
            resetText()

        }
        super.onDraw(canvas)
    }

    /**
     * 设置文案已经span -> display
     */
    private fun resetText() {
        val maxLines = maxLines
        // Untruncated form: the stored text, two spaces, then the mode's badges.
        var rawText = clearBuilder()
                .append(originalText)
                .append("  ")
        rawText = appendImageSpan(rawText)


        // A value of -1 from getMaxLines means there is no line limit, so the untruncated form is
        // kept.
        if (maxLines != -1) {
            val layout = createWorkingLayout(rawText)
            if (layout.lineCount > maxLines) {
                try {
                    val ellipsize = ellipsize
                    if (ellipsize == TextUtils.TruncateAt.END) {

                        // Starts from the stored text minus its last two characters, trimmed. Text
                        // shorter than two characters throws here; the catch logs it and the
                        // untruncated form stays in use.
                        var workingText = originalText!!.subSequence(0, originalText!!.length - 2).trim()
                        // drop one character at a time until the text with ellipsis and spans fits
                        while (true) {
                            rawText = clearBuilder()
                                    .append(workingText)
                                    .append(ellipsisSpan)
                            rawText = appendImageSpan(rawText)
                            // Example: with maxLines 2 and text that wraps to three lines, each
                            // pass removes one trailing character until the text, ellipsis tail
                            // and badges fit in two lines, or until the text is empty.
                            if (createWorkingLayout(rawText).lineCount <= maxLines || workingText.isEmpty()) {
                                break
                            }
                            workingText = workingText.subSequence(0, workingText.length - 1)
                        }
                        rawText = clearBuilder()
                                .append(workingText)
                                .append(ellipsisSpan)
                        rawText = appendImageSpan(rawText)
                    }
                } catch (t: Throwable) {
                    Logger2.d(t)
                }

            }
        }
        // setText runs only when the content differs, and hasChange is cleared first.
        if (rawText != text) {
            hasChange = false
            setText(rawText)
        }

        userDraw = false
    }

    private fun appendImageSpan(builder: SpannableStringBuilder): SpannableStringBuilder {
        when (mMode) {
            STYLE_MODE_IMMERSIVE_DESC -> {
                // 沉浸模式 "描" + space
                descImageSpan = getDescImageSpan()
                // The desc badge covers the last character already in the builder, then one more
                // space is appended. In the untruncated form that character is the second added
                // space; in the shortened form it is the last IMAGE_HOLDER space.
                val length = builder.length
                descImageSpan?.let {
                    builder.setSpan(it,length-1,length,Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    builder.append(" ")
                }

            }
            STYLE_MODE_SONG_DETAIL_RECOMMEND -> {
                // 沉浸模式左滑详情
                if (songDetailRecImageSpan == null) {
                    // Badge spans are built once per view and reused on every rebuild.
                    songDetailRecImageSpan = getSongRecommendSpan()
                }
                songDetailRecImageSpan?.let { builder.appendWithSpan(" ", it) }
            }
            STYLE_MODE_SONG_DETAIL_ORIGINAL -> {
                // 沉浸模式左滑详情
                if (songDetailOriginalImageSpan == null) {
                    songDetailOriginalImageSpan = getSongOriginalSpan()
                }
                songDetailOriginalImageSpan?.let { builder.appendWithSpan(" ", it) }
            }
            STYLE_MODE_SONG_DETAIL_RECOMMEND_ORIGINAL -> {
                // 沉浸模式左滑详情
                if (songDetailRecImageSpan == null) {
                    songDetailRecImageSpan = getSongRecommendSpan()
                }
                if (songDetailOriginalImageSpan == null) {
                    songDetailOriginalImageSpan = getSongOriginalSpan()
                }
                songDetailRecImageSpan?.let { builder.appendWithSpan(" ", it) }
                // A plain space separates the two badges.
                builder.append(" ")
                songDetailOriginalImageSpan?.let { builder.appendWithSpan(" ", it) }
            }
            else -> {
            }
        }
        return builder
    }

    private fun getDescImageSpan(): CenteredImageSpan? {

        // Created only on the first call and only in STYLE_MODE_IMMERSIVE_DESC. Other modes, or a
        // missing drawable, give null, and appendImageSpan then adds nothing.
        if (descImageSpan == null) {
            when (mMode) {
                STYLE_MODE_IMMERSIVE_DESC -> {
                    val descDrawable = ResourcesCompat.getDrawable(resources, R.drawable.bg_yellow_18dp, null)
                    // The badge is 40dp by 19dp, converted with UIUtils.dp2px.
                    descDrawable?.setBounds(0, 0, UIUtils.dp2px(40f, context).toInt(), UIUtils.dp2px(19f, context).toInt())
                    if (descDrawable != null) {
                        descImageSpan = CenteredImageSpan(descDrawable, -100)
                    }
                }
                else -> {
                }
            }

        }
        return descImageSpan
    }

    private fun getSongInfoSpan(recText: String, textColor: Int): CenteredImageSpan {
        // Outlined badge: transparent fill, with a 1dp stroke in textColor and 2dp corners.
        val bgDrawable = GradientDrawable()
        bgDrawable.setColor(ContextCompat.getColor(App.context2, tech.renlefen.mgp.wrapper.R.color.transparent))
        bgDrawable.setStroke(DisplayUtils.dpIntToPxWithContext(App.context2, 1).toInt(), textColor)
        bgDrawable.cornerRadius = DisplayUtils.dpIntToPxWithContext(App.context2, 2)
        bgDrawable.shape = GradientDrawable.RECTANGLE

        val textSizePx = DisplayUtils.dpIntToPxWithContext(App.context2, 8)
        val textPaint = Paint()
        textPaint.typeface = Typeface.DEFAULT
        textPaint.textSize = textSizePx
        textPaint.color = textColor
        val strWidth = textPaint.measureText(recText, 0, recText.length).roundToInt()

        // 左右内边距3dp
        val recommendLogoWidth = strWidth + (DisplayUtils.dpIntToPxWithContext(context = App.context2, dpValue = 3).toInt() * 2)
        val recommendLogoHeight = DisplayUtils.dpIntToPxWithContext(context = App.context2, dpValue = 12).toInt()
        bgDrawable.setBounds(0, 0, recommendLogoWidth, recommendLogoHeight)

        return object : CenteredImageSpan(bgDrawable, -100) {
            override fun draw(canvas: Canvas,
                              text: CharSequence?,
                              start: Int,
                              end: Int,
                              x: Float,
                              top: Int,
                              y: Int,
                              bottom: Int,
                              paint: Paint) {
                // The superclass draws the background drawable first, then the label is drawn on
                // top. The label sits 3dp in from x, with its baseline at y minus (badge height
                // minus text size); in the example above, with 8dp = 16px, that is y - 8px.
                super.draw(canvas, text, start, end, x, top, y, bottom, paint)

                paint.color = textPaint.color
                paint.typeface = textPaint.typeface
                paint.textSize = textPaint.textSize
                canvas.drawText(recText,
                        x + DisplayUtils.dpIntToPxWithContext(App.context2, 3),
                        y - (recommendLogoHeight - textSizePx), paint)
            }
        }
    }

    private fun getSongOriginalSpan(): CenteredImageSpan {
        // The label and color come from App.context2 resources, not from this view's context.
        val originalText = App.context2.resources.getString(R.string.bgm_socket_original_clear)
        return getSongInfoSpan(originalText, ContextCompat.getColor(App.context2, R.color.bgm_socket_original_text))
    }

    private fun getSongRecommendSpan(): CenteredImageSpan {
        val recText = App.context2.resources.getString(R.string.UGC_Recommend)
        return getSongInfoSpan(recText, ContextCompat.getColor(App.context2, R.color.bgm_socket_recommend_text))
    }

    private fun createWorkingLayout(workingText: CharSequence): Layout {
        // Uses the view's paint, inner width and line spacing, with includePad false; resetText
        // compares its lineCount against maxLines.
        return StaticLayout(workingText, paint,
                width - paddingLeft - paddingRight,
                Layout.Alignment.ALIGN_NORMAL, mSpacingMult,
                mSpacingAdd, false)
    }


    override fun getMaxLines() =
            try {
                // Reads TextView's private line-limit fields. Returns mMaximum only when mMaxMode
                // equals LINES, and returns -1 otherwise or when any reflective lookup fails.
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

    private fun initAttrs(attrs: AttributeSet) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.EllipsizedEndImageSpanTextView)
        // The mode is read from attribute index 0 and defaults to STYLE_MODE_DEFAULT. It does not
        // go through validMode.
        mMode = ta.getInteger(0, STYLE_MODE_DEFAULT)
        ta.recycle()

        // ellipsisSpan is also created at declaration, so it is set when the view is built without
        // attributes.
        setDefaultSpan()
    }

    private fun setDefaultSpan(){
        ellipsisSpan = SpannableString("$ELLIPSIS$IMAGE_HOLDER")
    }

    fun setMode(mode: Int) {
        // Values other than the five STYLE_MODE constants are ignored. The new mode takes effect
        // only at the next rebuild; no redraw is requested here.
        if (validMode(mode)) {
            mMode = mode
        }
    }

    private fun validMode(mode: Int): Boolean = when (mode) {
        STYLE_MODE_DEFAULT -> true
        STYLE_MODE_IMMERSIVE_DESC -> true
        STYLE_MODE_SONG_DETAIL_RECOMMEND -> true
        STYLE_MODE_SONG_DETAIL_ORIGINAL -> true
        STYLE_MODE_SONG_DETAIL_RECOMMEND_ORIGINAL -> true
        else -> false
    }

    companion object {
        const val STYLE_MODE_DEFAULT = -1
        const val STYLE_MODE_IMMERSIVE_DESC = 0
        const val STYLE_MODE_SONG_DETAIL_RECOMMEND = 1
        const val STYLE_MODE_SONG_DETAIL_ORIGINAL = 2
        const val STYLE_MODE_SONG_DETAIL_RECOMMEND_ORIGINAL = 3

        /**
         * ELLIPSIS starts with a space so the ellipsis stands apart from the cut text.
         */
        const val ELLIPSIS: String = " …"
        const val IMAGE_HOLDER: String = "   "

    }


}
