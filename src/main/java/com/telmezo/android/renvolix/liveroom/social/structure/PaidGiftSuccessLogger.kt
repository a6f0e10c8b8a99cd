/*
 * Logs a ktv_room analytics event whose name embeds the id, so id 5 gives click_5_quickly_success.
 */
package com.telmezo.android.renvolix.liveroom.social.structure

import com.telmezo.android.renvolix.common.log.UmengLogger

internal class PaidGiftSuccessLogger(private val id: Long) : () -> Unit {
    override fun invoke() {
        UmengLogger.logEvent("ktv_room", "click_${id}_quickly_success")
    }
}
