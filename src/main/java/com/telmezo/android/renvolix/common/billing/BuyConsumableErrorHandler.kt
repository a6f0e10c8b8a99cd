/*
 * Handles a failed server call for a consumable purchase by deciding whether the locally cached
 * purchase record is kept for another try or deleted, then posting a failure event and reporting
 * it. The stored retry count is read from repository.retryCounts, keyed by purchase token, which
 * RetryHandlerFunction increments. Each instance is used as a (Throwable) -> Unit callback bound
 * to one purchase. Any throwable also ends in a "failed" billing log entry.
 */
package com.telmezo.android.renvolix.common.billing

import com.android.billingclient.api.Purchase
import com.telmezo.android.renvolix.api.KaraHttpException
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.DebugLog
import app.event.ConsumablePurchaseEvent
import app.event.PurchaseError
import app.eventbus.EventBusHelper

/**
 * retryTimes is an extra count added to the stored retry count, both for the cap check and for the
 * tips value reported in the event.
 */
internal class BuyConsumableErrorHandler(
    private val repository: BillingRepository,
    private val purchase: Purchase,
    private val retryTimes: Int
) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        val exception = t as? KaraHttpException
        // A missing entry counts as zero; this handler reads the map but never writes it.
        var currentRetryCount = repository.retryCounts[purchase.purchaseToken] ?: 0
        // Only a KaraHttpException with code 910 can keep the purchase for another try; any other
        // code, or a throwable that is not a KaraHttpException, falls to the else branch and
        // deletes the local record.
        if (exception != null && exception.code == 910) {
            // The record is marked as not confirmed by the server before the code decides whether
            // to keep it.
            repository.localCacheBillingClient.purchaseDao().setServerConfirmed(purchase, false)
            // The cap applies to the sum: a stored count of 3 plus retryTimes 2 gives 5, which is
            // below 400, so the record stays and its retry count is updated.
            if ((currentRetryCount + retryTimes) < 400) {
                repository.localCacheBillingClient.purchaseDao().addRetryTimes(purchase, currentRetryCount)
            } else {
                // 达到最大重试次数，不再重试，本地也删除订单数据，打点
                repository.localCacheBillingClient.purchaseDao().deletePurchase(purchase)
                // product is null when productMap lacks the ID; the action then ends with an empty
                // suffix and value is null.
                val product  = repository.productMap[repository.getProductId(purchase)]
                AnalyticsTracker.recordEvent(
                    category = "gold",
                    action = "purchase_fail_${product?.id ?: ""}",
                    value = product?.discountPrice,
                    map = hashMapOf(
                        Pair("uid", AccountManager.currentUser?.uid.toString()),
                        Pair("retry_times", "MAX"),
                        Pair("from_retry", "1"),
                        Pair("orderId", purchase.orderId.toString()),
                        Pair("billing_version", "1"),
                        Pair("force_sku", BillingManager.isForceSkuMode().toString())
                    )
                )
            }
        } else {
            repository.localCacheBillingClient.purchaseDao().deletePurchase(purchase)
        }
        DebugLog.logDebug("buyConsumableGoogle failed ${exception?.code}")
        // Both branches build the same failure event and differ only in code (the HTTP code or -1)
        // and the message fallback. The elvis branch runs only when exception is null, because the
        // let block returns the non-null event.
        exception?.let {
            // tips carries the summed count, for example retryTimes 2 plus a stored 3 gives 5.
            ConsumablePurchaseEvent(
                isSuccess = false,
                consumable = repository.consumables[repository.getProductId(purchase)],
                response = null,
                error = PurchaseError(
                    tips = retryTimes + currentRetryCount,
                    code = it.code,
                    message = t.message
                ),
                timeStamp = repository.getTimestamp()
            ).also {
                // The event is posted before the report, and the report reads its fields back from
                // the built event.
                EventBusHelper.instance.post(it)
                BillingManager.reportConsumablePurchaseFailure(
                    consumable = it.consumable,
                    response = it.response,
                    error = it.exception,
                    isRetry = it.isRetry,
                    orderId = purchase.orderId
                )
            }
        } ?: ConsumablePurchaseEvent(
            isSuccess = false,
            consumable = repository.consumables[repository.getProductId(purchase)],
            response = null,
            error = PurchaseError(
                tips = retryTimes + currentRetryCount,
                code = -1,
                message = t.message ?: ""
            ),
            timeStamp = repository.getTimestamp()
        ).also {
            EventBusHelper.instance.post(it)
            BillingManager.reportConsumablePurchaseFailure(
                consumable = it.consumable,
                response = it.response,
                error = it.exception,
                isRetry = it.isRetry,
                orderId = purchase.orderId
            )
        }
        BillingManager.logEvent(
            "disburseConsumableEntitlements failed",
            t.toString()
        )
    }
}
