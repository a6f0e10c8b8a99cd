/*
 * Sends the paid-gift request through sendGiftReturn on a new LiveRepository and passes the
 * response to unwrapWithCallbacks. Its handlers call successCallBack without the payload, or pass
 * the throwable to errorCallBack.
 */
package com.telmezo.android.renvolix.common.gift

import com.telmezo.android.renvolix.data.bean.SendPaidGiftRequest
import com.telmezo.android.renvolix.live.data.LiveRepository
import com.telmezo.android.renvolix.utils.unwrapWithCallbacks

internal class SendGiftReturnCoroutine(
    private val request: SendPaidGiftRequest,
    private val successCallBack: () -> Unit,
    private val errorCallBack: (Throwable) -> Unit
) {
    internal suspend fun send() {
        val liveRepository = LiveRepository()
        val response = liveRepository.sendGiftReturn(request)
        response.unwrapWithCallbacks(GiftReturnSuccessHandler(successCallBack), GiftReturnErrorHandler(errorCallBack))
    }
}
