/*
 * Logs a share click to Umeng, picking the event name by the MV's vocal type and naming the action
 * after the play form.
 */
package com.telmezo.android.renvolix.section.playback

import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.data.bean.MV
import kotlin.Function1

class PlayFormShareLogAction(private val mv: MV, private val logExtra: HashMap<String, String>) : Function1<String, Unit> {
    override fun invoke(playForm: String) {
        val event = if (mv.vocalType == 1) "minisite_chorus" else "minisite"
        val params = hashMapOf("vocal_type" to mv.vocalType.toString())
        // logExtra is added after vocal_type, so a vocal_type key inside logExtra replaces the
        // MV's value.
        params.putAll(logExtra)
        UmengLogger
                .logEventWithParams(event, "click_share_$playForm", params)
    }
}
