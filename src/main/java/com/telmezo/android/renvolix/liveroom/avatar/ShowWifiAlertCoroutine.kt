/*
 * Shows a confirm dialog on the current activity that warns the avatar base pack would download
 * without Wi-Fi. It logs a popup event, puts the configured pack size into the title, and links
 * the negative and positive buttons to NoWifiCancelAction and NoWifiDownloadAction for the same
 * session. It is called from AvatarStatusCoroutine on the main dispatcher.
 */
package com.telmezo.android.renvolix.liveroom.avatar

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.dialog.KaraConfirmDialog
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.utils.ToastUtils

internal class ShowWifiAlertCoroutine(private val avatarSession: AvatarSession) {

    operator fun invoke() {
        // With no current activity it returns early, so neither the event is logged nor the dialog
        // shown.
        val activity = KaraBaseActivity.currentActivity() ?: return
        AppLog.logEvent("popup", "pop", mutableMapOf("popup_name" to "avatar_download_no_wifi"))

        // The title template gets one format argument, the base resource pack size from client
        // config.
        val title = String.format(
            ToastUtils.getAppString(R.string.alert_use_no_wifi_tip),
            ClientConfigManager.xConfig.getAvatarBaseResourcePackSize()
        )
        val message = ToastUtils.getAppString(R.string.alert_use_no_wifi_msg)

        val negativeButtonText = activity.getString(R.string.city_live_upload_alert_neg_btn)
        val positiveButtonText = activity.getString(R.string.city_live_upload_alert_pos_btn)
        val negClick: () -> Unit = com.telmezo.android.renvolix.liveroom.avatar.NoWifiCancelAction(avatarSession)
        val posClick: () -> Unit = com.telmezo.android.renvolix.liveroom.avatar.NoWifiDownloadAction(avatarSession)

        KaraConfirmDialog(
            activity,
            title,
            message,
            negativeButtonText,
            positiveButtonText,
            negClick,
            posClick
        ).show()
    }
}
