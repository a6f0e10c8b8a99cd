package com.telmezo.android.renvolix.common.billing

import com.android.billingclient.api.Purchase

/** Drops the purchased product from the offered ones and clears the pending consumable if it was bought. */
suspend fun BillingRepository.processPurchaseCoroutine(purchase: Purchase) {
    // remove yields null when the key is absent, so the state is rebuilt only if a product was
    // actually dropped.
    if (billingProducts.remove(purchase.productIdOf()) != null) {
        _productsLiveData.value = buildConsumableState(productDetails, billingProducts)
    }
    if (consumable?.productId == purchase.productIdOf()) {
        consumable = null
    }
}
