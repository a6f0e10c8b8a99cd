package com.telmezo.android.renvolix.avatar.fragment

import com.telmezo.android.renvolix.avatar.bean.AvatarShopSingleBean
import kotlinx.coroutines.flow.FlowCollector

// Refills the single-item mall when a new bean arrives while the mall is shown.
internal class SingleMallFillCollector(private val fragment: AvatarMallFragment) : FlowCollector<AvatarShopSingleBean?> {
    override suspend fun emit(value: AvatarShopSingleBean?) {
        onSingleBeanEmitted(value)
    }

    suspend fun onSingleBeanEmitted(bean: AvatarShopSingleBean?) = with(fragment) {
        // A null bean never refills; a bean also changes nothing unless the mall is active and
        // visible.
        if (bean != null && equipmentViewModel.isInMall() && checkVisible()) {
            equipmentViewModel.fillSingleMall()
        }
    }
}
