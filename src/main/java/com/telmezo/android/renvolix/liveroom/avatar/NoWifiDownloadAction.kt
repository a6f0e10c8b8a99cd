/*
 * Handles the download-now button of the no-Wi-Fi avatar download popup: it logs the click, then
 * starts the download through the session manager, passing a Failed result.
 */
package com.telmezo.android.renvolix.liveroom.avatar

import com.telmezo.android.renvolix.avatar.manager.AvatarResult
import com.telmezo.android.renvolix.common.log.AnalyticsTracker

internal class NoWifiDownloadAction(
    private val session: AvatarSession
) : () -> Unit {
    override fun invoke() {
        AnalyticsTracker.logEvent(
            "popup",
            "click",
            mapOf(
                "popup_name" to "avatar_download_no_wifi",
                "btn_name" to "download_now"
            )
        )
        session.getSessionManagerFor().startDownload(AvatarResult.Failed)
    }
}
