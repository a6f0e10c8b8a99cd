/*
 * Backs the billing and coin screens by exposing the billing repository's LiveData streams,
 * forwarding purchase requests to it, and running two countdown timers. Each stream is resolved
 * once from BillingManager2.billingRepository at construction; if the repository is absent, an
 * empty MutableLiveData is used, so observers always get a non-null source. Purchase and query
 * calls read the repository again on each call and return false or UNKNOWN when it is missing. The
 * lucky-bag timer feeds luckyBagCountDownLiveData. The coin-tag timer feeds a StateFlow and
 * reloads product details when it ends. onCleared cancels both timers.
 */
package com.telmezo.android.renvolix.section.billing

import android.app.Activity
import android.app.Application
import android.os.CountDownTimer
import android.util.Log

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.billing.BillingManager
import com.telmezo.android.renvolix.common.billing.BillingManager2
import com.telmezo.android.renvolix.common.config.ServerConfig
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.data.bean.BillingGuideEntry
import com.telmezo.android.renvolix.data.bean.BillingProduct
import com.telmezo.android.renvolix.data.bean.CashGuideActivity
import com.telmezo.android.renvolix.data.bean.Consumable
import com.telmezo.android.renvolix.data.bean.ConsumableBannerExtra
import com.telmezo.android.renvolix.data.bean.ConsumableExtra
import com.telmezo.android.renvolix.data.bean.ConsumablePayChannel
import com.telmezo.android.renvolix.data.bean.LuckyBagActivity
import com.telmezo.android.renvolix.data.bean.RechargeGuideV2
import com.telmezo.android.renvolix.utils.launchInScope
import com.telmezo.android.renvolix.utils.toastResourceDefault

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import java.util.HashMap
import java.util.concurrent.TimeUnit

class BillingViewModel(application: Application) : AndroidViewModel(application) {

    var currentSelectedPos: Int = 0
    var currentSelectedConsumable: Consumable? = null
    var currentSelectedPayChannel: ConsumablePayChannel? = null

    var coinRefer: String? = null
    var coinLimitSpecialGiftSite: String? = null
    var coinAmount: Long = 0
    var coinIsThePoor: Boolean = false
    var refer: String? = null
    var lastSelectId: String? = null
    /**
     * Holds the single running coin-tag timer, so starting a new one can cancel the old one first.
     */
    private var coinTagCountDownTimer: CountDownTimer? = null

    var defaultSelectId: String? = null
    val inappProductDetailsListLiveData: LiveData<List<Consumable>>
    val subsProductDetailsListLiveData: MutableLiveData<List<BillingProduct>>
    val sharedSubsProductDetailListLiveData: MutableLiveData<List<BillingProduct>>
    val billingCoinGuideEntryLiveData: LiveData<BillingGuideEntry>
    val billingCashGuideLiveData: LiveData<CashGuideActivity>
    val billingSubGuideEntryLiveData: LiveData<BillingGuideEntry>
    val billingDisplayEntryLiveData: LiveData<RechargeGuideV2>
    val billingSharedSubGuideEntryLiveData: LiveData<BillingGuideEntry>
    val billingLuckyBagActivityEntryLiveData: LiveData<LuckyBagActivity>
    val billingCoinExtraLiveData: LiveData<ConsumableExtra>
    val inappProductDetailLimitLiveData: LiveData<List<Consumable>>
    val consumableBannerExtraLiveData: LiveData<ConsumableBannerExtra>
    private var luckyBagCountDown: CountDownTimer? = null
    /**
     * Created on first access; the lucky-bag timer posts remaining milliseconds here and 0 when it
     * ends.
     */
    val luckyBagCountDownLiveData by lazy {
        MutableLiveData<Long>()
    }

    val coinExtra: HashMap<String, String> by lazy {
        HashMap<String, String>()
    }

    var extra: HashMap<String, String>? = null
    var isEnterWebPay: Boolean = false
    var isSupportWebPay: Boolean = false

    private val LOG_TAG: String = "BillingViewModel"
    /**
     * The order matters: getCheapestSubs tries "1year" before "3month" by exact id match.
     */
    private val cheapestSubPriority: List<String> by lazy {
        listOf("1year", "3month")
    }

    override fun onCleared() {
        super.onCleared()
        Log.d(LOG_TAG, "onCleared")
        // Both timers are cancelled here so their callbacks stop firing into viewModelScope once
        // the view model is gone.
        stopLuckyBagCountDown()
        stopCoinTagCountDownTimer()
    }

    /**
     * Each stream is bound only here. If the repository is null at this moment, the fallback
     * MutableLiveData is never posted to by this class, so that screen sees no data for the life
     * of this view model.
     */
    init {
        inappProductDetailsListLiveData =
            BillingManager2.billingRepository?.consumableOptionsLiveData
                ?: MutableLiveData()
        subsProductDetailsListLiveData =
            BillingManager2.billingRepository?.vipProductsLiveData ?: MutableLiveData()
        sharedSubsProductDetailListLiveData =
            BillingManager2.billingRepository?.productListLiveData ?: MutableLiveData()
        billingCoinGuideEntryLiveData =
            BillingManager2.billingRepository?.secondaryGuideLiveData ?: MutableLiveData()
        billingCashGuideLiveData =
            BillingManager2.billingRepository?.cashGuideLiveData ?: MutableLiveData()
        billingSubGuideEntryLiveData =
            BillingManager2.billingRepository?.guideLiveData ?: MutableLiveData()
        billingDisplayEntryLiveData =
            BillingManager2.billingRepository?.rechargeGuideLiveData ?: MutableLiveData()
        billingSharedSubGuideEntryLiveData =
            BillingManager2.billingRepository?.vipGuideLiveData ?: MutableLiveData()
        billingLuckyBagActivityEntryLiveData =
            BillingManager2.billingRepository?.luckyBagLiveData ?: MutableLiveData()
        billingCoinExtraLiveData =
            BillingManager2.billingRepository?.consumableExtraLiveData ?: MutableLiveData()
        inappProductDetailLimitLiveData =
            BillingManager2.billingRepository?.consumablesLiveData ?: MutableLiveData()
        consumableBannerExtraLiveData =
            BillingManager2.billingRepository?.consumableBannerLiveData
                ?: MutableLiveData()
    }

    /**
     * True only once the repository has delivered a ConsumableExtra; it reads the current value,
     * so it is false before the first delivery.
     */
    fun isCoinWhiteList() = billingCoinExtraLiveData.value != null

    /** isCoinWhiteList() and isPending() in the property form the coin screens read. */
    val isCoinWhiteList: Boolean
        /**
         * The JvmName keeps this getter from clashing on the JVM with the function
         * isCoinWhiteList(), which has the same signature.
         */
        @JvmName("isCoinWhiteListValue") get() = isCoinWhiteList()

    val isPending: Boolean
        @JvmName("isPendingValue") get() = isPending()

    /** Whether the coin page offers paying on the web (set from the whitelist state); isSupportWebPay under the coin page's name. */
    var supportWebPay: Boolean
        get() = isSupportWebPay
        @JvmName("setSupportWebPayValue") set(value) { isSupportWebPay = value }

    /** getConsumableBannerType() as a property. */
    val consumableBannerType: Int
        @JvmName("consumableBannerTypeValue") get() = getConsumableBannerType()

    fun isPending(): Boolean {
        // A null repository yields false; otherwise this mirrors the repository's isReady().
        return BillingManager2.billingRepository?.isReady() == true
    }

    fun checkIdEnable(id: String?): Boolean {
        return BillingManager2.containsProductId(id)
    }

    /**
     * Returns false when no repository exists; the source defaults to "normal".
     */
    fun buyConsumable(activity: Activity, productId: String, source: String = "normal"): Boolean {
        val billingRepository = BillingManager2.billingRepository
        return billingRepository?.purchaseConsumable(activity, productId, source) ?: false
    }

    fun buySongConsumable(activity: Activity, productId: String, songID: Long): Boolean {
        // The song id sits on shared BillingManager2 state only for the duration of this call. It
        // is cleared right after buyConsumable returns, whatever the result.
        BillingManager2.songId = songID
        val isSuccess = buyConsumable(activity, productId)
        BillingManager2.clearSongId()
        return isSuccess
    }

    fun checkProductValid(productId: String?): BillingManager.BillingResultCode {
        // A null or blank id returns UNKNOWN without consulting the repository.
        if (productId.isNullOrBlank())
            return BillingManager.BillingResultCode.UNKNOWN
        val billingRepository = BillingManager2.billingRepository
        return billingRepository?.getPurchaseDisposable(productId)
            ?: BillingManager.BillingResultCode.UNKNOWN
    }

    fun makePurchase(activity: Activity, consumable: Consumable?, source: String = "normal"): Boolean {
        if (consumable == null) return false
        val productId = consumable.productId ?: return false
        // The deadline and server time are both in seconds, and a value of 0 or below means no
        // deadline. For example, countDownEnd 1000 and server time 1001 show the expired toast and
        // return false.
        consumable.countDownEnd?.toLong()?.let {
            if (it > 0 && ServerConfig.getCurrentTime(TimeUnit.SECONDS) > it) {
                activity.toastResourceDefault(R.string.text_common_product_expired)
                return false
            }
        }
        val billingRepository = BillingManager2.billingRepository
        // Comparing with true turns a missing repository into false.
        return billingRepository?.purchaseConsumable(
            activity,
            productId,
            source
        ) == true
    }

    fun getFirstSongConsumable(): Consumable? {
        val billingRepository = BillingManager2.billingRepository
        return billingRepository?.consumable
    }

    suspend fun makeSubsPurchase(
        activity: Activity,
        billingProduct: BillingProduct?,
        isStudent: Boolean
    ): Boolean {
        // A missing product is recorded as an analytics event with the uid and student flag before
        // returning false. When no user is signed in, the uid becomes the string "null".
        if (billingProduct == null) {
            val map = HashMap<String, String>()
            map["uid"] = AccountManager.currentUser?.uid.toString()
            map["isStudent"] = isStudent.toString()
            AnalyticsTracker.recordEvent(
                "vip",
                "purchase_noproductid",
                "no billingProduct",
                map
            )
            return false
        }
        val billingRepository = BillingManager2.billingRepository ?: return false
        // Hands its own viewModelScope to the repository along with the product and the student
        // flag.
        return billingRepository.purchaseSubscription(activity, viewModelScope, billingProduct, isStudent)
    }

    /** Starts the subscription purchase of the product chosen on the billing page. */
    suspend fun launchBillingFlow(activity: BillingActivity, product: BillingProduct) =
        subsPurchaseFlow(activity, product)

    fun getCheapestSubShowPriceFromSDK(): String? {
        return null
    }

    fun reportProductSelected(id: String?) {
        // Skips repeats of the last reported id. The sequence A, A, B logs two events and leaves
        // lastSelectId as B.
        if (id.isNullOrBlank() || id == lastSelectId) return
        AnalyticsTracker.logEvent("vip", "product_click", mapOf("product_id" to id.toString()))
        lastSelectId = id
    }

    fun getCheapestSubShowPrice(product: BillingProduct): String? {
        // The shown price falls back in this order: per-month discount, then discount, then
        // standard. For example, a blank per-month price with discountPrice "9.99" returns "9.99".
        if (!product.discountPricePerM.isNullOrBlank()) return product.discountPricePerM
        return if (!product.discountPrice.isNullOrBlank()) product.discountPrice
        else product.standardPrice
    }

    /**
     * Makes up to three passes over the list. First it takes a type-0 product whose discountPrice
     * is "0". Next it takes the first id in the priority list. Then it takes a type-0 product
     * whose id contains "1month". Otherwise it returns null. For [3month, 1year], it returns
     * 1year.
     */
    fun getCheapestSubs(list: List<BillingProduct>): BillingProduct? {
        list.forEach {
            if (it.discountPrice == "0" && it.type == 0) {
                return it
            }
        }
        // The priority list is the outer loop, so "1year" wins even when "3month" comes earlier in
        // the product list.
        cheapestSubPriority.forEach { priprice ->
            list.forEach {
                if (it.id == priprice) return it
            }
        }
        list.forEach {
            if (it.type == 0 && it.id?.contains("1month") == true) {
                return it
            }
        }
        return null
    }

    fun getConsumableBannerType(): Int {
        // Returns 0 when no banner extra has arrived.
        return consumableBannerExtraLiveData?.value?.type ?: 0
    }

    fun startLuckyBagCountDown(endTs: Long) {
        // Cancels any earlier timer so only one lucky-bag countdown runs.
        luckyBagCountDown?.cancel()
        val current =
            ServerConfig.getCurrentTime()
        // CountDownTimer treats this difference as milliseconds, so endTs must be on the same
        // scale as ServerConfig.getCurrentTime(). If endTs has already passed, the duration is not
        // positive and the timer goes straight to onFinish.
        val millisInFuture = (endTs - current)
        luckyBagCountDown = object :
            CountDownTimer(millisInFuture, 500L) {
            override fun onFinish() {
                // Sets 0 directly on the main thread, so observers get a final value marking the
                // end.
                viewModelScope.launch(Dispatchers.Main) {
                    luckyBagCountDownLiveData.value = 0
                }
            }

            override fun onTick(millisUntilFinished: Long) {
                // postValue hands the value to the main thread, so ticks arriving close together
                // may be merged into the latest one.
                luckyBagCountDownLiveData.postValue(millisUntilFinished)
            }
        }
        luckyBagCountDown?.start()
    }

    fun stopLuckyBagCountDown() {
        luckyBagCountDown?.cancel()
        luckyBagCountDown = null
    }

    private val _coinTagCountDownUpdateTimer = MutableStateFlow<Long?>(null)
    val coinTagCountDownUpdateTimer = _coinTagCountDownUpdateTimer.asStateFlow()

    fun startCoinTagCountDownTimer(seconds: Long) {
        coinTagCountDownTimer?.cancel()
        // Converts seconds to milliseconds and ticks every half second. For example, 90 seconds
        // gives 90000 ms.
        coinTagCountDownTimer = object : CountDownTimer(seconds * 1000, 500L) {
            override fun onFinish() {
                // Clear the tag, then reload the products after a short pause
                viewModelScope.launchInScope {
                    _coinTagCountDownUpdateTimer.emit(null)
                    delay(3000)
                    // Reloads through the repository the same way loadProductDetail() does
                    // elsewhere, so refreshed products arrive on the streams bound in init.
                    loadProductDetail()
                }
            }

            override fun onTick(millisUntilFinished: Long) {
                viewModelScope.launchInScope {
                    // Each tick launches a short coroutine to emit; the StateFlow keeps only the
                    // latest remaining time.
                    _coinTagCountDownUpdateTimer.emit(millisUntilFinished)
                }
            }

        }.also {
            it.start()
        }
    }

    fun stopCoinTagCountDownTimer() {
        // Cancelling and clearing makes a second call harmless.
        coinTagCountDownTimer?.cancel()
        coinTagCountDownTimer = null
    }

    fun startConnections() {
        // Only connects for logged-in users; otherwise nothing happens.
        if (!AccountManager.isLoggedIn()) return
        BillingManager2.billingRepository?.startConnections()
    }

    fun loadProductDetail() {
        BillingManager2.billingRepository?.loadProductDetail(false)
    }
}
