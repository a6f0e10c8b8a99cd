package com.telmezo.android.renvolix.media.api

/**
 * EGL Context Wrapper for external getting
 */
interface IMEEGLContextWrapper {
    /**
     * Returns the wrapped EGL context as an untyped object, or null.
     */
    fun getContext(): Any?
}
