/*
 * Shows the full-screen VIP purchase page: a list of billing products, the user's membership
 * status, and links to the FAQ, feedback and agreement pages, and it starts a subscription
 * purchase for the selected product. onCreate reads the launch extras (or saved state), runs
 * initView, initData and initObserver in that order, and registers for EventBus events, which
 * onDestroy unregisters. Product lists come from BillingViewModel LiveData into a
 * BillingProductAdapter, whose selection drives the buy button. Purchase outcomes return as
 * NonConsumablePurchaseEvent and become a result dialog, a coin exchange dialog or a toast. The
 * refer and extras values are merged into the analytics events and passed on to the login, web and
 * purchase context calls.
 */
package com.telmezo.android.renvolix.section.billing

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.telmezo.android.mini_anko.DpUtils
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.billing.BillingManager2
import com.telmezo.android.renvolix.common.billing.BillingRepository
import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.BillingProduct
import com.telmezo.android.renvolix.databinding.ActivityBillingDetailBinding
import com.telmezo.android.renvolix.section.billing.adapter.BillingProductAdapter
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.me.feedback.FeedbackActivity
import com.telmezo.android.renvolix.section.me.pendant.PendantRepository
import com.telmezo.android.renvolix.section.webview.BrowserActivity
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.GuideShowTimer
import com.telmezo.android.renvolix.utils.LoadingDialog
import com.telmezo.android.renvolix.utils.ToastUtils
import com.telmezo.android.renvolix.utils.getApiBaseUrl
import com.telmezo.android.renvolix.utils.launchJob
import com.telmezo.android.renvolix.utils.launchTask
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.widget.MemberLevelView
import com.telmezo.android.renvolix.widget.VipPopupDialog
import com.telmezo.basic.view.ToastCompat
import app.event.BillingItemPosition
import app.event.LoginEvent
import app.event.LogoutEvent
import app.event.NonConsumablePurchaseEvent
import app.event.StudentVerifyEvent
import app.eventbus.EventBusHelper
import image.GlideImageOptions
import image.decorateAvatar
import java.util.Calendar
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Activity bound to ActivityBillingDetailBinding through KaraActivity, which supplies mViewBinding
 * from bindingView and places the status bar view returned by getStatusBarView.
 */
class BillingDetailActivity : KaraActivity<ActivityBillingDetailBinding>() {

    /**
     * Obtained in onCreate before initView runs, because the adapter's selection callback and the
     * LiveData observers all use it.
     */
    private lateinit var billingViewModel: BillingViewModel

    /**
     * Launch context read in onCreate; it is added as the "refer" parameter in analytics and
     * passed to login and purchase context calls.
     */
    private var refer: String? = null
    private var adBtnRefer: String? = null
    private var extras: HashMap<String, String>? = null
    private var defaultSelectId: String? = null
    /**
     * Only read from the launch data when defaultSelectId is non-blank, so it stays null otherwise
     * and the auto-purchase in onProductSelected never fires.
     */
    private var autoLaunchSelect: Boolean? = null
    private var btnType: String? = null

    // set when launched with an "act" extra; the first product list update is then skipped
    private var needImmediatelyResult = false

    /**
     * Same instance as the RecyclerView's adapter, kept here so purchase, student and product list
     * code can reach its selection and flags.
     */
    private var adapter: BillingProductAdapter? = null

    companion object {
        /**
         * Set to true at the end of onCreate and back to false at the start of onDestroy.
         */
        private var isShown = false

        /**
         * Packs the arguments into intent extras under the keys onCreate reads back; extra must be
         * Serializable, so it is a HashMap.
         */
        fun start(
            ctx: Context,
            defaultSelectId: String? = null,
            autoLaunchSelect: Boolean = false,
            refer: String? = null,
            btnType: String? = null,
            adBtnRefer: String? = null,
            extra: HashMap<String, String>? = null
        ) {
            val intent = Intent(ctx, BillingDetailActivity::class.java)
            // The platform requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
            // context that is not an Activity, such as the application context.
            if (ctx !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            intent.putExtra("REFER", refer)
            intent.putExtra("ad_vip_refer", adBtnRefer)
            intent.putExtra("EXTRA", extra)
            intent.putExtra("ad_vip_btn_type", btnType)
            intent.putExtra("default_select_id", defaultSelectId)
            intent.putExtra("auto_launch_select", autoLaunchSelect)
            ctx.startActivity(intent)
        }
    }

    /**
     * Same page name that onCreate uses for its "page_show" log.
     */
    override fun getPathId(): String = "vip_purchase_full"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On a fresh launch every value comes from the intent; after recreation, most values are
        // read from the bundle that onSaveInstanceState wrote.
        if (savedInstanceState == null) {
            refer = intent.getStringExtra("REFER")
            adBtnRefer = intent.getStringExtra("ad_vip_refer")
            // The safe cast yields null when the extra is missing or is not a HashMap, so extras
            // then stays null and every `extras?.let` merge is skipped.
            extras = intent.getSerializableExtra("EXTRA") as? HashMap<String, String>?
            defaultSelectId = intent.getStringExtra("default_select_id")
            if (!defaultSelectId.isNullOrBlank()) {
                autoLaunchSelect = intent.getBooleanExtra("auto_launch_select", false)
            }
            btnType = intent.getStringExtra("ad_vip_btn_type")
        } else {
            refer = savedInstanceState.getString("REFER")
            adBtnRefer = intent.getStringExtra("ad_vip_refer")
            extras = savedInstanceState.getSerializable("EXTRA") as? HashMap<String, String>
            defaultSelectId = savedInstanceState.getString("default_select_id")
            if (!defaultSelectId.isNullOrBlank()) {
                autoLaunchSelect = savedInstanceState.getBoolean("auto_launch_select", false)
            }
            btnType = savedInstanceState.getString("ad_vip_btn_type")
        }
        // initView must run before initData, because initData writes into views that initView has
        // configured. initData also sets needImmediatelyResult before initObserver attaches the
        // product list observer.
        billingViewModel = ViewModelProvider(this)[BillingViewModel::class.java]
        initView()
        initData()
        initObserver()
        EventBusHelper.register(this)

        // 添加日志打点
        AppLog.logEvent("vip_purchase_full", "page_show", hashMapOf<String, String?>().apply {
            // Extras go in first, so a "refer" or "charge_type" key inside them is overwritten by
            // the explicit values below.
            extras?.let { putAll(it) }
            refer?.let { put("refer", it) }
            put("charge_type", "1")
        })
        isShown = true
    }

    /**
     * Scrolls the outer NestedScrollView so the list child at event.position sits at the top. The
     * list itself cannot scroll, so its child offsets are offsets within the scroll content.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBillingItemPosition(event: BillingItemPosition) {
        // Runs 100 ms later on the list's handler. If no child exists at that index, nothing
        // scrolls.
        mViewBinding.billingDetailBottomRecycler.postDelayed({
            val targetChild = mViewBinding.billingDetailBottomRecycler.getChildAt(event.position)
            if (targetChild != null) {
                val height = targetChild.top
                mViewBinding.billingDetailNestScroll.scrollTo(0, height)
            }
        }, 100L)
    }

    /**
     * Login and logout both rerun initData, refreshing the name, avatar and pending bill retry for
     * the new account state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(e: LoginEvent) {
        initData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(e: LogoutEvent) {
        initData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPurchaseEvent(event: NonConsumablePurchaseEvent) {
        // Events for group "group2" are ignored entirely here, including dismissing the loading
        // dialog.
        if (event.nonConsumable?.groupId == "group2") return
        // Dismisses the loading dialog that onBuyMemberClick shows after a subscription launch
        // succeeds.
        LoadingDialog.dismissDialog()
        if (event.isSuccess) {
            handleSubsSuccess(event)
        } else {
            handleSubsFailed(event)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStudentVerifyEvent(e: StudentVerifyEvent) {
        // Only a verified result changes state; the adapter flag and the cached user's
        // identityType are both updated so later selections see a student.
        if (e.isVerified) {
            adapter?.isStudent = true
            AccountManager.currentUser?.identityType = 1
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("REFER", refer)
        // Only REFER and EXTRA are written here; these are the keys onCreate's restore branch
        // reads for refer and extras.
        outState.putSerializable("EXTRA", extras)
        super.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        // Cleared before super.onDestroy. The member-day observer is removed by hand because
        // initView registered it on ConfigManager's shared LiveData.
        isShown = false
        super.onDestroy()
        EventBusHelper.unregister(this)
        ConfigManager.memberDayLiveData.removeObserver(memberDayObserver)
    }

    private fun handleSubsSuccess(event: NonConsumablePurchaseEvent) {
        // local db retry
        BillingManager2.billingRepository?.localDbAndGoogleBillsRetry(
            isFromRetry = false, act = extras?.get("act")
        )
        val vipDialog = VipPopupDialog(this)
        vipDialog.showPaymentResult(response = event.response)
        ToastUtils.toastResourceDefault(this, R.string.billing_contribution)
    }

    /**
     * Picks the feedback for a failed purchase. Codes 7 and 1 can end without a toast; any other
     * code shows failedMsg.
     */
    private fun handleSubsFailed(event: NonConsumablePurchaseEvent) {
        val nonConsumableProduct = event.nonConsumable ?: return
        val exception = event.exception
        var failedMsg: String? = exception?.errorMessage
        val errorCode = exception?.errorCode
        val retryLimit = exception?.retryTimes
        // The exception's own message survives only when errorCode is exactly -1. For example, a
        // null code or code 3 shows billing_failed_tip instead.
        if (errorCode == null || errorCode != -1) {
            failedMsg = getString(R.string.billing_failed_tip)
        }
        // With code 7, the coin exchange dialog replaces the toast, but only when the product has
        // an id and its exchangeInfo has both costCoin and duration. Otherwise control falls
        // through to the checks below.
        if (errorCode != null && errorCode == 7) {
            val exchangeId = event.nonConsumable?.id
            if (!exchangeId.isNullOrEmpty() && !nonConsumableProduct.id.isNullOrEmpty()
                && nonConsumableProduct.exchangeInfo?.costCoin != null && nonConsumableProduct.exchangeInfo?.duration != null
            ) {
                // 展示兑换推广
                val vipPopupDialog = VipPopupDialog(this)
                vipPopupDialog.showCoinPurchase(
                    nonConsumableProduct.id!!,
                    nonConsumableProduct.exchangeInfo?.costCoin!!,
                    nonConsumableProduct.exchangeInfo?.duration!!,
                    VipPopupDialog.DisplayMode.ACTIVITY,
                    extras,
                    refer
                )
                return
            }
        }
        // Code 1 ends here without any toast.
        if (errorCode != null && errorCode == 1) return
        ToastUtils.toastMessageDefault(this, failedMsg)
    }

    override fun getStatusBarView(): View {
        return mViewBinding.statusBarView
    }

    override fun bindingView(): ActivityBillingDetailBinding {
        return ActivityBillingDetailBinding.inflate(layoutInflater)
    }

    /**
     * Wires clicks, builds the product list, the agreement text and the member status display, and
     * starts observing config, member state and the sub-guide entry.
     */
    private fun initView() {
        mViewBinding.btnBack.setOnClickListener {
            finish()
        }
        mViewBinding.btnFaq.setOnClickListener {
            BrowserActivity.start(
                context = this,
                url = WebViewLauncher.buildUrl("https://www.songapp.example/static/online/purchase_faq.html")
            )
            // Analytics params are the launch extras plus "refer" when present.
            val params = HashMap<String, String>()
            this@BillingDetailActivity.extras?.let {
                params.putAll(it)
            }
            refer?.let {
                params["refer"] = it
            }
            UmengLogger.logEventWithParams("vip", "click_recharge_faq", params)
        }
        mViewBinding.billingDetailBottomRecycler.run {
            // Billing Card Adapter on the bottom
            val productAdapter = object : BillingProductAdapter(ArrayList()) {
                override fun onProductSelected(product: BillingProduct?) {
                    super.onProductSelected(product)
                    billingViewModel.reportProductSelected(product?.id)
                    val selectedId = product?.id
                    // A verified student picking anything other than "1month_student" gets a toast
                    // once per uid. The uids already shown are kept as a string set under
                    // "student_toast".
                    if (selectedId != null && selectedId != "1month_student" && AccountManager.isIdentityVerified()) {
                        val storedList =
                            StoragePrefs.billingPrefs.getStringSet("student_toast", HashSet())
                                ?: HashSet()
                        if (!storedList.contains(AccountManager.currentUser?.uid)) {
                            ToastUtils.toastResourceDefault(this@BillingDetailActivity, R.string.billing_not_support_student_identity)
                            storedList.add(AccountManager.currentUser?.uid)
                            // A fresh HashSet copy of the set, now holding the uid, is written
                            // back so the stored set includes the uid.
                            StoragePrefs.billingPrefs.edit().putStringSet("student_toast", HashSet(storedList)).apply()
                        }
                    }
                    // The flag is cleared on the first non-null selection, so the automatic buy
                    // click happens at most once, and only if that first selection is the
                    // requested default product.
                    if (product != null && autoLaunchSelect == true) {
                        autoLaunchSelect = false
                        if (this@BillingDetailActivity.defaultSelectId == product.id) {
                            mViewBinding.billingDetailBuyMember.performClick()
                        }
                    }
                }
            }
            productAdapter.run {
                // Inside this run block, defaultSelectId on the left is the adapter's property;
                // the right side explicitly reads the activity's value.
                defaultSelectId = this@BillingDetailActivity.defaultSelectId
                isBillingDetail = true
                this@BillingDetailActivity.extras?.let { extra.putAll(it) }
            }
            // The first line stores the adapter in the activity field; the second, with the
            // RecyclerView as receiver, sets the list's own adapter.
            this@BillingDetailActivity.adapter = productAdapter
            adapter = productAdapter
            // Vertical scrolling is turned off on the list, so all scrolling is left to
            // billingDetailNestScroll.
            layoutManager = object : LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
        }
        mViewBinding.billingDetailNestScroll.isNestedScrollingEnabled = false
        mViewBinding.billingDetailBuyMember.setOnClickListener {
            onBuyMemberClick()
        }
        mViewBinding.billingDetailBottomFaq.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        mViewBinding.billingDetailBottomFaq.setOnClickListener {
            FeedbackActivity.launch(this)
            val params = HashMap<String, String>()
            this@BillingDetailActivity.extras?.let { params.putAll(it) }
            refer?.let {
                params["refer"] = it
            }
            UmengLogger.logEventWithParams("vip", "click_recharge_service", params)
        }
        mViewBinding.billingDetailAvatar.run {
            loadStaticImage(
                R.drawable.member_default2_avatar,
                options = GlideImageOptions.ImageOptionsBuilder()
                    .scaleMode(GlideImageOptions.ScaleMode.CIRCLE)
                    .circleWithBorder(
                        DpUtils.dip(this@BillingDetailActivity, 0.5f),
                        this@BillingDetailActivity.resources.getColor(R.color.white)
                    )
                    .placeholder(R.drawable.member_default2_avatar)
                    .errorDrawable(R.drawable.member_default2_avatar)
            )
        }
        mViewBinding.billingDetailLineTxt.run {
            setGradientColor(Color.parseColor("#97FE99"), Color.parseColor("#33BA35"))
        }

        // Each of the three label strings must appear in the formatted agreement text, because
        // each span's start comes from indexOf. The first occurrence of each label gets its link.
        val privacy = getString(R.string.VIP_PrivacyPolicy)
        val agreement = getString(R.string.VIP_UserAgreement)
        val privacyVip = getString(R.string.VIP_ServiceAgreement)
        val ruleContentTxt = String.format(getString(R.string.VIP_Agreement), privacy, agreement, privacyVip)
        val ssb = SpannableStringBuilder().apply {
            append(ruleContentTxt)
            setSpan(object : ClickableSpan() {
                // Each span recolors its label with vip4 and removes the default link underline.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = resources.getColor(R.color.vip4)
                    ds.isUnderlineText = false
                }

                override fun onClick(widget: View) {
                    BrowserActivity.start(
                        this@BillingDetailActivity,
                        "https://www.songapp.example/static/online/privacy.html?screen_id=privacy"
                    )
                }
            }, indexOf(privacy), indexOf(privacy) + privacy.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            setSpan(object : ClickableSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = resources.getColor(R.color.vip4)
                    ds.isUnderlineText = false

                }

                override fun onClick(widget: View) {
                    BrowserActivity.start(
                        this@BillingDetailActivity, getApiBaseUrl() + "/webkara/static/dev/cli/help/dist/user_agreement.html" + "?show_edge=1&show_title=0"
                    )
                }
            }, indexOf(agreement), indexOf(agreement) + agreement.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            setSpan(object : ClickableSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = resources.getColor(R.color.vip4)
                    ds.isUnderlineText = false
                }

                override fun onClick(widget: View) {
                    BrowserActivity.start(
                        this@BillingDetailActivity, "https://www.songapp.example/static/online/privacy_vip.html"
                    )
                }
            }, indexOf(privacyVip), indexOf(privacyVip) + privacyVip.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // LinkMovementMethod is what routes taps on the text to the ClickableSpan onClick
        // handlers.
        mViewBinding.billingDetailRule.movementMethod = LinkMovementMethod.getInstance()
        mViewBinding.billingDetailRule.setText(ssb, TextView.BufferType.SPANNABLE)
        // Removing the observer first means it is attached to this activity's lifecycle only once.
        ConfigManager.memberDayLiveData.removeObserver(memberDayObserver)
        ConfigManager.memberDayLiveData.observe(this, memberDayObserver)
        val memberStateFlow = AccountManager.getMemberStateFlow()
        lifecycleScope.launchJob {
            // Collection runs only while the activity is at least STARTED. It stops on stop and
            // restarts from the flow on the next start.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                memberStateFlow.collect { member ->
                    if (AccountManager.isMember() && member != null) {
                        mViewBinding.billingDetailVipInfo.text = try {
                            val instance: Calendar = Calendar.getInstance()
                            instance.timeInMillis = member.latestExpiration
                            // A server-provided renewDesc wins. Otherwise the expiry is formatted
                            // from Calendar fields 1, 2 and 5 (YEAR, MONTH, DAY_OF_MONTH), with
                            // MONTH being zero-based, so its 0 becomes 1.
                            member.renewDesc
                                ?: String.format(
                                    getString(R.string.Vip_StateRenew),
                                    instance[1],
                                    instance[2] + 1,
                                    instance[5]
                                )
                        } catch (e: Exception) {
                            // If formatting throws, renewDesc or an empty string is shown instead.
                            member.renewDesc ?: ""
                        }
                        MemberLevelView.bindMemberLevel(mViewBinding.billingDetailScreenName, member.memberLevel, member.membership)
                        mViewBinding.billingDetailBuyMember.text = getString(R.string.vip_open_member_to_join)
                    } else {
                        if (AccountManager.isLoggedIn()) {
                            mViewBinding.billingDetailVipInfo.text =
                                member?.renewDesc ?: getString(R.string.vip_activity_normal_user)
                        } else {
                            mViewBinding.billingDetailVipInfo.text = getString(R.string.not_logged_in_guide)
                        }
                        MemberLevelView.bindMemberLevel(mViewBinding.billingDetailScreenName, 0, 0)
                        mViewBinding.billingDetailBuyMember.text = getString(R.string.vip_open_member_to_join)
                    }
                }
            }
        }
        // A non-null entry shows the line text, arrow and divider, and both views share one click
        // listener that opens the entry's URL. Null hides all three.
        billingViewModel.billingSubGuideEntryLiveData.observe(this) {
            if (it != null) {
                mViewBinding.billingDetailLineTxt.setVisible()
                mViewBinding.billingDetailLineMore.setVisible()
                mViewBinding.billingDetailTitleDivider.setVisible()
                mViewBinding.billingDetailLineTxt.text = it.title
                val openLine = View.OnClickListener { _ ->
                    WebViewLauncher.open(
                        this@BillingDetailActivity, it.openUrl
                    )
                    AppLog.logLabelEvent("vip", "line_divert_click")
                }
                mViewBinding.billingDetailLineTxt.setOnClickListener(openLine)
                mViewBinding.billingDetailLineMore.setOnClickListener(openLine)
            } else {
                mViewBinding.billingDetailTitleDivider.setGone()
                mViewBinding.billingDetailLineTxt.setGone()
                mViewBinding.billingDetailLineMore.setGone()
            }
        }
    }

    /**
     * The buy flow requires login; otherwise it opens LoginActivity for a result and stops.
     * Product type 0 starts a subscription, type 2 opens a web page, and any other type does
     * nothing.
     */
    private fun onBuyMemberClick() {
        if (GuideShowTimer.isFastClick()) return
        if (!AccountManager.isLoggedIn()) {
            LoginActivity.start(this, refer, extras, needResult = true)
            return
        }
        adapter?.selectedProduct?.let {
            when (it.type) {
                0 -> {
                    lifecycleScope.launchTask {
                        // The launch runs in a coroutine. Only when launchSubscription returns
                        // true is the purchase context stored and the loading dialog shown, which
                        // onPurchaseEvent later dismisses.
                        val billingRepository = BillingManager2.billingRepository as? BillingRepository
                        if (billingRepository?.launchSubscription(this@BillingDetailActivity, lifecycleScope, it, AccountManager.isIdentityVerified()) == true) {
                            // vip dialog context
                            val extra = hashMapOf<String, String>()
                            this@BillingDetailActivity.extras?.let { extra.putAll(it) }
                            BillingManager2.setVipContext(
                                chargeType = 2,
                                refer = refer,
                                extras = extra,
                                btnType = btnType,
                                adBtnRefer = adBtnRefer
                            )
                            LoadingDialog.showSafely(this@BillingDetailActivity)
                        } else {
                            AppLog.logEventValue("billing", "SubsBilling", "false")
                        }
                    }
                    // 打点
                    val params = hashMapOf<String, String>()
                    this@BillingDetailActivity.extras?.let { params.putAll(it) }
                    refer?.let {
                        params["refer"] = it
                    }
                    params["charge_type"] = "1"

                    UmengLogger.logEventWithParams("vip", "click_recharge_${it.id}", params)
                    AppLog.logEvent("billing", "click_recharge_${it.id}", params)
                }
                2 -> {
                    // Only the "pseudo_share" product logs "click_public_vip" before the page
                    // opens.
                    if (it.id == "pseudo_share") {
                        AppLog.logEvent("vip", "click_public_vip", extras)
                    }
                    WebViewLauncher.open(this, url = it.openUrl, extras = extras)
                }
            }
        }
    }

    /**
     * Called from onCreate and on every login or logout. It refreshes the header for the current
     * account and re-arms needImmediatelyResult from the "act" extra.
     */
    private fun initData() {
        if (AccountManager.isLoggedIn()) {
            mViewBinding.billingDetailScreenName.text = AccountManager.currentUser?.screenName
        } else {
            mViewBinding.billingDetailScreenName.text = getString(R.string.userinfo_not_loggedin)
        }
        mViewBinding.billingDetailAvatar.loadStaticImage(
            decorateAvatar(
                AccountManager.currentUser?.avatarUrl,
                PendantRepository.getCurrentModifiers()
            ),
            1
        )
        // A non-blank "act" makes initObserver skip the next product list emission, which is the
        // first one after this call.
        needImmediatelyResult = !extras?.get("act").isNullOrBlank()
        BillingManager2.billingRepository?.localDbAndGoogleBillsRetry(
            isFromRetry = false, act = extras?.get("act")
        )
    }

    private fun initObserver() {
        // LiveData replays its current value when the observer becomes active, so a list already
        // held by the view model may be the one that gets skipped.
        billingViewModel.subsProductDetailsListLiveData.observe(this) {
            if (needImmediatelyResult) {
                needImmediatelyResult = false
                return@observe
            }
            // A null or empty list is treated as a network failure and only toasts, leaving the
            // adapter's previous items in place.
            if (!it.isNullOrEmpty()) {
                adapter?.refreshData(it)
                // The student flag is reapplied on each refresh from the account's verification
                // state.
                adapter?.isStudent = AccountManager.isIdentityVerified()
                for (product in it) {
                    when (product.id) {
                        "1month_recall" -> {
                            UmengLogger.logEventWithParams(
                                "vip", "1month_recall_preview", mapOf(
                                    "uid" to (AccountManager.currentUser?.uid.toString())
                                )
                            )
                        }
                    }
                }

            } else {
                ToastCompat.makeText(App.getContext(), App.getContext().getString(R.string.error_network), Toast.LENGTH_SHORT).show()
            }

        }
    }

    /**
     * Built when the activity is constructed, so it exists before initView registers it. Each
     * emitted value resets the root background to bg_vip_activity_normal.
     */
    private val memberDayObserver =
        Observer<Boolean> { isMemberDay ->
            mViewBinding.billingRootView.setBackgroundRes(R.drawable.bg_vip_activity_normal)
        }
}
