package com.telmezo.android.renvolix.widget

import android.content.Context
import android.graphics.SurfaceTexture
import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.EGLContext
import android.opengl.EGLDisplay
import android.opengl.EGLSurface
import android.opengl.GLSurfaceView
import android.util.AttributeSet
import android.view.TextureView
import timber.log.Timber
import javax.microedition.khronos.opengles.GL10

/**
 * A TextureView that renders with a GLSurfaceView.Renderer on its own thread, as GLSurfaceView
 * does: set the client version and config first, then the renderer. With RENDERMODE_WHEN_DIRTY a
 * frame is drawn for each requestRender(); with RENDERMODE_CONTINUOUSLY frames follow each other.
 * The view can be transparent (isOpaque = false), which GLSurfaceView can't above other views.
 */
open class GLTextureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TextureView(context, attrs), TextureView.SurfaceTextureListener {

    private var clientVersion = 2
    private var configSpec = intArrayOf(8, 8, 8, 8, 16, 0)
    private var renderer: GLSurfaceView.Renderer? = null
    private var renderThread: RenderThread? = null

    var renderMode: Int = GLSurfaceView.RENDERMODE_CONTINUOUSLY
        set(value) {
            field = value
            renderThread?.requestRender()
        }

    init {
        surfaceTextureListener = this
    }

    fun setEGLContextClientVersion(version: Int) {
        clientVersion = version
    }

    fun setEGLConfigChooser(redSize: Int, greenSize: Int, blueSize: Int, alphaSize: Int, depthSize: Int, stencilSize: Int) {
        configSpec = intArrayOf(redSize, greenSize, blueSize, alphaSize, depthSize, stencilSize)
    }

    fun setRenderer(renderer: GLSurfaceView.Renderer) {
        this.renderer = renderer
    }

    fun requestRender() {
        renderThread?.requestRender()
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        val r = renderer ?: return
        renderThread?.finish()
        renderThread = RenderThread(surface, r, width, height).also { it.start() }
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        renderThread?.resize(width, height)
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        renderThread?.finish()
        renderThread = null
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) = Unit

    override fun onDetachedFromWindow() {
        renderThread?.finish()
        renderThread = null
        super.onDetachedFromWindow()
    }

    private inner class RenderThread(
        private val surfaceTexture: SurfaceTexture,
        private val renderer: GLSurfaceView.Renderer,
        private var width: Int,
        private var height: Int
    ) : Thread("GLTextureView") {
        private val lock = java.lang.Object()
        private var running = true
        private var dirty = true
        private var sizeChanged = true

        fun requestRender() = synchronized(lock) {
            dirty = true
            lock.notifyAll()
        }

        fun resize(w: Int, h: Int) = synchronized(lock) {
            width = w
            height = h
            sizeChanged = true
            dirty = true
            lock.notifyAll()
        }

        fun finish() {
            synchronized(lock) {
                running = false
                lock.notifyAll()
            }
        }

        override fun run() {
            val display: EGLDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
            val version = IntArray(2)
            if (display == EGL14.EGL_NO_DISPLAY || !EGL14.eglInitialize(display, version, 0, version, 1)) {
                Timber.w("GLTextureView: no EGL display")
                return
            }
            val renderableType = if (clientVersion >= 3) 0x40 /* EGL_OPENGL_ES3_BIT_KHR */ else EGL14.EGL_OPENGL_ES2_BIT
            val attribs = intArrayOf(
                EGL14.EGL_RED_SIZE, configSpec[0], EGL14.EGL_GREEN_SIZE, configSpec[1],
                EGL14.EGL_BLUE_SIZE, configSpec[2], EGL14.EGL_ALPHA_SIZE, configSpec[3],
                EGL14.EGL_DEPTH_SIZE, configSpec[4], EGL14.EGL_STENCIL_SIZE, configSpec[5],
                EGL14.EGL_RENDERABLE_TYPE, renderableType, EGL14.EGL_NONE
            )
            val configs = arrayOfNulls<EGLConfig>(1)
            val count = IntArray(1)
            if (!EGL14.eglChooseConfig(display, attribs, 0, configs, 0, 1, count, 0) || count[0] == 0) {
                Timber.w("GLTextureView: no EGL config")
                EGL14.eglTerminate(display)
                return
            }
            val config = configs[0]
            val eglContext: EGLContext = EGL14.eglCreateContext(display, config, EGL14.EGL_NO_CONTEXT,
                intArrayOf(EGL14.EGL_CONTEXT_CLIENT_VERSION, clientVersion, EGL14.EGL_NONE), 0)
            val eglSurface: EGLSurface = EGL14.eglCreateWindowSurface(display, config, surfaceTexture,
                intArrayOf(EGL14.EGL_NONE), 0)
            if (eglContext == EGL14.EGL_NO_CONTEXT || eglSurface == EGL14.EGL_NO_SURFACE ||
                !EGL14.eglMakeCurrent(display, eglSurface, eglSurface, eglContext)) {
                Timber.w("GLTextureView: EGL surface not made current")
                EGL14.eglTerminate(display)
                return
            }
            // GLSurfaceView.Renderer takes the old GL10/EGLConfig types; the renderers use GLES20
            // and ignore them.
            val gl: GL10? = null
            renderer.onSurfaceCreated(gl, null)
            try {
                while (true) {
                    var w: Int
                    var h: Int
                    var changed: Boolean
                    synchronized(lock) {
                        while (running && !dirty && renderMode == GLSurfaceView.RENDERMODE_WHEN_DIRTY) {
                            lock.wait()
                        }
                        if (!running) return
                        dirty = false
                        changed = sizeChanged
                        sizeChanged = false
                        w = width
                        h = height
                    }
                    if (changed) renderer.onSurfaceChanged(gl, w, h)
                    renderer.onDrawFrame(gl)
                    EGL14.eglSwapBuffers(display, eglSurface)
                }
            } finally {
                EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT)
                EGL14.eglDestroySurface(display, eglSurface)
                EGL14.eglDestroyContext(display, eglContext)
                EGL14.eglTerminate(display)
            }
        }
    }
}
