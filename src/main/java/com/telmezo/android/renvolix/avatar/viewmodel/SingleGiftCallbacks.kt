package com.telmezo.android.renvolix.avatar.viewmodel

import androidx.fragment.app.FragmentActivity
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.data.bean.SendPaidGiftsResponse
import com.telmezo.android.renvolix.utils.unwrapHttpResponse
import com.telmezo.android.renvolix.utils.looprequest.UnreadStatusPoller
import kotlin.math.max

/** The failure side of a single-item gift: the same toast, log and shop refresh as a group gift. */
internal typealias SingleGiftSuccessCallback = GiftFailureHandler

/**
 * What follows a single-item gift that the server took: the local balance drops by the price
 * (not below 0), the single shop and the unread state are refreshed, and the gift's details
 * (read under the request's group id) open the single gift dialog.
 */
internal class SingleGiftFailureCallback(
    private val activity: FragmentActivity,
    private val viewModel: AvatarEquipmentViewModel,
    private val giftId: Long,
    private val giftCount: Int,
    private val reqId: String,
    private val price: Int
) : (SendPaidGiftsResponse) -> Unit {
    override fun invoke(response: SendPaidGiftsResponse) {
        AppLog.logEvent(
            "user",
            "gift_success",
            hashMapOf("gift_id" to giftId.toString(), "count" to giftCount.toString())
        )
        viewModel.launchInCoroutine {
            val coin = AccountManager.instance.walletLiveData.value?.coinAmount ?: 0L
            val newBalance = max(coin - price, 0L)
            viewModel._updateCoinBalance.emit(newBalance)
            AccountManager.instance.updateWalletCoin(AccountManager.currentUser?.uid, newBalance)
            viewModel.avatarRepository.fetchShopBeans(viewModel.isGiftPanel())
            UnreadStatusPoller().tick()
            if (activity.isFinishing) return@launchInCoroutine
            viewModel.avatarRepository.fetchSingleClothingDetail(reqId, SINGLE_DETAIL_TYPE)
                .unwrapHttpResponse({ bean ->
                    viewModel.launchInCoroutine { viewModel._showAvatarSendSingleDialog.emit(bean) }
                }, { })
        }
    }

    private companion object {
        /** The transaction detail type of a single clothing gift (eggs are 0). */
        const val SINGLE_DETAIL_TYPE = 1
    }
}
