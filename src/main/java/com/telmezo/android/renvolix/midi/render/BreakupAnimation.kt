/*
 * Plays a short one-shot flipbook of eleven bitmaps at one point on screen. start arms it and
 * copies the layout's color filter into the paint. Each draw then picks the frame at the truncated
 * frameIndex, scales it about its center, and places that center at the layout's right boundary
 * and at the scroll position captured on the run's first frame. It then advances frameIndex by
 * midiContext.half. Once the index passes the last frame the run disarms and resets, so the next
 * start replays from frame one.
 */
package com.telmezo.android.renvolix.midi.render

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import com.telmezo.basic.R
import com.telmezo.basic.utils.UIUtils

class BreakupAnimation(context: Context,
                       resources: Resources,
                       private val midiContext: MidiLayout,
                       private val midiResources: MidiLineResources) {

    private val breakupBitmap1 by lazy(LazyThreadSafetyMode.NONE) {
        BitmapFactory.decodeResource(resources, R.drawable.midi_breakup_1)
    }
    private val breakupBitmap2 by lazy(LazyThreadSafetyMode.NONE) {
        BitmapFactory.decodeResource(resources, R.drawable.midi_breakup_2)
    }
    private val breakupBitmap3 by lazy(LazyThreadSafetyMode.NONE) {
        BitmapFactory.decodeResource(resources, R.drawable.midi_breakup_3)
    }
    private val breakupBitmap4 by lazy(LazyThreadSafetyMode.NONE) {
        BitmapFactory.decodeResource(resources, R.drawable.midi_breakup_4)
    }
    private val breakupBitmap5 by lazy(LazyThreadSafetyMode.NONE) {
        BitmapFactory.decodeResource(resources, R.drawable.midi_breakup_5)
    }
    private val breakupBitmap6 by lazy(LazyThreadSafetyMode.NONE) {
        BitmapFactory.decodeResource(resources, R.drawable.midi_breakup_6)
    }
    private val breakupBitmap7 by lazy(LazyThreadSafetyMode.NONE) {
        BitmapFactory.decodeResource(resources, R.drawable.midi_breakup_7)
    }
    private val breakupBitmap8 by lazy(LazyThreadSafetyMode.NONE) {
        BitmapFactory.decodeResource(resources, R.drawable.midi_breakup_8)
    }
    private val breakupBitmap9 by lazy(LazyThreadSafetyMode.NONE) {
        BitmapFactory.decodeResource(resources, R.drawable.midi_breakup_9)
    }
    private val breakupBitmap10 by lazy(LazyThreadSafetyMode.NONE) {
        BitmapFactory.decodeResource(resources, R.drawable.midi_breakup_10)
    }
    private val breakupBitmap11 by lazy(LazyThreadSafetyMode.NONE) {
        BitmapFactory.decodeResource(resources, R.drawable.midi_breakup_11)
    }
    /**
     * Reading each lazy property here forces its decode, so all eleven bitmaps are decoded when
     * the object is constructed, not on first draw.
     */
    private val frames = arrayOf(breakupBitmap1, breakupBitmap2, breakupBitmap3, breakupBitmap4,
                                 breakupBitmap5, breakupBitmap6, breakupBitmap7, breakupBitmap8,
                                 breakupBitmap9, breakupBitmap10, breakupBitmap11)

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Turns a length of 150 into whatever dp2px returns for 75; e.g. if that is 225, scale is 1.5.
     */
    private val scale = UIUtils.dp2px(75f, context) / 150
    private val matrix = Matrix()
    private var bottomY: Float = 0f
    /**
     * Fractional, so a step below 1 holds one frame over several draws; 0 marks the first draw of
     * a run.
     */
    private var frameIndex = 0f
    private var running = false


    /**
     * Does not reset frameIndex, so calling this mid-run continues from the current frame.
     */
    fun start(drawable: NoteBar) {
        running = true
        paint.colorFilter = midiContext.colorFilter
    }

    fun draw(canvas: Canvas) {
        if (!running) return
        // The Y is captured once per run, so the burst stays put while the scroll position keeps
        // moving.
        if (frameIndex == 0f) {
            bottomY = midiContext.scrollPosition
        }

        val bitmap = frames[frameIndex.toInt()]
        matrix.reset()
        val halfWidth = bitmap.width / 2f
        val halfHeight = bitmap.height / 2f

        // Scaling about the center keeps the center at (halfWidth, halfHeight); the translate then
        // moves it exactly to (rightBoundary, bottomY).
        matrix.postScale(scale, scale, halfWidth, halfHeight)
        matrix.postTranslate(midiContext.rightBoundary - halfWidth, bottomY - halfHeight)
        // With half = 0.5 each frame shows for two draws: index 10.5 steps to 11, which ends the
        // run after 22 draws.
        frameIndex += midiContext.half
        // The bitmap was chosen before the step, so the last frame is still drawn on the call that
        // ends the run.
        if (frameIndex >= frames.size) {
            running = false
            frameIndex = 0f
        }

        canvas.drawBitmap(bitmap, matrix, paint)
    }
}
