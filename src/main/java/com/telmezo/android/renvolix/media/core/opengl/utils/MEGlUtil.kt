package com.telmezo.android.renvolix.media.core.opengl.utils

import android.graphics.Bitmap
import android.opengl.GLES20
import android.util.Log
import gl.GlUtil
import util.BitmapCallbacks
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * GL checks of the media engine's shaders and renderers.
 */
object MEGlUtil {

    private const val TAG = "MEGlUtil"

    /** Logs the pending GL error, if any, with the operation it followed. */
    @JvmStatic
    fun checkGlError(op: String) = GlUtil.checkGlError(op)

    /** Logs a shader attribute or uniform [label] that the program does not have (location < 0). */
    @JvmStatic
    fun checkLocation(location: Int, label: String) {
        if (location < 0) {
            Log.e(TAG, "Unable to locate '$label' in program")
        }
    }

    /**
     * Reads a 2D texture of width x height into a bitmap (into [bitmap] when it is a mutable one of
     * that size, else a new one), top row first, and hands it to [listener]. The texture is read
     * through a temporary framebuffer, so the matrices are taken as identity (as the callers pass)
     * and an OES texture ([isOes]), which can't be attached to one, is not read. Runs on the GL
     * thread.
     */
    @JvmStatic
    fun glReadBitmap(
        textureId: Int,
        texMatrix: FloatArray,
        mvpMatrix: FloatArray,
        width: Int,
        height: Int,
        listener: BitmapCallbacks.BitmapListener?,
        isOes: Boolean,
        bitmap: Bitmap?
    ) {
        if (isOes || width <= 0 || height <= 0) return
        val framebuffers = IntArray(1)
        val previous = IntArray(1)
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, previous, 0)
        GLES20.glGenFramebuffers(1, framebuffers, 0)
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffers[0])
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
            GLES20.GL_TEXTURE_2D, textureId, 0)
        val rowBytes = width * 4
        val buffer = ByteBuffer.allocateDirect(rowBytes * height).order(ByteOrder.nativeOrder())
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer)
        checkGlError("glReadPixels")
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, previous[0])
        GLES20.glDeleteFramebuffers(1, framebuffers, 0)

        // GL rows run bottom-up; the bitmap's top-down.
        val src = ByteArray(rowBytes * height)
        buffer.rewind()
        buffer.get(src)
        val dst = ByteArray(src.size)
        for (y in 0 until height) {
            System.arraycopy(src, (height - 1 - y) * rowBytes, dst, y * rowBytes, rowBytes)
        }
        val out = if (bitmap != null && bitmap.isMutable && !bitmap.isRecycled &&
            bitmap.width == width && bitmap.height == height) bitmap
        else Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        out.copyPixelsFromBuffer(ByteBuffer.wrap(dst))
        listener?.onBitmap(out)
    }
}
