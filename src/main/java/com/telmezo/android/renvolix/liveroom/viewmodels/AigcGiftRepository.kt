package com.telmezo.android.renvolix.liveroom.viewmodels

import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.utils.unwrapHttpResponse

/**
 * The AIGC gift requests of the gift panel (GiftViewModel's aigcRepo).
 */
class AigcGiftRepository {

    /** Tells the server that the generated gift of this order was sent. */
    suspend fun aigiftSendSuccess(order: String) {
        HttpManager.instance.api.aigiftSendSuccess(order).unwrapHttpResponse()
    }
}
