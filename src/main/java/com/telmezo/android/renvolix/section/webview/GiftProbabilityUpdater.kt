/*
 * Bridge handler that syncs the gift probability coin count sent by the page with the local value.
 * Only when the two differ does it log a label event, save the new count and post a
 * ProbabilityGiftCoinEvent, in that order. The callback is never called.
 */
package com.telmezo.android.renvolix.section.webview

import com.telmezo.android.renvolix.common.gift.ProbabilityGiftCoinEvent
import com.telmezo.android.renvolix.common.gift.getGiftProbabilityCoin
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.jsbridge.JsResult
import com.telmezo.android.renvolix.utils.parseCoinCount
import app.eventbus.EventBusHelper

internal object GiftProbabilityUpdater : Function2<Map<String, *>?, (JsResult) -> Unit, Unit> {

    override fun invoke(params: Map<String, *>?, callback: (JsResult) -> Unit) {
        val countStr = params?.get("add_coin_count")?.toString()
        // A missing key, or a parse that yields null, counts as 0 and is then handled as the
        // closing case below.
        val count = countStr?.parseCoinCount() ?: 0

        val localCount = getGiftProbabilityCoin()
        if (localCount != count) {
            // Local 0 to 5 gives add_gold_success, 5 to 0 gives close_gold_success, and 5 to 3
            // gives change_gold_success; both being zero never reaches here.
            val label = when {
                localCount == 0 -> "add_gold_success"
                count == 0 -> "close_gold_success"
                else -> "change_gold_success"
            }
            AppLog.logLabelEvent("probability_game", label)
            StoragePrefs.getDefaultPrefs().edit().apply {
                putInt("gift_probability_coin", count)
                // Inside the block this resolves to the editor's own apply(), which stores the
                // edit; without it the write would be dropped.
                apply()
            }
            EventBusHelper.post(ProbabilityGiftCoinEvent(count))
        }
    }
}
