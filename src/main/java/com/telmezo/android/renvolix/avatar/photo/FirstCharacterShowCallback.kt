/*
 * When the first character is shown, logs an "avatar_show_photo" event under "ad" with the
 * fragment's toUid and the first helper's roleId, which becomes "null" if the helper is absent.
 */
package com.telmezo.android.renvolix.avatar.photo

import com.telmezo.android.renvolix.common.log.AppLog
import com.zego.avatar.IZegoAvatarCharacterCallback

internal class FirstCharacterShowCallback(private val fragment: AvatarPhotoFragment) : IZegoAvatarCharacterCallback {
    override fun onShow() {
        AppLog.logEvent(
            "ad",
            "avatar_show_photo",
            mapOf(
                "uid" to fragment.toUid,
                "role_id" to fragment.mFirstCharacterHelper?.roleId.toString()
            )
        )
    }
}
