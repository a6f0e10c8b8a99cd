/*
 * Draws a horizontal piano-keyboard strip that compares a song's pitch range with the user's vocal
 * range. onDraw splits the width into TOTAL_NUM white-key columns and draws the background, white
 * dividers and black keys. When enabled, it then draws a tinted song range with blue black keys.
 * Next comes the user's range, as a drawable revealed from its center by userRangeDrawRatio, and
 * last a colored band of range titles in the top margin. calculateDrawRange turns the public MIDI
 * numbers into table entries clamped to the keyboard, and getIndex maps an entry to a column
 * relative to the first drawn key.
 */
package com.telmezo.android.renvolix.section.sing.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.MidiMapItem
import com.telmezo.android.renvolix.data.bean.midiTableList
import com.telmezo.android.renvolix.utils.dpDoubleToPxInt
import com.telmezo.android.renvolix.utils.dpIntToPx
import com.telmezo.android.renvolix.utils.getAppString
import com.telmezo.android.renvolix.utils.spIntToPx

class SingScoreVocalRangeView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {

    companion object {
        private val TAG = "VocalRangeView"
        /**
         * Number of white-key columns across the width; wholeKeyW is the width divided by this, so
         * 500 px gives 20 px per key.
         */
        private var TOTAL_NUM = 25
    }

    /**
     * One labeled segment of the title band, spanning the white-key columns from startMidi through
     * endMidi and filled with color.
     */
    private class RangeTitle(val title: String, val startMidi: MidiMapItem, val endMidi: MidiMapItem, val color: Int)

    /**
     * Each drawable is required; the !! makes construction throw if a resource cannot be loaded.
     */
    private val mBlackKeyDrawable: Drawable = AppCompatResources.getDrawable(context, R.drawable.sing_black_key)!!
    private val mBlueKeyDrawable: Drawable = AppCompatResources.getDrawable(context, R.drawable.sing_blue_key)!!
    private val mOrangeKeyDrawable: Drawable = AppCompatResources.getDrawable(context, R.drawable.sing_orange_key)!!
    private val mVocalRangeDrawable: Drawable = AppCompatResources.getDrawable(context, R.drawable.sing_vocal_range_drawable)!!
    private val mMusicalNoteBgDrawable: Drawable = AppCompatResources.getDrawable(context, R.drawable.sing_vocal_range_musical_note_drawable)!!

    private val backgroundColor: Int = context.getColor(R.color.sing_score_vocal_range_view_bg_color)
    private val dividerWhiteColor: Int = context.getColor(R.color.sing_white_divider_color)
    private val dividerOrangeColor: Int = context.getColor(R.color.sing_vocal_range_user_divider_color)
    private val songVocalRangeBgColor: Int = context.getColor(R.color.sing_vocal_range_bg_color)

    private val userRangeTitle: String = getAppString(R.string.sing_score_user_range)

    private val songRangeTitleColor: Int = context.getColor(R.color.sing_vocal_range_recommend_title_color)
    private val userRangeTitleColor: Int = context.getColor(R.color.sing_vocal_range_user_title_color)

    private val dividerLineW = dpDoubleToPxInt(0.5)

    private val numberedMusicalNotationPadding = dpIntToPx(2).toInt()
    private val numberedMusicalNotationTextPadding = dpIntToPx(3).toInt()
    private val textSizeOfMusicalNote = spIntToPx(8)
    private val textSizeOfTitle = spIntToPx(7)
    /**
     * Scratch rects and path reused by every draw step. A step sets only the edges it needs, so
     * later steps rely on edges set earlier; for example, rectKey.top is set only in onDraw.
     */
    private val rectKey = Rect()
    private val rectRangeBg = Rect()
    private val rectMusicalNoteBg = Rect()
    private val rectF = RectF()
    private val clipPath = Path()

    private val userVocalRangeRadius = dpIntToPx(8)

    private val paint: Paint = Paint().apply {
        isAntiAlias = true
    }
    private val textPaint = TextPaint().apply {
        textSize = spIntToPx(8)
        typeface = Typeface.DEFAULT_BOLD
        isAntiAlias = true
    }

    /**
     * 范围标题背景 圆角大小
     */
    private val rangeTitleBgRadius = dpIntToPx(2)
    /**
     * 范围标题 字体大小
     */
    private val rangeTitleTextSize = spIntToPx(6)
    /**
     * Title segments are built at construction, and findMidi throws if a label is missing from
     * midiTableList. drawTitleRange gives the first and last segments the rounded outer corners.
     */
    private val rangeTitleList = listOf(
            RangeTitle("low", findMidi("F2"), findMidi("G2"), context.getColor(R.color.sing_score_range_title_bg_color_low_sound)),
            RangeTitle("mid1", findMidi("A2"), findMidi("G3"), context.getColor(R.color.sing_score_range_title_bg_color_general_sound_1)),
            RangeTitle("mid2", findMidi("A3"), findMidi("G4"), context.getColor(R.color.sing_score_range_title_bg_color_general_sound_2)),
            RangeTitle("hi", findMidi("A4"), findMidi("G5"), context.getColor(R.color.sing_score_range_title_bg_color_high_sound)),
            RangeTitle("hihi", findMidi("A5"), findMidi("B5"), context.getColor(R.color.sing_score_range_title_bg_color_highest_sound)),
    )

    /**
     * Cleared by onMeasure; while false, onDraw recomputes the MIDI entries and the key sizes from
     * the current width and height.
     */
    private var hasCalculate = false

    private var wholeKeyW = 0f
    private var halfKeyW = 0
    private var halfKeyH = 0
    private var topAndBottomMargin = 0

    private var songRangeStartMidi: MidiMapItem? = null
    private var songRangeEndMidi: MidiMapItem? = null
    private var vocalRangeStartMidi: MidiMapItem? = null
    private var vocalRangeEndMidi: MidiMapItem? = null

    /**
     * Sentinels until calculateDrawRange sets them; the end index is exclusive, one past the last
     * drawn key, so it can be used with until.
     */
    private var midiDrawStartIndex = Int.MAX_VALUE
    private var midiDrawEndIndex = Int.MIN_VALUE

    /**
     * Raw MIDI numbers with no custom setters, so a caller must invalidate after changing them.
     * calculateDrawRange resolves them to table entries.
     */
    var songRangeStart: Int = 29
    var songRangeEnd: Int = 52
    var userRangeStart: Int = 31
    var userRangeEnd: Int = 47
    /**
     * When false, or when songRangeEnd is not above songRangeStart, the song range tint and blue
     * keys are skipped.
     */
    var showAccVocalRange = true

    /**
     * Fraction of the user range width shown, growing from the center: 0 or less hides the layer
     * and 1 shows all of it. Each assignment triggers a redraw.
     */
    var userRangeDrawRatio: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    private fun calculateDrawRange() {
        // The keyboard always spans MIDI 41 to 83
        val totalMinMidi = midiTableList.first { it.midi == 41 }
        val totalMaxMidi = midiTableList.first { it.midi == 83 }
        // An unknown MIDI number leaves the entry null, and that range then draws nothing. Starts
        // use firstOrNull and ends use lastOrNull, so if a number appears more than once the
        // outermost entries are taken.
        songRangeStartMidi = midiTableList.firstOrNull { it.midi == songRangeStart }
        songRangeStartMidi?.let {
            // Only starts below the keyboard and ends above it are clamped; for example, a start
            // of 36 becomes the entry for 41.
            if (it.midi < totalMinMidi.midi) {
                songRangeStartMidi = totalMinMidi
            }
        }
        songRangeEndMidi = midiTableList.lastOrNull { it.midi == songRangeEnd }
        songRangeEndMidi?.let {
            if (it.midi > totalMaxMidi.midi) {
                songRangeEndMidi = totalMaxMidi
            }
        }
        vocalRangeStartMidi = midiTableList.firstOrNull { it.midi == userRangeStart }
        vocalRangeEndMidi = midiTableList.lastOrNull { it.midi == userRangeEnd }
        vocalRangeStartMidi?.let {
            if (it.midi < totalMinMidi.midi) {
                vocalRangeStartMidi = totalMinMidi
            }
        }
        vocalRangeEndMidi?.let {
            if (it.midi > totalMaxMidi.midi) {
                vocalRangeEndMidi = totalMaxMidi
            }
        }
        // Column 0 is the entry for 41, and the end index is one past the entry for 83.
        midiDrawStartIndex = totalMinMidi.drawIndex
        midiDrawEndIndex = totalMaxMidi.drawIndex + 1
    }

    /**
     * Looks up a table entry by its label and throws NoSuchElementException when none matches.
     */
    private fun findMidi(label: String): MidiMapItem {
        return midiTableList.first { it.label == label }
    }

    /**
     * Column of an entry relative to the first drawn key. The black-key loops center a black key
     * on the left edge of this column.
     */
    private fun getIndex(midi: MidiMapItem): Int {
        return midi.drawIndex - midiDrawStartIndex
    }

    /**
     * Fills the top margin band with one segment per title, each spanning its start column through
     * its end column inclusive. With 20 px keys, a segment from column 0 to column 1 covers x = 0
     * to 40.
     */
    private fun drawTitleRange(canvas: Canvas) {
        textPaint.color = Color.WHITE
        textPaint.textSize = rangeTitleTextSize
        textPaint.typeface = Typeface.DEFAULT
        rectF.top = 0f
        rectF.bottom = topAndBottomMargin.toFloat()
        rangeTitleList.forEachIndexed { index, it ->
            rectF.left = (it.startMidi.drawIndex - midiDrawStartIndex) * wholeKeyW
            rectF.right = (it.endMidi.drawIndex - midiDrawStartIndex + 1) * wholeKeyW
            val path = Path()
            // Radii pairs run top-left, top-right, bottom-right, bottom-left. Only the first
            // segment rounds its top-left corner and only the last its top-right, so just the
            // band's outer top corners are rounded.
            if (index == 0) {
                path.addRoundRect(rectF, floatArrayOf(
                        rangeTitleBgRadius, rangeTitleBgRadius,
                        0f, 0f,
                        0f, 0f,
                        0f, 0f), Path.Direction.CW)
            } else if (index == rangeTitleList.lastIndex) {
                path.addRoundRect(rectF, floatArrayOf(
                        0f, 0f,
                        rangeTitleBgRadius, rangeTitleBgRadius,
                        0f, 0f,
                        0f, 0f), Path.Direction.CW)
            } else {
                path.addRoundRect(rectF, floatArrayOf(
                        0f, 0f,
                        0f, 0f,
                        0f, 0f,
                        0f, 0f), Path.Direction.CW)
            }
            paint.color = it.color
            canvas.drawPath(path, paint)
            drawTextCenter(canvas, it.title, rectF, textPaint)
        }
    }

    /**
     * Tints the song range between the margins, and a black-key endpoint shifts the edge by half a
     * column. With 20 px keys, a start at column 3 gives left 60 if white but 50 if black. An end
     * at column 7 gives right 160 if white but 150 if black.
     */
    private fun drawSongRangeBg(canvas: Canvas) {
        rectRangeBg.top = topAndBottomMargin
        rectRangeBg.bottom = height - topAndBottomMargin
        val startMidi = songRangeStartMidi ?: return
        val endMidi = songRangeEndMidi ?: return
        if (startMidi.isHalf) {
            rectRangeBg.left = (wholeKeyW * getIndex(startMidi) - wholeKeyW / 2).toInt()
        } else {
            rectRangeBg.left = (wholeKeyW * getIndex(startMidi)).toInt()
        }
        if (endMidi.isHalf) {
            rectRangeBg.right = (wholeKeyW * getIndex(endMidi) + wholeKeyW / 2).toInt()
        } else {
            rectRangeBg.right = (wholeKeyW * (getIndex(endMidi) + 1)).toInt()
        }
        paint.color = songVocalRangeBgColor
        canvas.drawRect(rectRangeBg, paint)
    }

    /**
     * Draws the range drawable from the top margin to the view bottom, clipped to a centered
     * window whose width follows userRangeDrawRatio. On top go orange dividers and black keys,
     * note labels in the bottom corners, and the user title. save and restore keep the clip inside
     * this layer.
     */
    private fun drawUserVocalLayer(canvas: Canvas) {
        if (userRangeDrawRatio <= 0) {
            return
        }
        val startMidi = vocalRangeStartMidi ?: return
        val endMidi = vocalRangeEndMidi ?: return
        canvas.save()
        rectRangeBg.top = topAndBottomMargin
        rectRangeBg.bottom = height
        // Same half-column rule for black-key endpoints as in drawSongRangeBg.
        if (startMidi.isHalf) {
            rectRangeBg.left = (wholeKeyW * getIndex(startMidi) - wholeKeyW / 2).toInt()
        } else {
            rectRangeBg.left = (wholeKeyW * getIndex(startMidi)).toInt()
        }
        if (endMidi.isHalf) {
            rectRangeBg.right = (wholeKeyW * getIndex(endMidi) + wholeKeyW / 2).toInt()
        } else {
            rectRangeBg.right = (wholeKeyW * (getIndex(endMidi) + 1)).toInt()
        }
        rectF.top = rectRangeBg.top.toFloat()
        rectF.bottom = rectRangeBg.bottom.toFloat()
        // Blank width on each side of the revealed window: a 90 px range at ratio 0.5 leaves 22.5
        // px per side and shows 45 px in the middle.
        val leftBlankWidth = rectRangeBg.width() * (1 - userRangeDrawRatio) / 2
        rectF.left = rectRangeBg.left + leftBlankWidth
        rectF.right = rectRangeBg.right - leftBlankWidth
        clipPath.reset()
        // Only the two bottom corners are rounded, using userVocalRangeRadius.
        clipPath.addRoundRect(rectF, floatArrayOf(
                0f, 0f,
                0f, 0f,
                userVocalRangeRadius, userVocalRangeRadius,
                userVocalRangeRadius, userVocalRangeRadius), Path.Direction.CW)
        canvas.clipPath(clipPath)
        mVocalRangeDrawable.bounds = rectRangeBg
        mVocalRangeDrawable.draw(canvas)
        paint.color = dividerOrangeColor
        // rectKey.top still holds the top margin set in onDraw, so these dividers run between the
        // margins. They sit on the left edges of every column from the start column through the
        // end column.
        rectKey.bottom = (height - topAndBottomMargin)
        for (i in getIndex(startMidi)..getIndex(endMidi)) {
            rectKey.left = (wholeKeyW * i + dividerLineW / 2).toInt()
            rectKey.right = rectKey.left + dividerLineW
            canvas.drawRect(rectKey, paint)
        }
        rectKey.bottom = rectKey.top + halfKeyH
        // Black keys are picked by the raw userRangeStart..userRangeEnd numbers rather than the
        // clamped entries, and only within the drawn columns.
        midiTableList.forEach { midi ->
            if (midi.isHalf && midi.drawIndex in midiDrawStartIndex until midiDrawEndIndex
                    && midi.midi in userRangeStart..userRangeEnd) {
                rectKey.left = (wholeKeyW * getIndex(midi) - halfKeyW / 2).toInt()
                rectKey.right = rectKey.left + halfKeyW
                mOrangeKeyDrawable.bounds = rectKey
                mOrangeKeyDrawable.draw(canvas)
            }
        }
        val startMusicalNote = startMidi.musicNote
        textPaint.color = Color.WHITE
        textPaint.textSize = textSizeOfMusicalNote
        textPaint.typeface = Typeface.DEFAULT_BOLD
        // The label box fits the text with numberedMusicalNotationTextPadding on every side. It
        // sits numberedMusicalNotationPadding in from the range's bottom-left corner.
        val startMusicalNoteWidth = textPaint.measureText(startMusicalNote).toInt()
        val musicalNoteHeight = (textPaint.descent() - textPaint.ascent()).toInt()
        rectMusicalNoteBg.left = rectRangeBg.left + numberedMusicalNotationPadding
        rectMusicalNoteBg.right = rectMusicalNoteBg.left + startMusicalNoteWidth + 2 * numberedMusicalNotationTextPadding
        rectMusicalNoteBg.bottom = rectRangeBg.bottom - numberedMusicalNotationPadding
        rectMusicalNoteBg.top = rectMusicalNoteBg.bottom - musicalNoteHeight - 2 * numberedMusicalNotationTextPadding
        mMusicalNoteBgDrawable.bounds = rectMusicalNoteBg
        mMusicalNoteBgDrawable.draw(canvas)
        // Centers the text height, descent minus ascent, in the box: a 20 px box with 12 px text
        // gives a baseline of bottom - 4 - descent. The end label reuses this baseline because
        // both boxes share the same top and bottom.
        val baseLine = rectMusicalNoteBg.run {
            bottom - (height() - musicalNoteHeight) / 2 - textPaint.descent()
        }
        canvas.drawText(startMusicalNote,
                rectMusicalNoteBg.left + numberedMusicalNotationTextPadding.toFloat(),
                baseLine, textPaint)
        val endMusicalNote = endMidi.musicNote
        // Only left and right change, so the end label box keeps the start box's top and bottom
        // and is anchored to the range's right edge.
        rectMusicalNoteBg.right = rectRangeBg.right - numberedMusicalNotationPadding
        rectMusicalNoteBg.left = rectMusicalNoteBg.right - textPaint.measureText(endMusicalNote).toInt() - 2 * numberedMusicalNotationTextPadding
        mMusicalNoteBgDrawable.setBounds(rectMusicalNoteBg)
        mMusicalNoteBgDrawable.draw(canvas)
        canvas.drawText(endMusicalNote,
                rectMusicalNoteBg.left + numberedMusicalNotationTextPadding.toFloat(),
                baseLine, textPaint)

        textPaint.color = userRangeTitleColor
        textPaint.textSize = textSizeOfTitle
        textPaint.typeface = Typeface.DEFAULT_BOLD
        // Centered horizontally on the range and vertically in the end label's box, using the
        // smaller title text size.
        canvas.drawText(userRangeTitle,
                rectRangeBg.centerX() - textPaint.measureText(userRangeTitle) / 2,
                rectMusicalNoteBg.run {
                    bottom - (height() - (textPaint.descent() - textPaint.ascent())) / 2 - textPaint.descent()
                }, textPaint)
        canvas.restore()
    }

    /**
     * Centers text in rect: x is the left edge plus half the spare width, and the baseline centers
     * the text height the same way as in drawUserVocalLayer.
     */
    private fun drawTextCenter(canvas: Canvas, text: String, rect: RectF, paint: TextPaint) {
        canvas.drawText(text,
                rect.left + (rect.width() - textPaint.measureText(text)) / 2,
                rect.bottom - (rect.height() - (paint.descent() - paint.ascent())) / 2 - textPaint.descent(),
                paint)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // For a 500x100 view this gives wholeKeyW 20, halfKeyW 16 and topAndBottomMargin 17.
        // halfKeyH is (100 - 34) * 0.682 = 45.
        if (!hasCalculate) {
            calculateDrawRange()
            wholeKeyW = width.toFloat() / TOTAL_NUM
            halfKeyW = (wholeKeyW * 0.8f).toInt()
            topAndBottomMargin = (height * 0.1716f).toInt()
            halfKeyH = ((height - 2 * topAndBottomMargin) * 0.682).toInt()
        }
        // Keyboard background between the margins; the top band is left free for the titles.
        rectF.top = topAndBottomMargin.toFloat()
        rectF.bottom = (height - topAndBottomMargin).toFloat()
        rectF.left = 0f
        rectF.right = width.toFloat()
        paint.color = backgroundColor
        canvas.drawRoundRect(rectF, rangeTitleBgRadius, rangeTitleBgRadius, paint)
        rectKey.top = topAndBottomMargin
        rectKey.bottom = height - topAndBottomMargin
        paint.color = dividerWhiteColor
        // Dividers go on columns 1 to TOTAL_NUM - 1, so the outer edges get none.
        for (i in 1 until TOTAL_NUM) {
            rectKey.left = (wholeKeyW * i + dividerLineW / 2).toInt()
            rectKey.right = rectKey.left + dividerLineW
            canvas.drawRect(rectKey, paint)
        }
        // Black keys are halfKeyH tall from the top margin and centered on the left edge of their
        // column.
        rectKey.bottom = rectKey.top + halfKeyH
        midiTableList.forEach { midi ->
            if (midi.isHalf && midi.drawIndex in midiDrawStartIndex until midiDrawEndIndex) {
                rectKey.left = (wholeKeyW * getIndex(midi) - halfKeyW / 2).toInt()
                rectKey.right = rectKey.left + halfKeyW
                mBlackKeyDrawable.bounds = rectKey
                mBlackKeyDrawable.draw(canvas)
            }
        }
        if (songRangeEnd > songRangeStart && showAccVocalRange) {
            drawSongRangeBg(canvas)
            rectKey.bottom = rectKey.top + halfKeyH
            // drawSongRangeBg returns early on a null entry, but that does not stop this loop, so
            // the check is repeated here before drawing blue keys.
            if (songRangeStartMidi != null && songRangeEndMidi != null) {
                midiTableList.forEach { midi ->
                    if (midi.isHalf && midi.drawIndex in midiDrawStartIndex until midiDrawEndIndex
                            && midi.midi in songRangeStart..songRangeEnd) {
                        rectKey.left = (wholeKeyW * getIndex(midi) - halfKeyW / 2).toInt()
                        rectKey.right = rectKey.left + halfKeyW
                        mBlueKeyDrawable.bounds = rectKey
                        mBlueKeyDrawable.draw(canvas)
                    }
                }
            }
        }
        // Call order sets stacking: the user layer covers the song tint, and the titles are drawn
        // last in the top band.
        drawUserVocalLayer(canvas)
        drawTitleRange(canvas)
    }

    /**
     * A new measure clears hasCalculate, so the key sizes follow the new dimensions on the next
     * draw.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        hasCalculate = false
    }
}
