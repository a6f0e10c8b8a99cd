/*
 * Hosts a two-page ViewPager2 (KTV room list first, live list second) under a tab strip, plus
 * entry buttons for the avatar home and the family square. Page changes, main-tab changes and
 * foreground changes all feed one set of enter/quit/click analytics, with enterTimestamp carrying
 * the stay timer between an enter and the next quit. Jump requests from switchTab are stored in
 * pushJumpTab and carried out by checkJumpTask, which falls back to the unread poller's data when
 * nothing was requested. onViewCreated registers the EventBus subscriber and all observers, then
 * initData attaches the adapter and indicator; onDestroyView unregisters the subscriber.
 */
package com.telmezo.android.renvolix.section.main

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.avatar.activity.AvatarHomeActivity
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.manager.CurrentActivityHolder
import com.telmezo.android.renvolix.data.bean.StatusUnreadData
import com.telmezo.android.renvolix.databinding.FragmentKtvHomeBinding
import com.telmezo.android.renvolix.family.ui.FamilySquareActivity
import com.telmezo.android.renvolix.utils.ActivityUtils
import com.telmezo.android.renvolix.utils.KaraImmersionManager
import com.telmezo.android.renvolix.utils.getContextColor
import com.telmezo.android.renvolix.utils.isVisible
import com.telmezo.android.renvolix.utils.launchByScope
import com.telmezo.android.renvolix.utils.looprequest.UnreadStatusPoller
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.toastMessageFragmentDefault
import com.telmezo.android.renvolix.widget.TipPagerTitleView
import com.telmezo.android.renvolix.widget.indicator.ViewPager2Helper
import com.telmezo.basic.R
import app.event.LoginEvent
import app.event.LogoutEvent
import app.event.StatusUnreadKTVEvent
import app.eventbus.EventBusHelper
import image.loadStaticImageWithDefaults
import logging.Logger2
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe
import analytics.AnalyticsTracker
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter

class KtvHomeFragment : KaraFragment<FragmentKtvHomeBinding>() {
    /**
     * Pending tab id to jump to, written by switchTab and cleared by every checkJumpTask call that
     * gets past its attachment check, whether the jump happened or not.
     */
    private var pushJumpTab: String? = null

    /**
     * Scoped to this fragment: holds the avatar-entry state, the pending second-level tag and the
     * live-hide flag.
     */
    private val viewModel: KtvHomeViewModel by viewModels()

    /**
     * Shared with the host activity; supplies the current main tab and the first-visit flags for
     * the deeplink dialog.
     */
    private val mainViewModel: MainViewModel by activityViewModels()

    /**自定义TabView*/
    private val navigatorTitleViewList: MutableList<TipPagerTitleView> by lazy {
        // Filled by getTitleView in index order and emptied when initIndicator rebuilds the
        // navigator, so entry i is the title view for pager position i; readers use getOrNull
        // because the list can be empty before the navigator has built its views.
        ArrayList()
    }

    /**
     * Stays non-null once the dialog has been created, so this fragment instance shows it at most
     * once.
     */
    private var firstDialog: FirstKtvVisitDialog? = null

    /**
     * Shows the first-visit dialog only when the guide flag is set and no dialog exists yet, and
     * records the guide right after showing it. The dialog's callback posts a switch to the
     * song_ktv main tab and, two seconds later, records the ad visit.
     */
    private fun tryShowDialogFirstTimeFromDDL() {
        val firstTime = mainViewModel.firstTimeFromLoungeAdGuide()
        DebugLog.log(Logger2.tag("deeplink"), "tryShowDialogFirstTimeFromDDL $firstTime ${firstDialog == null}")
        AppLog.logEvent("app_buginfo", "deeplink_before_show", hashMapOf(
            "first_ad_show" to firstTime.toString()
        ))
        if (firstTime && firstDialog == null) {
            // With no activity the method returns before recording anything, so a later call can
            // still show the dialog.
            val activity = activity ?: return
            firstDialog = FirstKtvVisitDialog(activity) {
                AnalyticsTracker.eventBus.post("event_switch_tab", hashMapOf("tab" to "song_ktv"))
                mainHandler.postDelayed({
                    mainViewModel.recordFirstTimeFromLoungeAd()
                }, 2000L)
            }
            DebugLog.log(Logger2.tag("deeplink"), "show firstDialog")
            firstDialog?.showDialog(this@KtvHomeFragment, "FirstKtvVisitDialog")
            mainViewModel.recordFirstTimeFromLoungeAdGuide()
        }
    }

    /**
     * Starts at "song_ktv" and TAB_ENTER_KTV, so the first emissions matching the initial state
     * log no enter or quit; enterTimestamp stays -1 until the first enter event.
     */
    private var lastMainTab: String = "song_ktv"
    private var lastTab: String = TAB_ENTER_KTV
    private var enterTimestamp: Long = -1L

    // 前后台切换
    private var lastForeground: Boolean = true

    private val pagerOnPageChangeCallback by lazy {
        object : ViewPager2.OnPageChangeCallback() {

            /**
             * Order matters: the quit for the old tab is logged before lastTab is replaced, and
             * the new tab's red-dot state is read before its badge is reset to 0 below.
             */
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                viewModel.liveFgHide.value = true
                // An unknown position gives an empty tab id, which is then reported and stored in
                // lastTab as is.
                val fgTypeName = ktvHomeAdapter.getItem(position) ?: ""
                viewModel.ktvHomePagePositionEvent.postValue(fgTypeName)

                //上报
                if (fgTypeName != lastTab) {
                    reportQuitEvent(lastTab)
                }
                lastTab = fgTypeName
                val tab = navigatorTitleViewList.getOrNull(position)
                reportEnterEvent(fgTypeName, tab?.hasTips())

                // Button visibility for new-feed users depends on lastTab, so it is refreshed
                // after lastTab changes; false skips the avatar status request.
                if (ClientConfigManager.xConfig.isLoungeNewFeedUser) {
                    updateAllBtnState(false)
                }

                tab?.setBadgeNumber(0)
                // Every page change broadcasts an unread event with false and 0 after clearing the
                // selected tab's badge.
                EventBusHelper.instance.post(StatusUnreadKTVEvent(false, 0))
            }
        }
    }

    /**
     * 点击一级页签的事件（这里包含已选择的事件）
     * @param tabId 当前选中的页签
     */
    private fun reportClickEvent(tabId: String, hasRedHot: Boolean? = false) {
        // A click on the current tab also restarts the stay timer, so the next quit is measured
        // from the click. A click on another tab leaves it to onPageSelected.
        if (tabId == lastTab) {
            enterTimestamp = System.currentTimeMillis()
        }
        AppLog.logEvent(
            "first_level_tab",
            "click",
            hashMapOf("tab_id" to tabId, "has_red_dot" to if (hasRedHot == true) "1" else "0")
        )
    }

    /**
     * 进入（切换）一级页签的事件
     * @param tabId 当前选中的页签
     */
    private fun reportEnterEvent(tabId: String, hasRedHot: Boolean? = false) {
        // Restarts the stay timer that the next reportQuitEvent measures from.
        enterTimestamp = System.currentTimeMillis()
        AppLog.logEvent(
            "first_level_tab",
            "enter",
            hashMapOf(
                "tab_id" to tabId,
                "has_red_dot" to if (hasRedHot == true) "1" else "0",
                "is_member" to (if (AccountManager.isMember()) 1 else 0).toString()
            )
        )
    }

    private fun reportQuitEvent(tabId: String) {
        // Stay time in seconds as a float: entered at 10000 ms and quit at 13500 ms gives 3.5.
        val duration = (System.currentTimeMillis() - enterTimestamp) / 1000F
        AppLog.logEvent(
            "first_level_tab",
            "quit",
            hashMapOf("tab_id" to tabId, "stay_duration" to duration.toString())
        )
    }

    /**
     * Built on first use and kept for the fragment's life; its item order defines pager positions.
     */
    private val ktvHomeAdapter: KtvHomeViewPagerAdapter by lazy {
        KtvHomeViewPagerAdapter(this@KtvHomeFragment)
    }

    /**
     * When no jump was requested, one is derived from the unread data: a living friend picks the
     * live tab, otherwise a lounge count above 0 picks the KTV tab, e.g. count 3 with no friend
     * live gives TAB_ENTER_KTV. If the fragment is not added it returns early, and the pending tab
     * stays for a later call.
     */
    private fun checkJumpTask(source: String?) {
        DebugLog.log(Logger2.tag("ktv-home"), "checkJumpTask source:$source")
        if (!isAdded) {
            return
        }
        // 马上处理跳转任务
        if (pushJumpTab == null) {
            val statusUnreadData = UnreadStatusPoller.unreadLiveData.value
            if (statusUnreadData != null) {
                val live = statusUnreadData.live?.friendLiving == true
                if (live) {
                    pushJumpTab = TAB_ENTER_LIVE
                } else if ((statusUnreadData.lounge?.count ?: 0) > 0) {
                    pushJumpTab = TAB_ENTER_KTV
                }
            }
        }
        pushJumpTab?.let { jumpTab ->
            val pos = ktvHomeAdapter.getPositionByTab(jumpTab)
            // The jump runs only while the pager is idle and the tab exists, so it never
            // interrupts a user swipe; otherwise it is only logged as ignored.
            if (mViewBinding.ktvHomeViewpager.scrollState == ViewPager2.SCROLL_STATE_IDLE
                && pos >= 0
            ) {
                mViewBinding.ktvHomeViewpager.setCurrentItem(pos, false)
                AppLog.logValueEvent("app_buginfo", "checkJumpTask_start", source.toString())
            } else {
                AppLog.logValueEvent("app_buginfo", "checkJumpTask_ignore", source.toString())
            }
        }
        // Cleared on both paths, so an ignored jump is dropped rather than retried.
        pushJumpTab = null
    }

    private fun initData() {
        //注册监听器
        mViewBinding.ktvHomeViewpager.unregisterOnPageChangeCallback(pagerOnPageChangeCallback)
        mViewBinding.ktvHomeViewpager.registerOnPageChangeCallback(pagerOnPageChangeCallback)
        mViewBinding.ktvHomeViewpager.adapter = ktvHomeAdapter

        (mViewBinding.ktvHomeViewpager.getChildAt(0) as? RecyclerView)?.setItemViewCacheSize(1)
        val layoutManager = (mViewBinding.ktvHomeViewpager.getChildAt(0) as RecyclerView).layoutManager
        layoutManager?.isItemPrefetchEnabled = false

        // This order fixes positions: KTV is 0 and live is 1. The jump listeners below select
        // pages by these raw numbers.
        var fgTypeList = listOf(
            TAB_ENTER_KTV, TAB_ENTER_LIVE
        )
        initIndicator(fgTypeList)
        ktvHomeAdapter.refreshData(fgTypeList)
        // The default forceUpdate of true also requests the avatar entry status.
        updateAllBtnState()
    }

    /**
     * 初始化二级指示器
     */
    private fun initIndicator(fgTypeList: List<String>) {
        // Without a context no navigator is built, and navigatorTitleViewList keeps its old views.
        // Ids other than the two known tabs get no name, which lowers the tab count.
        val context = context ?: return
        val tabNames = mutableListOf<String>()
        fgTypeList.forEach {
            if (it == TAB_ENTER_KTV) {
                val name = App.context.getString(com.telmezo.android.renvolix.R.string.Room_KTV)
                tabNames.add(name)
            } else if (it == TAB_ENTER_LIVE) {
                val name = App.context.getString(com.telmezo.android.renvolix.R.string.Common_Live)
                tabNames.add(name)
            }
        }

        val commonNavigator = CommonNavigator(context)
        navigatorTitleViewList.clear()
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return tabNames.size
            }

            override fun getTitleView(ctx: Context, index: Int): IPagerTitleView {
                // Uses the fragment's context captured above rather than the ctx argument.
                val clipPagerTitleView = TipPagerTitleView(context)
                clipPagerTitleView.text = tabNames.getOrNull(index) ?: ""
                clipPagerTitleView.textSize = 20f
                clipPagerTitleView.minScale = 0.85f
                clipPagerTitleView.setTextViewMarginTop(10)
                clipPagerTitleView.useChangeTextSizeToScale(false)
                clipPagerTitleView.normalColor = getContextColor(
                    App.context, R.color.color_3
                )
                clipPagerTitleView.selectedColor = getContextColor(
                    App.context, R.color.color_1
                )
                clipPagerTitleView.setTypefaceSelected(null, Typeface.BOLD)
                clipPagerTitleView.setTypefaceDeSelected(null, Typeface.BOLD)
                clipPagerTitleView.setOnClickListener {
                    // The click reports the tab id and its red-dot state before moving the pager,
                    // so a click on the current tab also restarts the stay timer.
                    val tab = ktvHomeAdapter.getItem(index)
                    if (tab != null) {
                        reportClickEvent(tab, clipPagerTitleView.hasTips())
                    }
                    // Errors from setCurrentItem are caught and logged with the scroll state and
                    // message instead of crashing the click.
                    try {
                        mViewBinding.ktvHomeViewpager.setCurrentItem(index)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        AppLog.logEvent(
                            "develop",
                            "exception",
                            hashMapOf<String, String>().apply {
                                put("position", "ktv_home_currentItem")
                                put("scrollState", mViewBinding.ktvHomeViewpager.scrollState.toString())
                                e.message?.let {
                                    put("e_msg", it)
                                }
                            }
                        )
                    }
                }
                navigatorTitleViewList.add(clipPagerTitleView)
                return clipPagerTitleView
            }

            override fun getIndicator(p0: Context?): IPagerIndicator {
                // A rounded line under the selected title, drawn in the same color as selected
                // text, with accelerating start and decelerating end motion.
                val lineIndicator = LinePagerIndicator(this@KtvHomeFragment.context)
                lineIndicator.setMode(1)
                lineIndicator.xOffset = AppResourceCache.getDimenSmallest()
                lineIndicator.lineHeight = AppResourceCache.getDimenRight()
                lineIndicator.roundRadius = AppResourceCache.getDimenTop()
                lineIndicator.startInterpolator = AccelerateInterpolator()
                lineIndicator.endInterpolator = DecelerateInterpolator(2.0f)
                lineIndicator.setColors(
                    getContextColor(
                        App.context, R.color.color_1
                    )
                )
                return lineIndicator
            }
        }
        mViewBinding.ktvHomeMagicIndicator.navigator = commonNavigator
        ViewPager2Helper.bind(mViewBinding.ktvHomeMagicIndicator, mViewBinding.ktvHomeViewpager)
    }

    companion object {
        fun newInstance(): KtvHomeFragment {
            return KtvHomeFragment()
        }

        const val TAB_ENTER_KTV = "ktv_house"

        const val TAB_ENTER_LIVE = "live_house"

        /**
         * Shared by every instance through the companion; switchTab clears it when it is
         * non-empty.
         */
        var showFirstEnterTab: String? = null
    }

    /**
     * forceUpdate only controls whether the avatar status is requested; the family button has no
     * request.
     */
    private fun updateAllBtnState(forceUpdate: Boolean = true) {
        refreshAvatarEnter(forceUpdate)
        refreshFamilyEnter()
    }

    /**
     * Three cases: a new-feed user on the KTV tab hides the button, tag and red point without a
     * request; a switch value of 1 with avatar mode on and a logged-in user shows the button;
     * anything else hides all three.
     */
    private fun refreshAvatarEnter(forceUpdate: Boolean = true) {
        if (ClientConfigManager.xConfig.isLoungeNewFeedUser && lastTab == TAB_ENTER_KTV) {
            mViewBinding.avatarHomeEnterTag.setGone()
            mViewBinding.avatarHomeEnterRedPoint.setGone()
            mViewBinding.avatarHomeEnterBtn.setVisibleOrGone(false)
            return
        }
        DebugLog.log(Logger2.tag("live_chat"), "refreshAvatarEnter ${ClientConfigManager.xConfig.avatarLoungeEnterSwitch} ${ClientConfigManager.xConfig.openAvatarMode()} ${Thread.currentThread().name}")
        if (ClientConfigManager.xConfig.avatarLoungeEnterSwitch == 1
            && ClientConfigManager.xConfig.openAvatarMode()
            && AccountManager.isLoggedIn) {
            DebugLog.log(Logger2.tag("live_chat"), "refreshAvatarEnter visible")
            mViewBinding.avatarHomeEnterBtn.setVisibleOrGone(true)
            // The tag or red point hidden on the KTV tab comes back with the button, from the last
            // status.
            viewModel.avatarEnterTagState.value?.let {
                val first = it.first
                if (first != null) {
                    mViewBinding.avatarHomeEnterTag.setVisibleOrGone(true)
                    mViewBinding.avatarHomeEnterTag.loadStaticImageWithDefaults(first)
                } else if (it.second != null) {
                    mViewBinding.avatarHomeEnterRedPoint.setVisibleOrGone(it.second!!)
                }
            }
            // Called with false from page changes and feed events, so only login, logout and
            // initData trigger a fresh request.
            if (forceUpdate) {
                viewModel.requestAvatarHomeEnterStatus()
            }
        } else {
            DebugLog.log(Logger2.tag("live_chat"), "refreshAvatarEnter gone")
            mViewBinding.avatarHomeEnterTag.setGone()
            mViewBinding.avatarHomeEnterRedPoint.setGone()
            mViewBinding.avatarHomeEnterBtn.setVisibleOrGone(false)
        }
    }

    override fun getStatusBarView(): View? {
        return mViewBinding.statusBarView
    }

    override fun bindingView(): FragmentKtvHomeBinding {
        return FragmentKtvHomeBinding.inflate(layoutInflater)
    }

    fun handleToast(toastText: String) {
        // Posted 200 ms later through the root view, so the toast runs after the current switch
        // has been handled.
        mViewBinding.root.postDelayed({
            toastMessageFragmentDefault(this, toastText)
        }, 200)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register in onViewCreated, so each view creation has exactly one
        // subscription.
        EventBusHelper.unregister(this)
    }

    override fun onFirstLoad() {
        super.onFirstLoad()
        DebugLog.log(Logger2.tag("deeplink"), "onFirstLoad")
        // 触发Deeplink弹窗
        mainHandler.postDelayed({
            val activity = CurrentActivityHolder.instance.appCompatActivity
            DebugLog.log(Logger2.tag("deeplink"), "onFirstLoad activity $activity")
            if (activity is MainActivity) {
                tryShowDialogFirstTimeFromDDL()
            }
        }, 3000L)
    }
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Showing runs any pending jump; hiding marks the live page as hidden through the view
        // model.
        if (!hidden) {
            checkJumpTask("onHiddenChanged")
        } else {
            viewModel.liveFgHide.value = true
        }
    }

    /**
     * 登录事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        // Only users flagged by the lounge ad try the dialog; tryShowDialogFirstTimeFromDDL still
        // checks the guide flag itself.
        if (mainViewModel.firstTimeFromLoungeAd()) {
            tryShowDialogFirstTimeFromDDL()
        }
        viewModel.getLoungeRoomMatchEntrance()
        // Login and logout change the isLoggedIn condition, so the button is re-evaluated with a
        // forced status request.
        refreshAvatarEnter()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(event: LogoutEvent) {
        viewModel.getLoungeRoomMatchEntrance()
        refreshAvatarEnter()
    }

    override fun onResume() {
        super.onResume()
        // Hidden fragments in the same container also resume, so only the visible one sets the
        // status bar.
        if (isAdded && !isHidden) {
            KaraImmersionManager.setLightStatusBar(activity?.window)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBusHelper.register(this)
        viewModel.getLoungeRoomMatchEntrance()

        UnreadStatusPoller.unreadLiveData.observe(viewLifecycleOwner) { statusUnreadData: StatusUnreadData? ->
            val curIndex = mViewBinding.ktvHomeViewpager?.currentItem
            if (statusUnreadData?.lounge != null) {
                // An unknown tab gives a position that getOrNull maps to null, and the badge
                // update is skipped.
                val index = ktvHomeAdapter.getPositionByTab(TAB_ENTER_KTV)
                val lounge = navigatorTitleViewList.getOrNull(index)
                if (lounge != null) {
                    val shoudWithoutNum =
                        curIndex != null && curIndex == index
                    if (!shoudWithoutNum && statusUnreadData.lounge.count > 0) {
                        lounge.setBadgeNumber(statusUnreadData.lounge.count)
                    } else {
                        lounge.setBadgeNumber(0)
                    }

                }
            }
            if (statusUnreadData?.live != null) {
                val index = ktvHomeAdapter.getPositionByTab(TAB_ENTER_LIVE)
                val live = navigatorTitleViewList.getOrNull(index)
                if (live != null) {
                    val shoudWithoutNum =
                        curIndex != null && curIndex == index

                    if (!shoudWithoutNum && statusUnreadData.live.friendLiving) {
                        // The live tab gets -2 rather than a count when a friend is live.
                        live.setBadgeNumber(-2)
                    } else {
                        live.setBadgeNumber(0)
                    }
                }
            }
        }

        //点歌台页签埋点
        mainViewModel.currentTabLiveData.observe(viewLifecycleOwner) {
            // Entering "song_ktv" logs an enter for the visible page; any other new value logs a
            // quit. Repeats of the same value log nothing.
            if (lastMainTab != it) {
                if (it == "song_ktv") {
                    //进入主功能页
                    val fragType = mViewBinding.ktvHomeViewpager.currentItem
                    val tag = ktvHomeAdapter.getItem(fragType)
                    reportEnterEvent(tag, false)
                } else if (it != "song_ktv") {
                    //退出主功能页
                    mViewBinding.ktvHomeViewpager?.currentItem?.let { fragType ->
                        val tag = ktvHomeAdapter.getItem(fragType)
                        reportQuitEvent(tag)
                    }
                }
            }
            lastMainTab = it
        }

        App.foregroundStateLiveData.observe(viewLifecycleOwner) {
            // Duplicate values are ignored, and analytics run only while the main tab is
            // "song_ktv": going to background logs a quit, and coming back logs an enter that
            // restarts the timer.
            if (lastForeground == it) {
                return@observe
            }
            if (lastMainTab == "song_ktv") {
                if (it) {
                    //进入主功能页
                    mViewBinding.ktvHomeViewpager?.currentItem?.let { fragType ->
                        val tag = ktvHomeAdapter.getItem(fragType)
                        reportEnterEvent(tag, false)
                    }
                } else if (!it) {
                    //退出主功能页
                    mViewBinding.ktvHomeViewpager?.currentItem?.let { fragType ->
                        val tag = ktvHomeAdapter.getItem(fragType)
                        reportQuitEvent(tag)
                    }
                }
            }
            lastForeground = it
        }

        AnalyticsTracker.eventBus.subscribe(this, "event_jump_live_room_feed") {
            // Non-Int payloads are ignored; 1 selects the live page and 0 or 2 the KTV page, by
            // position, without animation.
            if (it is Int) {
                if (it == 1) {
                    mViewBinding.ktvHomeViewpager.setCurrentItem(1, false)
                } else if (it == 2 || it == 0) {
                    mViewBinding.ktvHomeViewpager.setCurrentItem(0, false)
                }
            }
        }

        AnalyticsTracker.eventBus.observe(viewLifecycleOwner, "event_action_sud_game") {
            // Any payload selects page 0, the KTV list.
            mViewBinding.ktvHomeViewpager?.setCurrentItem(0, false)
        }

        AnalyticsTracker.eventBus.observe(viewLifecycleOwner, "event_action_lounge_feed") {
            // Refreshes both buttons without an avatar status request.
            updateAllBtnState(false)
        }

        // Runs after the observers are registered, so adapter and indicator exist before the view
        // reaches STARTED and LiveData delivers values.
        initData()

        // The click log records whether the red point and tag were visible at the moment of the
        // click.
        mViewBinding.avatarHomeEnterBtn.setOnClickListener {
            ActivityUtils.findActivity(context)?.let {
                AvatarHomeActivity.start(it,
                    AccountManager.currentUid)

                AppLog.logEvent("avatar", "room_tab_avatar_homepage_entrance_click", hashMapOf(
                    "has_red_dot" to if (mViewBinding.avatarHomeEnterRedPoint.isVisible()) "1" else "0",
                    "has_new_tag" to if (mViewBinding.avatarHomeEnterTag.isVisible()) "1" else "0"
                ))
            }
        }

        viewLifecycleOwner.lifecycleScope.launchByScope {
            // Collection runs only while the view is RESUMED and restarts on each resume; a
            // restart can re-log the show event for the current value.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.avatarEnterTagState.collect {
                    // A hidden button or a null state leaves the tag and red point untouched and
                    // logs nothing.
                    if (!mViewBinding.avatarHomeEnterBtn.isVisible() || it == null) {
                        return@collect
                    }
                    val first = it.first
                    // A tag hides the red point; the red point is shown only when no tag is
                    // present.
                    if (first != null) {
                        mViewBinding.avatarHomeEnterTag.setVisibleOrGone(true)
                        mViewBinding.avatarHomeEnterTag.loadStaticImageWithDefaults(first)
                        mViewBinding.avatarHomeEnterRedPoint.setGone()
                    } else if (it.second != null) {
                        val hasRedPoint = it.second!!
                        mViewBinding.avatarHomeEnterTag.setGone()
                        mViewBinding.avatarHomeEnterRedPoint.setVisibleOrGone(hasRedPoint)
                    }

                    AppLog.logEvent("avatar", "room_tab_avatar_homepage_entrance_show", hashMapOf(
                        "has_red_dot" to if (it.second == true) "1" else "0",
                        "has_new_tag" to if (it.first != null) "1" else "0"
                    ))
                }
            }
        }

        mViewBinding.familySquareEnterBtn.setOnClickListener {
            AppLog.logLabelEvent("first_level_tab", "family_square_click")
            // requireContext is used here because the click can only arrive while the view is
            // attached.
            FamilySquareActivity.start(requireContext(), "ktv_tab")
        }

        // The avatar bundle preload waits one second after view creation.
        mainHandler.postDelayed({
            viewModel.preloadAvatarBundle()
        },1000)
    }

    fun refreshFamilyEnter() {
        DebugLog.log(Logger2.tag("live_chat"), "refreshFamilyEnter ${ClientConfigManager.xConfig.isLoungeNewFeedUser}" +
            " lastTab:$lastTab")
        // Same condition as in refreshAvatarEnter: new-feed users on the KTV tab see no family
        // button, everyone else does.
        if (ClientConfigManager.xConfig.isLoungeNewFeedUser && lastTab == TAB_ENTER_KTV) {
            mViewBinding.familySquareEnterBtn.setVisibleOrGone(false)
        } else {
            mViewBinding.familySquareEnterBtn.setVisibleOrGone(true)
        }
    }

    /**
     * Forwards the current page's tab id to the view model; it does nothing if detached or the
     * page has no id.
     */
    fun reselectTab() {
        if (!isAdded) {
            return
        }
        val fragType = mViewBinding.ktvHomeViewpager?.currentItem ?: return
        val tag = ktvHomeAdapter.getItem(fragType) ?: return
        viewModel.reselect(tag)
    }

    fun switchTab(tabId: String?, extra: HashMap<String, String>? = null) {
        // The "fragment" entry overrides tabId, and the aliases "house" and "live" map to the tab
        // constants, e.g. tabId "live" with fragment "house" jumps to TAB_ENTER_KTV. Other ids
        // pass through unchanged, and null keeps any jump already pending.
        val tab = extra?.get("fragment") ?: tabId
        val jumpTo = when (tab) {
            "house" -> TAB_ENTER_KTV
            "live" -> TAB_ENTER_LIVE
            else -> tab
        }
        if (jumpTo != null) {
            pushJumpTab = jumpTo
        }
        val jumpTag = extra?.get("tag")
        if (jumpTag != null) {
            viewModel.pushJumpTag = jumpTag
        }
        // Logs the raw tabId, not the resolved tab, and removes the key so a reused map logs
        // default_enter only once.
        if (extra?.containsKey("first_enter_tab") == true) {
            AppLog.logEvent(
                "first_level_tab", "default_enter", hashMapOf(
                    "is_member" to (if (AccountManager.isMember()) 1 else 0).toString(),
                    "tab_id" to tabId.toString()
                )
            )
            extra.remove("first_enter_tab")
        }
        if (extra != null) {
            val toastMessage = extra["toast"]
            // The toast is shown once and removed from the map so a reused map does not repeat it.
            if (toastMessage != null && toastMessage.isNotEmpty()) {
                handleToast(toastMessage)
                extra.remove("toast")
            }
        }
        // Runs the jump right away; if the fragment is not added yet, the pending tab waits for a
        // later checkJumpTask call.
        checkJumpTask("switchTab")
        if (!showFirstEnterTab.isNullOrEmpty()) {
            showFirstEnterTab = null
        }
    }
}
