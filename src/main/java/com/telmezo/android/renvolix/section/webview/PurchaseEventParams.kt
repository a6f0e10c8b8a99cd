/*
 * Lambda for a Firebase ParametersBuilder that fills in a purchase event: transaction id,
 * currency, affiliation, unscaled value and item id, plus an items entry. Unlike the
 * PurchaseParamsTimes classes, it checks no config flag.
 */
package com.telmezo.android.renvolix.section.webview

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.ParametersBuilder

internal class PurchaseEventParams(
    private val transactionId: String,
    private val currency: String,
    private val affiliation: String,
    private val value: Double,
    private val itemId: String
) : (ParametersBuilder) -> Unit {
    override fun invoke(params: ParametersBuilder) {
        // The items entry is a single Bundle holding only the item id, so the item id is sent both
        // at top level and inside items.
        val item = Bundle().apply {
            putString(FirebaseAnalytics.Param.ITEM_ID, itemId)
        }
        params.apply {
            param(FirebaseAnalytics.Param.TRANSACTION_ID, transactionId)
            param(FirebaseAnalytics.Param.CURRENCY, currency)
            param(FirebaseAnalytics.Param.AFFILIATION, affiliation)
            param(FirebaseAnalytics.Param.VALUE, value)
            param(FirebaseAnalytics.Param.ITEM_ID, itemId)
            param(FirebaseAnalytics.Param.ITEMS, item)
        }
    }
}
