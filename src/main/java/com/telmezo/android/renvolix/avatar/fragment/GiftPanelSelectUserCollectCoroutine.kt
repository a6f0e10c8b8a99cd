/*
 * Collects the view model's gift-panel select-user mask flow into a MaskVisibilityCollector for
 * this fragment.
 */
package com.telmezo.android.renvolix.avatar.fragment

internal suspend fun GiftPanelSelectUserCollectCoroutine(
    settingFragment: AvatarEquipmentSettingFragment
) {
    settingFragment.viewModel.showGiftPanelSelectUserMask.collect(
        MaskVisibilityCollector(settingFragment)
    )
}
