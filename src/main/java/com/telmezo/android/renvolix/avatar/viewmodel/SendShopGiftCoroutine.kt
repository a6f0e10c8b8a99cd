/*
 * Sends a shop gift after first lowering the local coin balance by the price and emitting it. A
 * profile fetch later emits the server's balance, which may be null. It then starts the shop and
 * avatar reloads, ticks the unread poller, and calls sendGift. On success it reports the
 * capsule-open log and emits the egg detail dialog; the second handler passed to
 * unwrapHttpResponse does nothing.
 */
package com.telmezo.android.renvolix.avatar.viewmodel

import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.utils.RxUtils
import com.telmezo.android.renvolix.utils.unwrapHttpResponse
import com.telmezo.android.renvolix.utils.looprequest.UnreadStatusPoller
import kotlin.math.max

class SendShopGiftCoroutine(private val price: Int,
                            private val viewModel: AvatarEquipmentViewModel,
                            private val id: String,
                            private val toUid: String) {
    suspend operator fun invoke() {
        val wallet = AccountManager.instance.walletLiveData.value
        val coin = wallet?.coinAmount ?: 0L
        // Example: with 100 coins and a price of 150 the result is 0, not -50; a missing wallet
        // counts as 0 coins.
        val newBalance = max(coin - price, 0L)
        viewModel._updateCoinBalance.emit(newBalance)
        AccountManager.instance.updateWalletCoin(AccountManager.currentUser?.uid, newBalance)
        AccountManager.instance.fetchUserProfile { profile ->
            viewModel.launchInCoroutine {
                viewModel._updateCoinBalance.emit(profile?.wallet?.coinAmount)
            }
        }
        viewModel.avatarRepository.fetchShopBeans(viewModel.isGiftPanel())
        viewModel.avatarRepository.refreshAvatarInitData(false, true)
        // loop query data
        UnreadStatusPoller().tick()

        viewModel.avatarRepository.sendGift(id)
                .unwrapHttpResponse({ bean ->
                    viewModel.reportCapsuleOpenLog(bean, toUid)
                    viewModel.launchInCoroutine {
                        viewModel._showAvatarSendEggDetailDialog.emit(bean)
                    }
                }, { })
    }
}
