/*
 * Collects shop beans without reading their content. Each emission fills the view model's shop
 * snapshot with false, but only on a gift panel whose shop snapshot is still null.
 */
package com.telmezo.android.renvolix.avatar.viewmodel

import com.telmezo.android.renvolix.avatar.bean.AvatarShopBean
import kotlinx.coroutines.flow.FlowCollector

internal class ShopDataCollector(private val viewModel: AvatarEquipmentViewModel) : FlowCollector<AvatarShopBean> {
    override suspend fun emit(value: AvatarShopBean) {
        handleShopBean(value)
    }

    private fun handleShopBean(bean: AvatarShopBean) {
        if (viewModel.isGiftPanel() && viewModel.lastSnapshotShopData == null) {
            viewModel.fillSnapshotData(false)
        }
    }
}
