/*
 * Handles the buy-VIP button of the early_taste popup: it starts a VIP purchase carrying the
 * fragment's refer map plus popup and song fields, then logs the popup click.
 */
package com.telmezo.android.renvolix.section.singnew

import android.content.Context
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker

internal class EarlyTasteBuyVipClick(
    private val ctx: Context,
    private val fragment: SingMainFragment,
) : () -> Unit {

    override fun invoke() {
        val properties = hashMapOf<String, String>()
        // Refer entries go in first, so the three keys set below replace any same-named ones.
        fragment.refer?.let { properties.putAll(it) }
        properties["type"] = "singEarly"
        properties["popup_refer"] = "early_taste"
        properties["song_id"] = fragment.viewModel.song.id.toString()
        // The third parameter keeps its default value.
        AccountManager.startVipPurchase(ctx, "singEarly", from = "record", extras = properties)
        fun earlyTaste() {
            AnalyticsTracker.logEvent(
                "popup", "click", hashMapOf(
                    "popup_name" to "early_taste",
                    "btn_name" to "buy_vip"
                )
            )
        }
        // Logged only after the purchase call returns.
        earlyTaste()
    }
}
