/*
 * Draws a row of rounded bars, each with a small dot above it, filled with one shared gradient.
 * Bar count and spacing depend on scroll speed. Heights come from per-index offset maps.
 * updateGradient picks the line gradient while a time falls inside any refrain range and the score
 * gradient otherwise; draw uses whichever was set last. Both return early when the layout is
 * disabled or the debug flag is off.
 */
package com.telmezo.android.renvolix.midi.render

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.LinearGradient
import com.telmezo.android.renvolix.section.debug.DebugTool
import com.telmezo.basic.utils.UIUtils

class KeyBarRenderer(private val context: Context,
                     private val resources: Resources,
                     private val midiContext: MidiLayout,
                     private val midiResources: MidiLineResources) {
    private val dotOffset = UIUtils.dp2px(10f, context)
    private val dotRadius = UIUtils.dp2px(1f, context)
    private val cornerRadius = UIUtils.dp2px(1.5f, context)

    private var gradient: LinearGradient = midiResources.getScoreGradient()

    fun draw(canvas: Canvas) {
        if (!midiContext.enabled || !DebugTool.Flags.isKeyBarEnabled()) return

        val baseKeyIndex: Int
        val baseKeyWidth: Float
        val keyCount: Int

        val paint = midiContext.paint
        // The paint is shared through midiContext, so its state is cleared before this renderer
        // sets its own shader.
        paint.reset()

        // Speed 0 gives 80 bars with pitchScaleB gaps and pitchScaleA widths; any other speed
        // gives 120 with D and C.
        when (midiContext.scrollSpeed) {
            0 -> {
                keyCount = 80
                baseKeyIndex = 0
                baseKeyWidth = midiContext.pitchScaleB
            }
            else -> {
                keyCount = 120
                baseKeyIndex = 0
                baseKeyWidth = midiContext.pitchScaleD
            }
        }
        val keyHeight = when (midiContext.scrollSpeed) {
            0 -> midiContext.pitchScaleA
            else -> midiContext.pitchScaleC
        }
        val keyBottom = midiContext.screenWidth
        paint.shader = gradient

        for (i in baseKeyIndex until keyCount) {
            // Each bar is preceded by one gap: with gap 2 and width 4, bar 1 spans 8 to 12.
            val startX = baseKeyWidth * (i + 1) + i * keyHeight
            val endX = baseKeyWidth * (i + 1) + (i + 1) * keyHeight
            // A missing offset yields a zero-height bar; the bottom edge extends by cornerRadius
            // so the rounded lower corners fall below the baseline.
            val endY = keyBottom - (midiContext.primaryOffsets[i] ?: 0f)
            paint.alpha = 255
            canvas.drawRoundRect(startX, endY, endX, keyBottom + cornerRadius,
                                 cornerRadius, cornerRadius, paint)
            // The dot is centered on its bar and sits dotOffset above that index's secondary
            // offset.
            val dotY = keyBottom - (midiContext.secondaryOffsets[i] ?: 0f) - dotOffset
            val dotX = (endX - startX) / 2 + startX
            canvas.drawCircle(dotX, dotY, dotRadius, paint)
        }
    }

    fun updateGradient(time: Long) {
        if (!midiContext.enabled || !DebugTool.Flags.isKeyBarEnabled()) return
        val refrain = midiContext.refrainDurations.any {
            // Both range ends are inclusive.
            time >= it.startTime && time <= it.endTime
        }
        gradient = if (refrain) midiResources.getLineGradient() else midiResources.getScoreGradient()
    }
}
