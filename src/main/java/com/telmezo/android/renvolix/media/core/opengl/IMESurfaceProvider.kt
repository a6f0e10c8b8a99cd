/*
 * Supplies a SurfaceTexture backed by an OES texture, plus that texture's id and the EGL context.
 * requestCreateSurface builds the surface, the listener reports when it is ready, and
 * updateSurfaceTexture latches new frames.
 */
package com.telmezo.android.renvolix.media.core.opengl

import android.graphics.SurfaceTexture

import com.telmezo.android.renvolix.media.api.IMEEGLContextWrapper

interface IMESurfaceProvider {
    fun getSurfaceTexture(): SurfaceTexture?
    fun getOesTextureId(): Int
    fun getEglContext(): IMEEGLContextWrapper?
    fun setOnSurfaceCreatedListener(listener: IMESurfaceCreatedListener)
    fun requestCreateSurface()
    fun updateSurfaceTexture()
}
