/*
 * When the second character is shown, logs an "avatar_show_photo" event under "ad" with toUid, a
 * "pos" of "second", and a role_id read from mFirstCharacterHelper.
 */
package com.telmezo.android.renvolix.avatar.photo

import com.telmezo.android.renvolix.common.log.AppLog
import com.zego.avatar.IZegoAvatarCharacterCallback

internal class SecondCharacterShowCallback(private val fragment: AvatarPhotoFragment) : IZegoAvatarCharacterCallback {
    override fun onShow() {
        AppLog.logEvent(
            "ad",
            "avatar_show_photo",
            mapOf(
                "uid" to fragment.toUid,
                "pos" to "second",
                "role_id" to fragment.mFirstCharacterHelper?.roleId.toString()
            )
        )
    }
}
