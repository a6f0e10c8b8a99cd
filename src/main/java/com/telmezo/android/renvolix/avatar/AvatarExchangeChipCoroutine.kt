/*
 * Sends one chip exchange request and reports the outcome on the manager's chipExchangeResults.
 * ResponseUnwrapper picks which of two callbacks runs. Both callbacks build an
 * AvatarChipExchangeResult from the same constructor values and differ only in the leading flag.
 * run suspends on the API call, so it must be called from a coroutine.
 */
package com.telmezo.android.renvolix.avatar

import com.telmezo.android.renvolix.avatar.bean.AvatarChipExchangeResult
import com.telmezo.android.renvolix.avatar.chip.AvatarChipExchangeBody
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.utils.ResponseUnwrapper
import com.telmezo.android.renvolix.utils.launchCoroutineByIO
import kotlinx.coroutines.CoroutineScope

/**
 * 请求兑换碎片，并发出兑换结果（成功或失败）
 */
internal class AvatarExchangeChipCoroutine(
        private val body: AvatarChipExchangeBody,
        private val manager: AvatarResourceManager,
        private val giftId: Long,
        private val giftName: String,
        private val amount: Int,
        private val consumeChipNum: Int,
        private val exchangeGiftNum: Int) {

    suspend fun run(scope: CoroutineScope) {
        // Suspends until the response arrives; an exception thrown here leaves run with nothing
        // emitted.
        val response = HttpManager.instance.api.avatarExchangeChip(body)

        ResponseUnwrapper.unwrapHttpResponse(response, {
            // The emit is handed to launchCoroutineByIO on the supplied scope instead of being
            // awaited here.
            scope.launchCoroutineByIO {
                manager.chipExchangeResults.emit(AvatarChipExchangeResult(
                        true,
                        giftId,
                        giftName,
                        amount,
                        consumeChipNum,
                        exchangeGiftNum
                ))
            }
        }, {
            // Same fields as the other path, but the flag is false.
            scope.launchCoroutineByIO {
                manager.chipExchangeResults.emit(AvatarChipExchangeResult(
                        false,
                        giftId,
                        giftName,
                        amount,
                        consumeChipNum,
                        exchangeGiftNum
                ))
            }
        })
    }
}
