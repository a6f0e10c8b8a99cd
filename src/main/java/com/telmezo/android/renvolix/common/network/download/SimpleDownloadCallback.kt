/*
 * Makes progress reports optional with an empty onProgress; subclasses still implement onTaskError
 * and onResponse.
 */
package com.telmezo.android.renvolix.common.network.download

abstract class SimpleDownloadCallback : DownloadCallback {
    override fun onProgress(bytesRead: Long, contentLength: Long, progress: Int) = Unit

    abstract override fun onResponse(response: DownloadResponse)
}
