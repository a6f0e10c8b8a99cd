/*
 * Success callback for a paid gift request. It logs the sent gift, passes the response's series
 * gift info to the room API for this receiver and group, and then runs the optional success
 * callback.
 */
package com.telmezo.android.renvolix.live.viewmodels

import com.telmezo.android.renvolix.data.bean.SendPaidGiftsResponse
import com.telmezo.android.renvolix.live.api.LiveRoomApi

internal class SendGiftResponseHandler(
    private val viewModel: LiveViewModel,
    private val giftId: Long,
    private val tUid: String,
    private val otherParams: HashMap<String, String>,
    private val groupId: String,
    private val success: (() -> Unit)?
) : (SendPaidGiftsResponse) -> Unit {
    override fun invoke(it: SendPaidGiftsResponse) {
        viewModel.liveLog.logGiftSent(giftId.toString(), tUid, otherParams)
        // The room id is read when the response arrives, not when the handler is built.
        LiveRoomApi.sendPaidGift(
            viewModel.roomIdData.value ?: "",
            giftId,
            1,
            tUid,
            groupId,
            true,
            seriesGiftInfo = it.seriesGiftInfo
        )
        // Runs last, after logging and the API call have been issued.
        success?.invoke()
    }
}
