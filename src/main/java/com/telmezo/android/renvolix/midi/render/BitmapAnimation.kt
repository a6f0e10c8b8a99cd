/*
 * Plays a sequence of full-screen bitmap frames that subclasses supply through loadFrame,
 * frameCount, width and height. start or play arms it, and each later draw or drawFrame call shows
 * the frame at the current time, then advances the time by MidiLayout.half, so each frame lasts
 * two calls. A center crop of the frame to the scene's aspect ratio is worked out once at
 * construction and stretched over the whole landscape scene.
 */
package com.telmezo.android.renvolix.midi.render

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect

abstract class BitmapAnimation(private val context: Context, val resources: Resources, val midiContext: MidiLayout, val assetContext: MidiLineResources) {

    @Volatile private var frameTime = 0f
    @Volatile private var playing = false
    protected var loop = false
    protected val decodeOptions: BitmapFactory.Options
    private val srcRect: Rect
    private val dstRect: Rect

    protected var frameBitmap: Bitmap? = null

    abstract val frameCount: Int

    abstract val width: Int

    abstract val height: Int

    abstract fun loadFrame(index: Int): Bitmap

    init {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = false
        options.inSampleSize = 1
        options.inMutable = true
        decodeOptions = options
        srcRect = Rect(0, 0, 0, 0)
        // Spans the long side (screenHeight) across and the short side (screenWidth) down, so it
        // covers the scene in landscape.
        dstRect = Rect(0, 0, midiContext.screenHeight.toInt(), midiContext.screenWidth.toInt())
        updateCropRects()
    }

    /** drawFrame, under the scene renderer's name. */
    fun draw(canvas: Canvas) = drawFrame(canvas)

    fun drawFrame(canvas: Canvas){
        if (!playing) {
            return
        }

        midiContext.paint.reset()
        val bitmap = loadFrame(frameTime.toInt())
        frameTime += midiContext.half
        // The frame is loaded before this check, so the call that reaches frameCount fetches a
        // frame but draws nothing. With frameCount 10, frame 9 is drawn once, at time 9.0; the
        // call at 9.5 moves the time to 10, resets it to 0 and returns.
        if (frameTime >= frameCount) {
            frameTime = 0.toFloat()
            if (!loop) {
                playing = false
            }
            return
        }
        canvas.drawBitmap(bitmap, srcRect, dstRect, null)
    }


    /**
     * Trims the frame's relatively wider side so its aspect matches screenHeight:screenWidth.
     * Example: a 2000x1000 frame on a 1600x900 scene has ratio 2.0 against 1.78, so scale is
     * 1000/900 ≈ 1.11, cropOffset is (1800 − 1600) × 1.11 / 2 ≈ 111, and srcRect becomes (111, 0,
     * 1889, 1000).
     */
    private fun updateCropRects() {
        val intWidth = width
        val intHeight = height
        val floatWidth = intWidth.toFloat()
        val floatHeight = intHeight.toFloat()
        var cropStart: Int
        if (1.0f * floatWidth / floatHeight >= midiContext.screenHeight / midiContext.screenWidth) {
            val scale = floatHeight / midiContext.screenWidth
            val cropOffset = (floatWidth / scale - midiContext.screenHeight) * scale / 2
            cropStart = cropOffset.toInt()
            srcRect.set(cropStart, 0, intWidth - cropStart, intHeight)
        } else {
            val scale = floatWidth / midiContext.screenHeight
            val cropOffset = (floatHeight / scale - midiContext.screenWidth) * scale / 2
            cropStart = cropOffset.toInt()
            srcRect.set(0, cropStart, intWidth, intHeight - cropStart)
        }
    }

    fun start() {
        if (playing) {
            return
        }
        frameTime = 0f
        playing = true
    }

    /** Starts the sequence; like start, it does not rewind one that is playing. */
    fun play() = start()

    /**
     * Rewinds and disarms, so drawFrame draws nothing until start runs again.
     */
    fun stop() {
        if (!playing) {
            return
        }
        frameTime = 0f
        playing = false
    }


}
