/*
 * Shows a gift count on the setting chip and, when its binding exists, on the mall gift top chip,
 * hiding both when there is no count.
 */
package com.telmezo.android.renvolix.avatar.fragment

import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible

internal class GiftChipNumCollector(
    private val settingFragment: AvatarEquipmentSettingFragment
) :
    kotlinx.coroutines.flow.FlowCollector<Int?> {

    override suspend fun emit(value: Int?) {
        // Null and zero both hide the chips.
        if (value != null && value != 0) {
            // Counts above 99 are capped, e.g. 150 shows "99+" while 42 shows "42".
            val text = if (value > 99) "99+" else value.toString()
            // When the gift mall is single, visibility is left as it was and only the text
            // changes.
            if (!settingFragment.viewModel.isGiftMallSingle()) {
                settingFragment.mViewBinding.equipmentSettingChipNum.setVisible()
                settingFragment.mAvatarGiftTopBinding?.avatarClothesMallGiftChipNum?.setVisible()
            }
            settingFragment.mViewBinding.equipmentSettingChipNum.text = text
            settingFragment.mAvatarGiftTopBinding?.avatarClothesMallGiftChipNum?.text = text
        } else {
            settingFragment.mViewBinding.equipmentSettingChipNum.setGone()
            settingFragment.mAvatarGiftTopBinding?.avatarClothesMallGiftChipNum?.setGone()
        }
    }
}
