/*
 * Calls showMall on the view model only for a true emission, and ignores false and null.
 */
package com.telmezo.android.renvolix.avatar.fragment

import kotlinx.coroutines.flow.FlowCollector

internal class ShowMallCollector(
    private val fragment: AvatarEquipmentSettingFragment
) : FlowCollector<Boolean?> {
    override suspend fun emit(value: Boolean?) {
        if (value == true) {
            fragment.viewModel.showMall()
        }
    }
}
