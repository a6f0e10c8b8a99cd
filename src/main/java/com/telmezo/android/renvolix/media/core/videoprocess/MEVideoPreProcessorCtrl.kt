/*
 * Runs video frames through a chain of pre-processing steps on the GL thread of an
 * IMEOpenGLContext, then exposes the result as a texture frame. processFrame stores the frame in
 * one reusable runnable and submits it. On the GL thread, doProcessFrame converts the frame with
 * MEFrameConvertor, feeds it through each IMEVideoPreprocess in insertion order, copies the last
 * texture into outputTexture and reports it to the listener. Chain and listener changes are
 * submitted to the same context, so they never interleave with a running chain.
 */
package com.telmezo.android.renvolix.media.core.videoprocess

import android.graphics.SurfaceTexture
import android.opengl.EGLContext

import com.telmezo.android.renvolix.media.api.IMEEGLContextWrapper
import com.telmezo.android.renvolix.media.api.MELog
import com.telmezo.android.renvolix.media.api.video.data.MEProcessorFrame
import com.telmezo.android.renvolix.media.api.video.data.METextureFrame
import com.telmezo.android.renvolix.media.api.video.data.MEVideoFrameBase
import com.telmezo.android.renvolix.media.api.videoprocess.IMEFrameDebugListener
import com.telmezo.android.renvolix.media.api.videoprocess.IMEVideoPreProcessorCtrl
import com.telmezo.android.renvolix.media.api.videoprocess.IMEVideoPreprocess
import com.telmezo.android.renvolix.media.core.opengl.IMEOpenGLComponent
import com.telmezo.android.renvolix.media.core.opengl.IMEOpenGLContext
import com.telmezo.android.renvolix.media.core.videoprocess.frameconvertor.MEFrameConvertor
import com.telmezo.android.renvolix.media.core.videoprocess.frameconvertor.METexture2D

import java.lang.ref.WeakReference
import java.util.LinkedList

class MEVideoPreProcessorCtrl(context: IMEOpenGLContext) : IMEOpenGLComponent, IMEVideoPreProcessorCtrl {

    //当前输出纹理数据，供外部使用
    private val outputTexture: METexture2D = METexture2D()

    //渲染链
    private val processes = LinkedList<IMEVideoPreprocess>()

    //数据转换器
    private val frameConvertor = MEFrameConvertor()

    //纹理拷贝工具
    private val textureCopyUtil = METextureCopyUtil()

    //surfaceTexture的transform矩阵
    private val surfaceTransformMatrix = FloatArray(16)

    /**
     * Held weakly; once it is cleared, every submitting method does nothing.
     */
    private var weakGLContext: WeakReference<IMEOpenGLContext>

    //是否输出视频
    internal var showVideo: Boolean = true

    private var frameProcessDoneListener: IMEFrameProcessDoneListener? = null

    private var frameDebugListener: IMEFrameDebugListener? = null

    private var eglContextWrapper: IMEEGLContextWrapper? = null


    /**
     * One instance is shared by all frames: if two frames are submitted before the GL thread runs,
     * both runs process the later frame.
     */
    private val processRunnable = object : ProcessRunnable() {}

    open inner class ProcessRunnable : Runnable {
        var frame: MEVideoFrameBase? = null

        fun changeFrame(frame: MEVideoFrameBase) {
            this.frame = frame
        }

        override fun run() {
            frame?.run {
                doProcessFrame(this)
            }
        }
    }

    private var inputSurfaceTexture: SurfaceTexture? = null

    /**
     * Registering here makes the context call onAddToOpenGLContext, where GL resources are set up.
     */
    init {
        weakGLContext = WeakReference(context)
        context.addComponent(this)
    }

    fun setFrameProcessDoneListener(listener: IMEFrameProcessDoneListener) {
        weakGLContext.get()?.submit {
            frameProcessDoneListener = listener
        }
    }

    /**
     * Runs on the GL thread after outputTexture holds the copied result; the frame always carries
     * texture type 1, rotation 0 and no mirroring.
     */
    private fun onFrameProcessDone(frameTimestamp: Long) {
        frameProcessDoneListener?.let { listener ->
            val frameBuilder = METextureFrame.Builder()
            val frame = frameBuilder
                    .setTextureType(1)
                    .setRotation(0)
                    .setMirror(false)
                    .setWidthAndHeight(outputTexture.width, outputTexture.height)
                    .setTimestamp(frameTimestamp)
                    .setTextureWithContext14(eglContextWrapper?.getContext() as EGLContext, outputTexture.id)
                    .build()
            listener.onFrameProcessDone(frame)
        }
    }

    fun setFrameDebugListener(listener: IMEFrameDebugListener) {
        weakGLContext.get()?.submit {
            frameDebugListener = listener
        }
    }

    private fun beforeProcess(filterFrame: MEProcessorFrame) {
        frameDebugListener?.beforeProcess(filterFrame)
    }

    private fun afterProcess(filterFrame: MEProcessorFrame) {
        frameDebugListener?.afterProcess(filterFrame)
    }

    /**
     * New steps go to the end of the chain; if the context has not attached yet, they receive a
     * null wrapper.
     */
    override fun addPreProcessorModel(preprocess: IMEVideoPreprocess) {
        weakGLContext.get()?.submit {
            processes.add(preprocess)
            preprocess.onGLContextCreated(eglContextWrapper)
        }
    }

    /**
     * The step is told of destruction before it leaves the chain.
     */
    override fun removePreProcessorModel(preprocess: IMEVideoPreprocess) {
        weakGLContext.get()?.submit {
            preprocess.onGLContextDestroy(eglContextWrapper)
            processes.remove(preprocess)
        }
    }

    override fun onAddToOpenGLContext(contextWrapper: IMEEGLContextWrapper) {
        eglContextWrapper = contextWrapper
        frameConvertor.setup()
        textureCopyUtil.setup()
        processes.forEach { f ->
            f.onGLContextCreated(eglContextWrapper)
        }
        frameDebugListener?.onOpenGLContextCreated(eglContextWrapper)
    }

    /**
     * Tears down converter and copier, notifies and clears every step, and resets
     * inputSurfaceTexture so the next texture frame fetches it again.
     */
    override fun onRemoveFromGLContext(contextWrapper: IMEEGLContextWrapper) {

        frameConvertor.destroy()
        textureCopyUtil.destroy()
        processes.forEach { f ->
            f.onGLContextDestroy(eglContextWrapper)
        }
        processes.clear()
        inputSurfaceTexture = null
        frameDebugListener?.onOpenGLContextDestroy(eglContextWrapper)
        outputTexture.release()
    }

    fun setShowVideo(isShow: Boolean) {
        showVideo = isShow
    }

    /**
     * Only a type-2 texture frame sets the matrix and timestamp. Any other frame passes -1 and
     * whatever matrix the last type-2 frame left.
     */
    private fun doProcessFrame(frame: MEVideoFrameBase) {
        var timestamp: Long = -1
        if (frame is METextureFrame) {
            // Texture frames are dropped while no SurfaceTexture has been obtained.
            inputSurfaceTexture ?: return
            // texture type 2: external OES texture fed from the SurfaceTexture
            if (frame.textureType == 2) {
                if (inputSurfaceTexture == null) {
                    MELog.e(TAG, "inputSurfaceTexture == null")
                    return
                }
                inputSurfaceTexture?.getTransformMatrix(surfaceTransformMatrix)
                timestamp = frame.timestamp
            }
        }
        // Only these two exception types drop the frame with a log; a null result skips the chain
        // and the callback.
        val mtiFrame = try {
            frameConvertor.convert(frame, surfaceTransformMatrix, timestamp)
        } catch (e: IllegalArgumentException) {
            MELog.e(TAG, "ProcessFrame failed. msg = ${e.message}")
            return
        } catch (e: IllegalStateException) {
            MELog.e(TAG, "ProcessFrame failed. msg = ${e.message}")
            return
        }

        mtiFrame?.run {

            // Taken before the chain runs, so the reported time is the converter's, whatever the
            // steps return.
            var timestamp = this.timestamp
            var outputFrame: MEProcessorFrame? = this

            beforeProcess(this)
            // Each step gets the previous step's output; with an empty chain the converted frame
            // itself is copied.
            processes.forEach { process ->
                outputFrame = process.onProcessVideoFrame(outputFrame!!, showVideo)
            }

            val processedFrame = outputFrame!!
            // Resizes outputTexture to the final frame first, so the copy writes into a texture of
            // matching size.
            outputTexture.rebuild(processedFrame.width, processedFrame.height)
            textureCopyUtil.copy(processedFrame.width, processedFrame.height, processedFrame.textureId, outputTexture.id)
            afterProcess(processedFrame)

            onFrameProcessDone(timestamp)
        }
    }

    /**
     * Callable from any thread; the SurfaceTexture is fetched on the first texture frame.
     */
    fun processFrame(frame: MEVideoFrameBase) {
        weakGLContext.get()?.let { glContext ->

            if (inputSurfaceTexture == null && frame is METextureFrame) {
                inputSurfaceTexture = glContext.getSurfaceTexture()
            }
            processRunnable.changeFrame(frame)
            glContext.submit(processRunnable)
        }
    }

    companion object {
        const val TAG = "MEVideoPreProcessorCtrl"
    }
}
