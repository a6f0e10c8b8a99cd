/*
 * Reacts to a camera-state flag: true frames the avatar with small_whole and plays the profile's
 * default action, false frames home_whole and stops the animation.
 */
package com.telmezo.android.renvolix.avatar.fragment

import com.telmezo.android.renvolix.avatar.bean.AvatarBodyPosition
import kotlinx.coroutines.flow.FlowCollector

internal class CameraStateFlowCollector(
    private val fragment: AvatarHomeFragment
) : FlowCollector<Boolean?> {
    override suspend fun emit(value: Boolean?) {
        // Null means no state yet, so nothing changes.
        if (value == null) return
        fragment.apply {
            // Without an avatar view only the camera switch is skipped; the animation still starts
            // or stops.
            if (fragment.avatarView != null) {
                mAvatarViewModel.switchCamera(if (value) AvatarBodyPosition.small_whole else AvatarBodyPosition.home_whole)
            }
            mAvatarViewModel.autoAnimatorHelper.run {
                if (value) {
                    val profile =
                        mAvatarViewModel.avatarRepository.profileFlow().value
                    playAction(profile?.defaultActionId)
                } else {
                    stopAnimation()
                }
            }
        }
    }
}
