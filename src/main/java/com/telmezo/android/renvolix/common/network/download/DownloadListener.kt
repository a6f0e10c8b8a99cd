package com.telmezo.android.renvolix.common.network.download

/**
 * Callbacks for one DownloadInfo; errors arrive as a bare Throwable.
 */
interface DownloadListener {
    //下载开启
    fun onStart(downloadInfo: DownloadInfo) {}

    /** Progress of a running download (downloadInfo.progress). */
    fun onProgress(downloadInfo: DownloadInfo) {}

    //下载完成（可能是已经下载完成, 或者下载中已经完成）
    fun onFinish(downloadInfo: DownloadInfo)

    //下载异常
    fun onError(throwable: Throwable)
}
