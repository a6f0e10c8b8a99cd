/*
 * Waits for the async purchase query, then passes the same purchase set to processPurchases and
 * then to checkPurchases, in that order.
 */
package com.telmezo.android.renvolix.common.billing

import com.android.billingclient.api.Purchase
import kotlinx.coroutines.Deferred

internal suspend fun BillingRepository.QueryPurchasesTask(
    queryAsyncJob: Deferred<HashSet<Purchase>>
) {
        val purchases = queryAsyncJob.await()
        processPurchases(purchases)
        checkPurchases(purchases)
}
