/*
 * Holds billing state for the whole app in one object: it owns the BillingRepository that init()
 * creates, tracks whether the device gets a free trial, and records analytics for purchase flows.
 * Product lookups, purchases and the renewal check go through that repository, so before init()
 * runs they return false or null, or do nothing. Callers first set the pay scene and the shared
 * referContext map through setPayScene, trackBillingScene, setReferContext or setVipContext. The
 * later pay and failure reports then copy that map into their event parameters. The renewal check
 * asks the server for the member's expiry and shows a reminder dialog when the expiry is close.
 */
package com.telmezo.android.renvolix.common.billing

import android.app.Activity
import android.app.AlertDialog
import android.widget.Button
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.GoogleSubscriptionTrialRequestBody
import com.telmezo.android.renvolix.data.bean.MemberState
import com.telmezo.android.renvolix.data.repository.UserRepository
import com.telmezo.android.renvolix.utils.launchCoroutine
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.unwrapHttpResponse
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.android.renvolix.widget.dialog.bindToLifecycle
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.event.PurchaseError
import com.android.billingclient.api.Purchase
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.data.bean.BillingProduct
import com.telmezo.android.renvolix.data.bean.ServerBillResponse
import com.telmezo.basic.utils.EncryptionUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** The billing manager: its callers name it BillingManager2. */
typealias BillingManager2 = BillingUtils

object BillingUtils {

    /**
     * Returns a new, empty HashMap on each call and keeps no state.
     */
    object EmptyMapFactory : () -> HashMap<String, String> {
        override fun invoke(): HashMap<String, String> {
            return HashMap()
        }
    }

    /**
     * Works the same as EmptyMapFactory: each call returns a fresh empty map.
     */
    object EmptyMapFactory2 : () -> HashMap<String, String> {
        override fun invoke(): HashMap<String, String> {
            return HashMap()
        }
    }

    private suspend fun BillingUtils.processNonConsumablePurchaseSuccess() {
        // Stores a member state with membership 1 through UserRepository; it does not touch the
        // repository or the trial fields.
        UserRepository.instance.saveMemberState(MemberState(membership = 1))
    }

    private suspend fun BillingUtils.reportGoogleProductToServer(hasFreeTrial: Ref.BooleanRef) {
                // Sends the trial flag to the server. On success the flag is emitted into
                // freeTrialFlow from a new coroutine; on failure freeTrialResult becomes false, so
                // getDeviceTrialValue reads false while the flow is still null.
                HttpManager.instance.api.reportGoogleSubscriptionTrial(GoogleSubscriptionTrialRequestBody(hasFreeTrial.element)).unwrapHttpResponse({
                    launchCoroutine {
                        freeTrialFlow.emit(hasFreeTrial.element)
                    }
                }, {
                    freeTrialResult = false
                })
    }

    suspend fun checkBillingRenewal(
        uid: String,
        noShow: (() -> Unit)?,
        acRef: WeakReference<Activity>,
        show: (() -> Unit)?,
        dismiss: (() -> Unit)?
    ) {
        val lastReceiptKey = getBillingRepository()?.getSubscribedSku()
        // No reminder shows when no subscribed sku is known (including before init()) or when the
        // sku is "1month_student"; noShow runs in both cases.
        if (lastReceiptKey.isNullOrBlank() || lastReceiptKey == "1month_student") {
            noShow?.invoke()
        } else {

            // The member info is delivered on the main thread, so the dialog is built there. A
            // request error calls noShow and shows the default error toast.
            HttpManager.instance.api.getMemberInfo(uid).unwrapOnMainThread().subscribe({
                val member = it.member
                if (member != null) {
                    val latestExpiration = member.latestExpiration
                    // Remind only when the membership expires within this gap
                    val gap = if (App.isDebugMode()) 3 * 60 * 1000L else 3 * 24 * 3600 * 1000L
                    if ((latestExpiration - System.currentTimeMillis()) < gap && (AccountManager.instance.isMember())) {
                        // The activity is held weakly; if it is gone or finishing, noShow runs
                        // instead of the dialog.
                        val ac = acRef.get()
                        if (ac != null && !ac.isFinishing) {
                            val dialog =
                                AlertDialog.Builder(ac)
                                    .create()
                            dialog.setCanceledOnTouchOutside(false)
                            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
                            dialog.bindToLifecycle()
                            dialog.show()
                            // AlertDialog installs its own content when it is first shown, so the
                            // custom layout is set after show(). The confirm button can only be
                            // found after that.
                            dialog.setContentView(R.layout.dialog_billing_renewal)
                            // show runs once the dialog is visible. dismiss runs from the dismiss
                            // listener, however the dialog was closed.
                            show?.invoke()
                            dialog.setOnDismissListener {
                                dismiss?.invoke()
                            }
                            val confirm = dialog.findViewById<Button>(R.id.confirm)
                            confirm?.setOnClickListener {
                                dialog.dismiss()
                            }
                            UmengLogger.logEvent("vip", "vip_renew_popup_impression")
                            StoragePrefs.getBillingPrefs().apply {
                                edit().putBoolean("check_billing_renewal", true)
                            }
                        } else {
                            noShow?.invoke()
                        }
                    } else {
                        noShow?.invoke()
                    }
                }
                it.member?.latestExpiration
            }, {
                noShow?.invoke()
                toastErrorDefault(App.getInstance(), it)
            })
        }
    }


    @get:JvmName("instance")
    val instance: BillingUtils
        get() = this

    @JvmStatic
    fun getInstance(): BillingUtils = this

    /** Made by init(); null until then. */
    @get:JvmName("billingRepository")
    var billingRepository: BillingRepository? = null
        private set

    fun getBillingRepository(): BillingRepository? = billingRepository

    fun getBillingProcessor(): BillingRepository? = billingRepository

    /** Whether Google offers this device a free trial; null until the report to the server answers. */
    val freeTrialFlow = MutableStateFlow<Boolean?>(null)

    val freeTrialStateFlow: StateFlow<Boolean?>
        get() = freeTrialFlow

    /**
     * Fallback that getDeviceTrialValue reads while freeTrialFlow is null; set to false when the
     * trial report fails.
     */
    var freeTrialResult: Boolean? = null

    var forceSku: Boolean = false

    /** The scene and source (a room id, a song id) that a purchase started from. */
    var payScene: String = ""
    var paySourceId: String = ""
    var songId: Long? = null
    private var currentPokeTxid: String? = null
    /**
     * Shared parameter map. The scene and context setters clear and refill it, and
     * reportEvent(type, ...) and reportNonConsumableFailure copy it, so context must be set before
     * those reports for it to appear in them.
     */
    private val referContext = HashMap<String, String>()

    /** Makes the repository and connects it to Play once. */
    fun init() {
        // A second call reuses the existing repository and calls startConnections on it again.
        val repository = billingRepository ?: BillingRepository().also { billingRepository = it }
        repository.startConnections()
    }

    fun isForceSkuMode(): Boolean = forceSku

    /**
     * The flow's value wins, and freeTrialResult is used only while the flow is null. Flow null
     * with result false gives false; both null gives null.
     */
    fun getDeviceTrialValue(): Boolean? = freeTrialFlow.value ?: freeTrialResult

    /** An unknown device value counts as containsNull. */
    fun isDeviceTrialAvailable(containsNull: Boolean = true): Boolean = getDeviceTrialValue() ?: containsNull

    fun containsProductId(id: String?): Boolean {
        if (id.isNullOrBlank()) return false
        val repository = billingRepository ?: return false
        // Checks consumable options, then consumables, then the VIP and general lists through
        // findProductById. A blank id or a missing repository gives false.
        return repository.consumableOptionsLiveData.value?.any { it.productId == id } == true ||
            repository.consumablesLiveData.value?.any { it.productId == id } == true ||
            findProductById(id) != null
    }

    fun findProductById(id: String?): BillingProduct? {
        if (id.isNullOrBlank()) return null
        val repository = billingRepository ?: return null
        // VIP products are searched first, so an id found in both lists resolves to the VIP entry.
        return repository.vipProductsLiveData.value?.find { it.productId == id }
            ?: repository.productListLiveData.value?.find { it.productId == id }
    }

    /** Offers the product; the purchase starts only when the user confirms. */
    fun showExchangeDialog(activity: FragmentActivity, product: BillingProduct) {
        if (activity.isFinishing) return
        AlertDialog.Builder(activity)
            .setTitle(product.name)
            .setMessage(product.discountPrice ?: product.standardPrice)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                activity.lifecycleScope.launch {
                    billingRepository?.purchaseSubscription(activity, activity.lifecycleScope, product, false)
                }
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
            .apply { bindToLifecycle() }
            .show()
    }

    /** Shows the renewal reminder to the current member when the membership ends soon. */
    fun showRenewalDialog(
        activity: Activity,
        scope: CoroutineScope,
        onShow: () -> Unit,
        onDismiss: () -> Unit,
        onPurchase: () -> Unit
    ) {
        // With no signed-in user, onDismiss runs at once and nothing is launched. Otherwise
        // onDismiss becomes noShow and runs whenever no reminder appears, and onPurchase becomes
        // dismiss and runs when a shown reminder closes.
        val uid = AccountManager.currentUser?.uid ?: return onDismiss()
        scope.launch {
            checkBillingRenewal(uid, onDismiss, WeakReference(activity), onShow, onPurchase)
        }
    }

    /**
     * Play signs each purchase with the app's licence key, which these files do not hold, so no
     * signature verifies here.
     */
    fun verifyValidSignature(signedData: String?, signature: String?): Boolean {
        logBilling("verify signature without key", signature.toString())
        return false
    }

    /** A purchase goes on only when its signature verifies. */
    suspend fun handlePurchase(purchase: Purchase) {
        // When verification fails, the order id is logged and purchases are not queried again.
        if (!verifyValidSignature(purchase.originalJson, purchase.signature)) {
            logBilling("handlePurchase invalid signature", purchase.orderId.toString())
            return
        }
        // Queries purchases again through the repository; nothing happens before init().
        billingRepository?.queryPurchasesAsyncDefault(false)
    }

    /** The version code is the fourth field of the purchase's profile id. */
    fun isPurchaseVersionAtLeast(purchase: Purchase, version: Int): Boolean {
        // A purchase without account identifiers or a profile id gives false.
        val profileId = purchase.accountIdentifiers?.obfuscatedProfileId ?: return false
        val fields = EncryptionUtil.decryptString(profileId).toString().split(",")
        // The decrypted text is split on commas and the field at index 3 is parsed as an int.
        // Fewer than four fields or a non-numeric field gives false. For "a,b,c,42", version 40
        // gives true and 50 gives false.
        return (fields.getOrNull(3)?.toIntOrNull() ?: return false) >= version
    }

    fun updateCurrentPokeTxid(txid: String) {
        // Kept in memory only and attached as poke_txid to failure reports. savePokeTxid writes to
        // the billing prefs instead and leaves this value as it is.
        currentPokeTxid = txid
    }

    fun savePokeTxid(txid: String) {
        StoragePrefs.getBillingPrefs().edit().putString("poke_txid", txid).apply()
    }

    fun setPayScene(scene: String, sourceId: String?) {
        payScene = scene
        // A null source id is stored as an empty string, the same value clearPayScene sets.
        paySourceId = sourceId.orEmpty()
    }

    fun clearPayScene() {
        payScene = ""
        paySourceId = ""
    }

    fun clearSongId() {
        songId = null
    }

    fun trackBillingScene(scene: String, extra: Map<String, String>?) {
        // The source id is the current songId as text, or empty when it is null. referContext is
        // replaced by extra, and left empty when extra is null.
        setPayScene(scene, songId?.toString())
        referContext.clear()
        extra?.let { referContext.putAll(it) }
        logBillingEvent("billing_scene", scene, extra)
    }

    fun setReferContext(refer: String?, extra: Map<String, String>?, site: String?) {
        referContext.clear()
        extra?.let { referContext.putAll(it) }
        // refer and site are put after extra, so they override same-named keys from extra.
        refer?.let { referContext["refer"] = it }
        site?.let { referContext["site"] = it }
    }

    fun setVipContext(chargeType: Int, refer: String?, extras: Map<String, String>?, btnType: String?, adBtnRefer: String?) {
        setReferContext(refer, extras, null)
        // These keys are set after setReferContext and override the same keys in extras; no site
        // key is added here.
        referContext["charge_type"] = chargeType.toString()
        btnType?.let { referContext["btn_type"] = it }
        adBtnRefer?.let { referContext["ad_btn_refer"] = it }
    }

    fun log(message: String) {
        DebugLog.logDebug(message)
    }

    fun logDebug(message: String) = log(message)

    fun logBilling(message: String, value: String? = null, params: Map<String, String?>? = null) {
        // A null value is printed as "null" in the debug line.
        log("$message $value")
        AnalyticsTracker.recordEvent("app_buginfo", message, value, params)
    }

    fun logBillingEvent(type: String, value: String? = null, extra: Map<String, String?>? = null) =
        logBilling(type, value, extra)

    fun trackEvent(event: String, params: Map<String, String?>? = null) =
        AnalyticsTracker.logEvent("billing", event, params)

    fun reportEvent(event: String, params: Map<String, String?>? = null) = trackEvent(event, params)

    /** type: 1 subscription, 2 song consumable, 3 shared subscription. */
    fun reportEvent(type: Int, refer: String?, extra: Map<String, String>?) {
        // Works on a copy, so referContext itself is not changed. Keys set after extra override
        // it: extra with refer "x" and a null refer argument ends with refer null.
        val params = HashMap<String, String?>(referContext)
        extra?.let { params.putAll(it) }
        params["type"] = type.toString()
        params["refer"] = refer
        params["pay_scene"] = payScene
        params["source_id"] = paySourceId
        AnalyticsTracker.logEvent("billing", "pay", params)
    }

    fun reportPayEvent(type: Int, refer: String?, extra: Map<String, String>?) = reportEvent(type, refer, extra)

    fun logPurchase(type: Int, refer: String?, extra: Map<String, String>?) = reportEvent(type, refer, extra)

    /**
     * These gold and VIP reports build their own map without referContext; refer is put after
     * extra, so it overrides extra's refer.
     */
    fun reportRechargeEntry(refer: String, extra: Map<String, String?>?) =
        AnalyticsTracker.logEvent("gold", "recharge_entry", HashMap<String, String?>().apply {
            extra?.let { putAll(it) }
            put("refer", refer)
        })

    fun reportSiteClick(refer: String?, extra: Map<String, String?>?) =
        AnalyticsTracker.logEvent("gold", "site_click", HashMap<String, String?>().apply {
            extra?.let { putAll(it) }
            put("refer", refer)
        })

    fun logVipPurchaseEntrance(type: Int, refer: String, extra: Map<String, String?>?) =
        AnalyticsTracker.logEvent("vip", "purchase_entrance", HashMap<String, String?>().apply {
            extra?.let { putAll(it) }
            put("type", type.toString())
            put("refer", refer)
        })

    fun logVipEntrance(refer: String, extra: Map<String, String?>?) =
        AnalyticsTracker.logEvent("vip", "entrance", HashMap<String, String?>().apply {
            extra?.let { putAll(it) }
            put("refer", refer)
        })

    /**
     * scene is stored as its decimal string, and trigger overrides any trigger in extra.
     */
    fun subscriptionPurchaseGuideRecharge(scene: Int, trigger: String, extra: Map<String, String?>?) =
        AnalyticsTracker.logEvent("vip", "purchase_guide", HashMap<String, String?>().apply {
            extra?.let { putAll(it) }
            put("scene", scene.toString())
            put("trigger", trigger)
        })

    /**
     * Same report with a null order id.
     */
    fun reportPurchaseFailed(product: BillingProduct?, response: ServerBillResponse?, error: PurchaseError?, isRetry: Boolean) =
        reportNonConsumableFailure(product, response, error, isRetry, null)

    fun reportNonConsumableFailure(
        product: BillingProduct?,
        response: ServerBillResponse?,
        error: PurchaseError?,
        isRetry: Boolean,
        orderId: String?
    ) = AnalyticsTracker.logEvent("vip", "purchase_failed", HashMap<String, String?>(referContext).apply {
        // For a null error, the fields built with ?. and toString() hold the text "null", while
        // product_id, error_msg, order_id, poke_txid and response hold null itself.
        put("product_id", product?.productId)
        put("error_code", error?.errorCode.toString())
        put("error_sub_code", error?.errorSubCode.toString())
        put("error_msg", error?.errorMessage)
        put("retry_times", error?.retryTimes.toString())
        put("is_retry", isRetry.toString())
        put("order_id", orderId)
        put("poke_txid", currentPokeTxid)
        put("response", response?.toString())
    })
}
