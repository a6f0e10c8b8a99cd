/*
 * Handles a failed guide resource download. It logs the throwable, marks the guide item as failed
 * the first time, and records an analytics event with the URL and error message.
 */
package com.telmezo.android.renvolix.section.singnew

import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.data.bean.MvUgcGuideDataItem
import logging.Logger2
import java.util.HashMap

class DownloadFailureHandler internal constructor(
    private val guideData: MvUgcGuideDataItem,
    private val guidePath: String
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        Logger2.d(throwable)
        // State 2 marks a failed download
        if (guideData.downloadState != 2) {
            guideData.downloadState = 2
            // With the listener cleared, later progress ticks skip the UI notify step for this
            // item.
            guideData.downloadListener = null
        }
        val params = HashMap<String, String>()
        params["url"] = guidePath
        // A throwable with no message is recorded as the text "null".
        params["error"] = throwable.message.toString()
        AppLog.recordEvent("sing", "download_ugc_resource_fail", guidePath, params)
    }
}
