/*
 * Lets callers attach and detach video pre-process models; adding may throw IllegalStateException
 * when the implementation refuses the model.
 */
package com.telmezo.android.renvolix.media.api.videoprocess

interface IMEVideoPreProcessorCtrl {
    /**
     *  add pre-process model
     */
    @Throws(IllegalStateException::class)
    fun addPreProcessorModel(preprocess: IMEVideoPreprocess)

    /**
     * remove pre-process model
     */
    fun removePreProcessorModel(preprocess: IMEVideoPreprocess)
}
