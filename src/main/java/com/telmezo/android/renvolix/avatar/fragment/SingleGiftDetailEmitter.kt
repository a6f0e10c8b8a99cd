/*
 * Turns each emitted single-gift detail bean, which may be null, into a single gift detail dialog
 * shown with its award. The dialog opens only when the fragment's context leads to a
 * FragmentActivity.
 */
package com.telmezo.android.renvolix.avatar.fragment

import com.telmezo.android.renvolix.avatar.bean.AvatarClothesEggDetailBean
import com.telmezo.android.renvolix.avatar.dialog.AvatarClothesSingleGiftDetailDialog
import com.telmezo.android.renvolix.utils.ActivityUtils
import kotlinx.coroutines.flow.FlowCollector

internal class SingleGiftDetailEmitter(
    private val settingFragment: AvatarEquipmentSettingFragment
) : FlowCollector<AvatarClothesEggDetailBean?> {

    override suspend fun emit(value: AvatarClothesEggDetailBean?) {
        handleSingleGiftDetail(value)
    }

    private suspend fun handleSingleGiftDetail(bean: AvatarClothesEggDetailBean?) {
        // If no FragmentActivity is found, the bean is dropped without showing a dialog.
        ActivityUtils.findFragmentActivity(settingFragment.context)?.let {
            AvatarClothesSingleGiftDetailDialog.showWithAward(it, bean)
        }
    }

}
