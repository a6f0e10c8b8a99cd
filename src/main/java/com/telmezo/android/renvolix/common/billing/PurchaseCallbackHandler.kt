/*
 * Handles a successful PaymentGoogleCallback for a non-consumable purchase: it posts a
 * NonConsumablePurchaseEvent on the event bus, reports success through BillingManager2, deletes
 * the purchase from the local cache, refreshes the user and shows any message the callback
 * carries. Purchases passing isPurchaseVersionAtLeast with 471 are split by subscription group.
 * Each group skips orders that isSubsReportOrder already lists for it and callbacks whose uid is
 * not the current user's, and appends newly reported order ids to a list in device config uidData.
 * Other purchases are reported on every callback. The retry count in the event adds
 * repository.purchaseRetryTimes to the constructor's retryTimes.
 */
package com.telmezo.android.renvolix.common.billing

import com.android.billingclient.api.Purchase
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.common.config.InstallInfoManager
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.data.bean.PaymentGoogleCallback
import com.telmezo.android.renvolix.utils.showMessageDialog
import app.event.NonConsumablePurchaseEvent
import app.event.PurchaseError
import app.eventbus.EventBusHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

private class PurchaseCallbackHandler(
    private val repository: BillingRepository,
    private val purchase: Purchase,
    private val retryTimes: Int,
) : (PaymentGoogleCallback) -> Unit {
    override fun invoke(callback: PaymentGoogleCallback) {
        DebugLog.logDebug("buyNonConsumableGoogle success")
        // Retries already counted for this purchase token, or 0 when there is no entry; this is
        // added to retryTimes for the event, so a stored 2 and a retryTimes of 1 give 3.
        val times = repository.purchaseRetryTimes[purchase.purchaseToken] ?: 0
        val manager2 = BillingManager2.instance
        val installInfoManager = InstallInfoManager.instance
        if (manager2.isPurchaseVersionAtLeast(purchase, 471)) {
            // Logs whether the callback uid matches the signed-in user as the string true or
            // false, before any group check.
            manager2.logBillingEvent(
                "common_prop report uid purchase:" + callback.uid + " current:" +
                    AccountManager.currentUser?.uid,
                (callback.uid == AccountManager.currentUser?.uid).toString(),
            )
            val group = repository.getSubscriptionGroup(purchase)
            // Only group1 and group2 are handled; any other group, null included, posts and
            // reports nothing, though the cache delete and the refresh below still run.
            when (group) {
                "group1" -> {
                    manager2.logBillingEvent(
                        "new_order common_prop report " + purchase.orderId + " " +
                            installInfoManager.deviceConfig.uidData?.subsReportOrderId,
                    )
                    // An order that isSubsReportOrder already lists for group1 is neither posted
                    // nor reported again.
                    if (!manager2.isSubsReportOrder(purchase.orderId.toString(), "group1")) {
                        // Reports only for the current user; Kotlin == treats two nulls as equal,
                        // so a null callback uid with no signed-in user still passes.
                        if (callback.uid == AccountManager.currentUser?.uid) {
                            manager2.reportSubscriptionPayload(purchase)
                            // Falls back to a BillingProduct built from the product id alone when
                            // the product map has no entry for that id.
                            val product = repository.getProductMap()[repository.getProductId(purchase)] ?: com.telmezo.android.renvolix.data.bean.BillingProduct(repository.getProductId(purchase))
                            // The event marks success with true and carries the combined retry
                            // count, -1 and the purchase token in its PurchaseError.
                            val event = NonConsumablePurchaseEvent(
                                true,
                                product,
                                callback,
                                PurchaseError(
                                    times + retryTimes,
                                    -1,
                                    purchase.purchaseToken,
                                ),
                                repository.isRetrying(),
                            )
                            EventBusHelper.instance.post(event)
                            // Appends the order id to a comma-separated list, e.g. a stored "A"
                            // and order "B" give "A,B"; a blank list takes the id alone, and a
                            // null uidData skips the assignment.
                            installInfoManager.deviceConfig.uidData?.subsReportOrderId =
                                if (installInfoManager.deviceConfig.uidData?.subsReportOrderId.isNullOrBlank()) {
                                    purchase.orderId
                                } else {
                                    installInfoManager.deviceConfig.uidData?.subsReportOrderId + "," + purchase.orderId
                                }
                            // Reports using the event's own fields so the report matches what bus
                            // subscribers received.
                            manager2.reportNonConsumableSuccess(
                                event.nonConsumable,
                                event.response,
                                event.exception,
                                event.isRetry,
                                purchase.orderId,
                            )
                            // Sends the updated list as a property; with a null uidData, toString
                            // turns the null into the string "null".
                            installInfoManager.postProps(
                                1,
                                mapOf(
                                    "subs_report_order_id" to installInfoManager.deviceConfig.uidData?.subsReportOrderId.toString(),
                                ),
                            )
                        }
                    }
                }

                "group2" -> {
                    manager2.logBillingEvent(
                        "share_new_order common_prop report " + purchase.orderId + " " +
                            installInfoManager.deviceConfig.uidData?.shareSubsReportOrderId,
                    )
                    // Same flow as group1, but the order list lives in shareSubsReportOrderId and
                    // is posted under share_subs_report_order_id.
                    if (!manager2.isSubsReportOrder(purchase.orderId.toString(), "group2")) {
                        if (callback.uid == AccountManager.currentUser?.uid) {
                            manager2.reportSubscriptionPayload(purchase)
                            val product = repository.getProductMap()[repository.getProductId(purchase)] ?: com.telmezo.android.renvolix.data.bean.BillingProduct(repository.getProductId(purchase))
                            val event = NonConsumablePurchaseEvent(
                                true,
                                product,
                                callback,
                                PurchaseError(
                                    times + retryTimes,
                                    -1,
                                    purchase.purchaseToken,
                                ),
                                repository.isRetrying(),
                            )
                            EventBusHelper.instance.post(event)
                            installInfoManager.deviceConfig.uidData?.shareSubsReportOrderId =
                                if (installInfoManager.deviceConfig.uidData?.shareSubsReportOrderId.isNullOrBlank()) {
                                    purchase.orderId
                                } else {
                                    installInfoManager.deviceConfig.uidData?.shareSubsReportOrderId + "," + purchase.orderId
                                }
                            manager2.reportNonConsumableSuccess(
                                event.nonConsumable,
                                event.response,
                                event.exception,
                                event.isRetry,
                                purchase.orderId,
                            )
                            installInfoManager.postProps(
                                1,
                                mapOf(
                                    "share_subs_report_order_id" to installInfoManager.deviceConfig.uidData?.shareSubsReportOrderId.toString(),
                                ),
                            )
                        }
                    }
                }
            }
        } else {
            // Older purchases skip the uid check and the order list, so every callback for them
            // posts an event and reports success.
            manager2.logBillingEvent("old_order report")
            val product = repository.getProductMap()[repository.getProductId(purchase)] ?: com.telmezo.android.renvolix.data.bean.BillingProduct(repository.getProductId(purchase))
            val event = NonConsumablePurchaseEvent(
                true,
                product,
                callback,
                PurchaseError(
                    times + retryTimes,
                    -1,
                    purchase.purchaseToken,
                ),
                repository.isRetrying(),
            )
            EventBusHelper.instance.post(event)
            manager2.reportNonConsumableSuccess(
                event.nonConsumable,
                event.response,
                event.exception,
                event.isRetry,
                purchase.orderId,
            )
        }
        // Deletes the cached purchase on a new IO scope without waiting, so it runs on every path,
        // reported or not, and may finish after the lines below.
        CoroutineScope(Job() + Dispatchers.IO).launch {
            val localCacheBillingClient = repository.localCacheBillingClient
            localCacheBillingClient.purchaseDao().delete(purchase)
        }
        // User info is refreshed for every callback, whichever branch ran.
        AccountManager.instance.refreshUserInfo()
        // The dialog needs both a message and a current activity; any exception while showing it
        // is swallowed so the final log still runs.
        try {
            callback.msg?.let { msg ->
                KaraBaseActivity.currentActivity()?.let { activity ->
                    activity.showMessageDialog(msg, openUrl = callback.openUrl)
                }
            }
        } catch (e: Exception) {
        }
        manager2.logBillingEvent("disburseNonConsumableEntitlement success", callback.toString())
    }
}
