/*
 * Success callback for sending a paid gift. It logs the gift, may repeat the send through the
 * repository, and then runs the caller's success action. The response object is never read.
 */
package com.telmezo.android.renvolix.sudgame.ui

import com.telmezo.android.renvolix.data.bean.SendPaidGiftRequest
import com.telmezo.android.renvolix.data.bean.SendPaidGiftsResponse
import com.telmezo.android.renvolix.sudgame.log.InteractiveGameLog

internal class SendPaidGiftCallback(private val giftId: Long,

                                    private val uid: String,

                                    private val msg: String?,

                                    private val viewModel: SudGameViewModel,

                                    private val request: SendPaidGiftRequest,

                                    private val success: (() -> Unit)?) :

    (SendPaidGiftsResponse) -> Unit {

    override fun invoke(it: SendPaidGiftsResponse) {

        // The logged count is always 1, whatever the response holds.
        InteractiveGameLog.logGift(giftId, uid, 1, null)

        // The repository send, with count 1 and a true flag, happens only when msg is null, empty
        // or whitespace. Any text skips it.
        if (msg.isNullOrBlank()) {

            viewModel.mRepository.sendPaidGift(

                request.giftId, 1, request.tUid, request.groupId, true

            )

        }

        // Runs after any repository call. A null success is skipped.
        success?.invoke()

    }

}
