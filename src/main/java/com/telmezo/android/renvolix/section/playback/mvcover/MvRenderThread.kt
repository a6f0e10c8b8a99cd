/*
 * Background thread that draws an MvAnimationController onto a SurfaceTexture at up to 25 frames
 * per second. start6 sets the running flag and starts the thread; each loop locks the canvas,
 * clears it, lets the controller draw, sleeps to fill a 40 ms frame, and posts. stopRendering
 * clears the flag and the weak references, so the loop ends after its current frame and the
 * surface is released on the render thread itself.
 */
package com.telmezo.android.renvolix.section.playback.mvcover

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.SurfaceTexture
import android.view.Surface
import com.telmezo.android.renvolix.common.log.DebugLog
import java.lang.ref.WeakReference
import logging.Logger2

class MvRenderThread(surfaceTexture: SurfaceTexture, private val width: Int, private val height: Int, mvAnimationController: MvAnimationController) :
    Thread() {
    /**
     * Weak references let the controller and texture be collected while the thread runs; a cleared
     * controller just skips prepare and draw.
     */
    private val sceneRef: WeakReference<MvAnimationController> = WeakReference(mvAnimationController)
    private val textureRef = WeakReference(surfaceTexture)

    @Volatile
    private var running = false

    fun start6() {
        running = true
        start()
    }

    fun stopRendering() {
        if (running) {
            val tag = Logger2.tag(TAG)
            DebugLog.logDebug(tag, "stop render " + currentThread().name)
            running = false
            sceneRef.clear()
            textureRef.clear()
        }
    }

    /**
     * 提交画布，返回false说明Surface已不合法
     */
    private fun unlock(surface: Surface, canvas: Canvas?): Boolean {
        return try {
            surface.unlockCanvasAndPost(canvas)
            true
        } catch (e: IllegalArgumentException) {
            DebugLog.logDebug(Logger2.tag(TAG), "unlockCanvasAndPost failed: %s", e.message)
            false
        }
    }

    override fun run() {
        running = true
        val texture = textureRef.get()
        if (texture != null) {
            sceneRef.get()?.prepare(width, height)
            val surface = Surface(texture)
            do {
                val startTime = System.currentTimeMillis()
                var canvas: Canvas? = null
                try {
                    canvas = surface.lockCanvas(null)
                    if (canvas == null) {
                        DebugLog.logDebug(Logger2.tag(TAG), "lockCanvas() failed")
                        break
                    }
                    canvas.drawColor(Color.RED, PorterDuff.Mode.CLEAR)
                    sceneRef.get()?.draw(width, height, canvas)
                    val elapsed = System.currentTimeMillis() - startTime
                    // Frames that take 1 to 39 ms sleep the remainder, e.g. 15 ms of drawing
                    // sleeps 25 ms; 0 ms or 40 ms and more skip the sleep.
                    if (elapsed in 1..39) {
                        sleep(40L - elapsed)
                    }
                } finally {
                    // Posting in finally hands the canvas back even when drawing throws; a
                    // rejected post means the surface is no longer valid, so the loop stops.
                    if (!unlock(surface, canvas)) break
                }
            } while (running)
            surface.release()
            DebugLog.logDebug(Logger2.tag(TAG), "Renderer thread exiting")
        }
    }

    companion object {
        private const val TAG = "mv_render"
    }
}
