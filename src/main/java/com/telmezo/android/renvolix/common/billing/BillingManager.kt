/*
 * Declares the billing contract the app codes against: connection setup and readiness checks,
 * subscription and consumable purchases, retry of stored bills, and many MutableLiveData fields
 * that implementations fill with products, consumables and guide or campaign data for observers.
 * Both purchase methods need an Activity; the subscription purchase also takes a CoroutineScope
 * and suspends until it returns a Boolean. The companion object gives static access: logEvent
 * forwards to the analytics tracker under the "billing" category, and getBillingRepository reads
 * whatever repository BillingUtils currently holds.
 */
package com.telmezo.android.renvolix.common.billing

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.data.bean.BillingGuideEntry
import com.telmezo.android.renvolix.data.bean.BillingProduct
import com.telmezo.android.renvolix.data.bean.CashGuideActivity
import com.telmezo.android.renvolix.data.bean.Consumable
import com.telmezo.android.renvolix.data.bean.ConsumableBannerExtra
import com.telmezo.android.renvolix.data.bean.ConsumableExtra
import com.telmezo.android.renvolix.data.bean.LuckyBagActivity
import com.telmezo.android.renvolix.data.bean.RechargeGuideV2
import kotlinx.coroutines.CoroutineScope

interface BillingManager {
    /**
     * Outcome returned by getPurchaseDisposable for one product id; each entry is built with a
     * numeric code, UNKNOWN with -1 and the others counting up from 0.
     */
    enum class BillingResultCode constructor(code: Int, message: String? = null) {
        UNKNOWN(-1),
        OK(0),
        PENDING(1),
        PROCESSING(2),
        GOOGLE_ERROR(3)
    }

    fun isReady(): Boolean

    val rechargeGuideLiveData: MutableLiveData<RechargeGuideV2>

    /**
     * isFromRetry defaults to true here, while startConnections defaults it to false.
     * Callers that omit it get opposite behaviour.
     */
    fun localDbAndGoogleBillsRetry(isFromRetry: Boolean = true, act: String? = null)

    /**
     * Suspends until a user id string is available; the declared type is non-null, so callers get
     * no null for a missing user.
     */
    suspend fun fetchCurrentUid(): String

    val productsLiveData: MutableLiveData<List<BillingProduct>>

    val guideLiveData: MutableLiveData<BillingGuideEntry>

    fun getPurchaseDisposable(productId: String): BillingResultCode

    fun getProducts(): List<BillingProduct>?

    suspend fun purchaseSubscription(activity: Activity, scope: CoroutineScope, billingProduct: BillingProduct, isStudent: Boolean): Boolean

    val consumable: Consumable?

    val consumableOptionsLiveData: MutableLiveData<List<Consumable>>

    val secondaryGuideLiveData: MutableLiveData<BillingGuideEntry>

    val consumableBannerLiveData: MutableLiveData<ConsumableBannerExtra>

    fun purchaseConsumable(activity: Activity, consumableId: String, source: String): Boolean

    val productListLiveData: MutableLiveData<List<BillingProduct>>

    fun clearPending()

    fun reconnect()

    fun startConnections(isFromRetry: Boolean = false)

    val luckyBagLiveData: MutableLiveData<LuckyBagActivity>

    val consumablesLiveData: MutableLiveData<List<Consumable>>

    val vipProductsLiveData: MutableLiveData<List<BillingProduct>>

    val vipGuideLiveData: MutableLiveData<BillingGuideEntry>

    val consumableExtraLiveData: MutableLiveData<ConsumableExtra>

    val cashGuideLiveData: MutableLiveData<CashGuideActivity>

    companion object {
        /** A billing diagnostic event: what happened (label), its content and extra params. */
        fun logEvent(label: String, content: String? = null, params: HashMap<String, String>? = null) {
            // The category is always the fixed string "billing"; label, content and params are
            // passed on unchanged, nulls included.
            com.telmezo.android.renvolix.common.log.AnalyticsTracker.recordEvent("billing", label, content, params)
        }

        /** The app's BillingRepository (BillingUtils'), if one has been made; null before. */
        fun getBillingRepository(): BillingRepository? = BillingUtils.billingRepository
    }
}
