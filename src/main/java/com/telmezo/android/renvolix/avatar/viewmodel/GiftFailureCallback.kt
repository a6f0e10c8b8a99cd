package com.telmezo.android.renvolix.avatar.viewmodel

import androidx.fragment.app.FragmentActivity
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.data.bean.SendPaidGiftsResponse

/**
 * What follows a mall gift (group) that the server took: logged, then the balance, shop and egg
 * details are brought up to date by SendShopGiftCoroutine (the request's group id is the
 * transaction id the egg details are read under). The gift panel passes it as the send's result
 * callback; failures go to GiftFailureHandler.
 */
internal class GiftFailureCallback(
    private val activity: FragmentActivity,
    private val viewModel: AvatarEquipmentViewModel,
    private val giftId: Long,
    private val giftCount: Int,
    private val reqId: String,
    private val price: Int,
    private val toUid: String
) : (SendPaidGiftsResponse) -> Unit {
    override fun invoke(response: SendPaidGiftsResponse) {
        AppLog.logEvent(
            "user",
            "gift_success",
            hashMapOf("gift_id" to giftId.toString(), "count" to giftCount.toString(), "to_uid" to toUid)
        )
        if (activity.isFinishing) return
        viewModel.launchInCoroutine {
            SendShopGiftCoroutine(price, viewModel, reqId, toUid)()
        }
    }
}
