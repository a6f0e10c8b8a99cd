/*
 * Sends each avatarMallPanelState value from the equipment view model to an
 * AvatarMallStateCollector for the fragment.
 */
package com.telmezo.android.renvolix.avatar.fragment

internal class PanelStateCollectingJob(private val fragment: AvatarMallFragment) {
    suspend fun run() {
        fragment.equipmentViewModel.avatarMallPanelState
            .collect(AvatarMallStateCollector(fragment))
    }
}
