/*
 * Connects to Google Play Billing and loads the server's subscription and consumable catalog, then
 * opens purchase flows for those products. startConnections builds one BillingClient whose
 * purchasesUpdatedListener receives every flow's outcome. Once setup succeeds, it replays locally
 * cached purchases, queries owned purchases and fetches Play's ProductDetails into
 * productDetailsMap. localDbAndGoogleBillsRetry fills the LiveData fields from the server, and
 * loadProductDetail turns those lists into Play queries. purchaseConsumable and
 * purchaseSubscription record the pending product before opening a flow, so a failed or cancelled
 * flow can be reported against it; successful purchases are handed to
 * BillingManager2.handlePurchase.
 */
package com.telmezo.android.renvolix.common.billing

import android.app.Activity
import app.event.ConsumablePurchaseEvent
import app.event.NonConsumablePurchaseEvent
import app.eventbus.EventBusHelper
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PurchasesUpdatedListener
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.data.bean.BillingGuideEntry
import com.telmezo.android.renvolix.data.bean.Consumable
import com.telmezo.android.renvolix.data.bean.ConsumableBannerExtra
import com.telmezo.android.renvolix.data.bean.LuckyBagActivity
import com.telmezo.android.renvolix.data.bean.RechargeGuideV2
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.MutableLiveData
import app.event.PurchaseError
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.SkuDetails
import com.google.gson.reflect.TypeToken
import com.telmezo.android.renvolix.api.KaraHttpSubException
import com.telmezo.android.renvolix.common.config.ServerConfig
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.FacebookLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.BillingPayload
import com.telmezo.android.renvolix.data.bean.BillingProduct
import com.telmezo.android.renvolix.data.bean.CashGuideActivity
import com.telmezo.android.renvolix.data.bean.ConsumableExtra
import com.telmezo.android.renvolix.data.bean.CreateGoogleSubscription
import com.telmezo.android.renvolix.data.bean.CreateGoogleSubscriptionRequestBody
import com.telmezo.android.renvolix.data.bean.SubsInfo
import com.telmezo.android.renvolix.section.ad.AdManager
import com.telmezo.android.renvolix.utils.handleApiResponse
import com.telmezo.android.renvolix.utils.launchCoroutineByMain
import com.telmezo.android.renvolix.utils.toastMessageDefault
import com.telmezo.android.renvolix.utils.toastResourceDefault
import com.telmezo.basic.utils.EncryptionUtil
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.math.pow
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import timber.log.Timber

/**
 * getInstance returns the instance kept by BillingUtils, so the connection state, pending product
 * and Play details below are shared by every caller that uses it.
 */
class BillingRepository : BillingManager {

    companion object {
        /**
         * Message of the KaraException raised when a product details query returns any response
         * code other than OK.
         */
        private const val QUERY_PRODUCT_DETAILS_FAIL_FOR_NETWORK =
            "Failed to fetch product details from Google Play. Check your internet connection."

        private const val BILLING_CLIENT_END_CONNECTION_CODE = 100
        private const val BILLING_SERVICE_CONNECTION_TAG = "SubsBillingManager"
        private const val NEW_SUBS_LAUNCH_BILLING_FLOW_FAILED =
            "Could not launch the billing flow with new subs| "
        private const val UPGRADE_SUBS_LAUNCH_BILLING_FLOW_FAILED =
            "Could not launch the billing flow with replace | "

        /** The app's repository (BillingUtils'), made and connected on first use. */
        @JvmStatic
        fun getInstance(context: android.content.Context): BillingRepository =
            BillingUtils.billingRepository ?: run {
                // Reached only when no repository exists yet; init is expected to assign
                // billingRepository, and the assertion on the next line throws if it does not. The
                // context parameter is not read.
                BillingUtils.init()
                BillingUtils.billingRepository!!
            }
    }

    /** The server's subscription products by product id (empty until they are loaded). */
    val products: Map<String, BillingProduct>
        get() = productListLiveData.value.orEmpty().mapNotNull { p -> p.productId?.let { it to p } }.toMap()

    /**
     * Built once in startConnections and reused on every reconnect; touching it before
     * startConnections throws UninitializedPropertyAccessException.
     */
    private lateinit var playStoreBillingClient: BillingClient

    /**
     * Purchases stored encrypted under the CachedSubs.InAppPurchase key, decrypted and parsed once
     * when the repository is constructed; a blank value, or a parse that returns null, gives an
     * empty list.
     */
    private val cachedInAppPurchases: MutableList<Purchase> = run {
        val encryptedCachedPurchases = SpHelper.getString("CachedSubs.InAppPurchase")
        if (encryptedCachedPurchases.isNullOrBlank()) {
            mutableListOf()
        } else {
            val cachedPurchases = EncryptionUtil.decryptString(encryptedCachedPurchases)
            GsonUtils.fromJson(cachedPurchases, object : TypeToken<MutableList<Purchase>>() {})
                ?: mutableListOf()
        }
    }

    private val mutex = Mutex()

    val skuDetailMap = HashMap<String, SkuDetails>()

    /**
     * Maps a ProductDetails product id to a key of skuDetailMap; launchSubsBillingFlow follows
     * both lookups to find the SkuDetails whose sku it logs.
     */
    val productDetailSkuDetailMap = HashMap<String, String>()

    /**
     * Filled by loadProductDetail and keyed by product id. A product missing here can't be bought:
     * purchaseConsumable returns false, launchSubsBillingFlow resumes false and
     * getPurchaseDisposable reports UNKNOWN.
     */
    val productDetailsMap = HashMap<String, ProductDetails>()

    /**
     * Read by launchSubsBillingFlow to warn about a subscription in the other group, and by
     * getSubscribedSku, which takes the first entry's pId.
     */
    private var subsInfoList = listOf<SubsInfo>()

    private val compositeDisposable by lazy { CompositeDisposable() }

    private val processedPurchases by lazy { CompositeDisposable() }

    private val purchaseList by lazy { mutableListOf<Purchase>() }

    /**
     * Backs cashGuideLiveData, which only forwards to this field.
     */
    val cashGuideActivityLiveData by lazy { MutableLiveData<CashGuideActivity>() }

    override val consumableExtraLiveData by lazy { MutableLiveData<ConsumableExtra>() }

    /**
     * 记录当前 purchases 是来源于拉起支付时，还是本地查询的历史订单
     * billing - query - paymentNoticeMap
     */
    private var lastSource = ""

    /**
     * Retries the billing connection with an exponentially growing delay.
     */
    object RetryPolicies {
        private const val maxRetry = 5
        private const val baseDelayMillis = 500
        /**
         * Shared by every caller of connectionRetryPolicy and only ever incremented, so the
         * delayed retries are spent across the object's whole lifetime, not per disconnect.
         */
        private val retryCounter = AtomicInteger(1)

        fun connectionRetryPolicy(block: () -> Unit) {
            // Each call launches on a new MainScope, so the delay doesn't block the caller and the
            // block runs on the main thread.
            MainScope().launch {
                val counter = retryCounter.getAndIncrement()
                if (counter < maxRetry) {
                    // With the counter starting at 1, calls 1 to 4 wait 2^n × 500 ms, that is
                    // 1000, 2000, 4000 and 8000 ms; the fifth and later calls only log and never
                    // run the block.
                    val waitTime: Long = (2f.pow(counter) * baseDelayMillis).toLong()
                    delay(waitTime)
                    block()
                } else {
                    BillingManager2.logBilling(
                        "billing connect retry max",
                        AdManager.debugInfo().toString()
                    )
                }
            }
        }
    }

    // wrong usage.
    private fun handleCacheInAppPurchasesIfExist() {
        // The stored key is removed before replaying, so storage doesn't hold the purchases while
        // they are handled. If any handlePurchase fails, the whole in-memory list, including
        // entries already handled, is written back encrypted for the next time the repository is
        // constructed.
        MainScope().launch {
            cachedInAppPurchases.takeIf { it.isNotEmpty() }?.let {
                SpHelper.remove("CachedSubs.InAppPurchase")
                for (purchase in it) {
                    val isValid = BillingManager2.verifyValidSignature(
                        purchase.originalJson, purchase.signature
                    )
                    // A purchase whose signature doesn't verify is skipped without logging.
                    if (isValid) {
                        runCatching {
                            BillingManager2.handlePurchase(purchase)
                        }.onFailure {
                            SpHelper.putString(
                                "CachedSubs.InAppPurchase",
                                EncryptionUtil.encryptString(
                                    GsonUtils.toJson(cachedInAppPurchases)
                                )
                            )
                            Timber.e(
                                "handlePurchase Exception: ${it::class.java} ${it.message}"
                            )
                        }
                    }
                }
            }
        }
    }

    suspend fun launchSubsBillingFlow(
        activity: Activity,
        billingProduct: BillingProduct,
        currentUid: String,
        oldPurchaseToken: String?
    ): Boolean = suspendCancellableCoroutine { cont ->
        val currentUidEncrypt = EncryptionUtil.encryptString(currentUid)
        var oldToken: String? = oldPurchaseToken
        // Without Play's details for the product nothing can be launched, so the coroutine resumes
        // false and the lambda returns before the server is called.
        var productDetail: ProductDetails = productDetailsMap[billingProduct.productId] ?: run {
            cont.resume(false)
            return@suspendCancellableCoroutine
        }
        var skuDetail: SkuDetails? =
            productDetailSkuDetailMap[productDetail.productId]?.let { skuDetailMap[it] }
        // Only the first subscription offer is used. Its token goes into the flow params and its
        // three ids go into the analytics event, with an empty string when the offer has no
        // offerId.
        var offerToken: Triple<String, String, String>? =
            productDetail.subscriptionOfferDetails?.firstOrNull()?.let { offer ->
                Triple(offer.offerToken, offer.basePlanId, offer.offerId ?: "")
            }
        var productDetailsParamsList: List<BillingFlowParams.ProductDetailsParams> = listOf(
            BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetail)
                .apply { offerToken?.let { setOfferToken(it.first) } }
                .build()
        )

        // The server call has to come before the flow, because its reply carries the pokeTxid that
        // is packed into the profile id.
        launchCoroutineByMain {
            val response = HttpManager.httpApi.createMemberPaymentSubscribe(
                CreateGoogleSubscriptionRequestBody(oldToken, productDetail.productId)
            )
            handleApiResponse(response, { it: CreateGoogleSubscription ->
                val pokeTxid = it.pokeTxid
                // The id has five comma-separated fields, the last being pokeTxid. Each shortening
                // below blanks more leading fields but keeps all four commas, so pokeTxid stays
                // the fifth field: first the first and fourth fields go, then the profile tag,
                // then the group id.
                val fullProfileId = EncryptionUtil.encryptString(
                    "4.0.5,${ServerConfig.profileTag()},${billingProduct.groupId},1324,$pokeTxid"
                )
                // Google Play limits the obfuscated profile id length, so drop fields until it fits
                var obfuscatedProfileId = fullProfileId
                // Each check measures the encrypted result of the previous step. For example, if
                // the full form encrypts to 80 characters and the second form to 60, the second
                // form is kept and the two later checks pass.
                if (obfuscatedProfileId.length > 63) {
                    obfuscatedProfileId = EncryptionUtil.encryptString(
                        ",${ServerConfig.profileTag()},${billingProduct.groupId},,$pokeTxid"
                    )
                    BillingManager2.logBilling("consumable profile id shorten 1 $fullProfileId")
                }
                if (obfuscatedProfileId.length > 63) {
                    obfuscatedProfileId =
                        EncryptionUtil.encryptString(",,${billingProduct.groupId},,$pokeTxid")
                    BillingManager2.logBilling("consumable profile id shorten 2 $fullProfileId")
                }
                if (obfuscatedProfileId.length > 63) {
                    obfuscatedProfileId = EncryptionUtil.encryptString(",,,,$pokeTxid")
                    BillingManager2.logBilling("consumable profile id shorten 3 $fullProfileId")
                }

                // A null or blank old token starts a new subscription; otherwise the old purchase
                // is replaced immediately without proration.
                val billingFlowParams = if (oldToken.isNullOrBlank()) {
                    // Subscribing in one group while subsInfoList already holds the other group
                    // only shows a toast; the flow is still launched.
                    when (billingProduct.groupId) {
                        "group1" -> if (subsInfoList.any { info -> info.group == "group2" }) {
                            activity.toastResourceDefault(2131888211)
                        }

                        "group2" -> if (subsInfoList.any { info -> info.group == "group1" }) {
                            activity.toastResourceDefault(2131888245)
                        }
                    }
                    BillingManager2.logBilling("launch new subs")
                    BillingFlowParams.newBuilder()
                        .setObfuscatedAccountId(currentUidEncrypt)
                        .setObfuscatedProfileId(obfuscatedProfileId)
                        .setProductDetailsParamsList(productDetailsParamsList)
                        .build()
                } else {
                    BillingManager2.logBilling("launch replace subs", oldToken.toString())
                    BillingFlowParams.newBuilder()
                        .setObfuscatedAccountId(currentUidEncrypt)
                        .setObfuscatedProfileId(obfuscatedProfileId)
                        .setSubscriptionUpdateParams(
                            BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                                .setReplaceProrationMode(BillingFlowParams.ProrationMode.IMMEDIATE_WITHOUT_PRORATION)
                                .setOldPurchaseToken(oldToken!!)
                                .build()
                        )
                        .setProductDetailsParamsList(productDetailsParamsList)
                        .build()
                }

                // Diagnostic fields sent as a single app_buginfo event before the flow opens,
                // including whether the uid encrypted to a non-blank value.
                val params = HashMap<String, String>().apply {
                    put("uid", currentUid)
                    put("uid_encrypt", currentUidEncrypt.toString())
                    put("uid_encrypt_success", currentUidEncrypt.isNotBlank().toString())
                    put("profile_id_length", obfuscatedProfileId?.length.toString())
                    put("billing_version", "1")
                    // Any exception from reading these two values off the built params is recorded
                    // under get_purchase_params_error instead of escaping the callback.
                    try {
                        put("obfuscated_account_id", billingFlowParams.d().toString())
                        put("obfuscated_profile_id", billingFlowParams.e().toString())
                    } catch (e: Exception) {
                        put("get_purchase_params_error", e.message.toString())
                    }
                    offerToken?.let { offer ->
                        put("offer_token", offer.first)
                        put("offer_base_id", offer.second)
                        put("offer_id", offer.third)
                    }
                    put("force_sku", BillingManager2.forceSku.toString())
                    put("poke_txid", pokeTxid.toString())
                }
                AnalyticsTracker.trackEvent("app_buginfo", "subs_billing_flow", params)

                // An empty encrypted account id ends the attempt here with a toast. At this point
                // the server order has already been created and the analytics sent, but Play has
                // not yet been asked.
                if (currentUidEncrypt.isBlank()) {
                    activity.toastResourceDefault(2131893903)
                    cont.resume(false)
                    return@handleApiResponse
                }
                // The pokeTxid is handed to BillingManager2 before launchBillingFlow, so it is
                // already recorded by the time purchasesUpdatedListener can fire.
                BillingManager2.updateCurrentPokeTxid(pokeTxid.toString())
                pokeTxid?.let { txid -> BillingManager2.savePokeTxid(txid) }
                // Marks the purchases that follow as coming from a launched flow;
                // queryPurchasesAsyncDefault sets query instead.
                lastSource = "billing"
                playStoreBillingClient.launchBillingFlow(activity, billingFlowParams)
                BillingManager2.logBilling(
                    "launch_subs_flow",
                    params = mapOf(
                        "sku_id" to skuDetail?.sku.toString(),
                        "product_id" to productDetail.productId,
                        "uid" to currentUid,
                        "poke_txid" to pokeTxid.toString()
                    )
                )
                FacebookLogger.logEvent("SubscriptionInitiatedCheckout")
                // True only means the flow was requested; the BillingResult of launchBillingFlow
                // is not read here.
                cont.resume(true)
            }, { it: Throwable ->
                val exception = it as? KaraHttpSubException
                if (exception != null) {
                    activity.toastMessageDefault(exception.message)
                    BillingManager2.reportPurchaseFailed(
                        billingProduct,
                        null,
                        PurchaseError(-1, exception.code, exception.message ?: "", exception.subCode),
                        false
                    )
                    BillingManager2.logBilling(
                        "createMemberPaymentSubscribe business error",
                        params = mapOf(
                            "err_code" to exception.code.toString(),
                            "err_sub_code" to exception.subCode.toString(),
                            "err_msg" to exception.message.toString()
                        )
                    )
                } else {
                    activity.toastMessageDefault(it.message)
                    BillingManager2.reportPurchaseFailed(
                        billingProduct,
                        null,
                        PurchaseError(-1, -1, it.message ?: ""),
                        false
                    )
                    BillingManager2.logBilling(
                        "createMemberPaymentSubscribe network error",
                        params = mapOf("err_msg" to it.message.toString())
                    )
                }
                cont.resume(false)
            })
        }
    }

    /**
     * Sets the product list per billing type and resumes with Play's list on OK, or throws
     * KaraException on any other code. loadProductDetail passes payloads of a single type per
     * call, so each call makes one query and one resume.
     */
    suspend fun getProductDetails(allProductType: Array<out BillingPayload>): List<ProductDetails> {
        return suspendCancellableCoroutine<List<ProductDetails>> { coroutine ->
            val queryRequestBuilder = QueryProductDetailsParams.newBuilder()
            allProductType.groupBy {
                it.billingType
            }.forEach {
                // Subscription payloads go through adjustSubProductId, which returns the payload
                // unchanged, so every payload becomes one Product with its own type and id.
                queryRequestBuilder.setProductList(it.value.flatMap { billingPayload ->
                    if (billingPayload.billingType == BillingClient.ProductType.SUBS) {
                        adjustSubProductId(billingPayload).map {
                            Timber.e("当前订阅产品的id ${it.groupId} ${it.productId}")
                            QueryProductDetailsParams.Product.newBuilder().setProductType(it.billingType).setProductId(it.productId).build()
                        }
                    } else {
                        listOf(
                            QueryProductDetailsParams.Product.newBuilder().setProductType(billingPayload.billingType).setProductId(billingPayload.productId).build()
                        )
                    }
                })
                playStoreBillingClient.queryProductDetailsAsync(queryRequestBuilder.build()
                ) { billingResult, productDetails ->
                    when (billingResult.responseCode) {
                        BillingClient.BillingResponseCode.OK -> {
                            coroutine.resume(productDetails)
                        }

                        else -> {
                            coroutine.resumeWithException(
                                KaraException(
                                    ExceptionData
                                        .ExceptionSource.BILLING,
                                    QUERY_PRODUCT_DETAILS_FAIL_FOR_NETWORK,
                                    ERROR_QUERY_PRODUCT_DETAILS_FAIL_FOR_NETWORK
                                )
                            )
                        }
                    }
                }
            }
        }
    }


    /**
     * Set only by setup, disconnection and reconnect; every purchase entry point checks it before
     * touching Play.
     */
    private var connected = false
    /**
     * Last setup answer from Play, which purchaseSubscription replays as a failed purchase when
     * the client is not connected; null before the first setup finishes.
     */
    private var setupResult: BillingResult? = null

    /** The product of the flow now open, and whether it is a consumable. */
    private var pendingProductId: String? = null
    /**
     * Both fields are set before a flow opens and cleared by clearPending after a failure; a
     * successful purchase leaves them set.
     */
    private var pendingProduct: BillingProduct? = null

    /**
     * These LiveData fields are filled by localDbAndGoogleBillsRetry; productListLiveData and
     * consumablesLiveData also decide which products loadProductDetail queries.
     */
    override val productsLiveData by lazy { MutableLiveData<List<BillingProduct>>() }
    override val guideLiveData by lazy { MutableLiveData<BillingGuideEntry>() }
    override val consumableOptionsLiveData by lazy { MutableLiveData<List<Consumable>>() }
    override val secondaryGuideLiveData by lazy { MutableLiveData<BillingGuideEntry>() }
    override val consumableBannerLiveData by lazy { MutableLiveData<ConsumableBannerExtra>() }
    override val productListLiveData by lazy { MutableLiveData<List<BillingProduct>>() }
    override val luckyBagLiveData by lazy { MutableLiveData<LuckyBagActivity>() }
    override val consumablesLiveData by lazy { MutableLiveData<List<Consumable>>() }
    override val vipProductsLiveData by lazy { MutableLiveData<List<BillingProduct>>() }
    override val vipGuideLiveData by lazy { MutableLiveData<BillingGuideEntry>() }
    override val rechargeGuideLiveData by lazy { MutableLiveData<RechargeGuideV2>() }
    override val cashGuideLiveData: MutableLiveData<CashGuideActivity>
        get() = cashGuideActivityLiveData
    /**
     * Set from the server's consumableSongs on each catalog load, including to null.
     */
    override var consumable: Consumable? = null

    /** Play's answer to a flow: purchases go to BillingManager2, anything else ends the flow unpaid. */
    private val purchasesUpdatedListener = PurchasesUpdatedListener { result, purchases ->
        BillingManager2.logBilling("onPurchasesUpdated", result.responseCode.toString())
        // OK with a null list falls to the failure branch and is reported with response code OK.
        // All purchases are handled in order inside one coroutine on the main scope, and pending
        // state is not cleared on this path.
        if (result.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            MainScope().launch { purchases.forEach { BillingManager2.handlePurchase(it) } }
        } else {
            // The first PurchaseError field is 0 here, whereas the server failures in
            // launchSubsBillingFlow use -1.
            val error = PurchaseError(0, result.responseCode, result.debugMessage ?: "")
            val product = pendingProduct
            // A consumable failure carries the Consumable found for the pending id, or null if it
            // is in neither list; a subscription failure is also passed to reportPurchaseFailed.
            if (product == null) {
                EventBusHelper.post(ConsumablePurchaseEvent(false, consumableOf(pendingProductId), null, error, false))
            } else {
                EventBusHelper.post(NonConsumablePurchaseEvent(false, product, null, error, false))
                BillingManager2.reportPurchaseFailed(product, null, error, false)
            }
            clearPending()
        }
    }

    /**
     * Searches the visible options first and falls back to the full list, so a hidden consumable
     * is still found.
     */
    private fun consumableOf(productId: String?): Consumable? =
        consumableOptionsLiveData.value?.find { it.productId == productId }
            ?: consumablesLiveData.value?.find { it.productId == productId }

    /**
     * True only between a successful setup and the next disconnect or reconnect.
     */
    override fun isReady(): Boolean = connected

    /**
     * isFromRetry false means a first start, which also reloads the server catalog; retries only
     * reconnect. The client is built once, so its listener and settings stay the same across
     * reconnects.
     */
    override fun startConnections(isFromRetry: Boolean) {
        if (!::playStoreBillingClient.isInitialized) {
            playStoreBillingClient = BillingClient.newBuilder(App.context)
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases()
                .build()
        }
        playStoreBillingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // A failed setup and a disconnection both go through the same capped backoff.
                connected = billingResult.responseCode == BillingClient.BillingResponseCode.OK
                setupResult = billingResult
                BillingManager2.logBilling("billing setup finished", billingResult.toString())
                // All three need a connected client, so they run only here. loadProductDetail also
                // runs when the server catalog arrives, so whichever of the two finishes last
                // performs the actual query.
                if (connected) {
                    handleCacheInAppPurchasesIfExist()
                    queryPurchasesAsyncDefault(isFromRetry)
                    loadProductDetail(isFromRetry)
                } else {
                    RetryPolicies.connectionRetryPolicy { startConnections(true) }
                }
            }

            override fun onBillingServiceDisconnected() {
                connected = false
                RetryPolicies.connectionRetryPolicy { startConnections(true) }
            }
        })
        // Runs as soon as startConnection returns, without waiting for setup, so the server call
        // and the Play connection proceed in parallel.
        if (!isFromRetry) localDbAndGoogleBillsRetry(false)
    }

    /**
     * connected is cleared first, so isReady and the purchase checks fail until the new setup
     * finishes; passing true skips the catalog reload.
     */
    override fun reconnect() {
        connected = false
        startConnections(true)
    }

    /** Asks Play for the purchases that this account owns and hands each to BillingManager2. */
    fun queryPurchasesAsyncDefault(isFromRetry: Boolean) {
        // When not connected, a first call starts a connection, and its successful setup calls
        // this method again; a call made from a retry just returns.
        if (!connected) {
            if (!isFromRetry) startConnections(true)
            return
        }
        // Owned in-app and subscription purchases are queried separately, each with its own
        // callback; a non-OK answer is only logged.
        listOf(BillingClient.ProductType.INAPP, BillingClient.ProductType.SUBS).forEach { type ->
            playStoreBillingClient.queryPurchasesAsync(type) { result, purchases ->
                BillingManager2.logBilling("queryPurchasesAsync $type", result.responseCode.toString())
                if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                    lastSource = "query"
                    MainScope().launch { purchases.forEach { BillingManager2.handlePurchase(it) } }
                }
            }
        }
    }

    /** Loads the products, guides and subscription state from the server, then Play's details of them. */
    override fun localDbAndGoogleBillsRetry(isFromRetry: Boolean, act: String?) {
        // The request is held in compositeDisposable. A failure is only logged and leaves every
        // LiveData with its previous value.
        compositeDisposable.add(
            HttpManager.httpApi.getMemberSubscriptions(act, "")
                .unwrapOnMainThread()
                .subscribe({ bean ->
                    val products = bean.subscription.orEmpty().flatMap { it.products.orEmpty() }
                    productListLiveData.value = products
                    vipProductsLiveData.value = products.filter { it.needHide != true }
                    productsLiveData.value = products
                    bean.consumables?.let {
                        consumablesLiveData.value = it
                        consumableOptionsLiveData.value = it.filter { c -> c.needHide != true }
                    }
                    bean.coinGuideEntry?.let { secondaryGuideLiveData.value = it }
                    bean.subGuideEntry?.let {
                        guideLiveData.value = it
                        vipGuideLiveData.value = it
                    }
                    bean.cashGuideActivity?.let { cashGuideActivityLiveData.value = it }
                    bean.luckyBagActivity?.let { luckyBagLiveData.value = it }
                    bean.consumableExtra?.let { consumableExtraLiveData.value = it }
                    bean.consumableBannerExtra?.let { consumableBannerLiveData.value = it }
                    bean.displayEntry?.let { rechargeGuideLiveData.value = it }
                    consumable = bean.consumableSongs
                    // Queries Play at once with the lists just set; this does nothing while the
                    // client is not yet connected.
                    loadProductDetail(isFromRetry)
                }, {
                    BillingManager2.logBilling("getMemberSubscriptions failed", it.message.toString())
                })
        )
    }

    /** Asks Play for the details of the server's products; a purchase needs them. */
    fun loadProductDetail(isFromRetry: Boolean) {
        if (!connected) return
        val uid = AccountManager.currentUser?.uid.orEmpty()
        // Entries without a product id are skipped, and the uid is empty when no user is signed
        // in.
        val inapp = consumablesLiveData.value.orEmpty().mapNotNull { it.productId }
            .map { BillingPayload(uid, null, it, BillingClient.ProductType.INAPP) }
        val subs = productListLiveData.value.orEmpty().mapNotNull { p -> p.productId?.let { p to it } }
            .map { (p, id) -> BillingPayload(uid, p.groupId, id, BillingClient.ProductType.SUBS) }
        // In-app and subscription payloads are queried in separate coroutines, and an empty list
        // is not queried at all. Results are merged into productDetailsMap by product id,
        // replacing older entries.
        listOf(inapp, subs).filter { it.isNotEmpty() }.forEach { payloads ->
            MainScope().launch {
                runCatching { getProductDetails(payloads.toTypedArray()) }
                    .onSuccess { list -> list.forEach { productDetailsMap[it.productId] = it } }
                    .onFailure {
                        BillingManager2.logBilling("query product details failed", "$isFromRetry ${it.message}")
                    }
            }
        }
    }

    /** A subscription payload stands for its own product id. */
    private fun adjustSubProductId(billingPayload: BillingPayload): List<BillingPayload> = listOf(billingPayload)

    /**
     * Returns an empty string when no user is signed in.
     */
    override suspend fun fetchCurrentUid(): String = AccountManager.currentUser?.uid.orEmpty()

    override fun getProducts(): List<BillingProduct>? = productListLiveData.value

    fun getSubscribedSku(): String? = subsInfoList.firstOrNull()?.pId

    /** An open flow of the product is PENDING; a product that Play has not described can't be bought. */
    override fun getPurchaseDisposable(productId: String): BillingManager.BillingResultCode = when {
        // The checks run in this order, so a product with an open flow is PENDING even while
        // disconnected, and a disconnected client reports GOOGLE_ERROR even for products already
        // in productDetailsMap.
        pendingProductId == productId -> BillingManager.BillingResultCode.PENDING
        !connected -> BillingManager.BillingResultCode.GOOGLE_ERROR
        productDetailsMap.containsKey(productId) -> BillingManager.BillingResultCode.OK
        else -> BillingManager.BillingResultCode.UNKNOWN
    }

    override fun purchaseConsumable(activity: Activity, consumableId: String, source: String): Boolean {
        val productDetail = productDetailsMap[consumableId]
        val uid = AccountManager.currentUser?.uid
        // Missing details, no signed-in user or no connection returns false before any pending
        // state is set.
        if (productDetail == null || uid == null || !connected) {
            BillingManager2.logBilling("purchaseConsumable not ready", "$consumableId $source")
            return false
        }
        // pendingProduct is cleared, so a failure of this flow is posted as a consumable event.
        pendingProductId = consumableId
        pendingProduct = null
        lastSource = "billing"
        // Unlike the subscription flow, there is no server call and no profile id here; only the
        // encrypted uid is attached.
        val params = BillingFlowParams.newBuilder()
            .setObfuscatedAccountId(EncryptionUtil.encryptString(uid))
            .setProductDetailsParamsList(
                listOf(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetail).build())
            )
            .build()
        val result = playStoreBillingClient.launchBillingFlow(activity, params)
        BillingManager2.logBilling("launch consumable flow", result.responseCode.toString(), mapOf("source" to source))
        // True when Play accepted the launch; the purchase itself is reported through
        // purchasesUpdatedListener.
        return result.responseCode == BillingClient.BillingResponseCode.OK
    }

    override suspend fun purchaseSubscription(
        activity: Activity,
        scope: CoroutineScope,
        billingProduct: BillingProduct,
        isStudent: Boolean
    ): Boolean {
        // With no signed-in user, nothing is recorded and false is returned.
        val uid = AccountManager.currentUser?.uid ?: return false
        billingProduct.isStudent = isStudent
        // Pending state is recorded before the connection check, so a replayed setup failure is
        // posted as a NonConsumablePurchaseEvent for this product.
        pendingProductId = billingProduct.productId
        pendingProduct = billingProduct
        if (!connected) {
            // Play isn't ready: the flow ends unpaid at once, with Play's answer to the setup, as a failed flow ends
            setupResult?.let { purchasesUpdatedListener.onPurchasesUpdated(it, null) } ?: clearPending()
            return false
        }
        return launchSubsBillingFlow(activity, billingProduct, uid, null)
    }

    /**
     * Same as purchaseSubscription, under another name.
     */
    suspend fun launchSubscription(
        activity: Activity,
        scope: CoroutineScope,
        billingProduct: BillingProduct,
        isStudent: Boolean
    ): Boolean = purchaseSubscription(activity, scope, billingProduct, isStudent)

    /**
     * Called by the listener after any failed flow, and by purchaseSubscription when it ends early
     * without a setup result.
     */
    override fun clearPending() {
        pendingProductId = null
        pendingProduct = null
    }
}
