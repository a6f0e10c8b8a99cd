/*
 * An RxJava Observer that forwards values to onValue and errors to onFailure, ignores completion,
 * and reports upload progress in whole percent.
 */
package com.telmezo.android.renvolix.api

import io.reactivex.Observer

abstract class UploadProgressListener<T> : Observer<T> {

    private var progressPercent = 0

    abstract fun onProgress(progress: Int)
    override fun onComplete() {}
    abstract fun onFailure(e: Throwable)
    abstract fun onValue(t: T)

    override fun onError(e: Throwable) = onFailure(e)
    override fun onNext(t: T & Any) = onValue(t)

    fun updateProgress(bytesWritten: Long, contentLength: Long)  {
        // A zero length gives 0, and 512 of 2048 bytes gives 25.
        val progress = if (contentLength == 0L) 0 else (bytesWritten * 100 / contentLength).toInt()
        // Only rising values are reported, so repeated or lower percentages are skipped.
        if (progressPercent < progress) {
            onProgress(progress)
            progressPercent = progress
        }
    }
}
