/*
 * Gives DownloadListener's onStart and onError empty bodies; subclasses implement the remaining
 * callbacks.
 */
package com.telmezo.android.renvolix.common.network.download

abstract class DownloadStateAdapter : DownloadListener {
    override fun onStart(downloadInfo: DownloadInfo) = Unit

    override fun onError(throwable: Throwable) = Unit
}
