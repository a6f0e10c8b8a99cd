/*
 * No-argument callback that runs checkAndSendGift with its captured gift count, gift id, target
 * uid, scope and result callbacks.
 */
package com.telmezo.android.renvolix.sudgame.repository

import kotlinx.coroutines.CoroutineScope

internal class SendFreeGiftNullWalletAction(
    private val giftCount: Int,
    private val giftId: Long,
    private val repository: SudGameRepository,
    private val coroutineScope: CoroutineScope,
    private val tUid: String,
    private val onError: (Throwable) -> Unit,
    private val onSuccess: () -> Unit
) : () -> Unit {
    /**
     * Passes null as the wallet argument, so checkAndSendGift runs without wallet data.
     */
    override fun invoke() {
        checkAndSendGift(
            giftCount,
            giftId,
            repository,
            coroutineScope,
            tUid,
            onError,
            onSuccess,
            null
        )
    }
}
