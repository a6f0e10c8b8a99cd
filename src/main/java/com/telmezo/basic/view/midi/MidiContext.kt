/*
 * Keeps the layout and style values shared by the midi view: screen size, row height and padding
 * taken from the note range, colors as 0..1 float GLColors, and asset sizes converted from dp.
 * calculateUnitLineDimension reads height, so height must be set before it is called. Its results
 * overwrite unitHeight, unitPadding, noteCount, minNote and maxNote.
 */
package com.telmezo.basic.view.midi

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import com.telmezo.basic.utils.UIUtils
import logging.Logger2

class MidiContext(val context: Context) {
    /**
     * Long division makes this 17 ms per update, not 17.24.
     */
    val midiUpdateInterval = 1000L / 58
    // 默认画面显示5000ms的midi数据
    val screenDuration = 5000
    // 画面高度
    var height: Int = 0
    // 画面宽度
    var width: Int = 0
    var speed = 0f
    var verticalLineHeight = 0f

    /**
     * Starts at the cap until calculateUnitLineDimension recomputes it.
     */
    var unitHeight = UIUtils.dp2px(MAX_UNIT_HEIGHT_DP, context)
    var unitGap = UIUtils.dp2px(0f, context)
    var unitPadding = UIUtils.dp2px(0f, context)
    var noteCount = 0
    var maxNote = 0
    var minNote = 0
    /**
     * Splits the packed color into red, green, blue and alpha, each divided by 255 into 0..1. It
     * is built on first access.
     */
    val unitNormalForegroundColor by lazy {
        Color.parseColor("#ff38ff").run {
            GLColor(Color.red(this) / 255.0f,
                    Color.green(this) / 255.0f,
                    Color.blue(this) / 255.0f, Color.alpha(this) / 255.0f)
        }
    }

    var isGolden = false

    val unitGoldenForegroundColor by lazy {
        Color.parseColor("#FBD28D").run {
            GLColor(Color.red(this) / 255.0f,
                    Color.green(this) / 255.0f,
                    Color.blue(this) / 255.0f, Color.alpha(this) / 255.0f)
        }
    }

    /**
     * Reading the normal color here forces its lazy value during construction.
     */
    var unitForegroundColor = unitNormalForegroundColor

    var unitBackgroundColor = GLColor(1.0f, 1.0f, 1.0f, 0.6f)

    var markStartX = UIUtils.dp2px(82f, context)

    var indicatorHalfSize = UIUtils.dp2px(18f, context)

    var indexLineWidth = UIUtils.dp2px(1f, context)

    var indexLineColor = GLColor(1.0f, 1.0f, 1.0f, 0.2f)
    // Asset
    val assetBitmapHeight = UIUtils.dp2px(20f, context)
    // Asset - 连击相关
    val comboMultipleHeight = UIUtils.dp2px(14f, context)
    val comboMultipleWidth = UIUtils.dp2px(11f, context)
    val comboNumberWidth = UIUtils.dp2px(8f, context)
    val comboNumberHeight = UIUtils.dp2px(16f, context)

    val assetMultiplePadding = UIUtils.dp2px(3.6f, context)
    val comboNumberPadding = UIUtils.dp2px(1.3f, context)

    // 奏技动画
    val midiSkillRectHeight = UIUtils.dp2px(8f, context)
    val midiSkillRectWidth = UIUtils.dp2px(12f, context)
    val midiSkillPaddingHor = UIUtils.dp2px(3f, context)
    val midiSkillPaddingVer = UIUtils.dp2px(2f, context)
    val midiSkillScaleStartX = UIUtils.dp2px(20f, context)
    val midiSkillScaleEndX = UIUtils.dp2px(50f, context)

    // midi 视图高度
    val midiViewHeight = UIUtils.dp2px(114f, context)
    // 折线谱 打分字号
    val midiLineScoreTextSize = UIUtils.sp2px(11f, context)

    var offsetX = 0

    // The Canvas view's (MidiView's) drawing state: its shared paints, the stroke round the points
    // text, the dot's reach past the mark, and its score and assessment animations' lengths.
    val paint = Paint()
    val textPaint = Paint()
    val textStrokeColor = Color.parseColor("#99000000")
    /**
     * A getter, so it follows any later change to indicatorHalfSize.
     */
    val markIndexRadius get() = indicatorHalfSize
    val scoreDuration = 1000L
    val bitmapDuration = 1000L

    fun calculateUnitLineDimension(minNote: Int, maxNote: Int) {
        // At least 24 rows are used, e.g. notes 60..72 span 13 rows but count as 24.
        val noteCount = Math.max(MINIMUM_LINE_COUNT, maxNote - minNote + 1)
        // E.g. height 240 with no padding or gap over 24 rows gives 10 per row; padding is reset
        // here before each calculation.
        unitPadding = UIUtils.dp2px(0f, context)
        val newUnitHeight = ((height - (unitPadding * 2)) / noteCount) - unitGap
        // If the cap converts to 10 px, a height of 480 with 24 rows would give 20 per row. It is
        // capped at 10 instead, and the unused height is split evenly: padding is (480 − 240) / 2
        // = 120 on top and bottom.
        if (newUnitHeight > UIUtils.dp2px(MAX_UNIT_HEIGHT_DP, context)) {
            unitHeight = UIUtils.dp2px(MAX_UNIT_HEIGHT_DP, context)
            unitPadding = (height - unitHeight * noteCount - unitGap * (noteCount - 1)) / 2
        } else {
            unitHeight = newUnitHeight
        }
        // The stored count is the one clamped to at least 24, not the raw span.
        this.maxNote = maxNote
        this.minNote = minNote
        this.noteCount = noteCount
        Logger2.tag("midi_note")
                .log("maxNote: ${this.maxNote}, minNote: ${this.minNote}, noteCount: ${this.noteCount}, " +
                        "unitHeight: ${this.unitHeight}, unitGap: ${this.unitGap}, unitPadding: ${this.unitPadding}")
    }

    companion object {
        const val MINIMUM_LINE_COUNT = 24
        const val MAX_UNIT_HEIGHT_DP = 3.5f
    }
}
