/*
 * Records a vip purchase_fail event for a purchase, tagged with retry_times MAX, from_retry 1, the
 * given uid, the order id and force-SKU mode, and carrying the product's discount price.
 */
package com.telmezo.android.renvolix.common.billing

import com.android.billingclient.api.Purchase
import com.telmezo.android.renvolix.common.log.AppLog

private fun PurchaseFailureLogger(
    repository: BillingRepository,
    purchase: Purchase,
    currentUid: String,
) {
    val product = repository.getProductMap()[repository.getProductId(purchase)]
    // An unknown product gives an event named purchase_fail_ with no suffix and a null price.
    val id = product?.id ?: ""
    AppLog.recordEvent(
        "vip",
        "purchase_fail_$id",
        product?.discountPrice,
        hashMapOf(
            "uid" to currentUid,
            "retry_times" to "MAX",
            "from_retry" to "1",
            "orderId" to purchase.orderId.toString(),
            "billing_version" to "1",
            "force_sku" to BillingManager2.instance.isForceSkuMode().toString(),
        ),
    )
}
