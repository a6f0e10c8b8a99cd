/*
 * Handles the no button of the no-Wi-Fi avatar download popup: it logs the click event, then
 * cancels the download through the session manager with an Idle result.
 */
package com.telmezo.android.renvolix.liveroom.avatar

import com.telmezo.android.renvolix.avatar.manager.AvatarResult
import com.telmezo.android.renvolix.common.log.AnalyticsTracker

internal class NoWifiCancelAction(
    private val session: AvatarSession
) : () -> Unit {
    override fun invoke() {
        AnalyticsTracker.logEvent(
            "popup",
            "click",
            mapOf(
                "popup_name" to "avatar_download_no_wifi",
                "btn_name" to "no"
            )
        )
        session.getSessionManagerFor().cancelDownload(AvatarResult.Idle)
    }
}
