/*
 * Adapts a wallet lookup result into a gift send: the possibly null WalletInfo goes with the
 * captured gift details to checkAndSendGift.
 */
package com.telmezo.android.renvolix.sudgame.repository

import com.telmezo.android.renvolix.data.bean.WalletInfo
import kotlinx.coroutines.CoroutineScope

internal class SendFreeGiftWalletCallback(
    private val giftCount: Int,
    private val giftId: Long,
    private val repository: SudGameRepository,
    private val coroutineScope: CoroutineScope,
    private val tUid: String,
    private val onError: (Throwable) -> Unit,
    private val onSuccess: () -> Unit
) : (WalletInfo?) -> Unit {
    /**
     * A null walletInfo is passed on unchanged, the same call SendFreeGiftNullWalletAction makes.
     */
    override fun invoke(walletInfo: WalletInfo?) {
        checkAndSendGift(
            giftCount,
            giftId,
            repository,
            coroutineScope,
            tUid,
            onError,
            onSuccess,
            walletInfo
        )
    }
}
