package com.telmezo.android.renvolix.avatar.fragment

import kotlinx.coroutines.flow.FlowCollector

/**
 * A mall opened for one item (showMallWithPrivId): the panel switches to the mall page and the
 * mall is asked to select that item (the reselect-by-id flow its single list follows).
 */
internal class MallPrivIdCollector(private val owner: AvatarEquipmentSettingFragment) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        owner.viewModel.showMall()
        owner.viewModel.modifyReselectSingleById(value)
    }
}
