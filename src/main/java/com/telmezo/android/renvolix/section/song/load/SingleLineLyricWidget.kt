/*
 * Draws one lyric line in a custom View, with optional annotation text above the words and an
 * optional chorus icon to the left. onMeasure caches the size and a baseline that centers the word
 * glyphs vertically. setLyricLine stores the words and annotations, decides whether two-line
 * wrapping is allowed, and requests a redraw. Each onDraw re-measures every word and widens words
 * that sit under wider annotations. It then picks a side margin and draws either word by word or
 * as one wrapped, ellipsized layout. Word widths and biases live on the shared LyricWord objects
 * and are rewritten on every draw.
 */
package com.telmezo.android.renvolix.section.song.load

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.text.Layout
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.telmezo.android.mini_anko.DpUtils
import com.telmezo.android.renvolix.R as RenvolixR
import com.telmezo.android.renvolix.app.App
import com.telmezo.basic.image.BitmapUtils
import com.telmezo.basic.view.lyric.LyricAnnotation
import com.telmezo.basic.view.lyric.LyricLine
import com.telmezo.basic.view.lyric.LyricMeta
import com.telmezo.basic.view.lyric.LyricWord
import com.mbridge.msdk.R

/**
 * The styleable integer at index 0 is read into type: 1 left-aligns the line, and any other value,
 * including the default 0, centers it.
 */
class SingleLineLyricWidget @JvmOverloads constructor(context: Context,
                                                      attrs: AttributeSet? = null,
                                                      defStyleAttr: Int = 0) : View(context, attrs, 0) {
    /**
     * Y of the word baseline that centers wordPaint's glyph box in the view; it stays 0 until
     * onMeasure runs.
     */
    private var baseLine: Float = 0.toFloat()
    /**
     * 栏目显示区域
     */
    private var rectF = RectF(0f, 0f, 0f, 0f)
    /**
     * 字体画笔
     */
    private lateinit var wordPaint: Paint
    /**
     * Same size, color and shadow as wordPaint, but used only by the wrapped StaticLayout path.
     */
    private lateinit var textPaint: TextPaint
    /**
     * 注释画笔
     */
    private lateinit var annotationPaint: Paint
    /**
     * 注释和 歌词的上下间距
     */
    private var annotationWordMargin: Float = 0.toFloat()
    /**
     * 控件的宽高
     */
    private var mWidth: Int = 0
    private var mHeight: Int = 0
    /**
     * 用于测量文字宽高的对象
     */
    private var fontMetrics = Paint.FontMetrics()
    /**
     * 两边留出10dp适当的空间
     * 歌词不能太满
     * 显示合唱图标时再加上图标的宽度
     */
    private var edgeWidth: Float = 0.toFloat()
    /**
     * 文字基线相对于垂直中心的偏移
     */
    private var distance: Float = 0.toFloat()
    /**
     * 合唱图标
     */
    private lateinit var chorusBitmap: Bitmap
    /**
     * Width left after subtracting edgeWidth on both sides; recomputed in every onDraw and passed
     * as the drawing width.
     */
    private var maxLineWidth: Float = 0.toFloat()
    /**
     * Both heights are filled once on first use and then kept, so later paint changes do not alter
     * them.
     */
    private var annotationLineHeight: Float = 0.toFloat()
    private var wordLineHeight: Float = 0.toFloat()
    private var mLyricMeta: LyricMeta? = null
    private var mLyricLine: LyricLine? = null
    private var showChorusIcon: Boolean = false
    /**
     * When true, a 10dp margin per side is kept even after the chorus icon is dropped for lack of
     * room.
     */
    private var isClapEdge: Boolean = false
    /**
     * Allows the wrapped StaticLayout path; onDraw still needs the line to overflow before using
     * it.
     */
    private var validUseStaticLayout: Boolean = false
    private var annotationList: List<LyricAnnotation> = ArrayList()
    private var lyricWordList: List<LyricWord> = ArrayList()
    private var type = 0

    init {
        wordPaint = Paint().also {
            it.isAntiAlias = true
            it.textSize = DpUtils.dpToPx(this.context, 17f).toFloat()
            it.color = ContextCompat.getColor(App.getContext(), R.color.white)
            it.setShadowLayer(1f, DpUtils.dpToPxInt(this.context, 1).toFloat(),
                    DpUtils.dpToPxInt(this.context, 1).toFloat()
                    , ContextCompat.getColor(App.getContext(), RenvolixR.color.lyric_shadow))
        }
        textPaint = TextPaint().also {
            it.isAntiAlias = true
            it.textSize = DpUtils.dpToPx(this.context, 17f).toFloat()
            it.color = ContextCompat.getColor(App.getContext(), R.color.white)
            it.setShadowLayer(1f, DpUtils.dpToPxInt(this.context, 1).toFloat(),
                    DpUtils.dpToPxInt(this.context, 1).toFloat(),
                    ContextCompat.getColor(App.getContext(), RenvolixR.color.lyric_shadow))
        }

        annotationPaint = Paint().also {
            it.isAntiAlias = true
            it.textSize = DpUtils.dpToPx(this.context, 11f).toFloat()
            it.color = ContextCompat.getColor(App.getContext(), R.color.white)
            it.setShadowLayer(1f, DpUtils.dpToPxInt(this.context, 1).toFloat(),
                    DpUtils.dpToPxInt(this.context, 1).toFloat(),
                    ContextCompat.getColor(App.getContext(), RenvolixR.color.lyric_shadow))
        }

        annotationWordMargin = DpUtils.dpToPx(this.context, 4f).toFloat()
        // Decoded once; its width feeds edgeWidth and the icon position in onDraw.
        chorusBitmap = BitmapUtils.decodeResourceByStream(resources, RenvolixR.drawable.icon_singing_label_chorus)

        // The TypedArray must be recycled after reading, which happens inside the same apply
        // block.
        context.obtainStyledAttributes(attrs, RenvolixR.styleable.SingleLineLyricWidget).apply {
            type = getInteger(0, 0)
            recycle()
        }
    }

    /**
     * Measures only while the cache is zero or negative, so the paint passed on later calls is
     * ignored.
     */
    private fun getWordLineHeight(paint: Paint): Float {
        if (wordLineHeight <= 0) {
            wordLineHeight = LyricLine.getTextHeight(paint)
        }
        return wordLineHeight
    }

    private fun getAnnotationHeight(paint: Paint): Float {
        if (annotationLineHeight <= 0) {
            annotationLineHeight = LyricLine.getTextHeight(paint)
        }
        return annotationLineHeight
    }

    /**
     * 兼容不带 歌词排列样式的版本
     */
    private fun drawCompat(canvas: Canvas, context: Context?, width: Int, y: Float, usedStaticLayout: Boolean) {
        // With a null context nothing is drawn; x is 0 because onDraw has already translated the
        // canvas by edgeWidth.
        context?.apply {
            drawTextCompat(canvas, wordPaint, annotationPaint, this, width, 0f, y, usedStaticLayout)
        }
    }

    /**
     * 兼容不带 歌词排列样式的版本
     */
    private fun drawTextCompat(canvas: Canvas, wordPaint: Paint, annotationPaint: Paint, context: Context,
                               width: Int, x: Float, y: Float, usedStaticLayout: Boolean = false) {
        // y is the centered baseline, so annotations move up and words move down; with y=50,
        // annotation height 14, margin 4 and word height 20, annotations sit at 34 and words at
        // 56.
        var baseLineY = y
        val hasAnno: Boolean = annotationList.isNotEmpty()
        /**
         * 新歌词有处于注释中间的注释 需要根据 注释的起始位置确定注释的相对于原点的位置
         */
        val isNewAnno: Boolean = isNewAnno()
        // 注释的基准点
        if (hasAnno) {
            baseLineY -= (getAnnotationHeight(annotationPaint) + annotationWordMargin / 2)
        }
        // word 的基准点
        val wordBaseLineY: Float = if (hasAnno) baseLineY + annotationWordMargin / 2 + getWordLineHeight(wordPaint) else baseLineY
        val lineWidth = getLineWidthCompat()
        val startX =
                if (type == 1) 0
                else (width - lineWidth) / 2
        // 当前字的绘制起点
        var wordX = if (startX > 0) startX else -edgeWidth.toInt() / 2
        /**
         * 如果使用 StaticLayout 需要将歌词全部拼接完成之后，使用StaticLayout绘制
         */
        if (usedStaticLayout) {
            // Annotations are still placed by each word's adjustWidth, while the text itself is
            // positioned by the layout.
            val sb = StringBuffer()
            lyricWordList.forEach {
                sb.append(it.text)
                if (it.annotation != null && isNewAnno) {
                    val w = (it.annotation!!.adjustWidth - it.annotation!!.measuredWidth) / 2
                    canvas.drawText(it.annotation!!.text, (w + wordX).toFloat(), baseLineY, annotationPaint)
                }
                wordX += it.adjustWidth
            }
            // The arguments request END truncation with a limit of 2, aligned normally for type 1
            // and centered otherwise.
            val staticLayout = EllipsizingLayoutFactory.createLayoutWithUrls(sb.toString(), textPaint, width,
                    if (type == 1) Layout.Alignment.ALIGN_NORMAL else Layout.Alignment.ALIGN_CENTER,
                    1f, 0f, true, TextUtils.TruncateAt.END, width, 2)
            canvas.save()
            // Centers a two-line block vertically: with mHeight 100 and textSize 40 the shift is
            // 10.
            canvas.translate(0f, (mHeight - wordPaint.textSize * 2) / 2)
            // A null layout draws no text here.
            staticLayout?.apply {
                draw(canvas)
            }
            canvas.restore()
        } else {
            lyricWordList.forEach {
                var offset = 0
                // The glyph is placed inside its adjusted slot: with slot 40 and glyph 24, CENTER
                // shifts by 8, RIGHT by 16, and LEFT by 0.
                when (it.bias) {
                    LyricWord.Bias.CENTER -> {
                        offset = (it.adjustWidth - it.measuredWidth) / 2
                    }
                    LyricWord.Bias.RIGHT -> {
                        offset = it.adjustWidth - it.measuredWidth
                    }
                    else -> {}
                }
                canvas.drawText(it.text, (offset + wordX).toFloat(), wordBaseLineY, wordPaint)
                // An annotation hangs on the first word it covers, and its adjustWidth spans all
                // covered words, so it is centered across that group.
                if (it.annotation != null && isNewAnno) {
                    val w = (it.annotation!!.adjustWidth - it.annotation!!.measuredWidth) / 2
                    canvas.drawText(it.annotation!!.text, (w + wordX).toFloat(), baseLineY, annotationPaint)
                }
                wordX += it.adjustWidth
            }
        }

        if (hasAnno && !isNewAnno) {
            for (l in annotationList) {
                val x = (if (type == 1) {
                    lineWidth * l.rate
                } else {
                    // Annotations that are not tied to words are placed at the fraction rate of
                    // the line width. With type 1 the line starts at 0.
                    startX + lineWidth * l.rate
                }).toFloat()
                canvas.drawText(l.text, x, baseLineY, annotationPaint)
            }
        }
    }

    /**
     * Resets every word to its natural width with CENTER bias, so widening from an earlier draw
     * never accumulates; this must run before adjustAnnoWidth.
     */
    private fun setWordMeasureWidth(paint: Paint, context: Context) {
        lyricWordList.forEach {
            it.measuredWidth = it.getWordWidth(paint, context).toInt()
            it.setAdjustWidth(it.measuredWidth)
            it.bias = LyricWord.Bias.CENTER
        }
    }

    /**
     *根据注释位置 调整lyricWord宽度
     */
    private fun adjustAnnoWidth(paint: Paint, context: Context) {
        for (l in annotationList) {
            if (l.index < 0 || l.index >= lyricWordList.size) {
                continue
            }
            // A size below 1 is written back as 1, mutating the annotation itself.
            if (l.size < 1) {
                l.size = 1
            }
            lyricWordList[l.index].annotation = l
            l.measuredWidth = l.getAnnoWidth(paint, context).toInt()
            var totalWidth = 0
            // Covered words past the end of the list are skipped, so the sum counts only existing
            // words.
            for (i in l.index until l.index + l.size) {
                if (i < lyricWordList.size) {
                    totalWidth += lyricWordList[i].measuredWidth
                }
            }
            // For a single word, the word takes the annotation's width. For a group, half the
            // shortfall pads the first word (text pushed right) and the last word (text pushed
            // left). With annotation 60 over words 20 and 20, each gets 30. Integer halving drops
            // 1px on odd shortfalls.
            if (totalWidth < l.measuredWidth) {
                l.adjustWidth = l.measuredWidth
                if (l.size == 1) {
                    lyricWordList[l.index].setAdjustWidth(l.measuredWidth)
                    lyricWordList[l.index].bias = LyricWord.Bias.CENTER
                } else {
                    val deltaX = (l.measuredWidth - totalWidth) / 2
                    lyricWordList[l.index].setAdjustWidth(lyricWordList[l.index].measuredWidth + deltaX)
                    lyricWordList[l.index].bias = LyricWord.Bias.RIGHT

                    if (l.index + l.size - 1 in 0 until lyricWordList.size) {
                        lyricWordList[l.index + l.size - 1].setAdjustWidth(lyricWordList[l.index + l.size - 1].measuredWidth + deltaX)
                        lyricWordList[l.index + l.size - 1].bias = LyricWord.Bias.LEFT
                    }
                }
            } else {
                // The annotation already fits, so its span is just the covered words' width.
                l.adjustWidth = totalWidth
            }
        }
    }

    /**
     * 判断是否是 新歌词：所有注释的 index 都落在歌词字的范围内
     * 新歌词有处于注释中间的注释 需要根据 注释的起始位置确定注释的相对于原点的位置
     */
    private fun isNewAnno(): Boolean {
        // If the word list is empty, every index is out of range, so any annotation makes the
        // result false.
        if (annotationList.isEmpty()) return false
        var result = true
        for (l in annotationList) {
            if (l.index < 0 || l.index >= lyricWordList.size) {
                result = false
            }
        }
        return result
    }

    /**
     * 获取歌词的宽度
     */
    private fun getLineWidthCompat(): Int {
        // Sums adjusted widths, so annotation widening is included; it is only current after
        // onDraw has re-measured the words.
        var lineWidth = 0
        if (lyricWordList.isNotEmpty()) {
            lyricWordList.forEach {
                lineWidth += it.adjustWidth
            }
        }
        return lineWidth
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The clap-edge margin takes priority over the chorus margin; at 3x density with a 48px
        // icon these are 30 and 78 per side.
        edgeWidth = when {
            isClapEdge -> DpUtils.dpToPxInt(context, 10).toFloat()
            showChorusIcon -> DpUtils.dpToPxInt(context, 10).toFloat() + chorusBitmap.width
            else -> 0f
        }
        try {
            setWordMeasureWidth(wordPaint, context)
            if (annotationList.isNotEmpty() && isNewAnno()) {
                adjustAnnoWidth(annotationPaint, context)
            }
        } catch (e: Exception) {
        }

        val totalWidth = mWidth - edgeWidth * 2
        val lineWidthCompat = getLineWidthCompat()

        // Wrapping needs overflow beyond half a text size, e.g. total 1020 and textSize 51 need a
        // line over 1045.5.
        val userStaticLayout =
                lineWidthCompat > totalWidth + textPaint.textSize / 2
                        && validUseStaticLayout
        val drawWidth = if (userStaticLayout) totalWidth.toInt() else lineWidthCompat
        // Only a too-wide per-word line reaches this; showChorusIcon stays false until
        // optionsChorusIcon is called again.
        if (drawWidth > totalWidth) {
            showChorusIcon = false
            edgeWidth = if (isClapEdge) DpUtils.dpToPxInt(context, 10).toFloat() else 0f
        }
        maxLineWidth = mWidth.toFloat() - edgeWidth * 2f
        // No text is drawn before the first setLyricLine.
        if (mLyricLine != null) {
            canvas.save()
            canvas.translate(edgeWidth, 0f)
            drawCompat(canvas, context, maxLineWidth.toInt(), baseLine, userStaticLayout)
            canvas.restore()
        }
        if (showChorusIcon) {
            val iconLineWidth = if (userStaticLayout) maxLineWidth.toInt() else lineWidthCompat
            val leftMargin = (mWidth - iconLineWidth) / 2f - chorusBitmap.width
            canvas.drawBitmap(chorusBitmap, leftMargin - DpUtils.dpToPxInt(context, 8), (mHeight - chorusBitmap.height) / 2f, wordPaint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        mWidth = measuredWidth
        mHeight = measuredHeight

        fontMetrics = wordPaint.fontMetrics
        rectF.set(0f, 0f, mWidth.toFloat(), mHeight.toFloat())
        // Half the glyph box minus its descent; with top -40 and bottom 10 this is 15, so the
        // baseline sits 15 below center.
        distance = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom
        baseLine = rectF.centerY() + distance
    }

    /**
     * No invalidate here, so the change shows on the next draw.
     */
    fun optionsChorusIcon(show: Boolean) {
        showChorusIcon = show
    }

    fun setLyricLine(lyricMeta: LyricMeta?, lyricLine: LyricLine,
                     isClapEdge: Boolean,
                     needAnno: Boolean = true,
                     needLineWrap: Boolean = false) {
        this.mLyricMeta = lyricMeta
        this.mLyricLine = lyricLine
        this.isClapEdge = isClapEdge
        // Annotations are always cleared first, so needAnno=false leaves none.
        this.annotationList = ArrayList()
        if (needAnno) {
            // A null list leaves the annotation list empty.
            lyricLine.annotationList?.apply {
                this@SingleLineLyricWidget.annotationList = this
            }
        }
        // A null word list keeps the words from the previous call.
        lyricLine.lyricWordList?.apply {
            this@SingleLineLyricWidget.lyricWordList = this
        }
        // Wrapping is allowed when it is requested, when lyricSource is 2, or for a single word
        // without annotations.
        this.validUseStaticLayout = needLineWrap
                || (lyricMeta?.lyricSource == 2)
                || (this@SingleLineLyricWidget.lyricWordList.size == 1 && this@SingleLineLyricWidget.annotationList.isEmpty())
        invalidate()
    }

    /**
     * Does not invalidate; changeLyricColorAndTextStyle combines both changes and redraws.
     */
    fun changeLyricColor(color: Int) {
        wordPaint.color = color
        annotationPaint.color = color
        textPaint.color = color
    }

    /**
     * Cached line heights are not re-measured after the typeface changes.
     */
    fun changeLyricTextStyle(bold: Boolean) {
        if (bold) {
            wordPaint.typeface = Typeface.DEFAULT_BOLD
            annotationPaint.typeface = Typeface.DEFAULT_BOLD
            textPaint.typeface = Typeface.DEFAULT_BOLD
        } else {
            wordPaint.typeface = Typeface.DEFAULT
            annotationPaint.typeface = Typeface.DEFAULT
            textPaint.typeface = Typeface.DEFAULT
        }
    }

    fun changeLyricColorAndTextStyle(color: Int, bold: Boolean) {
        changeLyricColor(color)
        changeLyricTextStyle(bold)
        invalidate()
    }

    /**
     * TYPE_LEFT matches the value 1 that drawTextCompat treats as left-aligned, and TYPE_CENTER
     * matches the default 0.
     */
    companion object {

        const val TYPE_CENTER = 0
        const val TYPE_LEFT = 1
        const val MARGIN = 50
        const val BIG_MARGIN = MARGIN * 2
        const val EDGE_WIDTH = 10
    }


}
