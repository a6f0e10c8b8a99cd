/*
 * Holds the geometry, colors and score state that the MIDI scene's renderers share. The
 * constructor fixes the screen sizes (short side as screenWidth, long side as screenHeight), a
 * note band between top and bottom, and dp-based margins and x positions. updateNoteRange must run
 * before noteHeight is used, since it stays 0 until then. updateScore maps a 0–100 score to a
 * letter label, a rank, a progress fraction within its band and a color, then rebuilds colorFilter
 * from that color. BitmapAnimation and IndicatorRenderer reset the shared paint before drawing.
 */
package com.telmezo.android.renvolix.midi.render

import android.content.Context
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.basic.R
import com.telmezo.basic.utils.UIUtils
import com.telmezo.basic.view.midi.Midi

class MidiLayout(private val context: Context, visitSource: Int) {
    val source: Int
    val half: Float
    val bounds: Rect
    private val maxTime: Float
    val headerHeight: Float
    var screenWidth: Float
        private set
    var screenHeight: Float
        private set
    var leftMargin: Float
        private set
    var topMargin: Float
        private set
    var right: Float
        private set
    var lineWidth: Float
        private set
    var top: Float
        private set
    var bottom: Float
        private set
    private val iconSize: Float
    val smallGap: Float
    val gapSize: Float
    private val labelPadding: Float
    var midX: Float
        private set
    private var trailX: Float
    var rightBoundary: Float
        private set
    val pitchScaleA: Float
    val pitchScaleB: Float
    val pitchScaleC: Float
    val pitchScaleD: Float
    /**
     * With minNote, the inclusive pitch range set by updateNoteRange; both, and noteHeight, stay 0
     * until it runs.
     */
    var maxNote = 0
        private set

    var minNote = 0
        private set

    private var noteCount = 0

    var noteHeight = 0f
        private set
    val primaryOffsets: Array<Float?>
    val secondaryOffsets: Array<Float?>
    val thickness: Float
    private val stemWidth: Float
    val noteSize: Float
    var currentIndex = 0
    var scrollSpeed: Int

    var visible = false
        private set

    var enabled = false

    var paint: Paint
        private set
    var offset = 0
    val lineThickness: Float
    val densityScale: Float
    val indicatorRect: Rect

    var pixelsPerMs = 0f
        private set

    /**
     * Vertical position of the indicator's center in IndicatorRenderer; starts at bottom.
     */
    var scrollPosition: Float
    @Volatile
    var color = 0
        private set

    var vibratoColor = 0
        private set
    var mordentColor = 0
        private set
    var glissandoColor = 0
        private set
    var specialColor = 0
        private set
    @Volatile
    var colorFilter: PorterDuffColorFilter
        private set
    @Volatile
    var scoreLabel: String = ""
        private set

    @Volatile private var score = 0

    @Volatile
    var scoreProgress = 0f
        private set

    /**
     * Runs from 0 (no label) to 7 (SSS); it starts at 0, so the first score of 12 or more raises
     * rankChanged.
     */
    @Volatile
    var scoreRank = 0
        private set

    /**
     * Set to true when updateScore moves to a higher rank; nothing in this class sets it back to
     * false, so it stays true until cleared from outside.
     */
    @Volatile var rankChanged = false

    var startTime = 0L

    val refrainDurations = ArrayList<RefrainDuration>()


    var playTime = 0

    // The names the note bars and the score renderer read these metrics by.
    /** Height of a note bar: the band's bottom margin, also the bar below noteToY. */
    val marginPx: Float get() = leftMargin
    /** Stroke width of a note bar's outline. GUESS: lineWidth (2dp). */
    val lineHeight: Float get() = lineWidth
    /** Corner radius of a note bar and its hit highlight. GUESS: smallGap (5dp). */
    val carouselPadding: Float get() = smallGap
    /** Inset of the hit highlight inside a note bar. GUESS: lineThickness (1.5dp). */
    val highlightInset: Float get() = lineThickness
    /** Extra width on each side of a hit highlight segment. GUESS: stemWidth. */
    val highlightPadding: Float get() = stemWidth
    /** Gap between the dots of an easter-egg note. GUESS: densityScale (2dp). */
    val dotGap: Float get() = densityScale
    /** A bar closer to the band top than this gets its icon drawn below it. GUESS: iconSize (18dp). */
    val iconFlipThreshold: Float get() = iconSize
    /** Scroll offset in px the notes are drawn shifted by. */
    val currentPos: Int get() = currentIndex
    /** The current score band's color, for plain notes and the score progress fill. */
    val color2: Int get() = color

    /** The scene's size (short side, long side), as the landscape template reads it. */
    val width: Float get() = screenWidth
    val height: Float get() = screenHeight

    /** Right end of the band's top and bottom border lines. */
    fun rightEdge(): Float = trailX

    /**
     *  这里保证 screenWidth 不大于 screenHeight。
     */
    init {
        source = visitSource
        screenWidth = AppResourceCache.getScreenWidth() * 1.0f
        screenHeight = AppResourceCache.getScreenHeight() * 1.0f
        // A screen reported as 2400 by 1080 ends with screenWidth 1080 and screenHeight 2400 in
        // either orientation.
        if (screenWidth > screenHeight) {
            val width: Float = screenWidth
            screenWidth = screenHeight
            screenHeight = width
        }

        // source 为 1 时，高度按 360:640 的比例计算
        if (source == 1) {
            // Example: a short side of 1080 gives screenHeight 640 × 1080 / 360 = 1920, whatever
            // the real long side is.
            screenHeight = 640.0f * screenWidth / 360.0f
        }

        val half = 0.5f
        this.half = half
        bounds = Rect(0, 0, 0, 0)
        maxTime = 5000f
        headerHeight = UIUtils.dp2px(75f, context)
        // With screenWidth 1080, top is 0.253 × 1080 ≈ 273.2 px, and the note band is 130dp tall
        // below it.
        top = CONTROL_VIEW_TOP * screenWidth
        bottom = top +  UIUtils.dp2px(130f, context)
        right = screenHeight

        paint = Paint()
        leftMargin = UIUtils.dp2px(15f, context)
        topMargin = UIUtils.dp2px(10f, context)
        lineWidth = UIUtils.dp2px(2f, context)
        // The indicator's center x; midX lies 100dp to its left and trailX, returned by rightEdge,
        // 10dp to its right.
        rightBoundary = UIUtils.dp2px(407f, context)
        midX = UIUtils.dp2px(307f, context)
        trailX = UIUtils.dp2px(417f, context)
        iconSize = UIUtils.dp2px(18f, context)
        gapSize = UIUtils.dp2px(15f, context)

        labelPadding = UIUtils.dp2px(20f, context)

        smallGap = UIUtils.dp2px(5f, context)

        thickness = UIUtils.dp2px(7f, context)
        // stemWidth and noteSize both come to a third of a dp (12/36 and 16/48); at 3 px per dp,
        // each is 1 px.
        stemWidth = UIUtils.dp2px(12f, context) / 36

        noteSize = UIUtils.dp2px(16f, context) / 48

        // Example: a 1920 px long side gives 16, 8, 10.67 and 5.33 for A through D.
        pitchScaleA = screenHeight / 80f * 2 / 3
        pitchScaleB = screenHeight / 80f * 1 / 3
        pitchScaleC = screenHeight / 120f * 2 / 3
        pitchScaleD = screenHeight / 120f * 1 / 3

        val primary: Array<Float?> = arrayOfNulls(120)
        for (index in 0 until 120) {
            primary[index] = UIUtils.dp2px(3f, context)
        }
        primaryOffsets = primary

        val secondary: Array<Float?> = arrayOfNulls(120)
        for (index in 0 until 120) {
            secondary[index] = UIUtils.dp2px(3f, context)
        }
        secondaryOffsets = secondary

        scrollSpeed = 1
        visible = true
        enabled = true
        lineThickness = UIUtils.dp2px(1.5f, context)
        densityScale = DisplayUtils.dpIntToPx(2)
        // Spans from 317dp across to the scene's right edge, and from the top to the bottom of the
        // band.
        indicatorRect = Rect(UIUtils.dp2px(317.0f, context).toInt(), top.toInt(), screenHeight.toInt(), bottom.toInt())

        // Example: a 2000 px long side gives 0.4 px per ms, so the scene's width covers the 5000
        // ms of maxTime.
        pixelsPerMs = screenHeight / maxTime

        scrollPosition = bottom

        color = context.resources.getColor(R.color.midi_score_default)

        vibratoColor = context.resources.getColor(R.color.midi_score_vibrato)

        mordentColor = context.resources.getColor(R.color.midi_score_mordent)

        glissandoColor = context.resources.getColor(R.color.midi_score_glissando)

        specialColor = context.resources.getColor(R.color.midi_score_special)

        // SRC_IN keeps a drawn image's alpha but replaces its color, so this filter tints images
        // in the current band color.
        colorFilter = PorterDuffColorFilter(this.color, PorterDuff.Mode.SRC_IN)

    }

    /**
     * A null midi falls back to the range 30..100, which is 71 notes. The band height minus
     * leftMargin and 1dp is split evenly: at 3 px per dp, (390 − 45 − 3) / 71 ≈ 4.82 px per note.
     */
    fun updateNoteRange(midi: Midi?) {
        maxNote = midi?.maxNote ?: 100

        minNote = midi?.minNote ?: 30
        noteCount = maxNote - minNote + 1

        noteHeight = ((bottom - top - leftMargin - UIUtils.dp2px(1f, context)) / noteCount.toFloat())
    }

    /**
     * Clamps the score to 0..100, then picks the band whose lower bound it reaches: SSS from 92,
     * SS from 82, S from 72, A from 62, B from 52, C from 32, D from 12, and no label below that.
     * scoreProgress is the position inside the band: 87 gives SS with (87 − 82) / 10 = 0.5, and 40
     * gives C with (40 − 32) / 20 = 0.4. SSS always gives 1.
     */
    fun updateScore(score: Int) {
        var score = score
        val bad = 0f
        val lowCut = 12
        val midLow = 32
        val mid = 52
        val midHigh = 62
        val high = 72
        val veryHigh = 82
        val excellent = 92

        score = when {
            score < 0 -> {
                0
            }
            score > 100 -> {
                100
            }
            else -> {
                score
            }
        }
        this.score = score

        if (this.score >= excellent) {
            scoreLabel = "SSS"
            scoreProgress = 1.0f
            color = context.resources.getColor(R.color.midi_score_sss)

            // Reaching SSS raises rankChanged from any other rank, since no rank lies above it.
            if (scoreRank != 7) {
                scoreRank = 7
                rankChanged = true
            }

        } else if (veryHigh <= this.score && this.score < excellent) {
            scoreLabel = "SS"
            scoreProgress = (this.score - veryHigh).toFloat() / (excellent - veryHigh)
            color = context.resources.getColor(R.color.midi_score_ss)

            if (scoreRank != 6) {
                // Only a rise raises rankChanged; a drop, such as SSS to SS, updates scoreRank
                // quietly. Every band below follows the same rule.
                if (scoreRank < 6) {
                    rankChanged = true
                }
                scoreRank = 6
            }

        } else if (high <= this.score && this.score < veryHigh) {
            scoreLabel = "S"
            scoreProgress = (this.score - high).toFloat() / (veryHigh - high)
            color = context.resources.getColor(R.color.midi_score_s)

            if (scoreRank != 5) {
                if (scoreRank < 5) {
                    rankChanged = true
                }
                scoreRank = 5
            }

        } else if (midHigh <= this.score && this.score < high) {
            scoreLabel = "A"
            scoreProgress = (this.score - midHigh).toFloat() / (high - midHigh)
            color = context.resources.getColor(R.color.midi_score_a)

            if (scoreRank != 4) {
                if (scoreRank < 4) {
                    rankChanged = true
                }
                scoreRank = 4
            }
        } else if (mid <= this.score && this.score < midHigh) {
            scoreLabel = "B"
            scoreProgress = (this.score - mid).toFloat() / (midHigh - mid)
            color = context.resources.getColor(R.color.midi_score_b)

            if (scoreRank != 3) {
                if (scoreRank < 3) {
                    rankChanged = true
                }
                scoreRank = 3
            }

        } else if (midLow <= this.score && this.score < mid) {
            scoreLabel = "C"
            scoreProgress = (this.score - midLow).toFloat() / (mid - midLow)
            color = context.resources.getColor(R.color.midi_score_c)
            if (scoreRank != 2) {
                if (scoreRank < 2) {
                    rankChanged = true
                }
                scoreRank = 2
            }
        } else if (lowCut <= this.score && this.score < midLow) {
            scoreLabel = "D"
            scoreProgress = (this.score - lowCut).toFloat() / (midLow - lowCut)
            color = context.resources.getColor(R.color.midi_score_d)
            if (scoreRank != 1) {
                if (scoreRank < 1) {
                    rankChanged = true
                }
                scoreRank = 1
            }
        } else if (this.score < lowCut) {
            scoreLabel = ""

            scoreProgress = (this.score + bad) / lowCut

            color = context.resources.getColor(R.color.midi_score_default)
            if (scoreRank != 0) {
                scoreRank = 0
            }
        }

        // Rebuilt on every call, so the filter always matches the new color even when the band did
        // not change.
        colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)


    }

    data class RefrainDuration(
            val startTime: Long,
            val endTime: Long)

    companion object {
        private const val CONTROL_VIEW_TOP = 0.253f
    }

}
