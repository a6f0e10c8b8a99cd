/*
 * Collects single-item shop beans without reading their content. Each emission calls
 * fillSingleSnapshotData with false, but only while the view model is a gift panel and no
 * single-item snapshot is stored yet for the current target's key.
 */
package com.telmezo.android.renvolix.avatar.viewmodel

import com.telmezo.android.renvolix.avatar.bean.AvatarShopSingleBean
import kotlinx.coroutines.flow.FlowCollector

internal class SingleShopDataCollector(private val viewModel: AvatarEquipmentViewModel) : FlowCollector<AvatarShopSingleBean> {
    override suspend fun emit(value: AvatarShopSingleBean) {
        handleSingleShopBean(value)
    }

    private fun handleSingleShopBean(bean: AvatarShopSingleBean) {
        // Snapshots are keyed by the target uid, or "owner" when there is none
        if (viewModel.isGiftPanel() && viewModel.lastSnapshotSingleData[viewModel.getCurrentToUid() ?: "owner"] == null) {
            viewModel.fillSingleSnapshotData(false)
        }
    }
}
