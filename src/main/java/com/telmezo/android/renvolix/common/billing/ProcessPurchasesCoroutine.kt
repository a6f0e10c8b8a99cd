package com.telmezo.android.renvolix.common.billing

import com.android.billingclient.api.Purchase
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.data.bean.BillingProduct
import com.telmezo.basic.utils.EncryptionUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * This is an extension on BillingRepository, so consumables, productMap and the LiveData fields
 * are the repository's own shared state.
 */
internal fun BillingRepository.processPurchasesCoroutine(purchasesResult: Set<Purchase>) {
    // Without a current user there is no uid to test ownership against, so the whole batch is
    // ignored.
    val uid = AccountManager.currentUser?.uid ?: return
    DebugLog.logDebug("processPurchases called")
    val validPurchases = HashSet<Purchase>(purchasesResult.size)
    DebugLog.logDebug("processPurchases newBatch content $purchasesResult")
    BillingManager.logEvent("processPurchases", content = purchasesResult.toString())
    purchasesResult.forEach { purchase ->
        val purchaser = purchase.accountIdentifiers
        if (purchaser?.obfuscatedAccountId == EncryptionUtil.encryptString(
                uid
            )
        ) {
            // Purchases in states other than PURCHASED and PENDING are dropped without logging.
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                // purchase item is valid
                if (isValidPurchase(purchase)) {
                    validPurchases.add(purchase)
                }
            } else if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
                DebugLog.logDebug("Received a pending purchase of PRODUCT: ${getProductId(purchase)}")
                BillingManager.logEvent(
                    "current account pending purchase",
                    content = purchase.toString()
                )
                // Pending processing is flagged only when this pending purchase is for the product
                // recorded as pending.
                if (getProductId(purchase) == getPendingProductId()) {
                    setPendingProcessing(true)
                }
                // This launch is fire-and-forget, so the pending purchase may still be processing
                // after the batch below is saved.
                CoroutineScope(SupervisorJob() + Dispatchers.Main).launch {
                    processPurchaseCoroutine(purchase)
                }
            }
        } else {
            val params = HashMap<String, String>()
            // Diagnostic params are collected on a best-effort basis. If an exception occurs, the
            // keys filled before it remain and the event is still logged.
            try {
                params["account_id_is_empty"] = purchase.accountIdentifiers?.obfuscatedAccountId.isNullOrBlank().toString()
                params["encrypt_account_id"] = purchase.accountIdentifiers?.obfuscatedAccountId.toString()
                params["encrypt_uid"] = EncryptionUtil.encryptString(uid)
                params["order_id"] = purchase.orderId.toString()
                // is_subs is inferred: any product ID not among the consumables keys is reported
                // as true.
                params["is_subs"] = (!consumables.keys.contains(getProductId(purchase))).toString()
                params["developer_payload"] = purchase.developerPayload.toString()
                params["developer_payload_is_empty"] = purchase.developerPayload.isNullOrBlank().toString()
            } catch (e: Exception) {
            }
            BillingManager.logEvent(
                "other account pending purchase",
                content = purchase.toString(),
                params = params
            )
            if (isValidPurchase(purchase)) {
                // The map and LiveData updates run on the main dispatcher because LiveData.value
                // must be set on the main thread.
                CoroutineScope(SupervisorJob() + Dispatchers.Main).launch {
                    consumables.remove(getProductId(purchase))
                    productMap.remove(getProductId(purchase))
                    // The subscription list is rebuilt only if the ID was actually removed from
                    // subscriptionMap.
                    subscriptionMap.remove(getProductId(purchase))?.let {
                        subscriptionLiveData.value = buildProductList(subscriptionSource, subscriptionMap)
                    }
                    if (currentConsumable?.productId == getProductId(purchase)) {
                        setCurrentConsumable(null)
                    }
                    billingProductMap.remove(getProductId(purchase))?.let {
                        // The consumable and non-consumable lists drop entries whose needHide is
                        // true, and null counts as shown. combinedLiveData keeps the hidden
                        // entries.
                        consumableLiveData.value =
                            buildProductList(consumableSource, billingProductMap).filter { it.needHide != true }
                        nonConsumableLiveData.value =
                            buildProductList(nonConsumableSource, billingProductMap).filter { it.needHide != true }
                        combinedLiveData.value =
                            mutableListOf<BillingProduct>().apply {
                                addAll(buildProductList(consumableSource, billingProductMap))
                                addAll(buildProductList(nonConsumableSource, billingProductMap))
                            }
                    }
                }
            }
        }
    }
    // Both vals are assigned once inside apply, whose exactly-once contract allows a val to be
    // initialised in the lambda.
    val consumablePurchases: List<Purchase>
    val nonConsumablePurchases: List<Purchase>
    // first holds purchases whose product ID is a consumables key, and second holds every other
    // valid purchase.
    validPurchases.partition {
        consumables.keys.contains(getProductId(it))
    }.apply {
        consumablePurchases = first
        nonConsumablePurchases = second
        DebugLog.logDebug("processPurchases consumables content $consumablePurchases")
        DebugLog.logDebug("processPurchases non-consumables content $nonConsumablePurchases")
        // Consumables are saved with consumeType true and the rest with false, before any
        // processing starts.
        localCacheBillingClient.purchaseDao()
            .savePurchases(purchases = *consumablePurchases.toTypedArray(), consumeType = true)
        localCacheBillingClient.purchaseDao()
            .savePurchases(
                purchases = *nonConsumablePurchases.toTypedArray(),
                consumeType = false
            )
    }
    // Each purchase is processed after both save calls have been issued.
    consumablePurchases.forEach { purchase ->
        processConsumable(purchase)
    }
    nonConsumablePurchases.forEach { purchase ->
        processNonConsumable(purchase)
    }
}
