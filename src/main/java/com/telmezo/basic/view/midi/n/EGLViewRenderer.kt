package com.telmezo.basic.view.midi.n

import android.graphics.Canvas
import android.graphics.RectF
import android.graphics.SurfaceTexture
import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.view.Surface

/**
 * A GL renderer that draws with a Canvas into an external (OES) texture: onDrawBegin gives the
 * canvas of the texture's surface, onDrawViewEnd posts it, and the subclass then updates the
 * texture image and draws it. All calls run on the GL thread.
 */
abstract class EGLViewRenderer {

    protected var mTextureId = 0
    protected var mSurTexture: SurfaceTexture? = null
    protected val mRect = RectF()
    private var surface: Surface? = null
    private var canvas: Canvas? = null

    /** The drawing area once the surface has a size; null before. */
    val rect: RectF?
        get() = if (mRect.isEmpty) null else mRect

    val viewTextureId: Int
        get() = mTextureId

    open fun onSurfaceCreated() {
        val ids = IntArray(1)
        GLES20.glGenTextures(1, ids, 0)
        mTextureId = ids[0]
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, mTextureId)
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
        val texture = SurfaceTexture(mTextureId)
        mSurTexture = texture
        surface = Surface(texture)
    }

    open fun onSurfaceChanged(width: Int, height: Int) {
        mRect.set(0f, 0f, width.toFloat(), height.toFloat())
        mSurTexture?.setDefaultBufferSize(width, height)
    }

    abstract fun onDrawFrame()

    /** The canvas to draw this frame on; onDrawViewEnd posts it. */
    fun onDrawBegin(): Canvas {
        val frame = surface?.lockCanvas(null) ?: throw IllegalStateException("surface not created")
        canvas = frame
        return frame
    }

    fun onDrawViewEnd() {
        val frame = canvas ?: return
        canvas = null
        surface?.unlockCanvasAndPost(frame)
    }

    open fun releaseTexture() {
        surface?.release()
        surface = null
        mSurTexture?.release()
        mSurTexture = null
        if (mTextureId != 0) {
            GLES20.glDeleteTextures(1, intArrayOf(mTextureId), 0)
            mTextureId = 0
        }
    }
}
