/*
 * Collects dialog requests from the avatar repository. For action 104 only, it shows the room
 * popup and opens the avatar gift panel from the lambda passed with it.
 */
package com.telmezo.android.renvolix.section.discover.immersive.mv

import com.telmezo.android.renvolix.liveroom.CheckResAndInitDialogAction
import kotlinx.coroutines.flow.FlowCollector

internal class AvatarStatusCollector(
    private val fragment: ImmersiveMvFragment
) : FlowCollector<CheckResAndInitDialogAction> {
    override suspend fun emit(value: CheckResAndInitDialogAction) {
        // 104 is the request that ends in the avatar gift panel
        if (value.action == 104) {
            val avatarRepo = fragment.viewModel.avatarRepository
            // The panel is not opened here directly; it waits until showRoomPopup invokes this
            // lambda.
            avatarRepo.showRoomPopup(fragment.requireContext(), value) {
                if (value.action == 104) {
                    fragment.showAvatarGiftPanel()
                }
            }
        }
    }
}
