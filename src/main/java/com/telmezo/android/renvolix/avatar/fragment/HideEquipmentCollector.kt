/*
 * Feeds the view model's hideEquipmentSetting flow into a ScaleFinishCollector for the home
 * fragment, suspending the caller while collection runs.
 */
package com.telmezo.android.renvolix.avatar.fragment

internal class HideEquipmentCollector(
    private val homeFragment: AvatarHomeFragment
) {
    suspend fun collectHideEquipment() {
        homeFragment.mAvatarViewModel.hideEquipmentSetting.collect(
            ScaleFinishCollector(
                fragment = homeFragment
            )
        )
    }
}
