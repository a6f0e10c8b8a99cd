/*
 * Runs the coin top-up screen. It copies launch arguments into an activity-scoped
 * BillingViewModel, observes that model's product, banner, countdown and wallet LiveData, and
 * rebuilds a mixed RecyclerView list of coin packs and extra rows whenever they change. Picking a
 * pack goes through findConsumablePosAndSelect, which updates the view model's current selection;
 * modifyPayButton and modifyGooglePayButton then restyle the pay button. The pay button either
 * opens a web payment page with a rewritten query string, or checks the product and asks the view
 * model to start a Google purchase. Results come back as EventBus events, registered in
 * onViewCreated and unregistered in onDestroy, and lead to wallet refreshes, bind prompts, retry
 * dialogs or toasts.
 */
package com.telmezo.android.renvolix.section.billing

import android.app.Dialog
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import app.event.BillPrepareFailedEvent
import app.event.ConsumablePurchaseEvent
import app.event.LoginEvent
import app.event.LogoutEvent
import app.event.NonConsumablePurchaseEvent
import app.eventbus.EventBusHelper
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.mini_anko.setImageRes
import com.telmezo.android.mini_anko.setTextColorRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.billing.BillingManager2
import com.telmezo.android.renvolix.common.billing.BillingManager.BillingResultCode
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.config.ServerConfig
import com.telmezo.android.renvolix.common.dialog.KaraTipDialog
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.BuyConsumableGoogleResponse
import com.telmezo.android.renvolix.data.bean.Consumable
import com.telmezo.android.renvolix.data.bean.ConsumablePayChannel
import com.telmezo.android.renvolix.data.bean.ConsumableRewardItem
import com.telmezo.android.renvolix.data.bean.GoldReceiveBean
import com.telmezo.android.renvolix.data.bean.MultiCommonData
import com.telmezo.android.renvolix.databinding.FragmentCoinCreditNewBinding
import com.telmezo.android.renvolix.section.billing.adapter.BillingConsumableNewAdapter
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.login.easy.LoginManager2
import com.telmezo.android.renvolix.section.me.accountbind.AccountBindActivity
import com.telmezo.android.renvolix.section.webview.BrowserActivity
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.LoadingDialogHelper
import com.telmezo.android.renvolix.utils.LoadingDialog
import com.telmezo.android.renvolix.utils.addViewImpressionCallback
import com.telmezo.android.renvolix.utils.disposeIfActive
import com.telmezo.android.renvolix.utils.findActivityOfView
import com.telmezo.android.renvolix.utils.launchInScope
import com.telmezo.android.renvolix.utils.launchInScopeNow
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setInvisible
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrInvisible
import com.telmezo.android.renvolix.utils.toastErrorFragmentDefault
import com.telmezo.android.renvolix.utils.toastMessageFragmentDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.android.renvolix.widget.VipPopupDialog
import com.telmezo.basic.view.ToastCompat
import image.loadStaticImageWithDefaults
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import logging.Logger2
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.concurrent.TimeUnit

/**
 * Builds its binding through bindingView for the KaraFragment base and reaches it as mViewBinding.
 * The view model is shared with the host activity, so selection and referral state outlive this
 * fragment's view.
 */
class CoinCreditNewFragment : KaraFragment<FragmentCoinCreditNewBinding>() {
    /**
     * Holds the purchase-failure retry dialog while it is on screen. The dismiss listener resets
     * it to null, and handleBuyCoinFailed only builds a new dialog when it is null, so at most one
     * is shown at a time.
     */
    private var errRetryTipDialog: Dialog? = null
    internal val billingViewModel: BillingViewModel by activityViewModels()
    /**
     * Collects the network subscriptions made by initData and requestWallet so that onDestroy can
     * dispose them together.
     */
    private var disposables = CompositeDisposable()

    private var isSmallScreen = false
    /**
     * One-shot flag so the web charge button show event is logged once per fragment instance, even
     * though the coin extra LiveData can emit many times.
     */
    private var isWebPayShowReport = false
    /**
     * One-shot flags for the banner show event and the product interface event. Each is set on the
     * first emission, so later emissions never log again.
     */
    private var hasReportBannerShow = false
    private var hasReportProductShow = false
    internal var lastBtnClickReport: Int? = null

    /**
     * Built lazily on first use. The click handler receives this fragment, so row clicks can call
     * the internal selection and button methods further down.
     */
    internal val billingAdapter: BillingConsumableNewAdapter by lazy {
        BillingConsumableNewAdapter(
            clickAction = ClickEventHandler(this@CoinCreditNewFragment)
        )
    }

    /**
     * Set on a Google purchase click when any product still has a first-recharge countdown
     * running. onResume consumes it once while a purchase is pending.
     */
    private var needShowRechargeV2PendingDialog = false

    override fun bindingView(): FragmentCoinCreditNewBinding {
        return FragmentCoinCreditNewBinding.inflate(layoutInflater)
    }

    override fun onResume() {
        super.onResume()

        // While the view model reports a pending purchase, the pending loading state is shown
        // again each time the screen comes back to the foreground.
        if (billingViewModel.isPending) {
            LoadingDialogHelper.showPending()
            // The flag is cleared before the success popup is shown, so the popup and its log
            // event fire at most once for each click that set the flag.
            if (needShowRechargeV2PendingDialog) {
                needShowRechargeV2PendingDialog = false
                GoldReceiveDialog.show(GoldReceiveBean(getString(R.string.coin_recharge_success),
                    getString(R.string.recharge_success_tip)))

                AppLog.logEvent(
                    "popup", "pop", hashMapOf(
                        "popup_name" to "first_recharge_guide_purchase_success_convenience_store"
                    )
                )
            }
        }
        // The flag is set when the web pay page is opened. Coming back means the balance may have
        // changed, so the wallet is fetched again.
        if (billingViewModel.isEnterWebPay) {
            billingViewModel.isEnterWebPay = false
            requestWallet()
        }
        if (billingViewModel.consumableBannerType == 1) {
            // The banner end is stored in seconds and multiplied by 1000 before the comparison. A
            // null extra gives 0, which is never ahead of the current time, so no countdown
            // starts. onPause stops the timer, and this is what restarts it.
            val countDownEnd = (billingViewModel.consumableBannerExtraLiveData
                .value?.countDownEnd ?: 0L) * 1000
            if (countDownEnd > ServerConfig.getCurrentTime()) {
                billingViewModel.startLuckyBagCountDown(countDownEnd)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        billingViewModel.stopLuckyBagCountDown()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPurchaseEvent(event: ConsumablePurchaseEvent) {
        LoadingDialog.dismissDialog()
        val consumable = event.consumable
        // Only consumables of type 1 are handled here. Events for other types, or with a null
        // consumable, only dismiss the loading dialog.
        if (consumable?.type == 1) {
            if (event.isSuccess) {
                handleBuyCoinSuccess(event)
                // After a success the bill retry runs again with false, the same argument that
                // initData passes.
                BillingManager2.billingRepository?.localDbAndGoogleBillsRetry(false)
            } else {
                handleBuyCoinFailed(event)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPurchaseEvent(event: NonConsumablePurchaseEvent) {
        LoadingDialog.dismissDialog()
        if (event.isSuccess) {
            requestWallet()
            BillingManager2.billingRepository?.localDbAndGoogleBillsRetry(false)
        } else {
            handleSubsFailed(event)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments are copied into the activity-scoped view model only on a fresh creation. After
        // recreation the view model still holds them, and copying them again would overwrite any
        // changes made since.
        if (savedInstanceState == null) {
            billingViewModel.coinRefer = arguments?.getString(REFER)
            billingViewModel.coinIsThePoor = arguments?.getBoolean(TYPE, false) ?: false
            billingViewModel.coinAmount = arguments?.getLong(WALLET, 0L) ?: 0L
            billingViewModel.coinLimitSpecialGiftSite = arguments?.getString(LIMITED_SPECIAL_GIFT_SITE)
            // The extra map is merged rather than assigned, so keys already in coinExtra stay
            // unless the argument map has the same key.
            val extra: HashMap<String, String>? =
                arguments?.getSerializable(EXTRA) as? HashMap<String, String>
            if (extra != null) {
                billingViewModel.coinExtra.putAll(extra)
            }
        }

        // Runs on every view creation, so coinExtra carries the refer whenever one is set.
        billingViewModel.coinRefer?.also {
            billingViewModel.coinExtra["refer"] = it
        }

        // Registration lasts until onDestroy. Every @Subscribe method below runs on the main
        // thread.
        EventBusHelper.register(this)
        val width = resources.displayMetrics.widthPixels
        isSmallScreen = DisplayUtils.dpIntToPxInt(width) < 375

        // Observers are registered before initView attaches the adapter. LiveData only delivers
        // once the view lifecycle reaches STARTED, so the RecyclerView is ready before the first
        // product list arrives.
        initObserver()
        initView()
        initData()
        val isWhiteList = billingViewModel.isCoinWhiteList
        val refer = billingViewModel.coinRefer ?: ""
        // Finds a visible product whose id equals the configured 50 JPY product id. The result is
        // used only for the page_show log.
        val has50jpy  = BillingManager2.billingRepository?.consumableOptionsLiveData?.value?.find {
            it.needHide != true && it.productId == BillingFeatureFlags.get50JpyProductId()
        }

        val adExtra = hashMapOf(
            "is_whitelist" to if (isWhiteList) "1" else "0",
            "refer" to refer,
            "has_50jpy_id" to if (has50jpy != null) "1" else "0")
            .apply {
                // The strategy value prefers non-blank rechargeGuideV2 text, then the literal
                // recharge_guide when only the older guide exists, and otherwise an empty string.
                has50jpy?.also {
                    put("50jpy_strategy", it.rechargeGuideV2?.text.takeIf { !it.isNullOrBlank() }
                        ?: if (it.rechargeGuide != null) "recharge_guide" else "")
                }
            }
        AppLog.logEvent("page", "page_show", adExtra)
    }

    override fun onDestroy() {
        EventBusHelper.unregister(this)
        disposeIfActive(disposables)
        super.onDestroy()
    }

    /**
     * Loads the server-driven parts of the page: the bill retry, the wallet and the sale banner.
     * It runs on view creation and again on every login and logout event.
     */
    private fun initData() {
        BillingManager2.billingRepository?.localDbAndGoogleBillsRetry(false)
        requestWallet()

        // 获取运营配置
        val wrappedDisposable = AccountManager.currentUser?.run {
            (HttpManager.api
                .getMemberSaleConfig(uid))
                .unwrapOnMainThread()
                .subscribe({ sale ->
                    sale?.consumableRechargeIntro?.run {
                        // The banner shows only when a user is logged in and the current time lies
                        // strictly between start and end, both compared against
                        // System.currentTimeMillis.
                        if (AccountManager.isLoggedIn()
                            && start!! < System.currentTimeMillis() &&
                            end!! > System.currentTimeMillis()
                        ) {
                            UmengLogger.logUmengEvent(
                                "banner_purchase",
                                "banner_recharge_num"
                            )
                            // Loads the intro image into the banner. A click logs the Umeng click
                            // event and opens open_url in the web view launcher.
                            mViewBinding.bannerSaleImage.loadStaticImageWithDefaults(image)

                            mViewBinding.bannerSaleImage.setOnClickListener {
                                UmengLogger.logUmengEvent(
                                    "banner_purchase",
                                    "banner_recharge_click"
                                )
                                WebViewLauncher.open(
                                    requireContext(),
                                    open_url
                                )
                            }

                        } else {
                            // A missing intro, an intro outside its time window and a request
                            // error all hide the banner.
                            mViewBinding.bannerSaleImage.setGone()
                        }
                    } ?: run {
                        mViewBinding.bannerSaleImage.setGone()
                    }
                }, {
                    mViewBinding.bannerSaleImage.setGone()
                })
        }
        // A null currentUser yields no disposable, so nothing is added to the composite.
        if (wrappedDisposable != null) {
            disposables.add(
                wrappedDisposable
            )
        }
    }

    /**
     * Wires every view model and wallet LiveData to the list, the pay button and the banner. All
     * observers use viewLifecycleOwner, so they stop when the view is destroyed.
     */
    private fun initObserver() {
        billingViewModel.inappProductDetailsListLiveData.observe(viewLifecycleOwner) { products ->
            if (!hasReportProductShow) {
                hasReportProductShow = true
                (products?.find {
                    it.needHide != true && it.productId == BillingFeatureFlags.get50JpyProductId()
                }).let { has50jpy ->
                    AppLog.logEvent(
                        "recharge_page", "interface_info_update", hashMapOf(
                            "has_50jpy_id" to if (has50jpy != null) "1" else "0",
                        ).apply {
                            has50jpy?.also {
                                put("50jpy_strategy",
                                    it.rechargeGuideV2?.text.takeIf { !it.isNullOrBlank() }
                                        ?: if (it.rechargeGuide != null) "recharge_guide" else "")
                            }
                        }
                    )
                }
            }

            // A non-empty product list rebuilds the whole adapter list. The selection then moves
            // to the configured default product when that product is in the list.
            if (!products.isNullOrEmpty()) {
                billingAdapter.refreshData(generateData())
                // 默认选项
                products.find {
                    it.productId == ClientConfigManager.xConfig.goldPurchase?.defaultProductId
                }?.also { target ->
                    billingViewModel.currentSelectedPos = findConsumablePosAndSelect(target)
                    modifyPayButton(target)
                    modifyGooglePayButton()
                }
                // When no default matched, currentSelectedPos keeps its earlier value and that
                // position is selected again, so the adapter and the view model stay in agreement.
                billingViewModel.currentSelectedConsumable =
                    billingAdapter.selectConsumable(billingViewModel.currentSelectedPos)

                // The reward slots show the Google channel rewards of the selected pack, and only
                // for non-whitelisted users with banner type 1.
                if (!billingViewModel.isCoinWhiteList && billingViewModel.consumableBannerType == 1) {
                    updateConsumableLuckyBagBannerDetail(
                        findGoogleLuckyBagList(billingViewModel.currentSelectedConsumable?.payChannels)
                    )
                }
            } else {
                // An empty or null list shows a toast instead and leaves the existing adapter
                // content as it is.
                ToastCompat.makeText(
                    App.appContext, App.appContext.getString(R.string.no_pay_process),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        // A new lucky bag entry changes the rows that generateData returns, so the list is rebuilt
        // and the default product is selected again. Here the default is looked up among adapter
        // rows rather than in the raw product list.
        billingViewModel.billingLuckyBagActivityEntryLiveData.observe(
            viewLifecycleOwner
        ) { _ ->
            billingAdapter.refreshData(generateData())
            // 默认选项
            if (billingAdapter.list.find {
                    (it.data as? Consumable)?.productId ==
                        ClientConfigManager.xConfig.goldPurchase?.defaultProductId
                }?.also { data ->
                    val target = (data.data as? Consumable)
                    target?.also {
                        // findConsumablePosAndSelect already stores the selection; assigning its
                        // returned position keeps currentSelectedPos in step with it.
                        billingViewModel.currentSelectedPos = findConsumablePosAndSelect(it)
                        modifyPayButton(it)
                        modifyGooglePayButton()
                    }
                } != null) {
            }
            billingViewModel.currentSelectedConsumable =
                billingAdapter.selectConsumable(billingViewModel.currentSelectedPos)
        }

        // The whitelist state follows from this extra. The list is rebuilt because generateData
        // adds the tip rows only for whitelisted users.
        billingViewModel.billingCoinExtraLiveData.observe(viewLifecycleOwner) { extra ->
            billingAdapter.refreshData(generateData())
            // 默认选项
            if (billingAdapter.list.find {
                    (it.data as? Consumable)?.productId ==
                        ClientConfigManager.xConfig.goldPurchase?.defaultProductId
                }?.also { data ->
                    val target = (data.data as? Consumable)
                    target?.also {
                        billingViewModel.currentSelectedPos = findConsumablePosAndSelect(it)
                        modifyPayButton(it)
                        modifyGooglePayButton()
                    }
                } != null) {
            }
            billingViewModel.currentSelectedConsumable =
                billingAdapter.selectConsumable(billingViewModel.currentSelectedPos)

            // supportWebPay mirrors the whitelist flag on every emission, so it can switch back to
            // false.
            billingViewModel.supportWebPay = billingViewModel.isCoinWhiteList
            if (billingViewModel.isCoinWhiteList) {
                if (!isWebPayShowReport) {
                    isWebPayShowReport = true
                    AppLog.logLabelEvent(
                        "wallet:consumables_purchase",
                        "web_charge_button_show"
                    )
                }
                // Whitelisted users see the pay channel info and the price; everyone else has both
                // views removed from the layout.
                mViewBinding.tvPayChannelInfo?.setVisible()
                mViewBinding.tvCoinPrice?.setVisible()
            } else {
                mViewBinding.tvPayChannelInfo?.setGone()
                mViewBinding.tvCoinPrice?.setGone()
            }
            // Button text and style depend on the whitelist flag, so they are refreshed for the
            // current selection.
            billingViewModel.currentSelectedConsumable?.run {
                modifyGooglePayButton()
                modifyPayButton(this)
            }
        }
        // A change in product limits can change what checkProductValid returns, so the button is
        // restyled for the current pack.
        billingViewModel.inappProductDetailLimitLiveData.observe(
            viewLifecycleOwner
        ) { _ ->
            billingViewModel.currentSelectedConsumable?.run {
                modifyGooglePayButton()
                modifyPayButton(this)
            }
        }
        // consumableBannerType, not extra.type, picks the layout. Type 1 is a countdown banner
        // with a fixed background; type 2 is an image banner from extra.image with no countdown
        // and no reward slots; any other value hides the container.
        billingViewModel.consumableBannerExtraLiveData.observe(
            viewLifecycleOwner
        ) { extra ->
            when (billingViewModel.consumableBannerType) {
                1 -> {
                    val countDownEnd = (extra?.countDownEnd ?: 0L) * 1000
                    // Requires more than one second left. For example, with an end of
                    // 1,700,000,000 s the banner shows only while server time is below
                    // 1,699,999,999,000 ms.
                    if (countDownEnd > ServerConfig.getCurrentTime() + 1000) {
                        mViewBinding.goldencoinBannerContainer.setVisible()
                        mViewBinding.goldencoinBannerContainer.setOnClickListener {
                            WebViewLauncher.open(
                                it.context,
                                extra?.openUrl
                            )
                            AppLog.logEvent(
                                "banner", "click", hashMapOf(
                                    "open_url" to extra?.openUrl.toString(),
                                    "site" to "wallet_charge_top"
                                )
                            )
                        }
                        // The type 1 banner keeps its reward slots. Their visibility is set by
                        // updateConsumableLuckyBagBannerDetail from the selected pack.
                        mViewBinding.goldencoinBannerBg.setImageRes(R.drawable.img_bg_topup_218x74)
                        mViewBinding.goldencoinBannerCountdown.setVisible()
                        // Starts the timer that feeds luckyBagCountDownLiveData; the observer
                        // further down formats the remaining time into the countdown text.
                        billingViewModel.startLuckyBagCountDown(countDownEnd)
                    } else {
                        mViewBinding.goldencoinBannerContainer.setGone()
                    }
                }
                2 -> {
                    // In type 2 the banner is always shown and its click opens extra.openUrl. A
                    // null extra still shows the container, with a null image and url.
                    mViewBinding.goldencoinBannerContainer.setVisible()
                    mViewBinding.goldencoinBannerContainer.setOnClickListener {
                        WebViewLauncher.open(
                            it.context,
                            extra?.openUrl
                        )
                        AppLog.logEvent(
                            "banner", "click", hashMapOf(
                                "open_url" to extra?.openUrl.toString(),
                                "site" to "wallet_charge_top"
                            ))
                    }
                    mViewBinding.goldencoinBannerBg.loadStaticImageWithDefaults(extra?.image)
                    mViewBinding.goldencoinBannerCountdown.setGone()
                    mViewBinding.goldencoinBannerRewardImg1.setInvisible()
                    mViewBinding.goldencoinBannerRewardTxt1.setInvisible()
                    mViewBinding.goldencoinBannerRewardImg2.setInvisible()
                    mViewBinding.goldencoinBannerRewardTxt2.setInvisible()
                    mViewBinding.goldencoinBannerRewardImg3.setInvisible()
                    mViewBinding.goldencoinBannerRewardTxt3.setInvisible()
                }
                else -> {
                    mViewBinding.goldencoinBannerContainer.setGone()
                }
            }

            // The show event checks extra.type rather than the banner type. The flag is set on the
            // first emission even when that emission does not qualify, so a later qualifying one
            // is not logged.
            if (!hasReportBannerShow) {
                hasReportBannerShow = true
                if (extra?.type == 1 || extra?.type == 2) {
                    AppLog.logEvent(
                        "banner", "show", hashMapOf(
                            "open_url" to extra.openUrl.toString(),
                            "site" to "wallet_charge_top"
                        )
                    )
                }
            }
        }
        billingViewModel.luckyBagCountDownLiveData.observe(
            viewLifecycleOwner
        ) { times ->
            if (times != null && times > 0L) {
                // Splits milliseconds into days, hours, minutes and seconds. For example,
                // 93,784,000 ms gives 93,784 s, so 4 seconds, 1,563 minutes (3 after modulo 60),
                // 26 hours (2 after modulo 24) and 1 day.
                val seconds = times / 1000 % 60
                val mins = times / 1000 / 60 % 60
                val hours = times / 1000 / 60 / 60 % 24
                val days = times / 1000 / 60 / 60 / 24
                mViewBinding.goldencoinBannerCountdown.text =
                    String.format(getString(R.string.IAPPage_LuckyBagEndTime),
                        days.toString(), hours.toString(), mins.toString(), seconds.toString())
            } else {
                // A null or non-positive remaining time hides the whole banner, not just its
                // countdown text.
                mViewBinding.goldencoinBannerContainer.setGone()
            }
        }

        billingViewModel.billingDisplayEntryLiveData.observe(
            viewLifecycleOwner
        ) {v1 ->
            firstRechargeCountdown = v1?.countdown
        }

        viewLifecycleOwner.lifecycleScope.launchInScope {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
            }
        }

        // The wallet from AccountManager drives both the view model's coin count and the balance
        // text. A null wallet shows 0.
        AccountManager.walletLiveData.observe(viewLifecycleOwner) {
            billingViewModel.coinAmount = it?.coinAmount ?: 0L
            mViewBinding.goldencoinNumber.text = (it?.coinAmount ?: 0L).toString()
        }
    }

    /**
     * Returns the reward items of the first channel named google, or null when the list is null or
     * has no such channel.
     */
    private fun findGoogleLuckyBagList(paychannels: List<ConsumablePayChannel>?): List<ConsumableRewardItem>? {
        return paychannels?.find { it.channel == "google" }?.rewardItems
    }

    /**
     * Updated by the display-entry observer; it is null when the entry or its countdown is absent.
     */
    internal var firstRechargeCountdown: Long? = null

    /**
     * Builds the adapter rows in a fixed order: visible products as type 1; then, for whitelisted
     * users, a type 4 tip string and a type 5 row; then at most one type 3 lucky bag entry; and
     * always a final type 2 row. Because products come first, a product's rank among the
     * consumables equals its adapter position.
     */
    private fun generateData(): MutableList<MultiCommonData> {
        val result = mutableListOf<MultiCommonData>()
        var longestCountDownEnd: Long? = null

        billingViewModel.inappProductDetailsListLiveData.value?.forEach {
            if (it.needHide != true) {
                result.add(
                    MultiCommonData(1, it))
                // countDownEnd is in seconds. Only ends still in the future count, and the latest
                // one wins. For example, with now at 1,000 s and ends at 1,300 and 1,600, the
                // timer starts with 600 s.
                if (it.countDownEnd != null) {
                    if (it.countDownEnd!! > ServerConfig.currentTimeIn(
                            TimeUnit.SECONDS)) {
                        longestCountDownEnd = maxOf(it.countDownEnd!!,
                            longestCountDownEnd ?: 0L)
                    }
                }
            }
        }

        // When no product has a future end, no timer call is made.
        if (longestCountDownEnd != null) {
            billingViewModel.startCoinTagCountDownTimer(longestCountDownEnd!! - ServerConfig.currentTimeIn(
                TimeUnit.SECONDS))
        }

        if (billingViewModel.isCoinWhiteList) {
            result.add(MultiCommonData(4,
                getString(R.string.topup_page_tips_chapter_alipay)))
            result.add(MultiCommonData(5, null))
        }

        // only the first lucky bag entry is shown
        billingViewModel.billingLuckyBagActivityEntryLiveData.value?.activityArray
            ?.firstOrNull { it.type == 1 }?.also {
                // Replaces the entry's title with the local treasure string before the row is
                // added.
                it.titleStr = getString(R.string.treasure_luckchest)
                result.add(MultiCommonData(3, it))
            }

        // The type 2 row is always added last, even when there are no products.
        result.add(MultiCommonData(2))
        return result
    }

    /**
     * Counts only Consumable rows until the product id matches, and that count is used as the
     * adapter position. For example, rows [A, B, C, tip] with target B give 1. With no match the
     * first pack is selected and 0 is returned, so callers always store a usable position.
     */
    internal fun findConsumablePosAndSelect(
        data: Consumable,
    ): Int {
        var hasFindProductId = false
        var productIndex = -1

        for (item in billingAdapter.list) {
            val consumable = item.data as? Consumable ?: continue
            productIndex++
            if (data.productId == consumable.productId) {
                hasFindProductId = true
                break
            }
        }

        // The view model's current pack is whatever the adapter reports after the selection, so
        // later reads use the adapter's own object.
        billingViewModel.currentSelectedConsumable =
            if (hasFindProductId) billingAdapter.selectConsumable(productIndex) else
                billingAdapter.selectConsumable(0)
        // Uses the same condition as the product observer, so the reward slots follow every change
        // of selection.
        if (!billingViewModel.isCoinWhiteList && billingViewModel.consumableBannerType == 1) {
            updateConsumableLuckyBagBannerDetail(
                findGoogleLuckyBagList(billingViewModel.currentSelectedConsumable?.payChannels)
            )
        }

        return if (hasFindProductId) productIndex else 0
    }

    /**
     * Sets up the static views, the coin grid and the pay button. This runs once per view
     * creation, after the observers are registered.
     */
    private fun initView() {
        // Opens the bill history page in the in-app browser.
        mViewBinding.goldencoinUsageHistory.setOnClickListener {
            BrowserActivity.start(
                requireContext(), WebViewLauncher.buildUrl(
                    "https://api.example/webapp/static/online/cli/pay/dist/bill.html?screen_id=room_bill"
                )
            )
        }
        // With game compliance on, the coin label is tinted, and both the label and its icon open
        // the coin type dialog. Otherwise the icon is hidden and a click on the label does
        // nothing.
        if (ClientConfigManager.xConfig.gameComplianceOn) {
            mViewBinding.goldencoinImg.setVisible()
            mViewBinding.goldencoinText.setTextColor(
                mViewBinding.goldencoinText.resources.getColor(
                    com.telmezo.basic.R.color.color_5
                )
            )
            mViewBinding.goldencoinText.setOnClickListener {
                showCoinTypeDialog()
            }
            mViewBinding.goldencoinImg.setOnClickListener {
                showCoinTypeDialog()
            }
        } else {
            mViewBinding.goldencoinImg.setGone()
            mViewBinding.goldencoinText.setTextColor(
                mViewBinding.goldencoinText.resources.getColor(
                    com.telmezo.basic.R.color.color_3
                )
            )
            mViewBinding.goldencoinText.setOnClickListener {
            }
        }
        // Shows the coin count from the arguments or the view model straight away, before the
        // wallet observer delivers a value.
        mViewBinding.goldencoinNumber.text = billingViewModel.coinAmount.toString()
        mViewBinding.goldencoinpageRecycler.apply {
            val spanCount = 3
            val layoutManager = GridLayoutManager(
                mViewBinding.goldencoinpageRecycler.context,
                spanCount, GridLayoutManager.VERTICAL, false)
            // Product rows take one of three spans, so packs sit three to a row. Every other row
            // type, and any position outside the list, takes the full width.
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    billingAdapter.list.getOrNull(position)?.type?.also {
                        if (it == 1) {
                            return 1
                        }
                    }
                    return spanCount
                }
            }
            adapter = billingAdapter
            this.layoutManager = layoutManager
            val decoration = GridSpacingDecoration(layoutManager,
                this@CoinCreditNewFragment, mViewBinding.goldencoinpageRecycler)
            addItemDecoration(decoration)
            // Impression results go to IntegerListConsumer, and the callback is bound to the view
            // lifecycle.
            addViewImpressionCallback(
                IntegerListConsumer::accept,
                adapter = billingAdapter,
                lifecycleOwner = viewLifecycleOwner
            )
        }

        // Nothing happens without a selected pack or an enclosing activity. Whitelisted users on a
        // non-Google channel go to web pay; everyone else takes the Google purchase path.
        mViewBinding.btnPay.setOnClickListener {
            val consumable = billingViewModel.currentSelectedConsumable
            when {
                consumable == null -> {
                }
                findActivityOfView(it) == null -> {
                }
                else -> {
                    val ctx = findActivityOfView(it)!!
                    val isWhiteList = billingViewModel.isCoinWhiteList
                    // A null selected channel also counts as non-Google, so whitelisted users
                    // without a channel choice take the web path.
                    val notGoogle = billingViewModel.currentSelectedPayChannel?.channel != "google"
                    if (isWhiteList && notGoogle) {
                        if (AccountManager.isLoggedIn()) {
                            var webPayUrl = billingViewModel.currentSelectedPayChannel?.openUrl
                            var curIdSceneRefer = ""

                            val map = HashMap<String, String>()

                            // The id parameter is the scene plus an optional suffix. A pending pay
                            // scene wins and also adds its source_id; otherwise the refer rcv_rank
                            // maps to support_list.
                            if (BillingManager2.payScene.isNotEmpty()) {
                                map["source_id"] = BillingManager2.paySourceId
                                curIdSceneRefer = BillingManager2.payScene
                            } else if (billingViewModel.coinRefer == "rcv_rank") {
                                curIdSceneRefer = "support_list"
                            }

                            // Each special gift site appends a suffix that starts with the
                            // separator, so updatePayUrl reads the suffix as the refer part. With
                            // no scene and site pop, the id is __limited_special_gift_site_pop;
                            // its empty scene part falls back to the scene already in the url.
                            if (billingViewModel.coinLimitSpecialGiftSite != null) {
                                if (billingViewModel.coinLimitSpecialGiftSite == "pop") {
                                    curIdSceneRefer += "__limited_special_gift_site_pop"
                                } else if (billingViewModel.coinLimitSpecialGiftSite == "gift_panel") {
                                    curIdSceneRefer += "__limited_special_gift_panel"
                                } else if (billingViewModel.coinLimitSpecialGiftSite == "charge_pop") {
                                    curIdSceneRefer += "__limited_special_gift_charge_pop"
                                }
                            }

                            if (curIdSceneRefer.isNotBlank()) {
                                map["id"] = curIdSceneRefer
                            }
                            webPayUrl = updatePayUrl(
                                webPayUrl,
                                map
                            )
                            WebViewLauncher.open(
                                ctx,
                                webPayUrl,
                                refer = billingViewModel.coinExtra
                            )
                            // Marks that the user left for web pay, so onResume refreshes the
                            // wallet on return.
                            billingViewModel.isEnterWebPay = true

                            // Here is_whitelist reports whether the coin extra LiveData has a
                            // value, not the whitelist flag itself.
                            val map2 = hashMapOf(
                                "channel" to billingViewModel.currentSelectedPayChannel?.channel.toString(),
                                "is_whitelist" to if (billingViewModel.billingCoinExtraLiveData
                                        .value != null
                                ) "1" else "0",
                                "btn_name" to mViewBinding.btnPay?.text.toString()
                            )
                            AppLog.logEvent(
                                "wallet:consumables_purchase",
                                "charge_button_click", map2
                            )

                        } else {
                            // Logged-out users are sent to login with reload set, carrying the
                            // refer and the extra map.
                            LoginActivity.start(
                                ctx,
                                billingViewModel.coinRefer,
                                billingViewModel.coinExtra,
                                reload = true,
                            )
                        }
                    } else {
                        // The loading dialog is shown before any check. Every early exit below
                        // dismisses it; on the purchase path it stays up until a purchase event
                        // handler dismisses it.
                        LoadingDialog.showSafely(ctx)
                        // The event label is click_ followed by the product id, or just click_
                        // when the id is null.
                        AppLog.recordEvent(
                            "gold", "click_" + (consumable.productId ?: ""),
                            consumable.discountPrice, HashMap<String, String>().apply {
                                putAll(billingViewModel.coinExtra)
                                billingViewModel.coinRefer?.also { put("refer", it) }
                                put("uid",
                                    AccountManager.currentUser?.uid.toString())
                            }
                        )

                        if (!AccountManager.isLoggedIn()) {
                            LoadingDialog.dismissDialog()
                            LoginActivity.start(
                                ctx,
                                billingViewModel.coinRefer,
                                billingViewModel.coinExtra,
                                reload = true
                            )
                            return@setOnClickListener
                        }

                        // checkProductValid decides whether Google is asked at all. Pending or
                        // processing orders, and unknown or Google errors, show a tip dialog, log
                        // is_google_popped 1 and stop. OK logs 0 and continues; any other result
                        // continues without a log.
                        val checkResult = billingViewModel.checkProductValid(consumable
                            .productId)
                        when (checkResult) {
                            BillingResultCode.PENDING, BillingResultCode.PROCESSING -> {
                                KaraTipDialog(
                                    ctx,
                                    R.string.on_process_order,
                                    R.string.first_order_dialog_yeah
                                ).show()
                                LoadingDialog.dismissDialog()
                                AppLog.logEvent(
                                    "wallet:consumables_purchase",
                                    "charge_button_click", hashMapOf(
                                        "channel" to "google",
                                        "is_whitelist" to if (billingViewModel.billingCoinExtraLiveData
                                                .value != null
                                        ) "1" else "0",
                                        "is_google_popped" to "1",
                                        "btn_name" to mViewBinding.btnPay?.text.toString()
                                    )
                                )
                                return@setOnClickListener
                            }
                            BillingResultCode.UNKNOWN,
                            BillingResultCode.GOOGLE_ERROR -> {
                                KaraTipDialog(
                                    ctx,
                                    R.string.init_data_failed,
                                    R.string.first_order_dialog_yeah
                                ).show()
                                LoadingDialog.dismissDialog()
                                AppLog.logEvent(
                                    "wallet:consumables_purchase",
                                    "charge_button_click", hashMapOf(
                                        "channel" to "google",
                                        "is_whitelist" to if (billingViewModel.billingCoinExtraLiveData
                                                .value != null
                                        ) "1" else "0",
                                        "is_google_popped" to "1",
                                        "btn_name" to mViewBinding.btnPay?.text.toString()
                                    )
                                )
                                return@setOnClickListener
                            }
                            BillingResultCode.OK -> {
                                AppLog.logEvent(
                                    "wallet:consumables_purchase",
                                    "charge_button_click", hashMapOf(
                                        "channel" to "google",
                                        "is_whitelist" to if (billingViewModel.billingCoinExtraLiveData
                                                .value != null
                                        ) "1" else "0",
                                        "is_google_popped" to "0",
                                        "btn_name" to mViewBinding.btnPay?.text.toString()
                                    )
                                )
                            }
                            else -> {
                            }
                        }

                        // 打点
                        billingViewModel.coinExtra["is_whitelist"] =
                            if (billingViewModel.billingCoinExtraLiveData
                            .value != null
                        ) {
                            "1"
                        } else {
                            "0"
                        }
                        // site gold_guide follows the coin tag countdown. It is added when no site
                        // is set and the countdown is running, and removed when it has stopped;
                        // any other site is kept. For example, a null site with the timer at 120
                        // becomes gold_guide, and gold_guide with the timer at 0 is removed.
                        val hasCountDown = (billingViewModel.coinTagCountDownUpdateTimer.value
                            ?: 0L) > 0L
                        if (billingViewModel.coinExtra["site"].isNullOrBlank()) {
                            if (hasCountDown) billingViewModel.coinExtra["site"] = "gold_guide"
                        } else if (!hasCountDown &&
                            billingViewModel.coinExtra["site"] == "gold_guide") {
                            billingViewModel.coinExtra.remove("site")
                        }

                        // These values are written into the shared coinExtra map before
                        // setReferContext runs. A null selection writes the string null.
                        billingViewModel.coinExtra["gold_count"] =
                            billingViewModel.currentSelectedConsumable?.amount.toString()
                        billingViewModel.coinExtra["jpy_count"] =
                            billingViewModel.currentSelectedConsumable?.standardPrice.toString()
                        billingViewModel.coinExtra["actual_jpy_count"] =
                            billingViewModel.currentSelectedConsumable?.discountPrice.toString()
                        billingViewModel.coinExtra["50jpy_strategy"] =
                            billingViewModel.currentSelectedConsumable?.rechargeGuideV2?.text.takeIf { !it.isNullOrBlank() }
                                ?: if (billingViewModel.currentSelectedConsumable?.rechargeGuide != null) "recharge_guide" else ""

                        // True when any product's first-recharge countdown, in seconds, is still
                        // ahead. This arms the success popup that onResume shows.
                        val hasFirstRechargeGuide = billingViewModel.inappProductDetailsListLiveData.value?.any { product ->
                            product.rechargeGuideV2?.countdown?.let { it > ServerConfig.currentTimeIn(TimeUnit.SECONDS) } ?: false
                        } ?: false
                        needShowRechargeV2PendingDialog = hasFirstRechargeGuide

                        // Called before makePurchase, handing BillingManager2 this page's refer,
                        // extra map and gift site.
                        BillingManager2.setReferContext(billingViewModel.coinRefer,
                            billingViewModel.coinExtra, billingViewModel.coinLimitSpecialGiftSite)

                        // Only type 1 packs start a Google purchase here, through the view model.
                        when (consumable.type) {
                            0 -> {
                                lifecycleScope.launchInScopeNow {
                                }
                            }
                            1 -> {
                                billingViewModel.makePurchase(ctx, consumable)
                            }
                        }
                    }
                }
            }

        }
    }

    /**
     * Fetches the wallet part of the current user's profile; with no current user nothing is
     * requested. Errors are ignored and the old balance stays.
     */
    private fun requestWallet() {
        val disposable = AccountManager.currentUser?.run {
            val user = this
            HttpManager.api
                .getUserProfile(uid, "wallet")
                .unwrapOnMainThread()
                .subscribe({ profile ->
                    profile?.run {
                        // The profile's wallet goes to the current user (AccountManager notifies
                        // the wallet observers).
                        AccountManager.updateWallet(wallet)
                    }
                }, { })
        }
        // Tracked so that onDestroy disposes the request if it is still running.
        if (disposable != null) {
            disposables.add(disposable)
        }
    }

    /**
     * When quick login is available, the buyer is asked to bind an account, and the bind screen
     * opens from the positive button.
     */
    private fun handleBuyCoinSuccess(event: ConsumablePurchaseEvent) {
        if (LoginManager2.isQuickLoginAvailable()) {
            AlertDialog.Builder(requireContext(), R.style.CommonDialog)
                .setCancelable(true)
                .setMessage(R.string.day_report_bind_top_up_msg)
                .setPositiveButton(resources.getString(R.string.day_report_bind_top_up_go_to_bind)) { dialog, _ ->
                    dialog.dismiss()
                    AccountBindActivity.start(
                        requireContext(),
                    )
                    UmengLogger.logUmengEvent("vip",
                        "click_student_to_bind")
                }
                .setNegativeButton(resources.getString(R.string.summoner_wx_cancle)) { dialog, _ ->
                    dialog.dismiss()
                }
                .create().show()
        }

        val response = event.response
        // A Google purchase response carries the new balance, so the text updates before the
        // profile fetch refreshes the rest.
        if (response is BuyConsumableGoogleResponse) {
            mViewBinding.goldencoinNumber.text = response.coinAmount.toString()
        }
        AccountManager.fetchUserProfile { }
    }


    private fun handleBuyCoinFailed(event: ConsumablePurchaseEvent) {
        val e = event.exception
        val msg = e?.errorMessage
        val errorCode = e?.errorCode
        val retryTimes = event.exception?.retryTimes ?: 0
        val failedMessage = when {
            errorCode != -1 -> getString(R.string.billing_process_failed)
            else -> msg
        }
        when {
            // Code 7 shows the product_purchased string and code 1 shows nothing. Any other code
            // may open the retry dialog.
            errorCode == 7 -> {
                toastMessageFragmentDefault(
                    text = getString(R.string.product_purchased))
            }
            errorCode == 1 -> {
                // user canceled, nothing to show
            } else -> {
                // Events flagged as retries neither log nor open the dialog.
                if (event.isRetry) return
                BillingManager2.logBillingEvent(
                    type = "show_buy_coin_failed_dialog",
                    extra = hashMapOf<String, String>().apply {
                        put("error_code", errorCode.toString())
                        put("error_msg", msg.toString())
                        put("product_id", event.consumable?.productId.toString())
                    }
                )
                // A failure that arrives while the dialog is open is dropped. The loading dialog
                // shows behind it, and the dismiss listener hides it whichever button closes the
                // dialog.
                if (errRetryTipDialog == null) {
                    LoadingDialog.showSafely(activity)
                    errRetryTipDialog = AlertDialog.Builder(requireContext(), R.style.CommonDialog)
                        .setCancelable(false)
                        .setMessage(R.string.billing_retry_google_query_purchases)
                        .setPositiveButton(getString(R.string.confirm_retry_title)) { dialog, which ->
                            val rep = BillingManager2.billingRepository
                            // Retries with the default argument, unlike the false passed
                            // everywhere else.
                            rep?.localDbAndGoogleBillsRetry()
                            dialog.dismiss()
                        }
                        .setNegativeButton(R.string.summoner_wx_cancle) { dialog, _ ->
                            dialog.dismiss()
                        }
                        .setOnDismissListener {
                            LoadingDialog.dismissDialog()
                            // Clearing the field here is what lets a later failure open a new
                            // dialog.
                            errRetryTipDialog = null
                        }.create()
                    errRetryTipDialog?.show()
                }
            }
        }
    }

    /**
     * Handles a failed subscription purchase. An event without a nonConsumable is ignored.
     */
    private fun handleSubsFailed(event: NonConsumablePurchaseEvent) {
        val data = event.nonConsumable ?: return
        val e = event.exception
        val msg = e?.errorMessage
        val errorCode = e?.errorCode
        val retryTimes = event.exception?.retryTimes ?: 0
        // failedMessage is the generic failure string unless errorCode is -1, in which case the
        // exception's own message is used. A null code also gets the generic string.
        val failedMessage = when {
            errorCode != -1 -> getString(R.string.billing_process_failed)
            else -> msg
        }

        // Code 7 with a non-empty id and both an exchange cost and a duration offers to buy the
        // item with coins through VipPopupDialog. This check is what makes the !! below hold.
        val isGoogleOwnedCleared = errorCode == 7 && data.id?.isNotEmpty() == true &&
                data.id?.isNotEmpty() == true &&
                data.exchangeInfo?.costCoin != null &&
                data.exchangeInfo?.duration != null

        if (isGoogleOwnedCleared) {
            activity?.run {
                val imm = VipPopupDialog(this)
                imm.showCoinPurchase(data.id!!,
                    data.exchangeInfo!!.costCoin!!,
                    data.exchangeInfo!!.duration!!,
                    VipPopupDialog.DisplayMode.ACTIVITY,
                    extras = billingViewModel.coinExtra,
                    refer = billingViewModel.coinRefer)
            }
        } else if (errorCode != 1) {
            // Any other code except 1 shows failedMessage as a toast.
            toastMessageFragmentDefault(
                text = failedMessage)
        }
    }

    /**
     * The wallet snapshot is passed after the dialog is asked to show. With no activity the dialog
     * is not shown but still receives the data.
     */
    private fun showCoinTypeDialog() {
        val dialog = CoinTypeDialog()
        activity?.let { dialog.showDialog(it, "CoinTypeDialog") }
        dialog.setData(AccountManager.walletLiveData.value)
    }

    /**
     * Styles the pay button from checkProductValid: OK gives the active background and bold text,
     * anything else the muted style. Whitelisted users on a non-Google channel always get the
     * active style, whatever the Google product state.
     */
    internal fun modifyGooglePayButton() {
        if (billingViewModel.isCoinWhiteList) {
            if (billingViewModel.currentSelectedPayChannel?.channel == "google") {
                val billingState =
                    billingViewModel.checkProductValid(billingViewModel.currentSelectedConsumable?.productId)
                when (billingState) {
                    BillingResultCode.OK -> {
                        mViewBinding.btnPay?.setBackgroundRes(R.drawable.shape_stroke_business)
                        mViewBinding.btnPay?.setTextColorRes(com.telmezo.basic.R.color.color_8)
                        mViewBinding.btnPay?.paint?.isFakeBoldText = true
                    }
                    else -> {
                        mViewBinding.btnPay?.setBackgroundRes(R.drawable.shape_stroke_business_ctx)
                        mViewBinding.btnPay?.setTextColorRes(com.telmezo.basic.R.color.color_4)
                        mViewBinding.btnPay?.paint?.isFakeBoldText = false
                    }
                }
            } else {
                mViewBinding.btnPay?.setBackgroundRes(R.drawable.shape_stroke_business)
                mViewBinding.btnPay?.setTextColorRes(com.telmezo.basic.R.color.color_8)
                mViewBinding.btnPay?.paint?.isFakeBoldText = true
            }
        } else {
            val billingState =
                billingViewModel.checkProductValid(billingViewModel.currentSelectedConsumable?.productId)
            when (billingState) {
                BillingResultCode.OK -> {
                    mViewBinding.btnPay?.setBackgroundRes(R.drawable.shape_stroke_business)
                    mViewBinding.btnPay?.setTextColorRes(com.telmezo.basic.R.color.color_8)
                    mViewBinding.btnPay?.paint?.isFakeBoldText = true
                }
                else -> {
                    mViewBinding.btnPay?.setBackgroundRes(R.drawable.shape_stroke_business_ctx)
                    mViewBinding.btnPay?.setTextColorRes(com.telmezo.basic.R.color.color_4)
                    mViewBinding.btnPay?.paint?.isFakeBoldText = false
                }
            }
        }
    }

    /**
     * Whitelisted users see a fixed label, and the adapter refreshes its channel list for the
     * pack. Everyone else sees the pack's discount price formatted into the button text.
     */
    internal fun modifyPayButton(consumable: Consumable) {
        if (billingViewModel.isCoinWhiteList) {
            mViewBinding.btnPay?.setText(getString(R.string.billing_whitelist_coin_confirm_btn_text))
            billingAdapter.updatePayChannel(consumable)
        } else {
            mViewBinding.btnPay?.text = String.format(
                getString(R.string.ChargePayment_Button),
                consumable.discountPrice.toString())
        }
    }

    /**
     * Fills up to three reward slots; slot n is visible when the list has at least n items. Two
     * items, for example, show slots 1 and 2 and make slot 3 invisible while keeping its space. A
     * null or empty list hides all three, and items after the third are skipped.
     */
    internal fun updateConsumableLuckyBagBannerDetail(rewardItems: List<ConsumableRewardItem>?) {
        val isVisible = !rewardItems.isNullOrEmpty()
        mViewBinding.goldencoinBannerRewardImg1.setVisibleOrInvisible(isVisible)
        mViewBinding.goldencoinBannerRewardTxt1.setVisibleOrInvisible(isVisible)
        mViewBinding.goldencoinBannerRewardImg2.setVisibleOrInvisible((rewardItems?.size
            ?: 0) > 1)
        mViewBinding.goldencoinBannerRewardTxt2.setVisibleOrInvisible((rewardItems?.size
            ?: 0) > 1)
        mViewBinding.goldencoinBannerRewardImg3.setVisibleOrInvisible((rewardItems?.size
            ?: 0) > 2)
        mViewBinding.goldencoinBannerRewardTxt3.setVisibleOrInvisible((rewardItems?.size
            ?: 0) > 2)
        rewardItems?.forEachIndexed { index, it ->
            when (index) {
                0 -> {
                    updateConsumableLuckyBagBannerDetailItem(
                        mViewBinding.goldencoinBannerRewardImg1,
                        mViewBinding.goldencoinBannerRewardTxt1, it
                    )
                }
                1 -> {
                    updateConsumableLuckyBagBannerDetailItem(
                        mViewBinding.goldencoinBannerRewardImg2,
                        mViewBinding.goldencoinBannerRewardTxt2, it
                    )
                }
                2 -> {
                    updateConsumableLuckyBagBannerDetailItem(
                        mViewBinding.goldencoinBannerRewardImg3,
                        mViewBinding.goldencoinBannerRewardTxt3, it
                    )
                }
                else -> {
                    return@forEachIndexed
                }
            }
        }
    }

    /**
     * The gift id picks one of three icons; any other id leaves the image already in the view. A
     * null amount reads x1.
     */
    private fun updateConsumableLuckyBagBannerDetailItem(
        img: ImageView,
        txt: TextView,
        data: ConsumableRewardItem
    ) {
        when (data.giftId) {
            1000L -> {
                img.setImageRes(R.drawable.icon_topup_coin_keybroad)
            }
            4000L -> {
                img.setImageRes(R.drawable.icon_rion_30x30)
            }
            5000L -> {
                img.setImageRes(R.drawable.icon_rose_keybroad)
            }
        }
        txt.text = "x${data.giftAmount ?: 1}"
    }

    /**
     * Rewrites the web pay url's query. Existing parameters are collected, newParams override
     * them, and id is normalised to scene, separator, refer. Empty input returns an empty string;
     * a parse failure is logged and the original url is returned.
     */
    private fun updatePayUrl(url: String?, newParams: HashMap<String, String>): String {
        if (url.isNullOrEmpty()) {
            return ""
        }
        var newUrl = url
        try {
            val uri = Uri.parse(url)
            val collectedParameters: MutableSet<String> = uri.queryParameterNames
            val resultParameters: MutableMap<String, String> = HashMap()
            for (parameter in collectedParameters) {
                // getQueryParameter returns the first value of a repeated key, so duplicate keys
                // collapse into one entry.
                val value = uri.getQueryParameter(parameter) ?: ""
                resultParameters[parameter] = value
            }

            // the "id" parameter is "scene__refer"; missing parts fall back to the old url and the refer
            val curParams = newParams["id"]?.split(ID_SCENE_REFER_SEPARATOR)
            val oldParams = resultParameters["id"]?.split(ID_SCENE_REFER_SEPARATOR)
            // Example: old id shop__x and new id __limited_special_gift_site_pop. The new scene
            // part is empty, so shop is used, and the refer becomes limited_special_gift_site_pop.
            // A new id support_list with refer rcv_rank becomes support_list__rcv_rank.
            val sceneId: String = curParams?.getOrNull(0)
                .takeIf { !it.isNullOrBlank() } ?: oldParams?.getOrNull(0)
                .takeIf { !it.isNullOrBlank() } ?: ""
            val referId: String = (curParams?.getOrNull(1).takeIf { !it.isNullOrBlank() }
                ?: billingViewModel.coinRefer.takeIf { !it.isNullOrBlank() }) ?: ""

            // id is written only when some source has a value. If all three are blank, newParams
            // carries no id and the old blank or absent id is kept.
            if (!newParams["id"].isNullOrBlank() ||
                !resultParameters["id"].isNullOrBlank() ||
                !billingViewModel.coinRefer.isNullOrBlank()) {
                newParams["id"] = sceneId + ID_SCENE_REFER_SEPARATOR + referId
            }

            // The parameters sit in a HashMap, so the rebuilt query does not keep the original
            // parameter order.
            resultParameters.putAll(newParams)
            val builder = uri.buildUpon()
            // The query is cleared first so the original parameters are not duplicated when they
            // are appended again.
            builder.clearQuery()
            for ((key, value1) in resultParameters) {
                builder.appendQueryParameter(key, value1)
            }
            newUrl = builder.toString()
        } catch (ignore: Throwable) {
            Logger2.logThrowable(ignore)
        }
        Logger2.tag("coin")
            .log("payurl old:$url  new:$newUrl")
        return newUrl ?: ""
    }

    private val hasLuckyBagReport = mutableSetOf<String>()

    /**
     * Logs card impressions for the recharge banner module by joining the integers it receives;
     * for example, [0, 2, 5] is logged as 0,2,5.
     */
    private object IntegerListConsumer :
        Consumer<List<Int>> {
        override fun accept(intList: List<Int>) {
            AppLog.logEvent("card", "card_show", hashMapOf(
                "module_name" to "recharge_banner",
                "idlist" to intList.joinToString(separator = ",")
            ))
        }
    }

    /**
     * Gives KaraFragment the path id recharge for this page.
     */
    override fun getPathId(): String = "recharge"

    /**
     * Shows billing setup errors as an error toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBillPrepareFailedEvent(event: BillPrepareFailedEvent) {
        toastErrorFragmentDefault(event.error)
    }

    /**
     * Login and logout both rerun initData, so the wallet and the sale banner follow whichever
     * account is current at that point.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(e: LoginEvent) {
        initData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(e: LogoutEvent) {
        initData()
    }

    /**
     * The argument keys are written by newInstance and read back in onViewCreated.
     */
    companion object {
        private const val REFER = "REFER"
        private const val TYPE = "TYPE"
        private const val WALLET = "WALLET"
        private const val EXTRA = "EXTRA"
        private const val LIMITED_SPECIAL_GIFT_SITE = "limited_special_gift_site"

        /**
         * Separates the scene and the refer inside the web pay id parameter, as in
         * support_list__rcv_rank.
         */
        const val ID_SCENE_REFER_SEPARATOR = "__"

        /**
         * Creates the fragment with its launch arguments. lessThanNeed is stored under TYPE and
         * read back into coinIsThePoor, and a null extra map leaves coinExtra unchanged.
         */
        fun newInstance(coinAmount: Long, refer: String?,
                        extra: HashMap<String, String>?, lessThanNeed: Boolean,
                        specialGiftSite: String?): CoinCreditNewFragment =
            CoinCreditNewFragment().apply {
                arguments = Bundle().apply {
                    putString(REFER, refer)
                    putBoolean(TYPE, lessThanNeed)
                    putLong(WALLET, coinAmount)
                    putString(LIMITED_SPECIAL_GIFT_SITE, specialGiftSite)
                    putSerializable(EXTRA, extra)
                }
            }
    }
}
