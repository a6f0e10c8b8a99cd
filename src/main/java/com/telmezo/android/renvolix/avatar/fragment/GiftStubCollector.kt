/*
 * On each emitted integer outside the avatar home, inflates the gift stub once, binds it as the
 * gift top binding, then toggles the gift view (1 means on).
 */
package com.telmezo.android.renvolix.avatar.fragment

import com.telmezo.android.renvolix.databinding.LayoutAvatarClothesMallOutsideHomeBinding
import kotlinx.coroutines.flow.FlowCollector

internal class GiftStubCollector(private val fragment: AvatarEquipmentSettingFragment) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        if (fragment.viewModel.isAvatarHome()) return
        // A ViewStub leaves its parent after it inflates, so a null parent means it was already
        // inflated; this check blocks a second inflate.
        if (fragment.mViewBinding.equipmentSettingGiftStub != null && fragment.mViewBinding.equipmentSettingGiftStub.parent != null) {
            fragment.mAvatarGiftTopBinding = LayoutAvatarClothesMallOutsideHomeBinding.bind(
                fragment.mViewBinding.equipmentSettingGiftStub.inflate()
            )
        }
        fragment.modifyGiftView(value == 1)
    }
}
