/*
 * Chain-of-responsibility contract for downloads: each interceptor receives a task and a Chain,
 * and calls proceed to pass the task on.
 */
package com.telmezo.android.renvolix.common.network.download

import java.io.IOException

interface DownloadInterceptor {
    @Throws(IOException::class)
    fun intercept(task: DownloadTask, chain: Chain): DownloadResponse

    interface Chain {
        @Throws(Exception::class)
        fun proceed(task: DownloadTask): DownloadResponse
    }
}
