/*
 * A GL context that runs submitted tasks and hosts components, started by create and ended by
 * destroy, which also provides a surface.
 */
package com.telmezo.android.renvolix.media.core.opengl

interface IMEOpenGLContext : IMESurfaceProvider {
    fun submit(runnable: Runnable)
    fun addComponent(component: IMEOpenGLComponent)
    fun removeComponent(component: IMEOpenGLComponent)
    fun create()
    fun destroy()
}
