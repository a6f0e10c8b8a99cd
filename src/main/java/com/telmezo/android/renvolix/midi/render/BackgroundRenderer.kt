/*
 * Paints a full-screen background behind the MIDI view, either one still image (mode 1) or a
 * frame-by-frame animation from a directory (mode 2), then darkens it with a translucent black
 * wash. load picks the mode and decodes the image or lists the frame files. draw, called once per
 * frame, decodes the next animation frame into the reused bitmap and paints it. updateCropRect
 * keeps srcRect a centered crop of the current bitmap that matches the screen aspect, and all
 * three share cachedBitmap, srcRect, mode and one set of decode options.
 */
package com.telmezo.android.renvolix.midi.render

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import com.telmezo.android.renvolix.section.debug.DebugTool
import com.telmezo.basic.R
import app.executor.FileUtils2
import java.io.File
import mathutils.MathUtils

class BackgroundRenderer(
        private val context: Context,
        private val resources: Resources,
        private val midiContext: MidiLayout,
        private val assetContext: MidiLineResources
) {
    /**
     * Last decoded image; in mode 2 it is also given to the decoder as inBitmap so each frame
     * reuses its memory.
     */
    @Volatile
    private var cachedBitmap: Bitmap? = null

    /**
     * Position in files, advanced fractionally per draw; its integer part is the index of the file
     * shown.
     */
    @Volatile
    private var progress = 0f
    private var srcRect: Rect? = null
    @Volatile
    private var files: Array<File>? = null
    @Volatile
    private var mode = -1
    private val dstRect = Rect(0, 0, midiContext.screenHeight.toInt(), midiContext.screenWidth.toInt())
    /**
     * Milliseconds per animation frame; replaced by the number read from the directory's first
     * file, kept if that read fails.
     */
    private var frameDuration = 40f
    private val decodeOptions = BitmapFactory.Options().apply {
        inJustDecodeBounds = false
        inSampleSize = 1
        inMutable = true
    }
    private val backgroundColor: Int = resources.getColor(R.color.black_alpha_50)

    private fun updateCropRect() {
        val bmp = cachedBitmap ?: return
        val bmpW = bmp.width
        val bmpH = bmp.height
        val iBmpW = bmpW.toFloat()
        val iBmpH = bmpH.toFloat()
        val ratioW2H = (iBmpW * 1f) / iBmpH
        // Target aspect, width over height, with screenHeight as the width just as in dstRect.
        val ratioScreenW2H = (midiContext.screenHeight / midiContext.screenWidth)
        // Wider than the screen: keep full height and trim equal strips left and right. E.g. a
        // 2000x1000 bitmap on 1920x1080 gives newW 2160 and cutWidth (2160-1920)*0.926/2 ≈ 111, so
        // srcRect is (111,0,1889,1000).
        if (ratioW2H >= ratioScreenW2H) {
            val newW = iBmpW / (iBmpH / midiContext.screenWidth)
            val cutWidth = (newW - midiContext.screenHeight) * (iBmpH / midiContext.screenWidth) / 2
            srcRect?.set(cutWidth.toInt(), 0, bmpW - cutWidth.toInt(), bmpH)
                    ?: let { srcRect = Rect(cutWidth.toInt(), 0, bmpW - cutWidth.toInt(), bmpH) }
        } else {
            // Taller than the screen: keep full width and trim equal strips top and bottom,
            // converted back into bitmap pixels.
            val newH = iBmpH / (iBmpW / midiContext.screenHeight)
            val cutHeight = (newH - midiContext.screenWidth) * (iBmpW / midiContext.screenHeight) / 2
            srcRect?.set(0, cutHeight.toInt(), bmpW, bmpH - cutHeight.toInt())
                    ?: let { srcRect = Rect(0, cutHeight.toInt(), bmpW, bmpH - cutHeight.toInt()) }
        }
    }

    fun load(path: String?, mode: Int) {
        // mode 3 drops the current bitmap
        if (mode == 3) {
            this.mode = 3
            cachedBitmap = null
        }
        // An empty path leaves mode -1, so draw paints nothing at all.
        if (path == null || path.isEmpty()) {
            this.mode = -1
            return
        }
        this.mode = mode
        when (mode) {
            // mode 2: a directory of frame files
            2 -> {
                cachedBitmap = null
                progress = 0f
                files = null
                if (!FileUtils2.fileExists(path)) {
                    return
                }
                // Sorted by name, so the duration file must sort before the frames.
                files = File(path).listFiles()?.sortedArray()
            }
            // mode 1: a single image file
            1 -> {
                decodeOptions.inBitmap = null
                // First pass only fills outWidth and outHeight.
                decodeOptions.inJustDecodeBounds = true
                decodeOptions.inSampleSize = 1
                BitmapFactory.decodeFile(path, decodeOptions)
                if (decodeOptions.outWidth > 1500 || decodeOptions.outHeight > 1500) {
                    // Downsample large images, e.g. 3000x2000 gives max(2, 1.33) = 2.
                    decodeOptions.inSampleSize = MathUtils.max(decodeOptions.outWidth / 1500f, decodeOptions.outHeight / 1500f).toInt()
                }
                decodeOptions.inJustDecodeBounds = false
                cachedBitmap = BitmapFactory.decodeFile(path, decodeOptions)
                updateCropRect()
            }
            else -> {
            }
        }
    }

    fun draw(canvas: Canvas) {
        midiContext.paint.reset()
        if (!DebugTool.Flags.isMidiBackgroundEnabled()) {
            return
        }
        if (mode == 1) {
            cachedBitmap?.apply {
                canvas.drawBitmap(this, srcRect, dstRect, null)
            }
            // Drawn after the image so the wash tints it.
            canvas.drawColor(backgroundColor)
        } else if (mode == 2) {
            if (files == null || files!!.isEmpty()) {
                canvas.drawColor(backgroundColor)
                return
            }
            // Wrap once past the last frame, which also rereads the duration file.
            if (progress >= files!!.size) {
                progress = 0f
            }
            // the first file holds the frame duration
            if (progress == 0f) {
                try {
                    frameDuration = files!![0].readText().toFloat()
                } catch (ex: Exception) {
                    //ignore
                }
                // Skip the duration file; image frames start at index 1.
                progress++
            }
            // A directory holding only the duration file has no frame to show.
            if (progress >= files!!.size) {
                canvas.drawColor(backgroundColor)
                return
            }
            val f = files!![progress.toInt()]
            decodeOptions.inSampleSize = 1
            decodeOptions.inJustDecodeBounds = false
            // If decoding fails, cachedBitmap stays unchanged and no image is drawn this time.
            decodeOptions.inBitmap = cachedBitmap
            val nb: Bitmap? = BitmapFactory.decodeFile(f.absolutePath, decodeOptions)
            if (nb != null) {
                cachedBitmap = nb
            }
            // The crop is recomputed only on the first image frame of each loop, and later frames
            // reuse it.
            if (progress == 1f) {
                updateCropRect()
            }
            nb?.apply {
                canvas.drawBitmap(nb, srcRect, dstRect, null)
            }
            // With the default 40, progress grows 0.5 per draw, so each frame stays for two draws.
            progress += 20 / frameDuration
            canvas.drawColor(backgroundColor)
        }
    }

    companion object {
    }
}
