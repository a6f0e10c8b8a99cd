/*
 * Handles a failed disbursement of a non-consumable purchase entitlement when invoked with the
 * thrown error. It first decides the stored purchase's fate: on server code 910 it keeps the
 * purchase in the local DAO for another retry until the combined retry count reaches 400, and on
 * any other error it deletes it. It then posts a NonConsumablePurchaseEvent through
 * EventBusHelper, reports the same data to BillingManager2, and logs a billing event. Retry counts
 * are read from the repository's shared retry map, keyed by purchase.g().
 */
package com.telmezo.android.renvolix.common.billing

import app.event.NonConsumablePurchaseEvent
import app.event.PurchaseError
import app.eventbus.EventBusHelper
import com.android.billingclient.api.Purchase
import com.telmezo.android.renvolix.api.KaraHttpException
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.data.bean.BillingProduct
import com.telmezo.android.renvolix.utils.launchRetry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private class DisburseErrorHandler(
    private val repository: BillingRepository,
    private val purchase: Purchase,
    private val scope: CoroutineScope,
    private val retryTimes: Int,
    private val currentUid: String
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        val karaHttpException = e as? KaraHttpException
        // A purchase with no entry in the retry map counts as 0 prior retries.
        val recordedRetryTimes = getRetryCountMap(repository)[purchase.g()] ?: 0
        // Error code 910 keeps the purchase for a later retry, any other error drops it
        if (karaHttpException?.code == 910) {
            scope.launchRetry {
                // The purchase is saved, with the flag false, before the limit check, so the else
                // branch deletes a row that was just written.
                getLocalCacheBillingClient(repository).purchaseDao().save(purchase, false)
                // Example: retryTimes 150 with 249 recorded gives 399, so the row stays; 150 with
                // 250 gives 400, so it is deleted and the failure logged.
                if (retryTimes + recordedRetryTimes < 400) {
                    getLocalCacheBillingClient(repository).purchaseDao().updateRetryCount(
                        purchase,
                        recordedRetryTimes
                    )
                } else {
                    getLocalCacheBillingClient(repository).purchaseDao().delete(purchase)
                    // PurchaseFailureLogger is created on the main dispatcher, while the DAO work
                    // around it runs in the retry coroutine.
                    withContext(Dispatchers.Main) {
                        PurchaseFailureLogger(repository, purchase, currentUid)
                    }
                }
            }
        } else {
            // A fresh IO scope with its own Job does the delete, so it does not depend on the
            // lifecycle of the passed-in scope.
            CoroutineScope(Job() + Dispatchers.IO).launch {
                getLocalCacheBillingClient(repository).purchaseDao().delete(purchase)
            }
        }
        DebugLog.logDebug("buyNonconsumableGoogle failed ${karaHttpException?.code}")
        val response: BillingProduct? = repository.productMap[getPurchaseProductId(repository, purchase)]
        // HTTP errors carry their code and subCode into PurchaseError; any other Throwable is
        // reported with code -1 and an empty message when it has none.
        if (karaHttpException != null) {
            val event = NonConsumablePurchaseEvent(
                false,
                response, null, PurchaseError(
                    retryTimes + recordedRetryTimes,
                    karaHttpException.code,
                    e.message,
                    karaHttpException.subCode
                ),
                isRetryable(repository)
            )
            EventBusHelper.post(event)
            BillingManager2.reportNonConsumableFailure(
                event.nonConsumable,
                event.response,
                event.exception,
                event.isRetry,
                purchase.c()
            )
        } else {
            val event = NonConsumablePurchaseEvent(
                false,
                response, null, PurchaseError(
                    retryTimes + recordedRetryTimes,
                    -1,
                    e.message ?: ""
                ),
                isRetryable(repository)
            )
            EventBusHelper.post(event)
            BillingManager2.reportNonConsumableFailure(
                event.nonConsumable,
                event.response,
                event.exception,
                event.isRetry,
                purchase.c()
            )
        }
        // For errors that are not KaraHttpException, both params become the string "null", because
        // toString is called on a null value.
        BillingManager2.logBillingEvent(
            "disburseNonConsumableEntitlement failed", e.message.toString(),
            hashMapOf(
                "kara_err_code" to (e as? KaraHttpException)?.code.toString(),
                "kara_err_msg" to (e as? KaraHttpException)?.data.toString()
            )
        )
    }
}
