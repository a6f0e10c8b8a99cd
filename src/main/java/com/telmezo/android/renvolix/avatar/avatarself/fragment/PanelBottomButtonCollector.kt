/*
 * Collects the panel bottom-button state flow and passes each state to a BuyContainerCollector
 * bound to the host.
 */
package com.telmezo.android.renvolix.avatar.avatarself.fragment

internal class PanelBottomButtonCollector(
    private val host: AvatarFaceHomeFragment,
) {
    suspend fun collect() {
        host.mAvatarDressUpViewModel.panelBottomButtonStateFlow.collect(
            BuyContainerCollector(host),
        )
    }
}
