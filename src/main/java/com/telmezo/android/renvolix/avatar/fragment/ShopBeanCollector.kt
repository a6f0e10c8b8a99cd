/*
 * On each non-null emitted shop bean, refills the current snapshot data, but only while isInMall()
 * reports true; nothing happens otherwise.
 */
package com.telmezo.android.renvolix.avatar.fragment

import com.telmezo.android.renvolix.avatar.bean.AvatarShopBean
import kotlinx.coroutines.flow.FlowCollector

internal class ShopBeanCollector<T>(private val fragment: AvatarMallFragment) : FlowCollector<T> {
@Suppress("RedundantSuspendModifier")
suspend fun applyShopBean(shopBean: AvatarShopBean?) {
    if (shopBean != null && fragment.equipmentViewModel.isInMall()) {
        fragment.equipmentViewModel.refillCurrentSnapshotData()
        // Group mall filling runs only after the refill and only while checkVisible() is true.
        if (fragment.checkVisible()) {
            fragment.equipmentViewModel.fillGroupMall()
        }
    }
}

override suspend fun emit(value: T) {
    applyShopBean(value as AvatarShopBean?)
}
}
