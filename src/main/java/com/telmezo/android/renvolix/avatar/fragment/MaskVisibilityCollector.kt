/*
 * Mirrors a Boolean flow onto the fragment's mask views: true makes the equipment container mask
 * and both gift-top masks visible, and false sets them all to gone.
 */
package com.telmezo.android.renvolix.avatar.fragment

import com.telmezo.android.renvolix.utils.gone
import com.telmezo.android.renvolix.utils.visible

import kotlinx.coroutines.flow.FlowCollector

internal class MaskVisibilityCollector(private val fragment: AvatarEquipmentSettingFragment) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        updateMasks(value)
    }

    private fun updateMasks(visible: Boolean) {
        if (visible) {
            fragment.mViewBinding.equipmentSettingContainerMask.visible()
            // The gift-top binding is nullable, so its two masks change only when it exists, while
            // the container mask always changes.
            fragment.mAvatarGiftTopBinding?.avatarClothesMallGiftEggMask?.visible()
            fragment.mAvatarGiftTopBinding?.avatarClothesMallGiftGroupSingleChangeMask?.visible()
        } else {
            fragment.mViewBinding.equipmentSettingContainerMask.gone()
            fragment.mAvatarGiftTopBinding?.avatarClothesMallGiftEggMask?.gone()
            fragment.mAvatarGiftTopBinding?.avatarClothesMallGiftGroupSingleChangeMask?.gone()
        }
    }
}
