/*
 * Callbacks a GL context invokes, passing its EGL context wrapper, when a component is attached to
 * it or detached from it.
 */
package com.telmezo.android.renvolix.media.core.opengl

import com.telmezo.android.renvolix.media.api.IMEEGLContextWrapper

interface IMEOpenGLComponent {
    fun onAddToOpenGLContext(contextWrapper: IMEEGLContextWrapper)
    fun onRemoveFromGLContext(contextWrapper: IMEEGLContextWrapper)
}
