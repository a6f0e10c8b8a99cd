package com.telmezo.android.renvolix.section.song.load

import android.annotation.SuppressLint
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import com.telmezo.android.mini_anko.DpUtils
import com.telmezo.android.renvolix.app.App
import kotlin.math.max

/**
 * Builds StaticLayouts that end in an ellipsis when the text needs more than maxLines lines.
 */
object EllipsizingLayoutFactory {

    @SuppressLint("WrongConstant")
    fun createLayout (
            source: CharSequence,
            bufstart: Int,
            bufend: Int,
            paint: TextPaint?,
            outerWidth: Int,
            align: Layout.Alignment?,
            spacingMult: Float,
            spacingAdd: Float,
            includePad: Boolean,
            ellipsize: TextUtils.TruncateAt?,
            ellipsisWidth: Int,
            maxLines: Int,
            canContainUrl: Boolean): StaticLayout? {
        // Any exception, including a null paint or align hitting the non-null assertions below,
        // yields null instead of throwing, so callers must handle a null layout.
        return try {
            // A single line is cut with TextUtils.ellipsize at the end, whatever the ellipsize
            // argument says.
            if (maxLines == 1) {
                // build layout with single ellipsize
                val text = TextUtils.ellipsize(source, paint, ellipsisWidth + .0f, TextUtils.TruncateAt.END)
                StaticLayout(text, 0, text.length, paint, outerWidth, align, spacingMult, spacingAdd, includePad)
            } else {
                val length = source.length
                // This first pass has no ellipsizing. It only measures how many lines the whole
                // text needs.
                val layout = StaticLayout.Builder.obtain(source, 0, length, paint!!, outerWidth)
                        .setAlignment(align!!)
                        .setLineSpacing(spacingAdd, spacingMult)
                        .setIncludePad(includePad)
                        .setEllipsize(null)
                        .setEllipsizedWidth(ellipsisWidth)
                        .setMaxLines(maxLines)
                        .setBreakStrategy(1) // BREAK_STRATEGY_HIGH_QUALITY
                        .setHyphenationFrequency(0)// HYPHENATION_FREQUENCY_NONE
                        .build()

                if (layout.lineCount <= maxLines) {
                    // build layout without ellipsize
                    layout
                } else {
                    // build layout with ellipsize
                    // figure out the last visible character's index.
                    val lastReservedLine = maxLines - 1
                    val left = layout.getLineLeft(lastReservedLine)
                    val realWidth = layout.getLineWidth(lastReservedLine)
                    val posForReservedLastLine = when {
                        // Picks a character offset on the last allowed line: at its right edge when
                        // the line does not start at 0, otherwise at its measured width.
                        left != .0f -> layout.getOffsetForHorizontal(lastReservedLine, left + realWidth)
                        else -> layout.getOffsetForHorizontal(lastReservedLine, realWidth)
                    }

                    // If the last line is more than 10dp short of ellipsisWidth, the three
                    // characters subtracted below are added back, so the cut falls at the offset
                    // itself. Otherwise three characters make room for "…". For offset 40: a short
                    // line keeps 40 characters, a full line keeps 37.
                    val contentLen = if (realWidth < ellipsisWidth - DpUtils.dpToPx(App.appContext(), 10))
                        posForReservedLastLine + 3
                    else
                        posForReservedLastLine
                    val thresholdLen = contentLen - 3
                    // max(0, …) keeps the end index from going negative when the offset is below
                    // 3.
                    val substring = source.subSequence(0, max(0, thresholdLen))
                    val ellipsizedSource: CharSequence = SpannableStringBuilder(substring).append("…")
                    val srcLen = ellipsizedSource.length
                    // END ellipsizing and maxLines stay set as a fallback in case the shortened
                    // text plus "…" still overflows.
                    StaticLayout.Builder.obtain(ellipsizedSource, 0, srcLen, paint, outerWidth)
                            .setAlignment(align)
                            .setLineSpacing(spacingAdd, spacingMult)
                            .setIncludePad(includePad)
                            .setEllipsize(TextUtils.TruncateAt.END)
                            .setEllipsizedWidth(ellipsisWidth)
                            .setMaxLines(maxLines)
                            .setBreakStrategy(if (canContainUrl) 1 else 0)
                            .setHyphenationFrequency(0)
                            .build()
                }
            }
        } catch (e: Exception) {
            null
        }
    }

    private var alignments = Layout.Alignment.values()
    /**
     * Used to build layout for text that may contain urls.
     * @param source
     * The text to build the layout for
     * @param paint
     * The base paint used for the text
     * @param width
     * The width for word-wrapping
     * @param align
     * Whether to left, right, or center align the text
     * @param spacingmult
     * The number to multiply each line's height by
     * @param spacingadd
     * The number of extra pixels to add to each line's height
     * @param includepad
     * Whether to add the bottom padding
     * @param ellipsize
     * Not used; the text is always ellipsized at the end
     * @param ellipsisWidth
     * How wide to make the area to ellipsize into
     * @param maxLines
     * Maximum number of lines allowed
     * @return [StaticLayout]
     */
    fun createLayoutWithUrls(
            source: CharSequence,
            paint: TextPaint?,
            width: Int,
            align: Layout.Alignment?,
            spacingmult: Float,
            spacingadd: Float,
            includepad: Boolean,
            ellipsize: TextUtils.TruncateAt?,
            ellipsisWidth: Int,
            maxLines: Int): StaticLayout? {
        val bufstart = 0
        val bufend = source.length
        // Passes canContainUrl = true, so the shortened layout uses break strategy 1 instead of 0.
        return createLayout(source, bufstart, bufend, paint, width, align, spacingmult, spacingadd,
                includepad, ellipsize, ellipsisWidth, maxLines, true)
    }

}
