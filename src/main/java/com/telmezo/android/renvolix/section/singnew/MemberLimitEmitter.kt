/*
 * Receives member state codes and updates the sing fragment's view model and bottom view. A null
 * code or any code other than 1 changes nothing.
 */
package com.telmezo.android.renvolix.section.singnew

import kotlinx.coroutines.flow.FlowCollector

internal class MemberLimitEmitter(
    private val fragment: SingMainFragment
) : FlowCollector<Int?> {
    override suspend fun emit(value: Int?) {
        if (value == null) return
        // State code 1 refreshes the member limits and marks the user as VIP
        if (value == 1) {
            fragment.viewModel.isMemberLimitMode.value = fragment.viewModel.isMemberLimit()
            fragment.viewModel.isMemberLimitDMode.value = fragment.viewModel.isMemberLimitD()
            // Unlike the two flags above, the VIP flag is set through postValue.
            fragment.viewModel.isVipMember.postValue(true)
            fragment.updateBottomView()
        }
    }
}
