/*
 * Handles each progress tick of a guide resource download. It notifies the item's listener, then
 * reads progress from the item rather than from the tick. The first time progress reaches 100, it
 * marks the item finished, detaches the listener, announces preloaded items through the view
 * model, and logs success.
 */
package com.telmezo.android.renvolix.section.singnew

import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.network.download.DownloadInfo
import com.telmezo.android.renvolix.data.bean.MvUgcGuideDataItem

class DownloadProgressHandler internal constructor(
    private val guideData: MvUgcGuideDataItem,
    private val isPreLoad: Boolean,
    private val viewModel: SingMainViewModel,
    private val guidePath: String
) : (DownloadInfo) -> Unit {

    override fun invoke(downloadInfo: DownloadInfo) {
        // This notify runs before the listener is cleared, so the tick that completes the download
        // still reaches the listener.
        guideData.downloadListener?.onDownloadProgressChanged(guideData.data?.mvId)
        // State 3 marks a finished download
        if (guideData.downloadProgress >= 100 && guideData.downloadState != 3) {
            guideData.downloadState = 3
            guideData.downloadListener = null
            if (isPreLoad) {
                viewModel.preloadSingGuideResource.postValue(guideData.data?.mvId)
            }
            AppLog.logValueEvent("sing", "download_ugc_resource_success", guidePath)
        }
    }
}
