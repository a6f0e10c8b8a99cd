/*
 * Hosts a recharge screen as a ViewPager2 of tabs fetched from the server, falling back to a coin
 * tab and a gemstone tab when the request fails or returns no tabs. Callers open it through start,
 * which packs the balance, referrer, target tab and extras into the intent. onCreate unpacks them
 * before building views, observers and data, and the pager adapter hands them to each tab's
 * fragment. After the tabs are set, a delayed wallet request decides whether the second tab gets a
 * badge, and selecting that tab stores the wallet timestamp so the badge counts as seen. A static
 * callback set by start runs once when the screen is destroyed.
 */
package com.telmezo.android.renvolix.section.billing

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.activity.viewModels
import androidx.core.content.edit
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraBaseFragment
import com.telmezo.android.renvolix.common.baseview.TipTabAdapter
import com.telmezo.android.renvolix.common.baseview.TipTabStyle
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.CoinTab
import com.telmezo.android.renvolix.databinding.ActivityGoldencoinBinding
import com.telmezo.android.renvolix.paid_remain.ui.vm.PaidRemainVM
import com.telmezo.android.renvolix.section.discover.EmptyPlaceHolderFragment
import com.telmezo.android.renvolix.section.me.feedback.FeedbackActivity
import com.telmezo.android.renvolix.section.webview.BrowserFeedFragment
import com.telmezo.android.renvolix.utils.RxUtils
import com.telmezo.android.renvolix.utils.ThemeManager
import com.telmezo.android.renvolix.utils.launchOnScope
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.widget.VipPopupDialog
import com.telmezo.android.renvolix.widget.TipPagerTitleView
import com.telmezo.android.renvolix.widget.indicator.ViewPager2Helper

import dagger.hilt.android.AndroidEntryPoint

import app.event.LoginEvent
import app.event.LogoutEvent
import app.eventbus.EventBusHelper

import io.reactivex.disposables.CompositeDisposable

import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.TimeUnit

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

import org.greenrobot.eventbus.ThreadMode

import org.greenrobot.eventbus.Subscribe

@AndroidEntryPoint
class GoldenCoinActivity : Hilt_GoldenCoinActivity<ActivityGoldencoinBinding>() {

    /**
     * Drives the paid-remain view through floatCoinUiState; initData, login and logout all ask it
     * to refresh.
     */
    internal val paidRemainVM: PaidRemainVM by viewModels()

    //true: 埋点只触发一次
    internal var paidRemainCountdownLog = false
    //true: 埋点只触发一次
    internal var paidRemainSignLog = false

    /**
     * Rebuilt by initIndicator on every setAdapterData call and null until the tab request
     * finishes, so the page and wallet callbacks reach it through safe calls.
     */
    var navigator: CommonNavigator? = null
    private var refer: String? = null
    private var coinAmount: Long = 0
    /**
     * Assigned in setAdapterData just before it becomes the pager's adapter; onPageSelected reads
     * its datas to look up tab ids.
     */
    private lateinit var pagerAdapter: GoldenCoinPagerAdapter

    /**
     * Guards updateCoinView so the drag view id is set on the first non-null paid-remain emission
     * only; later calls return at once.
     */
    private var setDragView = false
    internal fun updateCoinView() {
        if (setDragView) return
        setDragView = true
        mViewBinding.goldencoinRootView.setDragViewId(R.id.dragView, true)
    }

    override fun getPathId(): String = "recharge"

    override fun getStatusBarView(): View? = mViewBinding.statusBarView

    //coin 指充值页, type指跳转某个类型
    private var whichPage: String = PAGE_COIN
    // 余额不足
    private var isThePoor = false
    /**
     * Passed to the coin fragment and added to the show event's extras when it is not null.
     */
    private var limitSpecialGiftSite: String? = null
    // 额外参数
    private var extras: HashMap<String, String>? = null

    /**
     * Latest wallet update timestamp; when the gem tab is selected while logged in, it is written
     * to both red-point pref keys.
     */
    private var gemChangeTime: Long? = null
    /**
     * True when the wallet timestamp is null or differs from the stored gem-page value.
     */
    private var showRedPoint: Boolean = false

    companion object {

        const val KEY_SOURCE = "request_source"
        const val KEY_SOURCE_ID = "request_source_id"
        /**
         * The page ids are compared against CoinTab.id to pick the starting tab and the fragment
         * type.
         */
        const val PAGE_COIN = "coin"//金币
        const val PAGE_GEM = "gemstone"//宝石
        const val PAGE_ZHAOCAI = "one_record"//招财
        const val VALUE_COIN_OLD_PAGE = "a"
        const val VALUE_COIN_NEW_PAGE = "b"

        /**
         * Held statically because an intent cannot carry a lambda; it is invoked and cleared in
         * onDestroy.
         */
        @SuppressLint("StaticFieldLeak")
        private var callback: (() -> Unit)? = null

        /**
         * Replaces any earlier callback, so when start is called twice, onDestroy runs only the
         * most recently set one.
         */
        fun setCallback(callback: (() -> Unit)?) {
            this.callback = callback
        }

        /**
         * Set true at the end of onCreate and false at the start of onDestroy.
         */
        private var isShown = false

        /**
         * @param refer 来源的页面地址
         * @param extra 额外参数
         * @param lessThanNeed 是否因为余额不足
         * @param limitSpecialGiftSite 当有礼包或限时特惠时，角标在哪一个页面
         * @param type 跳转的指定页面
         * @param callback 关闭页面的callBack
         */
        /** The coin page opened with the current wallet balance (0 while the wallet is not loaded). */
        fun start(ctx: Context) =
            start(ctx, AccountManager.instance.walletLiveData.value?.coinAmount ?: 0L)

        /**
         * Each argument becomes an intent extra; REFER, TYPE, ACTION, WALLET, EXTRA and the gift
         * site are read back in onCreate under the same keys.
         */
        fun start(
            ctx: Context, coinAmount: Long, refer: String? = null,
            extra: HashMap<String, String>? = null,
            lessThanNeed: Boolean = false,
            type: String = PAGE_COIN,
            limitSpecialGiftSite: String? = null,
            callback: (() -> Unit)? = null,
            rechargeId: String? = null,
            fromMember: Boolean = false
        ) {
            setCallback(callback = callback)
            Intent(ctx, GoldenCoinActivity::class.java).apply {
                // The referrer is interpolated into a string, so a null refer is logged as the
                // text "null".
                UmengLogger.logEventWithParams(
                    "exchange_gold_page",
                    "enter",
                    mapOf("refer" to "${refer}")
                )
                // Starting an activity from a non-Activity context, such as the application
                // context, requires FLAG_ACTIVITY_NEW_TASK.
                if (ctx !is Activity) {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                putExtra("REFER", refer)
                putExtra("TYPE", type)
                putExtra("ACTION", lessThanNeed)
                putExtra("WALLET", coinAmount)
                // A HashMap is Serializable, so onCreate reads it back with getSerializableExtra.
                putExtra("EXTRA", extra)
                putExtra("limited_special_gift_site", limitSpecialGiftSite)
                // The recharge item the gift panel asks to preselect.
                rechargeId?.let { putExtra("recharge_id", it) }
                // Opened from the member page (a renewal short of coins).
                putExtra("from_member", fromMember)
                ctx.startActivity(this)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        refer = intent.getStringExtra("REFER")
        // A missing TYPE falls back to the coin tab; setAdapterData selects the first tab whose id
        // equals this value.
        whichPage = intent.getStringExtra("TYPE") ?: PAGE_COIN
        isThePoor = intent.getBooleanExtra("ACTION", false)
        coinAmount = intent.getLongExtra("WALLET", 0)
        limitSpecialGiftSite = intent.getStringExtra("limited_special_gift_site")
        // as? yields null when the extra is absent or not a HashMap; the String key and value
        // types are not checked at runtime.
        @Suppress("UNCHECKED_CAST")
        extras = intent.getSerializableExtra("EXTRA") as? HashMap<String, String>
        // The fields must be filled before initData, because the tab fragments built from the
        // fetched tabs read them. initView runs first so the page callback is registered before
        // any adapter exists.
        initView()
        initObserver()
        initData()
        EventBusHelper.register(this)
        if (isThePoor) {
            // Shown when the caller reported that the balance was too low.
            VipPopupDialog(this).showSimplePrompt()
        }
        isShown = true
    }

    /**
     * Pending requests are disposed here so their callbacks no longer touch the views. The static
     * callback is then invoked once and cleared.
     */
    override fun onDestroy() {
        isShown = false
        EventBusHelper.unregister(this)
        RxUtils.disposeIfActive(disposables)
        callback?.invoke()
        callback = null
        super.onDestroy()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        // Login and logout pass true, unlike the plain updateAll() call in initData.
        paidRemainVM.updateAll(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(event: LogoutEvent) {
        paidRemainVM.updateAll(true)
    }

    /**
     * Resetting both flags lets the paid-remain entrance event be logged again once per style
     * after each resume.
     */
    override fun onResume() {
        super.onResume()
        paidRemainCountdownLog = false
        paidRemainSignLog = false
    }

    override fun bindingView(): ActivityGoldencoinBinding {
        return ActivityGoldencoinBinding.inflate(layoutInflater)
    }

    /**
     * Holds the tab request and the wallet request; onDestroy disposes both.
     */
    private var disposables = CompositeDisposable()

    private fun initData() {
        // Fallback tabs with the ids "coin" and "gemstone", used when the response has null tabs
        // or the request fails.
        val defaultTabs = listOf(
            CoinTab("coin", "コイン", 0, null),
            CoinTab("gemstone", "スター", 0, null)
        )

        disposables.add(
            RxUtils.unwrapOnMainThread(
                HttpManager.api.getCoinsTab()
            ).subscribe({ data ->
                setAdapterData(data.tabs ?: defaultTabs)
            }, { err ->
                setAdapterData(defaultTabs)
                // On failure the default tabs are still shown before the error toast, so the pager
                // is never left without tabs.
                toastErrorDefault(err)
            })
        )

        paidRemainVM.updateAll()
    }

    /**
     * Titles are added in tabArray order, so an indicator index matches a pager position and a
     * tabArray index.
     */
    private fun initIndicator(tabArray: List<CoinTab>) {
        navigator = CommonNavigator(this)
        val tabs = ArrayList<String>().apply {
            tabArray.forEach { add(it.tab_name) }
        }
        navigator?.adapter = TipTabAdapter(
            this@GoldenCoinActivity, TipTabStyle(
                tabs = tabs.toTypedArray()
            ),
            clickListener = {
                mViewBinding.viewPager.setCurrentItem(it)
                if (PAGE_ZHAOCAI == tabArray[it].id) {
                    AnalyticsTracker.logLabelEvent("onerec", "tab_show")
                }
                if (PAGE_ZHAOCAI == tabArray[it].id) {
                    AnalyticsTracker.logLabelEvent("onerec", "tab_show")
                }
            }
        )
        // With isFollowTouch off, the indicator moves when a page is selected rather than
        // following the drag offset.
        navigator?.isFollowTouch = false
        mViewBinding.goldencoinViewpagerIndicator.navigator = navigator
        // Keeps the indicator and the pager in sync in both directions.
        ViewPager2Helper.bind(mViewBinding.goldencoinViewpagerIndicator, mViewBinding.viewPager)
    }

    private fun initObserver() {
        lifecycleScope.launchOnScope {
            // Collection starts each time the screen reaches STARTED and is cancelled when it
            // stops, so emissions are not handled in the background.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launchOnScope {
                    paidRemainVM.floatCoinUiState.collect { paidInfo ->
                        if (paidInfo == null) {
                            mViewBinding.paidRemainView.setVisibleOrGone(false)
                        } else {
                            updateCoinView()
                            mViewBinding.paidRemainView.setVisibleOrGone(true)
                            mViewBinding.paidRemainView.setData(paidInfo)
                            // Each style logs at most once per resume. For example, a first
                            // countdown emission sets paidRemainCountdownLog and logs; later
                            // countdown emissions do not log; a switch to the sign style logs once
                            // more.
                            val countdownLog =
                                paidInfo.isCountdownStyle && !paidRemainCountdownLog
                            val signLog = !paidInfo.isCountdownStyle && !paidRemainSignLog

                            if (countdownLog) {
                                paidRemainCountdownLog = true
                            }
                            if (signLog) {
                                paidRemainSignLog = true
                            }
                            if (countdownLog || signLog) {
                                AnalyticsTracker.logEvent(
                                    "wallet:consumables_web_purchase",
                                    "check_card_entrance_show",
                                    paidInfo.logExtra
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    private fun initView() {

        if (ThemeManager.isNightMode())
            // Night mode uses a flat color; otherwise the app background drawable is used.
            mViewBinding.goldencoinRootView.setBackgroundRes(R.color.night_color_main_01)
        else
            mViewBinding.goldencoinRootView.setBackgroundRes(R.drawable.bg_app)

        with(mViewBinding) {
            goldencoinActionbarBack.setOnClickListener { finish() }
            goldencoinActionbarMore.setOnClickListener {
                UmengLogger.logEvent("exchange_gold_page", "contact_support")
                // The more button opens feedback with the GOLD type.
                FeedbackActivity.launch(
                    this@GoldenCoinActivity,
                    FeedbackActivity.Companion.FeedbackType.GOLD
                )
            }
        }
        mViewBinding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Position 1 is treated as the gem page regardless of the fetched tab order;
                // selecting it clears the badge.
                if (position == 1) {//宝石页面
                    (navigator?.getPagerTitleView(position) as? TipPagerTitleView)
                        ?.setBadgeNumber(0)//清除红点
                    // Storing the timestamp under both keys means the next wallet check compares
                    // equal, so showRedPoint stays false until the timestamp changes.
                    if (AccountManager.isLoggedIn() && gemChangeTime != null) {
                        StoragePrefs.getPrefs("hintshow_mark").edit {
                            putLong("gempage_redpoint_show", gemChangeTime!!)
                        }
                        StoragePrefs.getPrefs("hintshow_mark").edit {
                            putLong(
                                "minepage_redpoint_show",
                                gemChangeTime!!
                            )
                        }
                    }
                } else {
                    // Every position other than 1 logs the purchase show event.
                    showEvent()
                }
                // Looks up the id through pagerAdapter, since the indicator's tabArray is not kept
                // as a field.
                if (PAGE_ZHAOCAI == pagerAdapter.datas[position].id) {
                    AnalyticsTracker.logLabelEvent("page", "page_show")
                }
            }
        })
        // Logs one show event for the first display, whichever tab is selected afterwards.
        showEvent()
    }


    /**
     * Declared inner so createFragment can read the activity's intent fields when it builds each
     * tab.
     */
    inner class GoldenCoinPagerAdapter(
        private val fm: FragmentActivity,
        val datas: List<CoinTab>
    ) :
        FragmentStateAdapter(fm) {

        /**
         * Records every id handed out by getItemId; containsItem answers from it, so
         * FragmentStateAdapter treats only those ids as current items.
         */
        private val longIdSet: MutableSet<Long> = mutableSetOf()

        override fun containsItem(itemId: Long): Boolean {
            return longIdSet.contains(itemId)
        }

        /**
         * Finds an existing fragment by the "f" plus item id tag that FragmentStateAdapter gives
         * its fragments; returns null if the fragment is not created or is not a KaraBaseFragment.
         */
        fun getItem(position: Int): KaraBaseFragment? {
            return fm.supportFragmentManager.findFragmentByTag("f${getItemId(position)}") as? KaraBaseFragment
        }

        override fun getItemCount(): Int {
            return datas.size
        }

        override fun getItemId(position: Int): Long {
            // The item id is the hash of the tab id string, so the same tab id always maps to the
            // same stable item id across adapter rebuilds.
            return datas[position].id.hashCode().toLong().also { longIdSet.add(it) }
        }

        /**
         * Checked in order: coin id, gem id ("gemstone" or "gem"), then a type 1 tab with a
         * non-blank url as a web page; anything else gets a placeholder keyed by its id.
         */
        override fun createFragment(position: Int): KaraBaseFragment {
            val data = datas[position]

            return if (PAGE_COIN == data.id)
                CoinCreditNewFragment.newInstance(
                    coinAmount,
                    refer,
                    extras,
                    isThePoor,
                    limitSpecialGiftSite
                )

            else if (PAGE_GEM == data.id || "gem" == data.id)
                GemAccountFragment.newInstance(refer, extras, isThePoor)

            else if (data.type == 1 && !data.url.isNullOrBlank()) {
                BrowserFeedFragment.newInstance(
                    data.url!!,
                    0,
                    true
                ).also {
                    it.localPathParent = "wallet"
                    it.localPathId = data.id
                }
            } else
                EmptyPlaceHolderFragment.create(data.id)
        }
    }

    /**
     * Each call builds a new adapter and a new indicator. Because the current item starts at 0,
     * the first tab stays selected when no tab id matches whichPage.
     */
    private fun setAdapterData(dataSet: List<CoinTab>) {
        pagerAdapter = GoldenCoinPagerAdapter(this@GoldenCoinActivity, dataSet)
        mViewBinding.viewPager.adapter = pagerAdapter
        initIndicator(dataSet)

        var current = -1
        dataSet.forEachIndexed { index, coinTab ->
            if (current == -1 && coinTab.id == whichPage) {
                current = index
                // This only ends the current lambda call; the current == -1 check is what keeps
                // the first match.
                return@forEachIndexed
            }
        }

        if (current >= 0)
            mViewBinding.viewPager.currentItem = current

        // The wallet is fetched 2000 ms after the tabs are set, and the badge is set to -1 only if
        // the pager is on position 1 when the result arrives.
        disposables.add(
            RxUtils.unwrapOnMainThread(
                HttpManager.api.getWalletInfo()
                    .delay(2000, TimeUnit.MILLISECONDS)
            ).subscribe({ walletInfo ->
                gemChangeTime = walletInfo.lastestUpdateTs
                // The stored value defaults to -1 when it was never saved, so any non-null
                // timestamp such as 5 compares unequal and shows the red point; a null timestamp
                // always shows it.
                showRedPoint = walletInfo.lastestUpdateTs.let {
                    val gemPageRedPointShow = StoragePrefs.getPrefs("hintshow_mark")
                        .getLong("gempage_redpoint_show", -1)
                    it == null || it != gemPageRedPointShow
                }
                if (mViewBinding.viewPager.currentItem == 1 && showRedPoint) {
                    (navigator?.getPagerTitleView(1) as? TipPagerTitleView)
                        ?.setBadgeNumber(-1)
                }
            }, { err ->
                toastErrorDefault(err)
            })
        )
    }

    /**
     * Logs the purchase show event, adding the gift site to the extras only when one was passed
     * in.
     */
    private fun showEvent() {
        val extra = HashMap<String, String>()
        limitSpecialGiftSite?.let {
            extra["limited_special_gift_site"] = it
        }
        AnalyticsTracker.logEvent("wallet:consumables_purchase", "show", extra)
    }
}
