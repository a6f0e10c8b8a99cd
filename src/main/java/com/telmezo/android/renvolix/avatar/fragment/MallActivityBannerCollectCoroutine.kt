/*
 * Collects the home view model's mall activity banner flow and passes each value to a
 * BannerCollector.
 */
package com.telmezo.android.renvolix.avatar.fragment

internal suspend fun MallActivityBannerCollectCoroutine(
    settingFragment: AvatarEquipmentSettingFragment
) {
    settingFragment.homeViewModel.showMallActivityBanner.collect(BannerCollector(settingFragment))
}
