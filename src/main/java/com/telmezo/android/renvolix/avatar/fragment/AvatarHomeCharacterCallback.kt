/*
 * Character callback for the temporary avatar view used while the home GIF is created. When the
 * character shows, it logs an event with the role id, stops camera scaling and applies the
 * half-body camera config.
 */
package com.telmezo.android.renvolix.avatar.fragment

import com.telmezo.android.renvolix.avatar.control.CharacterHelper
import com.telmezo.android.renvolix.avatar.widget.ZegoAvatarViewer
import com.telmezo.android.renvolix.common.log.AppLog
import com.zego.avatar.IZegoAvatarCharacterCallback

class AvatarHomeCharacterCallback(
    private val characterHelper: CharacterHelper,
    private val viewer: ZegoAvatarViewer,
    private val fragment: AvatarHomeFragment,
    private val gender: Int?
) : IZegoAvatarCharacterCallback {

    override fun onShow() {
        AppLog.logEvent(
            "ad",
            "avatar_show_gif",
            hashMapOf("role_id" to characterHelper.roleId.toString())
        )

        viewer.enableCameraScale(false)
        fragment.avatarTempModelView?.setCameraSmooth(0f)
        // A null gender falls back to 1 when picking the half-body camera config.
        fragment.avatarTempModelView?.setCameraByConfig(fragment.getHalfAvatarConfigStr(gender ?: 1))
    }
}
