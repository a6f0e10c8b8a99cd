package com.telmezo.android.renvolix.media.core.opengl.egl

import com.telmezo.android.renvolix.media.api.IMEEGLContextWrapper

/**
 * Hands an EGL context to the GL components and the video preprocessors as an untyped object.
 */
class MEEGLContextWrapper(private val eglContext: Any?) : IMEEGLContextWrapper {
    override fun getContext(): Any? = eglContext
}
