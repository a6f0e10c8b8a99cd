/*
 * On each click, swaps the equipment mall page state between 0 and 1. It stores the matching
 * single-mall flag in the home view model before asking the view model to switch.
 */
package com.telmezo.android.renvolix.avatar.fragment

import android.view.View
import com.telmezo.android.renvolix.common.log.AppLog

class GiftMallToggleClickListener(
    private val fragment: AvatarEquipmentSettingFragment,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Only state 0 leads to 1. Any other value, including 1 or null, leads back to 0.
        val targetType = if (fragment.viewModel.equipmentSettingMallPageState.value == 0) {
            fragment.homeViewModel.isGiftSingleMall = true
            1
        } else {
            fragment.homeViewModel.isGiftSingleMall = false
            0
        }
        AppLog.logLabelEvent("avatar", "change_to_clothes_purchase")
        fragment.viewModel.changeGiftMallGroupSingle(targetType)
    }
}
