/*
 * Suspends while collecting the home view model's needCheckGiftPanelShowAvatar flow, giving each
 * value to a HomeGiftPanelVisibilityCollector that shows or hides the avatar.
 */
package com.telmezo.android.renvolix.avatar.fragment

class HomeGiftPanelVisibilityJob(
    private val fragment: AvatarEquipmentSettingFragment,
) {

    suspend fun run() {
        fragment.homeViewModel.needCheckGiftPanelShowAvatar
            .collect(
                HomeGiftPanelVisibilityCollector(
                    fragment
                )
            )
    }
}
