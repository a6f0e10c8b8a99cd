/*
 * Shows the VIP purchase screen, whose wording, product list layout and detail link depend on the
 * type string it is started with. The companion's start() checks login, membership and a new-user
 * dialog first, then passes type, refer, extras, the detail flag and a default product id through
 * the Intent. onCreate reads these back, builds the views in initView, and reruns initData each
 * time the member state flow emits. Products reach listObserver through the ViewModel's LiveData.
 * Purchase outcomes arrive as EventBus events, and onDestroy posts a BillingResultEvent.
 */
package com.telmezo.android.renvolix.section.billing

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.billingclient.api.BillingClient
import com.telmezo.android.mini_anko.textColor
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.account.NewUserBenefitManager
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.billing.BillingManager2
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.BillingProduct
import com.telmezo.android.renvolix.databinding.ActivityBillingBinding
import com.telmezo.android.renvolix.section.ad.AdManager
import com.telmezo.android.renvolix.section.billing.adapter.BillingProductAdapter
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.login.easy.EasyLoginGuideBindActivity
import com.telmezo.android.renvolix.section.me.newuser.NewUserBenefitDialog
import com.telmezo.android.renvolix.section.me.studentauth.StudentAuthActivity
import com.telmezo.android.renvolix.section.member.VipMemberActivity
import com.telmezo.android.renvolix.section.member.refactoring.adapter.VipRechargeAdapter
import com.telmezo.android.renvolix.section.singnew.SingActivity
import com.telmezo.android.renvolix.section.webview.BrowserActivity
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.LoadingDialog
import com.telmezo.android.renvolix.utils.dpToPxInt
import com.telmezo.android.renvolix.utils.dpToPxWithContext
import com.telmezo.android.renvolix.utils.getApiBaseUrl
import com.telmezo.android.renvolix.utils.setColoredHtmlChecked
import com.telmezo.android.renvolix.utils.setEnabledWithAlpha
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setStudentHint
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.toastMessageDefault
import com.telmezo.android.renvolix.utils.toastResourceDefault
import com.telmezo.android.renvolix.utils.launchCoroutineDefault
import com.telmezo.android.renvolix.utils.launchRepeatOnLifecycle
import com.telmezo.android.renvolix.widget.VipPopupDialog
import com.telmezo.basic.view.ToastCompat
import analytics.AnalyticsTracker
import app.event.BillingResultEvent
import app.event.CloseDialogEvent
import app.event.HeightTypeCache
import app.event.NonConsumablePurchaseEvent
import app.event.StudentVerifyEvent
import app.eventbus.EventBusHelper
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe

/**
 * Base page for the detail button. WebViewLauncher.buildUrl wraps it, and each type in the detail
 * click handler appends its own page query to the result.
 */
private const val INTRODUCTION_URL = "https://www.karaoke-app.example/static/online/cli/members/dist/introduction.html"
/**
 * Opened by the first clickable span in the agreement text built in initData.
 */
private const val PRIVACY_POLICY_URL = "https://www.karaoke-app.example/static/online/privacy.html?screen_id=privacy"
/**
 * Opened by the third clickable span in the agreement text.
 */
private const val USER_AGREEMENT_VIP_URL = "https://www.karaoke-app.example/static/online/privacy_vip.html"

/**
 * Works only while a user is logged in and is not a member, because start() refuses to launch it
 * otherwise. Its state is the type plus the refer and extras maps, and that state is copied into
 * nearly every analytics call below.
 */
class BillingActivity : KaraActivity<ActivityBillingBinding>() {

    /**
     * Returns null, so the base activity receives no status bar view from this screen.
     */
    override fun getStatusBarView(): View? = null

    /**
     * Selects the screen variant. When it is null, every when-branch falls to its else case, and
     * type.toString() writes the text "null" into extras and the analytics maps.
     */
    var type: String? = null
    /**
     * Set to true only in handleSubsSuccess and to false in handleSubsFailed. processBillingResult
     * reads it in onDestroy, so it reports the last outcome seen before the screen closed.
     */
    private var paymentResult: Boolean = false
    /**
     * Created in onCreate before initView, because the selection callbacks and the pay button call
     * into it.
     */
    internal lateinit var billingViewModel: BillingViewModel
    /**
     * Added as "refer" to analytics maps, and also passed on to reward ads, the coin dialog and
     * SharedBillingActivity.
     */
    internal var refer: String? = null
    /**
     * Never null after onCreate, which replaces a missing or empty map. It is the same map that is
     * saved in onSaveInstanceState and copied into the product adapter.
     */
    internal var extras: HashMap<String, String>? = null

    /**
     * Used only when type is TYPE_MEMBER_LIMIT_EXP, as the horizontal product row.
     */
    private val mRechargeAdapter by lazy { VipRechargeAdapter() }
    /**
     * Stays null in the TYPE_MEMBER_LIMIT_EXP variant, so every use goes through ?. and does
     * nothing there.
     */
    private var mAdapter: BillingProductAdapter? = null

    /**
     * In the EXP variant, a product is preselected only if its id matches this value and it is
     * also flagged defaultSelection. Otherwise the first product is used.
     */
    private var defaultSelectId: String? = null
    /**
     * Becomes true when the reward-ad path closes the screen. It travels to listeners in the
     * BillingResultEvent posted from onDestroy.
     */
    private var isAdReward: Boolean = false
    /**
     * When false, the detail button is made INVISIBLE rather than GONE, so it still takes up its
     * space in the layout.
     */
    private var needDetailButton = true


    /**
     * Any CloseDialogEvent closes this screen, whatever its payload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloseDialog(event: CloseDialogEvent) {
        finish()
    }

    /**
     * The arguments come from the Intent on a fresh start and from the saved bundle after
     * recreation. Both use the same keys that onSaveInstanceState writes.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super so that no open animation runs for this screen.
        overridePendingTransition(0, 0)
        super.onCreate(savedInstanceState)

        if (savedInstanceState == null) {
            type = intent.getStringExtra("TYPE")
            refer = intent.getStringExtra("REFER")
            // The cast yields null for a missing or differently typed extra. The lines that follow
            // then replace that null with an empty map.
            extras = intent.getSerializableExtra("EXTRA") as? HashMap<String, String>
            needDetailButton = intent.getBooleanExtra("need_detail", true)
            defaultSelectId = intent.getStringExtra("default_select_id")
        } else {
            type = savedInstanceState.getString("TYPE")
            refer = savedInstanceState.getString("REFER")
            extras = savedInstanceState.getSerializable("EXTRA") as? HashMap<String, String>
            needDetailButton = savedInstanceState.getBoolean("need_detail", true)
            defaultSelectId = savedInstanceState.getString("default_select_id")
        }

        // Guarantees a mutable map before "type" is written into it. An empty map from the caller
        // is also replaced, so the caller's empty instance is never written to.
        if (extras.isNullOrEmpty()) {
            extras = HashMap<String, String>()
        }
        extras?.put("type", type.toString())

        // Scoped to this activity, so the same ViewModel instance survives recreation.
        billingViewModel = ViewModelProvider(this).get(BillingViewModel::class.java)

        initView()

        // Registered after initView, because the subscribers (purchase, student verify, close)
        // touch views and adapters that initView creates.
        EventBusHelper.register(this)

        // Uses a copy so that uid, refer and charge_type go only to these two page-show events and
        // are not added to extras, which is saved and passed on.
        val extrasTmp = HashMap<String, String>()
        extras?.let { extrasTmp.putAll(it) }
        refer?.let { extrasTmp["refer"] = it }
        extrasTmp["type"] = type.toString()
        extrasTmp["uid"] = AccountManager.currentUser?.uid.toString()
        extrasTmp["charge_type"] = "1"
        AppLog.logEvent("vip_purchase_sheet", "page_show", extrasTmp)
        AppLog.logEvent("page", "page_show", extrasTmp)
        // Collecting a StateFlow delivers its current value first, so initData runs once
        // collection starts and again on every later member-state change. initData removes
        // listObserver before adding it back, so repeated runs do not stack observers.
        launchRepeatOnLifecycle(Lifecycle.State.STARTED) {
            AccountManager.instance.memberStateCodeStateFlow.collect {
                initData()
            }
        }
        // Tells listeners the "vip" area is 500dp tall. onDestroy posts 0 for the same key.
        EventBusHelper.instance.post(HeightTypeCache("vip", dpToPxWithContext(this, 500f).toInt()))
        // A process-wide flag, true from onCreate until onDestroy.
        isShown = true
    }


    /**
     * Identifies this screen as "vip_purchase_sheet", the same name used for the page-show event
     * in onCreate.
     */
    override fun getPathId(): String {
        return "vip_purchase_sheet"
    }


    /**
     * Writes exactly the five keys that onCreate reads back. A key added in one place must be
     * added in the other.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("REFER", refer)
        outState.putSerializable("EXTRA", extras)
        outState.putString("TYPE", type)
        outState.putBoolean("need_detail", needDetailButton)
        outState.putString("default_select_id", defaultSelectId)
        super.onSaveInstanceState(outState)
    }

    /**
     * Picks between two product lists and two pay button styles from type. It then wires the
     * close, pay and detail clicks and lets initMemberLimit adjust the layout.
     */
    private fun initView() {
        mViewBinding.billingProductRecycler.apply {
            // The EXP variant uses the recharge adapter in a horizontal row. Tapping an item moves
            // the selection there and reports it through onBillItemSelected.
            if (type == TYPE_MEMBER_LIMIT_EXP) {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                adapter = mRechargeAdapter
                mRechargeAdapter.setOnItemClickListener { _, _, pos ->
                    mRechargeAdapter.selectPos = pos
                    this@BillingActivity.onBillItemSelected(mRechargeAdapter.data[pos])
                }
            } else {
                // Starts empty. listObserver later fills it through refreshData.
                val datas = ArrayList<BillingProduct>()
                // Subclassed inline so that every selection made by the adapter also reaches
                // onBillItemSelected.
                mAdapter = object : BillingProductAdapter(datas) {
                    override fun onProductSelected(item: BillingProduct?) {
                        super.onProductSelected(item)
                        this@BillingActivity.onBillItemSelected(item)
                    }
                }.apply {
                    // Inside apply the receiver is the adapter, so this sets the adapter's
                    // defaultSelectId from the activity's field. The next line copies extras into
                    // the adapter's own extra map.
                    defaultSelectId = this@BillingActivity.defaultSelectId
                    extras?.let { extra.putAll(it) }
                }
                adapter = mAdapter
                // Vertical scrolling is turned off, so the list itself does not scroll vertically.
                layoutManager = object : LinearLayoutManager(context) {
                    override fun canScrollVertically(): Boolean = false
                }
            }
        }

        // The EXP variant gets a full-width 44dp button with 18sp text and no side padding. Every
        // other type gets a wrap-content 30dp button with 14sp white text and 12dp side padding.
        mViewBinding.billingPay.apply {
            if (type == TYPE_MEMBER_LIMIT_EXP) {
                textSize = 18F
                textColor = resources.getColor(R.color.basic_btn_text_color)
                val layoutParams = this.layoutParams
                this.setPadding(0, this.paddingTop, 0, this.paddingBottom)
                layoutParams.height = 44.dpToPxInt()
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            } else {
                textSize = 14F
                textColor = resources.getColor(R.color.white)
                val layoutParams = this.layoutParams
                this.setPadding(12.dpToPxInt(), this.paddingTop, 12.dpToPxInt(), this.paddingBottom)
                layoutParams.height = 30.dpToPxInt()
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }

        // Tapping the root view closes the screen. finish() only schedules the close, so the
        // logging below still runs.
        mViewBinding.root.setOnClickListener {
            finish()
            val extras = HashMap<String, String>()
            this.extras?.let { extras.putAll(it) }
            refer?.let { extras.put("refer", it) }
            extras["type"] = type.toString()
            extras["uid"] = AccountManager.currentUser?.uid.toString()
            UmengLogger.instance.logEventWithParams(
                "vip_recharge_page",
                "click_recharge_page_close",
                extras
            )
        }

        // The loading background closes the screen in the same way, so the user can leave before
        // products arrive.
        mViewBinding.billingLoadingBg.setOnClickListener {
            finish()
            val extras = HashMap<String, String>()
            this.extras?.let { extras.putAll(it) }
            refer?.let { extras.put("refer", it) }
            extras["type"] = type.toString()
            extras["uid"] = AccountManager.currentUser?.uid.toString()
            UmengLogger.instance.logEventWithParams(
                "vip_recharge_page",
                "click_recharge_page_close",
                extras
            )
        }

        // Reads the selection from whichever adapter the type chose. Product type 0 starts the
        // ViewModel billing flow, and type 2 opens the product's openUrl in a web view. Any other
        // type, or no selection, only reaches the open-membership log at the end.
        mViewBinding.billingPay.setOnClickListener {
            val item = if (type != TYPE_MEMBER_LIMIT_EXP) {
                mAdapter?.selectedProduct
            } else {
                mRechargeAdapter.selectItem
            }
            if (item != null) {
                val extras = HashMap<String, String>()
                this.extras?.let { extras.putAll(it) }
                refer?.let { extras.put("refer", it) }
                extras["type"] = type.toString()
                extras["uid"] = AccountManager.currentUser?.uid.toString()
                extras["charge_type"] = "1"
                when (item.type) {
                    0 -> {
                        // Runs in lifecycleScope, so the launch is cancelled when the screen is
                        // destroyed. Its result comes back later as a NonConsumablePurchaseEvent.
                        lifecycleScope.launchCoroutineDefault {
                            billingViewModel.launchBillingFlow(this@BillingActivity, item)
                        }
                        UmengLogger.instance.logEventWithParams(
                            "vip_recharge_page",
                            "click_price_${item.id}",
                            extras
                        )
                        AppLog.logEvent("billing", "click_price_${item.id}", extras)
                    }
                    2 -> {
                        WebViewLauncher.openWebView(
                            this@BillingActivity,
                            item.openUrl,
                            refer = extras
                        )
                        AppLog.logEvent(
                            "vip_recharge_page",
                            "click_public_vip",
                            extras
                        )
                    }
                }
            }
            // Logged on every pay tap, even when nothing is selected or the product type matches
            // neither branch.
            val extras = HashMap<String, String>()
            this.extras?.let { extras.putAll(it) }
            refer?.let { extras.put("refer", it) }
            extras["type"] = type.toString()
            extras["uid"] = AccountManager.currentUser?.uid.toString()
            UmengLogger.instance.logEventWithParams(
                "vip_recharge_page",
                "click_open_membership",
                extras
            )
        }

        initMemberLimit()

        // Maps type to an introduction page by appending a query to the built URL. For example,
        // TYPE_COLLECTION opens "?page=18&screen_id=18". Types with no branch here
        // (TYPE_GIF_AVATAR, TYPE_GIF_MV, TYPE_SCORE, TYPE_NORMAL, TYPE_MEMBER_LIMIT_EXP, or null)
        // open VipMemberActivity instead.
        mViewBinding.billingDetail.setOnClickListener {
            when (type) {
                TYPE_COLLECTION -> {
                    val url = WebViewLauncher.buildUrl(INTRODUCTION_URL) + "?page=18&screen_id=18"
                    BrowserActivity.start(it.context, url)
                }
                TYPE_PROFILE_COVER -> {
                    val url = WebViewLauncher.buildUrl(INTRODUCTION_URL) + "?page=23"
                    BrowserActivity.start(it.context, url)
                }
                TYPE_AI_EFFECTS -> {
                    val url = WebViewLauncher.buildUrl(INTRODUCTION_URL) + "?page=8&screen_id=8"
                    BrowserActivity.start(this@BillingActivity, url)
                }
                TYPE_EFFECTS -> {
                    val url = WebViewLauncher.buildUrl(INTRODUCTION_URL) + "?page=8&screen_id=8"
                    BrowserActivity.start(this@BillingActivity, url)
                }
                TYPE_CREATE_ROOM -> {
                    val url = WebViewLauncher.buildUrl(INTRODUCTION_URL) + "?page=19"
                    BrowserActivity.start(it.context, url)
                }
                TYPE_CREATE_ROOM_COVER -> {
                    val url = WebViewLauncher.buildUrl(INTRODUCTION_URL) + "?page=19"
                    BrowserActivity.start(it.context, url)
                }
                TYPE_CREATE_ROOM_BACKGROUND -> {
                    val url = WebViewLauncher.buildUrl(INTRODUCTION_URL) + "?page=19"
                    BrowserActivity.start(it.context, url)
                }
                TYPE_AVATAR -> {
                    val url = WebViewLauncher.buildUrl(INTRODUCTION_URL) + "?page=5&screen_id=2"
                    BrowserActivity.start(this@BillingActivity, url)
                }
                TYPE_TEACHING -> {
                    val url = WebViewLauncher.buildUrl(INTRODUCTION_URL) + "?page=23"
                    BrowserActivity.start(it.context, url)
                }
                TYPE_VIP_ASSISTANT -> {
                    val url = WebViewLauncher.buildUrl(INTRODUCTION_URL) + "?page=15&screen_id=15"
                    BrowserActivity.start(this@BillingActivity, url)
                }
                TYPE_TOPMV -> {
                    val url = WebViewLauncher.buildUrl(INTRODUCTION_URL) + "?page=10&screen_id=10"
                    BrowserActivity.start(this@BillingActivity, url)
                }
                TYPE_VIP_GIFT -> {
                    val url = WebViewLauncher.buildUrl(INTRODUCTION_URL) + "?page=6&screen_id=4"
                    BrowserActivity.start(this@BillingActivity, url)
                }
                TYPE_VIP_INVISIBLE -> {
                    val url = WebViewLauncher.buildUrl(INTRODUCTION_URL) + "?page=12&screen_id=12"
                    BrowserActivity.start(this@BillingActivity, url)
                }
                TYPE_VIP_MV -> {
                    val url = WebViewLauncher.buildUrl(INTRODUCTION_URL) + "?page=21"
                    BrowserActivity.start(it.context, url)
                }
                TYPE_AUDIO_TONE -> {
                    val url = WebViewLauncher.buildUrl(INTRODUCTION_URL) + "?page=20"
                    BrowserActivity.start(it.context, url)
                }
                EXPOSE_MV -> {
                    val url = WebViewLauncher.buildUrl(INTRODUCTION_URL) + "?page=13&screen_id=13&theme_name=Dark"
                    BrowserActivity.start(this@BillingActivity, url)
                }
                TYPE_CHARTLET -> {
                    val url = WebViewLauncher.buildUrl(INTRODUCTION_URL) + "?page=17&screen_id=17"
                    BrowserActivity.start(this@BillingActivity, url)
                }

                TYPE_PRIOR_SING -> {
                    val url =
                        WebViewLauncher.buildUrl(INTRODUCTION_URL) + "?page=4&screen_id=7"
                    BrowserActivity.start(this@BillingActivity, url)
                }
                TYPE_EDIT_AGAIN -> {
                    val url =
                        WebViewLauncher.buildUrl(INTRODUCTION_URL) + "?page=24"
                    BrowserActivity.start(it.context, url)
                }

                SONG_PETITION -> {
                    val url =
                        WebViewLauncher.buildUrl(INTRODUCTION_URL) + "?page=11&screen_id=11"
                    BrowserActivity.start(this@BillingActivity, url)
                }

                TYPE_HQ_SING -> {
                    val url =
                        WebViewLauncher.buildUrl(INTRODUCTION_URL) + "?page=3&screen_id=5"
                    BrowserActivity.start(this@BillingActivity, url)
                }

                // Both comment-related types share one page.
                TYPE_COMMENT_COLOR, TYPE_DANMAKU -> {
                    val url =
                        WebViewLauncher.buildUrl(INTRODUCTION_URL) + "?page=7&screen_id=6"
                    BrowserActivity.start(this@BillingActivity, url)
                }

                TYPE_MEMBER_LIMIT -> {
                    val url =
                        WebViewLauncher.buildUrl(INTRODUCTION_URL) + "?page=34"
                    BrowserActivity.start(this@BillingActivity, url)
                }

                else -> {
                    VipMemberActivity.start(this@BillingActivity)
                }
            }
            // Logged after any branch, including the VipMemberActivity fallback.
            val extras = HashMap<String, String>()
            this.extras?.let { extras.putAll(it) }
            refer?.let { extras.put("refer", it) }
            extras["type"] = type.toString()
            extras["uid"] = AccountManager.currentUser?.uid.toString()
            UmengLogger.instance.logEventWithParams("vip_recharge_page", "click_view_details", extras)
        }
        // start() passes false for TYPE_PROFILE_COVER, for TYPE_MEMBER_LIMIT_EXP, and for the two
        // sing types when launched from SingActivity.
        mViewBinding.billingDetail.visibility = if (needDetailButton) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Runs for every selection in both adapters, including the automatic one in listObserver. It
     * reports the id to the ViewModel, shows the discount price, and resets whichever extra views
     * the active variant uses.
     */
    private fun onBillItemSelected(item: BillingProduct?) {
        billingViewModel.reportProductSelected(item?.id)
        // The currency sign is left out while ClientConfigManager reports review mode, so the text
        // becomes the price label, " : " and the bare discountPrice.
        mViewBinding.billingPayInfo.text =
            getString(R.string.billing_original_price) + " : " + "${if(ClientConfigManager.instance.isInReviewAndroidSubscribe()) "" else  "¥" }${item?.discountPrice}"
        // In the EXP variant, updateRechargeInfo decides which student or shared-bill views to
        // show, and the explain and rule texts are hidden. Other variants hide all four
        // recharge-only views.
        if (type == TYPE_MEMBER_LIMIT_EXP) {
            updateRechargeInfo(item)
            mViewBinding.billingExplain.setVisibleOrGone(false)
            mViewBinding.billingRule.setVisibleOrGone(false)
        } else {
            mViewBinding.billingProductStudent.setVisibleOrGone(false)
            mViewBinding.billingProductBottomContent.setVisibleOrGone(false)
            mViewBinding.billingStudentIdentify.setVisibleOrGone(false)
            mViewBinding.billingDetailRewardDes.setVisibleOrGone(false)
        }
        if (item?.id != null) {
            val id = item.id
            // Applies only to a verified user choosing a product other than "1month_student".
            if (id != "1month_student" && AccountManager.instance.isIdentityVerified()) { // 大学生试用权益不展示
                // The "student_toast" set lists uids that have already seen the
                // student_not_supported toast. A uid found in it gets no toast. Otherwise the
                // toast is shown, the uid is added to the set, and the set is put into an editor.
                val hs: MutableSet<String?> = StoragePrefs.billingPrefs.getStringSet(
                    "student_toast",
                    HashSet()
                )
                    ?: HashSet<String?>()
                if (!hs.contains(AccountManager.currentUser?.uid)) {
                    toastResourceDefault(this, R.string.student_not_supported)
                    hs.add(AccountManager.currentUser?.uid)
                    val edit = StoragePrefs.billingPrefs.edit()
                    edit.putStringSet("student_toast", hs)
                }
            }
        }
    }

    /**
     * Receives every product list from the ViewModel. Any delivery hides the loading views. An
     * empty list counts as a failure and shows a network error text and a timeout toast.
     */
    var listObserver = Observer<List<BillingProduct>> { newData ->
        mViewBinding.billingLoadingBg.setGone()
        mViewBinding.billingLoadingTxt.setGone()
        if (newData.isNotEmpty()) {
            mViewBinding.billingPayInfo.text = ""
            if (type == TYPE_MEMBER_LIMIT_EXP) {
                mRechargeAdapter.setNewInstance(ArrayList(newData))
                // Picks the first product that is flagged defaultSelection and whose id equals
                // defaultSelectId. For example, with defaultSelectId null, indexOfFirst returns -1
                // and position 0 is used. Index 0 always exists because this branch only runs for
                // a non-empty list.
                val selectPos = newData.indexOfFirst { it.defaultSelection && it.id == defaultSelectId }
                val pos = if (selectPos < 0) 0 else selectPos
                mRechargeAdapter.selectPos = pos
                onBillItemSelected(mRechargeAdapter.data[pos])
            } else {
                // isStudent is set after refreshData, from the current verification state.
                // onStudentVerifyEvent can set it to true later.
                mAdapter?.refreshData(newData)
                mAdapter?.isStudent = AccountManager.instance.isIdentityVerified()
                // Logs one preview event for each "1month_recall" product in the list.
                for (billingProduct in newData) {
                    if (billingProduct.id == "1month_recall") {
                        val uid: String = AccountManager.currentUser?.uid.toString()
                        UmengLogger.instance.logEventWithParams(
                            "vip", "1month_recall_preview",
                            mapOf("uid" to uid)
                        )
                    }
                }
            }
        } else {
            mViewBinding.billingPayInfo.text = getString(R.string.billing_network_err)
            ToastCompat.makeText(App.getAppContext(), App.getAppContext().getString(R.string.request_timeout), Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Public, and run on each member-state emission. It rebinds the product observer, sets title
     * and content text from type, and builds the benefit list and the agreement links. At the end
     * it calls the billing repository's retry.
     */
    fun initData() {
        // Removing first keeps one registration. Without it, each emission would add the same
        // observer again, although LiveData would reject it since it is the same instance and
        // owner.
        billingViewModel.subsProductDetailsListLiveData.removeObserver(listObserver)
        billingViewModel.subsProductDetailsListLiveData.observe(this, listObserver)

        mViewBinding.billingContent.setVisibleOrGone(true)
        // Hidden by default here. Only the TYPE_MEMBER_LIMIT_EXP branch shows it, and that branch
        // hides billingContent instead.
        mViewBinding.memberLimitRewardAdSubtitle.setVisibleOrGone(false)
        when (type) {
            SONG_PETITION -> {
                mViewBinding.billingTitle.text = getString(R.string.billing_topic_song_title)
                mViewBinding.billingContent.text =
                    getString(R.string.billing_topic_song_content)
            }
            TYPE_COLLECTION -> {
                mViewBinding.billingTitle.text = getString(R.string.billing_MVCollection_title)
                mViewBinding.billingContent.text =
                    getString(R.string.billing_MVCollection_content)
            }
            TYPE_PROFILE_COVER -> {
                mViewBinding.billingTitle.text = getString(R.string.experience_profile_cover)
                mViewBinding.billingContent.text = getString(R.string.experience_profile_cover_content)
            }
            TYPE_COMMENT_COLOR -> {
                mViewBinding.billingTitle.text = getString(R.string.billing_comment_color_title)
                mViewBinding.billingContent.text = getString(R.string.billing_comment_color_detail)
            }
            TYPE_DANMAKU -> {
                mViewBinding.billingTitle.text = getString(R.string.billing_danmaku_title)
                mViewBinding.billingContent.text = getString(R.string.billing_danmaku_detail)
            }
            TYPE_HQ_SING -> {
                mViewBinding.billingTitle.text = getString(R.string.vip_setting_lossless_vip)
                mViewBinding.billingContent.text = getString(R.string.vip_feature_hq_sing)
            }
            TYPE_AI_EFFECTS -> {
                mViewBinding.billingTitle.text = getString(R.string.billing_effect_title)
                mViewBinding.billingContent.text = getString(R.string.billing_effect_detail)
            }

            TYPE_AVATAR -> {
                mViewBinding.billingTitle.text =
                    getString(R.string.billing_avatar_style_title)
                mViewBinding.billingContent.text = getString(R.string.billing_avatar_style_tip)
            }
            TYPE_GIF_AVATAR -> {
                mViewBinding.billingTitle.text = getString(R.string.dynamic_avatar)
                mViewBinding.billingContent.text = getString(R.string.dynamic_avatar_exclusive)
            }

            TYPE_TEACHING -> {
                mViewBinding.billingTitle.text = getString(R.string.vip_setting_teaching_module)
                mViewBinding.billingContent.text = getString(R.string.vip_feature_teaching)
            }
            TYPE_VIP_ASSISTANT -> {
                mViewBinding.billingTitle.text = getString(R.string.vip_setting_officially_assistant)
                mViewBinding.billingContent.text = getString(R.string.vip_feature_officially_assistant)
            }

            TYPE_TOPMV -> {
                mViewBinding.billingTitle.text = getString(R.string.billing_top_mv_title)
                mViewBinding.billingContent.text = getString(R.string.billing_top_mv_detail)
            }
            TYPE_VIP_GIFT -> {
                mViewBinding.billingTitle.text = getString(R.string.vip_setting_distinctive_gift)
                // Uses the leftCount from giftCache at key 4000L, or 2 when the cache has no entry
                // there, as the number in the formatted content text.
                val count = AccountManager.instance.giftCache[4000L]?.leftCount ?: 2
                mViewBinding.billingContent.text  = String.format(getString(R.string.VIP_ExclusiveSpace), count)
            }
            TYPE_VIP_INVISIBLE -> {
                mViewBinding.billingTitle.text = getString(R.string.billing_hide_title)
                mViewBinding.billingContent.text = getString(R.string.billing_hide_detail)
            }
            TYPE_VIP_MV -> {
                mViewBinding.billingTitle.text = getString(R.string.billing_mv_title)
                mViewBinding.billingContent.text  = getString(R.string.billing_mv_detail)
            }
            TYPE_AUDIO_TONE -> {
                mViewBinding.billingTitle.text = getString(R.string.vip_setting_tone_adjustment)
                mViewBinding.billingContent.text = getString(R.string.vip_feature_tone_adjustment)
            }

            TYPE_PRIOR_SING -> {
                mViewBinding.billingTitle.text = getString(R.string.billing_prior_sing_title)
                mViewBinding.billingContent.text  = getString(R.string.billing_prior_sing_content)
            }
            TYPE_EFFECTS -> {
                mViewBinding.billingTitle.text = getString(R.string.billing_effect_title)
                mViewBinding.billingContent.text  = getString(R.string.billing_effect_detail)
            }
            TYPE_EDIT_AGAIN -> {
                mViewBinding.billingTitle.text = getString(R.string.lyric_edit_again)
                mViewBinding.billingContent.text  = getString(R.string.vip_feature_edit_again)
            }
            EXPOSE_MV -> {
                mViewBinding.billingTitle.text = getString(R.string.billing_expose_mv_title)
                mViewBinding.billingContent.text  = getString(R.string.billing_expose_mv_detail)
            }

            TYPE_CREATE_ROOM -> {
                mViewBinding.billingTitle.text = getString(R.string.create_room)
                mViewBinding.billingContent.text  = getString(R.string.create_room_tips)
            }

            TYPE_SCORE -> {
                mViewBinding.billingTitle.text = getString(R.string.join_contest)
                mViewBinding.billingContent.text  = getString(R.string.vip_feature_join_contest)
            }
            TYPE_GIF_MV -> {
                mViewBinding.billingTitle.text = getString(R.string.dynamic_avatar)
                mViewBinding.billingContent.text  = getString(R.string.dynamic_avatar_exclusive)
            }
            TYPE_CHARTLET -> {
                mViewBinding.billingTitle.text = getString(R.string.chartlet)
                mViewBinding.billingContent.text  = getString(R.string.chat_pk_chartlet_vip_tips)
            }
            TYPE_MEMBER_LIMIT -> {
                mViewBinding.billingTitle.text = getString(R.string.vip_setting_limited_offer)
                mViewBinding.billingContent.text  = getString(R.string.vip_feature_limited_offer)
            }
            TYPE_MEMBER_LIMIT_EXP -> {
                mViewBinding.billingTitle.text = getString(R.string.experience_vip)
                mViewBinding.billingContent.text =
                    getString(R.string.experience_vip_content)
                mViewBinding.billingContent.setVisibleOrGone(false)
                mViewBinding.memberLimitRewardAdSubtitle.setVisibleOrGone(true)
            }
            TYPE_CREATE_ROOM_COVER -> {
                mViewBinding.billingTitle.text =
                    getString(R.string.room_custom_cover)
                mViewBinding.billingContent.text  = getString(R.string.room_custom_cover_desc)

            }
            TYPE_CREATE_ROOM_BACKGROUND -> {
                mViewBinding.billingTitle.text =
                    getString(R.string.room_custom_background)
                mViewBinding.billingContent.text = getString(R.string.room_custom_background_desc)
            }
            else -> {
                mViewBinding.billingTitle.text = getString(R.string.vip_setting_apply_for_membership)
                mViewBinding.billingContent.text =
                    getString(R.string.billing_non_member_message_2)
            }
        }

        // Four lines of benefits, each ending in a newline, highlighted with the given colour by
        // setColoredHtmlChecked.
        mViewBinding.billingExplain.setColoredHtmlChecked(
            getString(R.string.billing_enjoy) + "\n" +
                    getString(R.string.avatar_frame_gift) + "\n" +
                    getString(R.string.billing_super_hd_sound_quality) + "\n" +
                    getString(R.string.no_waiting) + "\n",
            "#FF4FED"
        )

        // Formats the agreement sentence with the three link texts, then makes each one clickable
        // by locating it in the result.
        val ssb = SpannableStringBuilder()
        val text1 = getString(R.string.VIP_PrivacyPolicy)
        val text2 = getString(R.string.VIP_UserAgreement)
        val text3 = getString(R.string.VIP_ServiceAgreement)
        val totalText = String.format(getString(R.string.VIP_Agreement), text1, text2, text3)
        // Each of the three spans draws in public_vip_color with no underline, and each opens its
        // document in BrowserActivity.
        val clickableSpanPrivacyPolicy: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                BrowserActivity.start(this@BillingActivity, PRIVACY_POLICY_URL,)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = resources.getColor(R.color.public_vip_color)
                ds.isUnderlineText = false
            }
        }
        val clickableSpanUser: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Unlike the other two links, this address is built at click time from
                // getApiBaseUrl().
                BrowserActivity.start(
                    this@BillingActivity,
                    getApiBaseUrl() + "/webkara/static/dev/cli/help/dist/user_agreement.html?show_edge=1&show_title=0",
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = resources.getColor(R.color.public_vip_color)
                ds.isUnderlineText = false
            }
        }
        val clickableSpanPrivacyPolicyVip: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                BrowserActivity.start(this@BillingActivity, USER_AGREEMENT_VIP_URL)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = resources.getColor(R.color.public_vip_color)
                ds.isUnderlineText = false
            }
        }
        // indexOf finds only the first occurrence of each text. Each text has to appear in the
        // formatted sentence, because a missing one gives -1, and setSpan does not accept a
        // negative start.
        ssb.append(totalText)
        ssb.setSpan(
            clickableSpanPrivacyPolicy,
            ssb.indexOf(text1),
            ssb.indexOf(text1) + text1.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ssb.setSpan(
            clickableSpanUser,
            ssb.indexOf(text2),
            ssb.indexOf(text2) + text2.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ssb.setSpan(
            clickableSpanPrivacyPolicyVip,
            ssb.indexOf(text3),
            ssb.indexOf(text3) + text3.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Without LinkMovementMethod, the ClickableSpans would not receive taps.
        mViewBinding.billingRule.movementMethod =
            LinkMovementMethod.getInstance()
        mViewBinding.billingRule.setText(ssb, TextView.BufferType.SPANNABLE)
        // Passes false and the "act" value from extras. The call is skipped when BillingManager2
        // has no repository.
        BillingManager2.instance.billingRepository?.localDbAndGoogleBillsRetry(false, extras?.get("act"))
    }


    /**
     * Purchase events with group id "group2" are ignored completely, so the loading dialog stays
     * open for them. Every other event dismisses it, then goes to the success or failure handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPurchaseEvent(event: NonConsumablePurchaseEvent) {
        val nonConsumable = event.nonConsumable
        if (nonConsumable?.groupId == "group2") return
        LoadingDialog.dismissDialog()
        if (event.isSuccess) {
            handleSubsSuccess(event)
        } else {
            handleSubsFailed(event)
        }
    }

    /**
     * Records a failed payment. It leaves early when the event has no product. The store's own
     * error message is kept only for SERVICE_DISCONNECTED, and every other code, including null,
     * gets the generic buy_fail text.
     */
    private fun handleSubsFailed(event: NonConsumablePurchaseEvent) {
        paymentResult = false
        val nonConsumable = event.nonConsumable ?: return
        var errorMsg: String? = event.exception?.errorMessage
        val errorCode = event.exception?.errorCode
        event.exception?.retryTimes
        if (errorCode == null || errorCode != BillingClient.BillingResponseCode.SERVICE_DISCONNECTED) {
            errorMsg = getString(R.string.buy_fail)
        }
        // 可用金币兑换时弹出兑换弹窗
        if (errorCode == 7 &&
            !event.nonConsumable?.id.isNullOrEmpty() &&
            !nonConsumable.id.isNullOrEmpty() &&
            nonConsumable.exchangeInfo?.costCoin != null &&
            nonConsumable.exchangeInfo?.duration != null
        ) {
            VipPopupDialog(this).showCoinPurchase(
                nonConsumable.id!!,
                nonConsumable.exchangeInfo?.costCoin!!,
                nonConsumable.exchangeInfo?.duration!!,
                VipPopupDialog.DisplayMode.ACTIVITY,
                extras,
                refer,
            )
            return
        }
        // Code 1 shows no toast. Every other code, including null, shows errorMsg.
        if (errorCode == null || errorCode != 1) {
            toastMessageDefault(this, errorMsg)
        }
    }

    /**
     * Records success, asks the billing repository (if any) to retry, shows the result dialog and
     * a toast, then closes. The BillingResultEvent is posted later from onDestroy, not here.
     */
    private fun handleSubsSuccess(event: NonConsumablePurchaseEvent) {
        paymentResult = true
        BillingManager2.instance.billingRepository?.localDbAndGoogleBillsRetry(false)
        VipPopupDialog(this).showPaymentResult(event.response)
        toastResourceDefault(this, R.string.notice_buy_vip_success)
        finish()
    }

    /**
     * processBillingResult posts while this activity is still registered, and before the height
     * reset. The isShown flag is cleared first.
     */
    override fun onDestroy() {
        isShown = false
        processBillingResult()
        EventBusHelper.instance.post(HeightTypeCache("vip", 0))
        EventBusHelper.unregister(this)
        super.onDestroy()
    }

    /**
     * Only a successful verification changes anything. It marks the adapter as student and sets
     * identityType to 1 on the cached current user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStudentVerifyEvent(event: StudentVerifyEvent) {
        if (event.result) {
            mAdapter?.isStudent = true
            AccountManager.currentUser?.identityType = 1
        }
    }

    override fun bindingView(): ActivityBillingBinding = ActivityBillingBinding.inflate(layoutInflater)

    /**
     * The token comes from extras under BILLING_CONTROL_START_TOKEN, or is empty when absent.
     * Listeners can match the event to the caller that started this screen with that token.
     */
    private fun processBillingResult() {
        val extra = extras?.get(BILLING_CONTROL_START_TOKEN).orEmpty()
        val resultEvent = BillingResultEvent(paymentResult, extra, isAdReward)
        EventBusHelper.instance.post(resultEvent)
    }

    /**
     * Used only by the EXP variant. It logs the selection and shows the level reward text when it
     * is not blank, then picks the extra block by product id: the student block for
     * "1month_student", the shared-bill link for "pseudo_share", and nothing otherwise.
     */
    private fun updateRechargeInfo(data: BillingProduct?) {
        AnalyticsTracker.instance.recordEvent("event_vip_recharge_select", data)
        val billingProductStudent: RelativeLayout = mViewBinding.billingProductStudent
        val billingProductBottomContent: TextView = mViewBinding.billingProductBottomContent
        val billingStudentIdentify: TextView = mViewBinding.billingStudentIdentify
        val billingDetailRewardDes: TextView = mViewBinding.billingDetailRewardDes

        billingDetailRewardDes.setVisibleOrGone(data?.levelRewardDesc.isNullOrBlank().not())
        billingDetailRewardDes.text = if (data?.levelRewardDesc.isNullOrBlank().not())  data?.levelRewardDesc else ""

        if (data?.id == "1month_student") {
            billingProductStudent.setVisibleOrGone(true)
            billingProductBottomContent.setGone()
            // Passes false and the product's isStudent to setStudentHint. Tapping then disables
            // the easy-login guide before opening StudentAuthActivity.
            billingStudentIdentify.setStudentHint(false, data.isStudent)
            billingStudentIdentify.setOnClickListener {
                EasyLoginGuideBindActivity.setNeedShowGuide(false)
                StudentAuthActivity.start(this@BillingActivity)
            }
        } else if (data?.id == "pseudo_share") {
            billingProductStudent.setVisibleOrGone(false)
            billingProductBottomContent.setVisible()
            billingProductBottomContent.text = resources.getString(R.string.vip_share_total_bill)
            // Opens SharedBillingActivity with the same extras and refer, then logs the click.
            billingProductBottomContent.setOnClickListener {
                SharedBillingActivity.start(this, extra = this.extras, refer = refer)
                AppLog.logEvent("vip_recharge_page", "click_public_vip_details", this.extras)
            }
        } else {
            billingProductStudent.setGone()
            billingProductBottomContent.setGone()
        }
    }

    /**
     * Sets up the reward-ad entry for the EXP variant and hides it for all others. For group6
     * members the ad view is moved and two views are repositioned first.
     */
    private fun initMemberLimit() {
        // In debug builds, a layout change that breaks the three type assumptions fails fast here.
        // The casts below use as?, so in release builds such a change would silently skip the
        // repositioning.
        if (App.isDebug() &&
            (mViewBinding.billingCenterContainer !is LinearLayout ||
                    mViewBinding.memberLimitVipSubtitle.layoutParams !is ConstraintLayout.LayoutParams ||
                    mViewBinding.billContainer.layoutParams !is ConstraintLayout.LayoutParams)
        ) {
            throw IllegalArgumentException(
                """
            RenvoLix: There is code to modify the layout structure and check type compliance
            """.trimIndent()
            )
        }
        if (type == TYPE_MEMBER_LIMIT_EXP) {
            if (NewUserBenefitManager.instance.isGroup6Member()) {
                // 1.移动ad 到下面
                val memberLimitRewardAd = mViewBinding.memberLimitRewardAd
                (memberLimitRewardAd.parent as? ViewGroup)?.removeView(memberLimitRewardAd)
                // Appends the ad view to the end of billingCenterContainer, full width, with 12dp
                // side margins and a 4dp bottom margin.
                mViewBinding.billingCenterContainer.addView(memberLimitRewardAd,
                    LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        setMargins(12.dpToPxInt(), 0, 12.dpToPxInt(), 4.dpToPxInt())
                    }
                )
                // 2.修改文案位置
                (mViewBinding.memberLimitVipSubtitle.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                    // Clears the subtitle's top-to-bottom constraint and pins its top to the
                    // parent's top instead.
                    topToBottom = ConstraintLayout.LayoutParams.UNSET
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                }
                (mViewBinding.billContainer.layoutParams as? ConstraintLayout.LayoutParams)?.run {
                    setMargins(leftMargin, 18.dpToPxInt(), rightMargin, bottomMargin)
                }
            }
            mViewBinding.memberLimitRewardAdContainer.setVisibleOrGone(true)
            AppLog.logEvent("ad", "member_limit_complete_entrance_show", extras)
            val ad = AdManager.getRewardAdByPosition("member_limit_complete")
            // Read once here, so later clicks use this value even if the ad's remaining count
            // changes while the screen is open. A missing ad counts as 0.
            val remainCount = ad?.adRemainCount ?: 0
            val accountManage = AccountManager.instance
            mViewBinding.memberLimitRewardAd.setOnClickListener {
                val extrasTmp = HashMap<String, String>()
                extras?.let { extrasTmp.putAll(it) }
                extrasTmp["remainCount"] = remainCount.toString()
                extrasTmp["is_member"] = accountManage.isMember().toString()
                AppLog.logEvent("ad", "member_limit_complete_entrance_click", extrasTmp)

                // With no views left, the user gets a toast and nothing else happens.
                if (remainCount == 0) {
                    toastResourceDefault(this@BillingActivity, R.string.video_times_uesd)
                    return@setOnClickListener
                }
                // Without a stored reward, a non-member for whom the ad can be shown gets the
                // reward ad, with only song_id copied from extras. With a stored reward,
                // isAdReward is set and the screen closes, so onDestroy reports it.
                if (!AdManager.hasRewardCount("member_limit_complete")) {
                    if (!accountManage.isMember() && AdManager.canShowRewardAd("member_limit_complete")) {
                        val refer = refer
                        val ext = HashMap<String, String>()
                        val field = "song_id"
                        extras?.get(field)?.let { extras ->
                            ext[field] = extras
                        }
                        AdManager.showRewardAd(
                            this, "member_limit_complete",
                            refer, ext
                        )
                    }
                } else {
                    // 需要关闭当前页面
                    isAdReward = true
                    finish()
                }
            }
            // The button is enabled only while remainCount is above 0, and it forwards its taps to
            // the ad view's click handler.
            mViewBinding.memberLimitRewardAdBtn.setEnabledWithAlpha(remainCount > 0)
            mViewBinding.memberLimitRewardAdBtn.setOnClickListener {
                mViewBinding.memberLimitRewardAd.performClick()
            }

            val apiRewardAd = AdManager.getRewardAdByPosition("member_limit_complete")

            // Falls back to 3 when no reward ad is configured for this position.
            val allRemainCount = apiRewardAd?.allRemainCount ?: 3
            mViewBinding.memberLimitRewardAdSubtitle.text =
                getString(R.string.member_limit_reward_ad_subtitle, allRemainCount.toString())
            mViewBinding.memberLimitRewardAdTimes.text = getString(
                R.string.member_limit_reward_ad_time, remainCount.toString())
        } else {
            mViewBinding.memberLimitRewardAdContainer.setVisibleOrGone(false)
        }

    }

    /**
     * For request code 5544 the screen closes in every case. isAdReward becomes true only for
     * RESULT_OK with POSITION equal to "member_limit_complete".
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 激励广告返回后关闭当前页面
        if (requestCode == 5544) {
            isAdReward = resultCode == RESULT_OK && data?.getStringExtra("POSITION") == "member_limit_complete"
            finish()
        }
    }

    companion object {
        /**
         * These strings are what start() stores under "TYPE", and what initView and initData
         * compare against. Renaming a value changes which branch a caller gets.
         */
        const val SONG_PETITION = "demandSong"
        const val EXPOSE_MV = "exposeMV"

        const val TYPE_VIP_ASSISTANT = "vipAssistant"      // 官方AI助手
        const val TYPE_VIP_INVISIBLE = "privateMode"       // 隐身模式
        const val TYPE_PRIOR_SING = "singEarly"                    // 优先体验
        const val TYPE_SCORE = "TYPE_SCORE"                           // 参与比赛
        const val TYPE_CREATE_ROOM = "createKTVHouse"             // 创建ktv room
        const val TYPE_PROFILE_COVER = "profile_cover"
        /**
         * Default for start(). It has no branch of its own, so it takes the else case in initData
         * and in the detail handler.
         */
        const val TYPE_NORMAL = "normal"

        const val TYPE_GIF_AVATAR = "avatar_gif"                 // 动态头像
        const val TYPE_AVATAR = "pendantAvatar"                   // 挂件头像
        const val TYPE_GIF_MV = "mv_gif"                         // 动态壁纸
        const val TYPE_EFFECTS = "effects"
        const val TYPE_AI_EFFECTS = "AIEffects"           // ai 特效
        const val TYPE_EDIT_AGAIN = "edit_again"                   // 编辑多次
        const val TYPE_TEACHING = "teaching" // 教学模式

        const val TYPE_VIP_GIFT = "gift"                 // 专属礼物
        const val TYPE_VIP_MV = "mvDynamicEffect"            // mv动态特效
        const val TYPE_TOPMV = "stickyMV" // 置顶视频
        const val TYPE_COLLECTION = "mvCollection"     // 视频收藏
        const val TYPE_HQ_SING = "highQuality" // 高清录音
        const val TYPE_COMMENT_COLOR = "comment" // 弹幕颜色
        const val TYPE_DANMAKU = "danmaku" //  弹幕
        const val TYPE_AUDIO_TONE = "toneAdjustment" // 音调调整

        // Limite时限
        const val TYPE_MEMBER_LIMIT = "limited_member"

        // 限时会员 看激励广告
        const val TYPE_MEMBER_LIMIT_EXP = "limited_member_experience"

        // 聊天室背景
        const val TYPE_CREATE_ROOM_BACKGROUND = "customizeKTVBackImage"

        // 聊天室封面
        const val TYPE_CREATE_ROOM_COVER = "customizeKTVCover"

        const val TYPE_CHARTLET = "chartlet" // 房间贴纸

        /**
         * True from onCreate to onDestroy. Because it lives in the companion, it is shared by all
         * instances in the process.
         */
        var isShown = false

        /**
         * Key looked up in extras when building the BillingResultEvent.
         */
        const val BILLING_CONTROL_START_TOKEN = "control_start_token"

        /**
         * Returns true only when the Intent was actually sent. It returns false after redirecting
         * to login, for members, and when the new-user dialog was shown instead. The dialog check
         * needs a FragmentActivity context, so other contexts skip it.
         */
        fun start(
            ctx: Context,
            type: String = TYPE_NORMAL,
            defaultSelectId: String? = null,
            refer: String? = null,
            extra: HashMap<String, String>? = null
        ): Boolean {

            if (!AccountManager.instance.isLoggedIn()) {
                LoginActivity.start(ctx, refer, extra, fromVip = true)
                return false
            }
            if (AccountManager.instance.isMember()) {
                return false
            } else {
                val ctxTmp = if (ctx is FragmentActivity) ctx else null
                if (ctxTmp != null && NewUserBenefitDialog.showIfEligible(ctxTmp)) {
                    return false
                }
            }
            // The detail flag is false for the two sing types when the caller is a SingActivity.
            // For example, start(singActivity, TYPE_HQ_SING) hides the detail button.
            // TYPE_PROFILE_COVER and TYPE_MEMBER_LIMIT_EXP always hide it.
            var isNeedDeta = if (type == TYPE_HQ_SING || type == TYPE_PRIOR_SING) {
                ctx !is SingActivity
            } else true
            if (type == TYPE_PROFILE_COVER || type == TYPE_MEMBER_LIMIT_EXP) {
                isNeedDeta = false
            }
            val intent = Intent(ctx, BillingActivity::class.java)
            // A non-Activity context has no task of its own to start into, so
            // FLAG_ACTIVITY_NEW_TASK is set.
            if (ctx !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            // These keys must match the ones onCreate reads from the Intent.
            intent.putExtra("TYPE", type)
            intent.putExtra("REFER", refer)
            intent.putExtra("EXTRA", extra)
            intent.putExtra("need_detail", isNeedDeta)
            intent.putExtra("default_select_id", defaultSelectId)
            ctx.startActivity(intent)
            return true
        }


    }
}
