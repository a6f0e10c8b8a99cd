/*
 * Runs after a paid gift is sent. It logs a user gift event with the gift, the current mv and the
 * receiver, then passes the response to the optional success callback.
 */
package com.telmezo.android.renvolix.section.playback

import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.data.bean.SendPaidGiftsResponse

class SendGiftSuccessHandler(private val giftId: Long, private val model: PlaybackViewModel, private val uid: String, private val success: ((SendPaidGiftsResponse) -> Unit)?) : (SendPaidGiftsResponse) -> Unit {
    override fun invoke(it: SendPaidGiftsResponse) {
        val tm = hashMapOf(
                "gift_id" to giftId.toString(),
                "gift_count" to "1",
                "mv_id" to (model.mvData.value?.mvIdStr ?: ""),
                "receiver_uid" to uid,
                "site" to "mv")

        // A type is added only when the model's extra map has one.
        model.extra["type"]?.let { tm["type"] = it }
        AppLog.logEvent("user", "gift", tm)
        success?.invoke(it)
    }

}
