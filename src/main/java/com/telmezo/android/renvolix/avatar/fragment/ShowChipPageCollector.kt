/*
 * Feeds showAvatarChipPage from homeViewModel into an AvatarChipExchangeCollector and suspends
 * while it is being collected.
 */
package com.telmezo.android.renvolix.avatar.fragment

internal suspend fun ShowChipPageCollector(owner: AvatarEquipmentSettingFragment) {
    owner.homeViewModel.showAvatarChipPage.collect(AvatarChipExchangeCollector(owner))
}
