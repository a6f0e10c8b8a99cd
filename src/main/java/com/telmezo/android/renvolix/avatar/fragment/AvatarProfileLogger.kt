/*
 * Logs an avatar profile's resource configuration as JSON under a bug-info event.
 */
package com.telmezo.android.renvolix.avatar.fragment

import com.telmezo.android.renvolix.avatar.bean.AvatarProfile
import com.telmezo.android.renvolix.common.log.AppLog

internal object AvatarProfileLogger : (AvatarProfile) -> Unit {
    override fun invoke(avatarProfile: AvatarProfile) {
        val valueMap = hashMapOf<String, String>()
        // When myResource is null, the template produces the text "null", so the event is still
        // logged.
        valueMap["config_json"] = "${avatarProfile.myResource?.toJson()}"
        AppLog.logEvent("app_buginfo", "avatar_from_server", valueMap)
    }
}
