/*
 * Sends two analytics events for a person card, an avatar click and a card being shown, each as a
 * string map passed to AppLog.logEvent under the caller's event tag. Nothing is sent when the
 * target user or user id is null, and room_id and owner_id go in only when given.
 */
package com.telmezo.android.renvolix.utils

import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.data.bean.User
import java.util.HashMap

object AvatarCardLogger {

    fun logAvatarPersonCardClick(eventTag: String, tUserId: String?, roomId: String?, ownerId: String? = null) {
        if (tUserId == null) {
            return
        }
        val maps = HashMap<String, String>()
        roomId?.let {
            maps["room_id"] = it
        }
        ownerId?.let {
            maps["owner_id"] = it
        }
        maps["to_uid"] = tUserId
        AppLog.logEvent(eventTag, "avatar_person_card_click", maps)
    }

    fun logPersonCardShow(eventTag: String, tUser: User?, roomId: String?, ownerId: String? = null) {
        if (tUser == null) {
            return
        }
        val maps = HashMap<String, String>()
        roomId?.let {
            maps["room_id"] = it
        }
        ownerId?.let {
            maps["owner_id"] = it
        }
        maps["to_uid"] = tUser.uid
        // if_avatar is "1" only when all three hold: avatar mode is on in the client config,
        // userCardSwitch equals 1 (a null avatar3dSwitch counts as off), and cardProfileGif is
        // neither null nor empty. For example, mode on, switch 1 and an empty GIF give "0".
        maps["if_avatar"] = if (ClientConfigManager.xConfig.openAvatarMode()) {
            // 打开开关的基础上，展示卡面
            val openSwitch = tUser.avatar3dSwitch?.userCardSwitch == 1
            if (openSwitch) {
                val cardProfile = tUser.cardProfileGif
                if (cardProfile.isNullOrEmpty()) {
                    "0"
                } else "1"
            } else "0"
        } else "0"
        AppLog.logEvent(eventTag, "person_card_show", maps)
    }
}
