/*
 * Fills a Firebase ParametersBuilder with purchase fields at the original value, in the same
 * layout as PurchaseEventParams, but only when the config flag
 * firebaseAdditionalPurchasePriceReport is on.
 */
package com.telmezo.android.renvolix.section.webview

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.telmezo.android.renvolix.common.config.ClientConfigManager

internal class PurchaseParamsTimes1(
    private val transactionId: String,
    private val currency: String,
    private val affiliation: String,
    private val value: Double,
    private val itemId: String
) : (ParametersBuilder) -> Unit {
    override fun invoke(params: ParametersBuilder) {
        // When the flag is off this returns at once and adds nothing, leaving the builder empty.
        if (!ClientConfigManager.xConfig.logger.firebaseAdditionalPurchasePriceReport) return
        val item = Bundle().apply {
            putString(FirebaseAnalytics.Param.ITEM_ID, itemId)
        }
        params.apply {
            param(FirebaseAnalytics.Param.TRANSACTION_ID, transactionId)
            param(FirebaseAnalytics.Param.CURRENCY, currency)
            param(FirebaseAnalytics.Param.AFFILIATION, affiliation)
            // The value is passed unscaled, so 3.5 is reported as 3.5.
            param(FirebaseAnalytics.Param.VALUE, value)
            param(FirebaseAnalytics.Param.ITEM_ID, itemId)
            param(FirebaseAnalytics.Param.ITEMS, item)
        }
    }
}
