/*
 * Feeds singleShopBeanFlow to SingleMallFillCollector, which refills only for non-null beans while
 * in the mall and visible.
 */
package com.telmezo.android.renvolix.avatar.fragment

internal class SingleMallFlowCollectingJob(private val fragment: AvatarMallFragment) {
    suspend fun run() {
        fragment.equipmentViewModel.avatarRepository.singleShopBeanFlow()
            .collect(SingleMallFillCollector(fragment))
    }
}
