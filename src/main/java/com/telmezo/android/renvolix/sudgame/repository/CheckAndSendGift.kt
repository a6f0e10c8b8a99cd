package com.telmezo.android.renvolix.sudgame.repository

import com.telmezo.android.renvolix.data.bean.WalletInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.UUID

/**
 * A free gift can only be sent by a user who has joined the game: anybody else gets the
 * "join the game first" toast through seatCountFlow and onError. walletInfo is the wallet just
 * loaded (null when that failed); the server checks the balance.
 */
internal fun checkAndSendGift(
    giftCount: Int,
    giftId: Long,
    repository: SudGameRepository,
    coroutineScope: CoroutineScope,
    tUid: String,
    onError: (Throwable) -> Unit,
    onSuccess: () -> Unit,
    walletInfo: WalletInfo?,
) {
    if (!repository.isSelfInRoom) {
        coroutineScope.launch {
            if (walletInfo == null) GiftErrorToastAltEmitter(repository).invoke()
            else GiftErrorToastEmitter(repository).invoke()
        }
        onError(IllegalStateException("not in game"))
        return
    }
    repository.sendSudGift(giftId, giftCount, tUid, UUID.randomUUID().toString(), true, null)
    onSuccess()
}
