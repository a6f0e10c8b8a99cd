/*
 * Receives a download's progress counts, a failed task with its exception, and the final response.
 */
package com.telmezo.android.renvolix.common.network.download

interface DownloadCallback {
    fun onProgress(bytesRead: Long, contentLength: Long, progress: Int)

    fun onTaskError(task: DownloadTask, e: Exception)

    fun onResponse(response: DownloadResponse)
}
