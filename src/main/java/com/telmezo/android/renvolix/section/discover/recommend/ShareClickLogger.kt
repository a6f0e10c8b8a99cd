/*
 * Logs a share click, using the chorus event when vocalType is 1; e.g. playForm "full" becomes
 * action "click_share_full".
 */
package com.telmezo.android.renvolix.section.discover.recommend

import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.data.bean.MV

private class ShareClickLogger(private val mv: MV) : (String) -> Unit {
    override fun invoke(playForm: String) {
        val eventId = if (mv.vocalType == 1) "minisite_chorus" else "minisite"
        UmengLogger.logEventWithParams(eventId, "click_share_$playForm", hashMapOf("vocal_type" to mv.vocalType.toString()))
    }
}
