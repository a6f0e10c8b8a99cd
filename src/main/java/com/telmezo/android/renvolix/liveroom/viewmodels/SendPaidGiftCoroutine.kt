/*
 * Logs a completed paid gift send, combining the gift and mv ids, the sender uid and the extra
 * params with room state that is read from the view model and repository only when invoke runs.
 */
package com.telmezo.android.renvolix.liveroom.viewmodels

import com.telmezo.android.renvolix.data.bean.SendPaidGiftsResponse
import com.telmezo.android.renvolix.liveroom.log.LiveRoomLog
import kotlin.jvm.internal.Ref

internal class SendPaidGiftCoroutine(
    private val mvId: Long,
    private val giftId: Long,
    private val uid: Ref.ObjectRef<String>,
    private val model: LiveRoomViewModel,
    private val response: SendPaidGiftsResponse,
    private val otherParams: HashMap<String, String>)
{

    suspend operator fun invoke() {
        // values for logging
        val mvIdText = mvId.toString()
        // Only the series gift info comes from the response; every room field reflects the state
        // at log time.
        LiveRoomLog.logGiftEvent(
            mvIdText,
            "0",
            giftId,
            uid.element,
            model.isFamilyRoom,
            model.roomType.toInt(),
            1,
            model.roomRepository.carriageStatus(),
            model.roomRepository.christmasCarriage(),
            response.seriesGiftInfo,
            model.hasSendQuickComment,
            model.chatMicList,
            otherParams,
        )
    }
}
