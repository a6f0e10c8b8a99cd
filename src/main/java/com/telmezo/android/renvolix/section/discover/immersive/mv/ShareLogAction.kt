/*
 * Logs a share click to Umeng. It uses the chorus page name when vocalType is 1 and adds the play
 * form to the event name, so "wechat" gives "click_share_wechat".
 */
package com.telmezo.android.renvolix.section.discover.immersive.mv

import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.data.bean.MV

internal class ShareLogAction(private val  mv: MV,
                             private val  logExtra: HashMap<String, String> ):
    (String) -> Unit {
    override fun invoke(playForm: String) {
        val pageName = if (mv.vocalType == 1) {
            "minisite_chorus"
        } else {
            "minisite"
        }
        val extra = hashMapOf(
            Pair(
                "vocal_type",
                mv.vocalType.toString()
            )
        )
        // Caller extras are added last, so a vocal_type key among them replaces the computed one.
        extra.putAll(logExtra)
        UmengLogger.logUmengExtra(pageName, "click_share_$playForm", extra)
    }
}
