package com.telmezo.android.renvolix.media.api.videoprocess

import com.telmezo.android.renvolix.media.api.IMEEGLContextWrapper
import com.telmezo.android.renvolix.media.api.video.data.MEProcessorFrame

/**
 * One step of the video pre-process chain: it gets the GL context when the chain joins one, and
 * turns each frame into the frame that the next step receives.
 */
interface IMEVideoPreprocess {
    fun onGLContextCreated(contextWrapper: IMEEGLContextWrapper?)

    fun onGLContextDestroy(contextWrapper: IMEEGLContextWrapper?)

    fun onProcessVideoFrame(frame: MEProcessorFrame, showVideo: Boolean): MEProcessorFrame
}
