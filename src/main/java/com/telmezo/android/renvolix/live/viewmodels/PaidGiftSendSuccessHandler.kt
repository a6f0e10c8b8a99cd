/*
 * After a paid gift send succeeds, logs one gift send and calls LiveRoomApi.sendPaidGift for the
 * current room with the response's series info, then runs the optional onSuccess.
 */
package com.telmezo.android.renvolix.live.viewmodels

import com.telmezo.android.renvolix.data.bean.SendPaidGiftsResponse
import com.telmezo.android.renvolix.live.api.LiveRoomApi
import app.stats.VisitTracker

class PaidGiftSendSuccessHandler(
    private val giftId: Long,
    private val uid: String,
    private val refer: String,
    private val animManager: LiveAnimManager,
    private val groupId: String,
    private val onSuccess: (() -> Unit)?
) : (SendPaidGiftsResponse) -> Unit {
    override fun invoke(response: SendPaidGiftsResponse) {
        VisitTracker.logGiftSend(giftId, 1, "", "0", uid, refer)
        // A missing room id becomes an empty string rather than skipping the call.
        val roomId = animManager.viewModel.roomIdData.value.orEmpty()
        LiveRoomApi.sendPaidGift(
            roomId = roomId,
            giftId = giftId,
            giftCount = 1,
            receiver = uid,
            groupId = groupId,
            shouldSendBroadcast = true,
            seriesGiftInfo = response.seriesGiftInfo
        )
        // Runs only after the log and the sendPaidGift call have returned.
        onSuccess?.invoke()
    }
}
