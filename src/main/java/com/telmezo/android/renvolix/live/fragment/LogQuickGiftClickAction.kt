/*
 * Logs one ktv_room analytics label embedding the gift id, so id 42 gives
 * click_42_quickly_success.
 */
package com.telmezo.android.renvolix.live.fragment

import com.telmezo.android.renvolix.common.log.UmengLogger

internal class LogQuickGiftClickAction(private val giftId: Long) : () -> Unit {
    override fun invoke() {
        UmengLogger
            .logUmengLabel("ktv_room", "click_${giftId}_quickly_success")
    }
}
