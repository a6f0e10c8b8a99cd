/*
 * Runs an EGL context on its own looper thread and funnels all GL work through one Handler, so
 * messages are handled one at a time in the order they were posted. create() starts the thread,
 * blocks until the thread's looper exists, builds EGLHandler and posts MSG_START, which builds the
 * EGL core and attaches components. Public methods such as addComponent, submit and
 * requestCreateSurface only post messages, so they are asynchronous, and before create() they do
 * nothing because eglHandler is still null. destroy() posts a quit to the front of the queue, and
 * when the loop ends the render thread runs doStop, which detaches components, frees the OES
 * texture and destroys EGL. Surface-created callbacks reach the main thread only after
 * initMainThreadHandler has been called.
 */
package com.telmezo.android.renvolix.media.core.opengl

import android.graphics.SurfaceTexture
import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.Surface

import com.telmezo.android.renvolix.media.api.IMEEGLContextWrapper
import com.telmezo.android.renvolix.media.api.MELog
import com.telmezo.android.renvolix.media.core.opengl.egl.MEEGLContextWrapper
import com.telmezo.android.renvolix.media.core.opengl.egl.MEEGLCore

import java.lang.ref.WeakReference
import java.util.LinkedList
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class MEOpenGLESContext : IMEOpenGLContext {

    /**
     * With no output surface, setupGL falls back to an offscreen pbuffer.
     */
    constructor() : super()

    /**
     * A non-null surface makes setupGL build a window-surface EGL core on it, while null behaves
     * like the no-arg constructor.
     */
    constructor(surface: Surface?) {
        outputSurface = surface
    }

    companion object {
        private const val TAG = "OpenGLESContext"
        /**
         * Width and height of the pbuffer used when there is no output surface, giving 128x128.
         */
        private const val DEFAULT_PB_SIZE = 128
        private const val ASYNC_TIME_OUT_MILLISECONDS = 3000
    }

    private var outputSurface: Surface? = null

    /**
     * Set on the render thread by doStart and cleared by destroy on the caller's thread, so it is
     * volatile. It stops doStart from setting up twice.
     */
    @Volatile
    private var isRunning: Boolean = false
    /**
     * A one-slot array, because glGenTextures and glDeleteTextures take an array and offset. It
     * holds 0 until createTextureSurface runs.
     */
    private val textureId4SurfaceProvider: IntArray = IntArray(1)
    private var glThreadId: Long = 0

    private var eglCore: MEEGLCore? = null

    private var _thread: MEEGLRenderThread? = null
    /**
     * Written by create on the caller's thread and read by every posting method from any thread.
     * It stays null until create has built it.
     */
    @Volatile
    private var eglHandler: EGLHandler? = null

    /**
     * Only touched on the render thread, through handler messages, doStart and doStop, so a plain
     * LinkedList needs no locking. Duplicates are allowed.
     */
    private val components: LinkedList<IMEOpenGLComponent> = LinkedList()
    private var surfaceCreatedListener: IMESurfaceCreatedListener? = null
    private var surfaceTexture4SurfaceProvider: SurfaceTexture? = null
    private var mainHandler: Handler? = null

    /**
     * Any exception from the MEEGLCore constructors propagates to doStart, which logs it.
     */
    @Throws(Exception::class)
    private fun setupGL() {
        val outputSurface = this.outputSurface
        eglCore = if (outputSurface != null) {
            MEEGLCore(outputSurface)
        } else {
            MEEGLCore(DEFAULT_PB_SIZE, DEFAULT_PB_SIZE)
        }
    }

    /**
     * Each call wraps the current EGL context in a new wrapper. If eglCore is null, for example
     * after a failed setup, the wrapper is built with null.
     */
    private fun addComponentInternal(component: IMEOpenGLComponent) {
        component.onAddToOpenGLContext(MEEGLContextWrapper(eglCore?.eglContext))
    }

    private fun removeComponentInternal(component: IMEOpenGLComponent) {
        component.onRemoveFromGLContext(MEEGLContextWrapper(eglCore?.eglContext))
    }

    /**
     * Runs on the render thread for MSG_START. If setupGL throws, no component is attached and
     * isRunning stays false.
     */
    private fun doStart() {
        if (isRunning) return
        try {
            setupGL()
            components.forEach {
                addComponentInternal(it)
            }
            isRunning = true
        } catch (e: Exception) {
            MELog.e(TAG, "doStart err. msg = ${e.message}")
        }
    }

    /**
     * Runs on the render thread after the looper has quit. The texture is deleted while eglCore
     * still exists, and destroyGL comes last. Components are notified before the list is cleared.
     */
    private fun doStop() {
        components.forEach { removeComponentInternal(it) }
        components.clear()

        // The texture id is deleted only when a SurfaceTexture was created, since otherwise no
        // texture was generated.
        surfaceTexture4SurfaceProvider?.let {
            GLES20.glDeleteTextures(1, textureId4SurfaceProvider, 0)
            MELog.d(TAG, "OES Textured deleted id = ${textureId4SurfaceProvider[0]}")
            it.release()
            surfaceTexture4SurfaceProvider = null
        }
        destroyGL()
    }

    private fun destroyGL() {
        eglCore?.destroy()
        eglCore = null
    }



    /**
     * If initMainThreadHandler was never called, mainHandler is null and the command is silently
     * dropped.
     */
    private fun postRunnableOnMainThread(command: Runnable) {
        mainHandler?.post(command)
    }

    /**
     * The listener is read when the runnable runs on the main thread, not when it is posted.
     */
    private fun callOnSurfaceCreatedOnMainThread() {
        postRunnableOnMainThread {
            surfaceCreatedListener?.onSurfaceCreated()
        }
    }

    /**
     * Repeat requests reuse the existing texture and only notify the listener again. A first
     * request generates an external OES texture with linear filtering and clamp-to-edge wrapping,
     * then unbinds it.
     */
    private fun createTextureSurface() {
        if (surfaceTexture4SurfaceProvider != null) {
            MELog.d(TAG, "OES Texture reused. id = ${textureId4SurfaceProvider[0]}")
            callOnSurfaceCreatedOnMainThread()
            return
        }
        // Create OES Texture
        GLES20.glGenTextures(1, textureId4SurfaceProvider, 0)
        GLES20.glBindTexture(
            GLES11Ext.GL_TEXTURE_EXTERNAL_OES,
            textureId4SurfaceProvider[0])
        GLES20.glTexParameteri(
            GLES11Ext.GL_TEXTURE_EXTERNAL_OES,
            GLES20.GL_TEXTURE_MIN_FILTER,
            GLES20.GL_LINEAR)
        GLES20.glTexParameteri(
            GLES11Ext.GL_TEXTURE_EXTERNAL_OES,
            GLES20.GL_TEXTURE_MAG_FILTER,
            GLES20.GL_LINEAR)
        GLES20.glTexParameteri(
            GLES11Ext.GL_TEXTURE_EXTERNAL_OES,
            GLES20.GL_TEXTURE_WRAP_S,
            GLES20.GL_CLAMP_TO_EDGE)
        GLES20.glTexParameteri(
            GLES11Ext.GL_TEXTURE_EXTERNAL_OES,
            GLES20.GL_TEXTURE_WRAP_T,
            GLES20.GL_CLAMP_TO_EDGE)
        GLES20.glBindTexture(
            GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0)

        // The SurfaceTexture feeds frames into this texture id, and each frame is latched by
        // updateTexImage through MSG_UPDATE_SURFACE_TEXTURE.
        surfaceTexture4SurfaceProvider = SurfaceTexture(textureId4SurfaceProvider[0])
        MELog.d(TAG, "OES Texture created id = ${textureId4SurfaceProvider[0]}")
        callOnSurfaceCreatedOnMainThread()
    }

    // region IMEOpenGLContext
    override fun create() {
        // init thread & handler
        _thread = MEEGLRenderThread()
        _thread?.start()
        // Blocks until run() has prepared the looper, since getLooper would otherwise return null.
        _thread?.waitUntilReady()
        val looper = _thread?.getLooper()
        // The handler is bound to the render thread's looper, so handleMessage runs there.
        eglHandler =
            if (_thread != null && looper != null) {
                EGLHandler(this, looper)
            } else {
                null
            }
        // MSG_START is the first message queued, so everything posted after create returns is
        // handled after EGL setup.
        eglHandler?.sendMessage(eglHandler!!.obtainMessage(EGLHandler.MSG_START))
    }

    override fun destroy() {
        MELog.d(TAG, "MEEGLRenderThread destroy")
        isRunning = false
        // At the front of the queue, the quit runs next. Looper.quit then discards any messages
        // still pending, so queued adds and submits are dropped. The method returns without
        // waiting for teardown.
        eglHandler?.sendMessageAtFrontOfQueue(eglHandler!!.obtainMessage(EGLHandler.MSG_SHUTDOWN))
    }

    override fun submit(runnable: Runnable) {
        // The runnable runs on the render thread, in order with all other posted messages.
        eglHandler?.sendMessage(eglHandler!!.obtainMessage(EGLHandler.MSG_SUBMIT_RUNNABLE, runnable))
    }

    fun submitDelayed(runnable: Runnable, delayms: Long) {
        // delayms is in milliseconds and is passed to sendMessageDelayed.
        eglHandler?.sendMessageDelayed(eglHandler!!.obtainMessage(EGLHandler.MSG_SUBMIT_RUNNABLE, runnable), delayms)
    }

    /**
     * Runs on the calling thread instead of being posted, so it belongs in work that is already on
     * the render thread, such as a submitted runnable.
     */
    fun swapBuffers() {
        eglCore?.swapBuffer()
    }

    /**
     * Also runs on the calling thread, with the time given in nanoseconds.
     */
    fun setPresentationTime(nsecs: Long) {
        eglCore?.setPresentationTime(nsecs)
    }

    override fun addComponent(component: IMEOpenGLComponent) {
        // On the render thread the component is appended and then told about the context, so
        // adding the same one twice notifies it twice.
        eglHandler?.sendMessage(eglHandler!!.obtainMessage(EGLHandler.MSG_ADD_COMPONENT, component))
    }

    override fun removeComponent(component: IMEOpenGLComponent) {
        // The component is notified even if it is not in the list, and only its first occurrence
        // is removed.
        eglHandler?.sendMessage(eglHandler!!.obtainMessage(EGLHandler.MSG_REMOVE_COMPONENT, component))
    }

    /**
     * Reads eglCore without posting, so it returns null until MSG_START is handled and again after
     * teardown. Each call builds a new wrapper.
     */
    override fun getEglContext(): IMEEGLContextWrapper? {
        return if (eglCore != null) {
            MEEGLContextWrapper(eglCore!!.eglContext)
        } else {
            null
        }
    }

    override fun setOnSurfaceCreatedListener(listener: IMESurfaceCreatedListener) {
        // Because messages are handled in order, a listener set before requestCreateSurface is in
        // place when the surface is created.
        eglHandler?.sendMessage(eglHandler!!.obtainMessage(EGLHandler.MSG_SET_SURFACE_LISTENER, listener))
    }

    /**
     * Asks the GL thread to create the OES texture and its surface texture.
     */
    override fun requestCreateSurface() {
        eglHandler?.sendMessage(eglHandler!!.obtainMessage(EGLHandler.MSG_REQUEST_CREATE_SURFACE))
    }

    /**
     * Does nothing if no SurfaceTexture has been created yet.
     */
    override fun updateSurfaceTexture() {
        eglHandler?.sendMessage(eglHandler!!.obtainMessage(EGLHandler.MSG_UPDATE_SURFACE_TEXTURE))
    }

    /**
     * Returns null until MSG_REQUEST_CREATE_SURFACE has been handled on the render thread.
     */
    override fun getSurfaceTexture(): SurfaceTexture? {
        return surfaceTexture4SurfaceProvider
    }

    override fun getOesTextureId(): Int {
        return textureId4SurfaceProvider[0]
    }

    fun getRenderThread(): MEEGLRenderThread? {
        return _thread
    }

    /**
     * Safe to call more than once, since later calls return early. It must run before
     * surface-created callbacks can be delivered.
     */
    fun initMainThreadHandler() {
        if (mainHandler != null) {
            // already initialized
            return
        }
        val mainLooper = Looper.getMainLooper()
        if (mainLooper == null) {
            mainHandler = null
            throw IllegalStateException("cannot get thread looper")
        }
        mainHandler = Handler(mainLooper)
    }

    // endregion IMEOpenGLContext

    class EGLHandler(context: MEOpenGLESContext, looper: Looper): Handler(looper) {

        /**
         * Held weakly so queued messages do not keep the context alive; if the context has been
         * collected, messages are ignored.
         */
        private var weakContext: WeakReference<MEOpenGLESContext>? = null

        companion object {
            const val MSG_START = 0x01
            const val MSG_SHUTDOWN = 0x02
            const val MSG_ADD_COMPONENT = 0x03
            const val MSG_REMOVE_COMPONENT = 0x04
            const val MSG_SET_SURFACE_LISTENER = 0x05
            const val MSG_REQUEST_CREATE_SURFACE = 0x06
            const val MSG_UPDATE_SURFACE_TEXTURE = 0x07
            const val MSG_SUBMIT_RUNNABLE = 0x08
        }

        init {
            weakContext = WeakReference(context)
        }

        override fun handleMessage(msg: Message) {
            weakContext?.get()?.let { context ->
                when (msg.what) {
                    MSG_START -> {
                        context.doStart()
                    }
                    MSG_SHUTDOWN -> {
                        // handleMessage runs on the render thread, so shutdown's Looper.myLooper()
                        // is that thread's looper.
                        context._thread?.shutdown()
                    }
                    MSG_ADD_COMPONENT -> {
                        msg.obj?.let {
                            context.components.add(it as IMEOpenGLComponent)
                            context.addComponentInternal(it)
                        }
                    }
                    MSG_REMOVE_COMPONENT -> {
                        msg.obj?.let {
                            context.removeComponentInternal(it as IMEOpenGLComponent)
                            context.components.remove(it)
                        }
                    }
                    MSG_SET_SURFACE_LISTENER -> {
                        msg.obj?.let {
                            context.surfaceCreatedListener = (it as IMESurfaceCreatedListener)
                        }
                    }
                    MSG_REQUEST_CREATE_SURFACE -> {
                        context.createTextureSurface()
                    }
                    MSG_UPDATE_SURFACE_TEXTURE -> {
                        context.surfaceTexture4SurfaceProvider?.updateTexImage()
                    }
                    MSG_SUBMIT_RUNNABLE -> {
                        msg.obj?.let {
                            (it as Runnable).run()
                        }
                    }
                }
            }
        }
    }

    /**
     * Looper thread on which all GL work of this context runs.
     */
    inner class MEEGLRenderThread: Thread("egl_thread") {

        /**
         * Lock and condition for the start handshake. ready becomes true once the looper exists
         * and false, with another signal, after doStop finishes.
         */
        private val startLock: ReentrantLock = ReentrantLock()
        private val condition: Condition = startLock.newCondition()
        private var ready: Boolean = false

        private var _looper: Looper? = null

        fun getLooper(): Looper? {
            return _looper
        }

        override fun run() {
            Looper.prepare()
            MELog.d(TAG, "${javaClass.simpleName} start ${getName()}")
            _looper = Looper.myLooper()
            if (_looper != null) {
                startLock.withLock {
                    ready = true
                    condition.signal()
                }
                // Blocks until the looper quits, so the teardown that follows runs once, on this
                // thread.
                Looper.loop()
                MELog.d(TAG, "${javaClass.simpleName} looper quit")
                doStop()
                startLock.withLock {
                    ready = false
                    condition.signal()
                }
                MELog.d(TAG, "${javaClass.simpleName} looper End\n\n")
            }
        }

        /**
         * The while loop re-checks ready after each wake-up, and an interrupt is swallowed so the
         * wait continues.
         */
        fun waitUntilReady() {
            startLock.withLock {
                while (!ready) {
                    try {
                        condition.await()
                    } catch (ie: InterruptedException) { /* not expected */ }
                }
            }
        }

        /**
         * Quits the looper of whichever thread calls it, which is the render thread only when
         * reached through MSG_SHUTDOWN.
         */
        fun shutdown() {
            MELog.d(TAG, "shutdown")
            Looper.myLooper()?.quit()
        }
    }
}
