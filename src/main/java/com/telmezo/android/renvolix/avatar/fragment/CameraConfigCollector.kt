/*
 * Switches an avatar viewer's camera to match each body position that a flow emits. Each
 * constructor supplies a viewer lookup that runs on every emission: either the home fragment's
 * viewer or the character helper's viewer in the equipment fragment, along with the shared home
 * view model. The four known position ids map to gender-specific config strings from the view
 * model. Any other id is passed through and used as the config itself.
 */
package com.telmezo.android.renvolix.avatar.fragment

import com.telmezo.android.renvolix.avatar.bean.AvatarBodyPosition
import com.telmezo.android.renvolix.avatar.viewmodel.AvatarHomeViewModel
import com.telmezo.android.renvolix.avatar.widget.ZegoAvatarViewer
import kotlinx.coroutines.flow.FlowCollector

internal class CameraConfigCollector(
    private val avatarViewOf: () -> ZegoAvatarViewer?,
    private val homeViewModel: AvatarHomeViewModel
) : FlowCollector<Pair<AvatarBodyPosition, Boolean>> {

    /** The home page's viewer. */
    constructor(fragment: AvatarHomeFragment) : this({ fragment.avatarView }, fragment.mAvatarViewModel)

    /** The gift panel's preview viewer (the one the character helper is shown in). */
    constructor(fragment: AvatarEquipmentSettingFragment) :
        this({ fragment.homeViewModel.mCharacterHelper?.getAvatarViewer() }, fragment.homeViewModel)

    override suspend fun emit(value: Pair<AvatarBodyPosition, Boolean>) {
        avatarViewOf()?.let { avatarView ->
            // Falls back to gender 1 when no character helper is set
            val gender = homeViewModel.mCharacterHelper?.gender2
                ?: 1

            // Skips the reload when the viewer's camera already equals the requested id; for
            // example, camera "half" with position "half" does nothing.
            if (avatarView.camera != value.first.id) {
                val config = when (value.first.id) {
                    "home_whole" ->
                        homeViewModel.getAvatarHomeConfigStr(gender)

                    "half" ->
                        homeViewModel.getAvatarHomeSmallHalfConfigStr(gender)

                    "small_whole" ->
                        homeViewModel.getAvatarHomeSmallWholeConfigStr(gender)

                    "small_whole2" ->
                        homeViewModel.getAvatarEquipmentSmallWholeConfigStr(gender)

                    else -> value.first.id
                }
                // A null config from the view model leaves the camera unchanged.
                config?.let { avatarView.setCameraByConfig(it) }
            }
        }
    }
}
