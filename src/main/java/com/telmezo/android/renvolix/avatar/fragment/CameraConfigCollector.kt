package com.telmezo.android.renvolix.avatar.fragment

import com.telmezo.android.renvolix.avatar.bean.AvatarBodyPosition
import kotlinx.coroutines.flow.FlowCollector

internal class CameraConfigCollector(
    private val fragment: AvatarHomeFragment
) : FlowCollector<Pair<AvatarBodyPosition, Boolean>> {
    override suspend fun emit(value: Pair<AvatarBodyPosition, Boolean>) {
        fragment.avatarView?.let { avatarView ->
            // Falls back to gender 1 when no character helper is set
            val gender = fragment.mAvatarViewModel.mCharacterHelper?.gender2
                ?: 1

            // Skips reconfiguring when the view already uses this camera id.
            if (avatarView.camera != value.first.id) {
                // Known ids map to gender-specific configs; any other id is passed through as the
                // config itself.
                val config = when (value.first.id) {
                    "home_whole" ->
                        fragment.mAvatarViewModel.getAvatarHomeConfigStr(gender)

                    "half" ->
                        fragment.mAvatarViewModel.getAvatarHomeSmallHalfConfigStr(gender)

                    "small_whole" ->
                        fragment.mAvatarViewModel.getAvatarHomeSmallWholeConfigStr(gender)

                    "small_whole2" ->
                        fragment.mAvatarViewModel.getAvatarEquipmentSmallWholeConfigStr(gender)

                    else -> value.first.id
                }
                // A null config from the view model leaves the camera unchanged.
                config?.let { avatarView.setCameraByConfig(it) }
            }
        }
    }
}
