/*
 * Draws a score line and a short technique message to the right of the note lane, each carried
 * upward by its own RisingFade. setScore and showMessage set the text and start the matching fade.
 * update advances the fades, and draw renders them only while midiContext.playTime is 0. Both
 * texts share textPaint, whose alpha is overwritten before each drawText.
 */
package com.telmezo.android.renvolix.midi.render

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import com.telmezo.basic.R
import com.telmezo.basic.utils.UIUtils

class ScoreOverlay(
        private val context: Context,
        private val midiContext: MidiLayout,
        private val assetContext: MidiLineResources
) {
    private var score = 0f

    /**
     * Filled bold white text with a translucent black shadow, used for both the score and the
     * message.
     */
    private val textPaint = Paint().apply {
        isAntiAlias = true
        textSize = UIUtils.dp2px(16f, context)
        color = Color.WHITE
        style = Paint.Style.FILL
        typeface = Typeface.DEFAULT_BOLD
        setShadowLayer(2f, 3f, 3f, context.resources.getColor(R.color.black_alpha_30))
    }

    // ストローク
    private val strokePaint = Paint().apply {
        isAntiAlias = true
        textSize = UIUtils.dp2px(16f, context)
        color = Color.WHITE
        style = Paint.Style.STROKE
        typeface = Typeface.DEFAULT_BOLD
        strokeWidth = 1f
    }

    private var text = ""

    /**
     * Rises over the lane height minus 30dp in 50 frames, with no action on completion.
     */
    private val scoreFade = RisingFade(
            midiContext.bottom - midiContext.top - UIUtils.dp2px(30f, context),
            50, {

    })

    private val comboFade = RisingFade(
            midiContext.bottom - midiContext.top - UIUtils.dp2px(30f, context),
            50, {

    })
    /**
     * Both texts start 10dp right of the lane's right boundary and 12dp above its bottom.
     */
    private val x: Float = midiContext.rightBoundary + UIUtils.dp2px(10f, context)

    private val baselineY = midiContext.bottom - UIUtils.dp2px(12f, context)

    fun draw(canvas: Canvas) {
        if (midiContext.playTime == 0) {
            drawScore(canvas)
            drawMessage(canvas)
        }
    }

    private fun drawScore(canvas: Canvas) {
        val alpha = scoreFade.getAlpha()
        // Nothing is drawn for a score of 0 or below, or once the fade is idle.
        if (score <= 0 || alpha == 0) {
            return
        }
        textPaint.alpha = alpha
        canvas.drawText(text, x, (baselineY - scoreFade.getOffset()), textPaint)
    }

    private fun drawMessage(canvas: Canvas) {
        val alpha = comboFade.getAlpha()
        if (alpha <= 0 || message.isEmpty()) {
            return
        }
        textPaint.alpha = alpha
        strokePaint.color = messageColor
        strokePaint.alpha = alpha
        // Draws the fill first, then the colored stroke over it at the same position.
        canvas.drawText(message, x, (baselineY - comboFade.getOffset()), textPaint)
        canvas.drawText(message, x, (baselineY - comboFade.getOffset()), strokePaint)
    }

    fun setScore(score: Float) {
        this.score = score
        // Formats with three decimals; for example, 12.5 becomes " 12.500 点".
        text = " %.3f 点".format(score)
        if (score > 0) {
            // Resetting first lets a new score restart a fade that is still running, because start
            // alone would be ignored.
            scoreFade.reset()
            scoreFade.start()
        }
    }

    private val labelKey3 = "ビブラート完成+1"
    private val labelKey5 = "しゃくり完成+1"
    private val labelKey1 = "モルデント完成+1"

    private var message = ""
    private var messageColor = Color.WHITE

    fun showMessage(key: Int) {
        // Keys 3, 5 and 1 pick a label and color; any other key gives an empty message, which
        // drawMessage then skips.
        message = when (key) {
            3 -> {
                messageColor = midiContext.vibratoColor
                labelKey3
            }
            5 -> {
                messageColor = midiContext.glissandoColor
                labelKey5
            }
            1 -> {
                messageColor = midiContext.mordentColor
                labelKey1
            }
            else -> ""
        }
        // Without a reset, a fade that is already running keeps its position and only the text
        // changes.
        comboFade.start()
    }

    fun update() {
        // スコア
        if (!(comboFade.isActive && comboFade.getLinearProgress() < 0.5 && comboFade.getLinearProgress() > 0
                && scoreFade.isActive && scoreFade.getLinearProgress() == 0f)) {
            scoreFade.update()
        }
        // コンボ
        if (!(scoreFade.isActive && scoreFade.getLinearProgress() < 0.5
                && scoreFade.getLinearProgress() > 0 && comboFade.isActive
                && comboFade.getLinearProgress() == 0f)) {
            comboFade.update()
        }
    }
}
