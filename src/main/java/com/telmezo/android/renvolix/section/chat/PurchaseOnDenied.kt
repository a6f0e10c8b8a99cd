/*
 * Opens the billing exchange dialog for the product named by the feature flag when the callback
 * reports false; a true result, or a product id the billing manager cannot find, does nothing.
 */
package com.telmezo.android.renvolix.section.chat

import androidx.fragment.app.FragmentActivity
import com.telmezo.android.renvolix.common.billing.BillingManager2
import com.telmezo.android.renvolix.data.bean.BillingProduct
import com.telmezo.android.renvolix.section.billing.BillingFeatureFlags

/**
 * Starts the purchase of the feature product when the callback reports false.
 */
internal class PurchaseOnDenied(private val ctx: FragmentActivity) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        if (!granted) {
            val mgr = BillingManager2
            val product: BillingProduct? = mgr.findProductById(BillingFeatureFlags.featureFlag.productId)
            if (product != null) {
                mgr.showExchangeDialog(ctx, product)
            }
        }
    }
}
