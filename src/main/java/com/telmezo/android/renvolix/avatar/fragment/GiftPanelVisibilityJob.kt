/*
 * Suspends while collecting the view model's needCheckGiftPanelShowAvatar flow and passes each
 * value to a GiftPanelVisibilityCollector for the fragment.
 */
package com.telmezo.android.renvolix.avatar.fragment

class GiftPanelVisibilityJob(
    private val fragment: AvatarEquipmentSettingFragment,
) {

    suspend fun run() {
        fragment.viewModel.needCheckGiftPanelShowAvatar
            .collect(
                GiftPanelVisibilityCollector(
                    fragment
                )
            )
    }
}
