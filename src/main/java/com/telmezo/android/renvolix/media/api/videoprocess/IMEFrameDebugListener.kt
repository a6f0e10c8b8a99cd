package com.telmezo.android.renvolix.media.api.videoprocess

import com.telmezo.android.renvolix.media.api.IMEEGLContextWrapper
import com.telmezo.android.renvolix.media.api.video.data.MEProcessorFrame

/**
 * Sees each frame of the pre-process chain before and after the chain runs, on the GL thread.
 */
interface IMEFrameDebugListener {
    fun beforeProcess(frame: MEProcessorFrame)

    fun afterProcess(frame: MEProcessorFrame)

    /** The chain joined a GL context (on the GL thread). */
    fun onOpenGLContextCreated(contextWrapper: IMEEGLContextWrapper?) {}

    /** The chain left its GL context (on the GL thread). */
    fun onOpenGLContextDestroy(contextWrapper: IMEEGLContextWrapper?) {}
}
