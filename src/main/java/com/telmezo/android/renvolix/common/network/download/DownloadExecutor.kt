/*
 * Contract a download worker calls to run one DownloadInfo; implementations may throw any
 * Exception.
 */
package com.telmezo.android.renvolix.common.network.download

interface DownloadExecutor {
    @Throws(Exception::class)
    fun execute(downloadInfo: DownloadInfo)
}
