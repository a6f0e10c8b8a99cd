/*
 * Runs the avatar feature guide as one launch alert. It marks the alert executed, then shows the
 * popup only when a stored flag, the server period check and the client config switch all allow
 * it. Otherwise it dismisses the alert at once.
 */
package com.telmezo.android.renvolix.common.manager.dialog

import com.telmezo.android.renvolix.avatar.dialog.AvatarFeatureGuidePopupView
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.config.ServerConfig
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import logging.Logger2

/**
 * Avatar 功能上线引导
 */
class AvatarGuideTask(
    private val alert: LaunchAlert,
    private val manager: LaunchAlertManager
) : Action {
    override fun invoke() {
        DebugLog.logWithTag(Logger2.tag("AllLaunchAlertManager"), "******avatar引导弹窗已执行******")
        alert.executed = true

        val showAvatarGuide = StoragePrefs.defaultPrefs.getBoolean("showAvatarGuide", true)
                && !ServerConfig.isWithinPeriod(1)
                && ClientConfigManager.xConfig.openAvatarMode()

        if (showAvatarGuide) {
            // The first callback marks the alert showing and the second dismisses it when the
            // popup closes.
            AvatarFeatureGuidePopupView.show(manager.context, {
                alert.setShowing(true)
            }) {
                alert.dismiss()
            }

            // The flag is cleared as soon as the popup is requested, so later launches skip the
            // guide however this one ends.
            StoragePrefs.defaultPrefs.edit()
                .putBoolean("showAvatarGuide", false)
                .apply()
        } else {
            alert.dismiss()
        }

    }
}
