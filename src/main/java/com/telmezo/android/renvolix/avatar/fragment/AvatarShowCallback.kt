/*
 * Character callback for the main avatar on the home page. When the character shows, it logs an
 * event with uid and role id and stops camera scaling. It then attaches the shared auto-animator
 * and gives it the profile's default and listed actions. Last, it either opens the mall or applies
 * the home camera config.
 */
package com.telmezo.android.renvolix.avatar.fragment

import com.telmezo.android.renvolix.avatar.bean.AvatarJSONObject
import com.telmezo.android.renvolix.avatar.bean.AvatarProfile
import com.telmezo.android.renvolix.avatar.control.CharacterHelper
import com.telmezo.android.renvolix.avatar.widget.ZegoAvatarViewer
import com.telmezo.android.renvolix.common.log.AppLog
import com.zego.avatar.IZegoAvatarCharacterCallback
import kotlin.jvm.internal.Ref

class AvatarShowCallback(
    private val uid: String,
    private val characterHelper: CharacterHelper,
    private val viewer: ZegoAvatarViewer,
    private val fragment: AvatarHomeFragment,
    private val avatarObject: Ref.ObjectRef<AvatarJSONObject>,
    private val profile: AvatarProfile?
) : IZegoAvatarCharacterCallback {

    override fun onShow() {
        AppLog.logEvent(
            "ad",
            "avatar_show",
            hashMapOf("uid" to uid, "role_id" to characterHelper.roleId.toString())
        )

        viewer.enableCameraScale(false)

        fragment.mAvatarViewModel.autoAnimatorHelper.apply {
            attach(characterHelper, viewer)
            // With a null profile, the animator is attached but no actions are set.
            profile?.run {
                setActions(this.defaultActionId, this.actions?.map { it.actionId })
            }
        }

        // Missing arguments, or any tab other than 2, apply the home camera for the avatar's
        // gender. Tab 2 opens the mall with the priv_id extra instead.
        if (fragment.arguments?.getInt("jump_tab") == 2) {
            fragment.showMall(fragment.mAvatarViewModel.extra["priv_id"] as String?)
        } else {
            viewer.setCameraByConfig(
                fragment.mAvatarViewModel.getAvatarHomeConfigStr(
                    avatarObject.element.gender
                )
            )
        }
    }
}
