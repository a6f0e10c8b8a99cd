/*
 * Sends chip number emissions to a GiftChipNumCollector; the Nothing return means collection ends
 * only by cancellation.
 */
package com.telmezo.android.renvolix.avatar.fragment

class ShowChipNumCollect(private val fragment: AvatarEquipmentSettingFragment) {
    suspend operator fun invoke(): Nothing = fragment.viewModel.showAvatarFragmentChipNum.collect(
        GiftChipNumCollector(fragment)
    )
}
