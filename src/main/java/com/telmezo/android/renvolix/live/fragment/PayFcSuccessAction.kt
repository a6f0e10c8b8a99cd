package com.telmezo.android.renvolix.live.fragment

import com.telmezo.android.renvolix.common.config.ClientConfigManager
import kotlinx.coroutines.flow.FlowCollector

/**
 * After joining the fans club, the success dialog's confirm opens the gift panel on the fans
 * club's own gift, for the anchor.
 */
internal class PayFcSuccessAction(private val fragment: BaseAvFragment<*>) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (!value) return
        val giftId = ClientConfigManager.xConfig.defaultFansClubSpecialGiftId.takeIf { it > 0 }
        fragment.showGift(giftId = giftId, toUid = fragment.viewModel.owner.value?.uid)
    }
}
