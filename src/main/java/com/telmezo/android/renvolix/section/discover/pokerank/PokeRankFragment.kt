/*
 * Runs the poke ranking screen: a tab bar swaps child fragments for the real-time, today,
 * temporary (config-driven) and description rankings, and a countdown banner is updated by a
 * main-thread Handler. onViewCreated builds the views and picks the first tab, then starts the
 * countdown, registers with EventBus and the parent DiscoverViewModel's sub-tab LiveData, and
 * checks today's ranking to decide between a red dot and a jump to the today tab. The handler
 * re-posts itself once a second and every 64 ms. When less than a second is left in the window it
 * fetches the final history ranking and shows a top-three dialog. A same-day tab choice is kept in
 * preferences by day of year, so initView reopens the today tab on that day.
 */
package com.telmezo.android.renvolix.section.discover.pokerank

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import com.google.gson.reflect.TypeToken
import com.telmezo.android.mini_anko.dp
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.mini_anko.setTextColorRes
import com.telmezo.android.mini_anko.setTextRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.config.ServerConfig
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.repository.AppStateStore
import com.telmezo.android.renvolix.databinding.DialogPokeRankResultBinding
import com.telmezo.android.renvolix.databinding.FragmentPokeRankBinding
import com.telmezo.android.renvolix.section.debug.DebugTool
import com.telmezo.android.renvolix.section.discover.DiscoverViewModel
import com.telmezo.android.renvolix.section.main.MainActivity
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.KaraImmersionManager
import com.telmezo.android.renvolix.utils.addFragment
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.android.renvolix.utils.formatTimestamp
import com.telmezo.android.renvolix.utils.hideFragment
import com.telmezo.android.renvolix.utils.isInTimeRange
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.showFragment
import com.telmezo.basic.utils.TimeUtils
import com.telmezo.basic.utils.UIUtils
import image.GlideImageOptions
import image.loadStaticImageWithDefaults
import io.reactivex.disposables.CompositeDisposable
import app.eventbus.EventBusHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber
import v7.RefreshEvent
import v7.TabSwitchEvent
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.concurrent.TimeUnit

class PokeRankFragment : KaraFragment<FragmentPokeRankBinding>() {
    companion object {
        /**
         * Message `what` codes for RankCountdownHandler: UPDATE_MILLS drives the sub-second digits
         * and UPDATE_SECOND drives the once-a-second tick that owns the whole countdown.
         */
        private const val UPDATE_MILLS = 1001
        private const val UPDATE_SECOND = 1002
        /**
         * Keys accepted by switchTab(String); each one maps to a child fragment tag and a tab
         * view.
         */
        const val TAB_KEY_REAL = "rank_real"
        const val TAB_KEY_TODAY = "rank_today"
        const val TAB_KEY_TEMPORARY = "rank_temporary"
        const val TAB_KEY_DESC = "rank_desc"
        /**
         * Five minutes in milliseconds: 5 × 60 × 1000 = 300000.
         */
        const val RANK_REFRESH_MIN_INTERVAL = 5 * 60 * 1000L
        fun newInstance(): PokeRankFragment = PokeRankFragment()
    }

    private val mDisposable = CompositeDisposable()
    /**
     * Set by passExtra when a "today" anchor arrives while attached, and cleared on the next
     * visible onResume.
     */
    private var isFromPush: Boolean = false
    /**
     * is needed go to show today list
     */
    private var needShowToday: Boolean = false
    /**
     * Set true right after onRefreshEvent performs its one automatic switch to the today tab.
     */
    private var avoidDefaultTabListenerSwitch = false
    /**
     * Tab that initView opens when no same-day today preference is stored; passExtra writes it
     * when the fragment is not yet added.
     */
    private var defTabKey = TAB_KEY_REAL
    /**
     * Created with the fragment, not the view, so its pending messages must be removed through
     * endCountdown when the screen stops.
     */
    private var handler = RankCountdownHandler(this)

    /**
     * Scoped to the parent fragment, so this fragment and its parent share one DiscoverViewModel;
     * requireParentFragment throws if there is no parent.
     */
    private val viewModel: DiscoverViewModel by viewModels(ownerProducer = { requireParentFragment() })

    /**
     * Picks smaller text on small-pixel phones: tip 14 vs 16, countdown digits 20 vs 24, tab
     * labels tip minus 2 (12 or 14); switchTab, which initView calls after this, resets the tab
     * labels to 12 or 13 sp.
     */
    private fun adjustViewSize() {
        val smallPixel2 = UIUtils.isSmallPixelPhone2(App.getMContext())
        val tipSize = if (smallPixel2) 14f else 16f
        val structSize = if (smallPixel2) 20f else 24f
        mViewBinding.countDownTip.textSize = tipSize
        mViewBinding.listBannerCountDown.textSize = structSize
        mViewBinding.bannerCountMills.textSize = structSize
        mViewBinding.rankRealTime.textSize = tipSize - 2
        mViewBinding.rankToday.textSize = tipSize - 2
        mViewBinding.rankDescription.textSize = tipSize - 2
    }


    /**
     * Returns true only when the host is MainActivity and no fragment tagged "RankHistoryFragment"
     * (the tag goToDetail uses) exists; a missing or different activity gives false, so
     * showTodayFinalRank shows no dialog then.
     */
    private fun checkRankDetailFragment(): Boolean {
        val activity = activity as? MainActivity
        if (activity != null) {
            val fragment = activity.supportFragmentManager.findFragmentByTag("RankHistoryFragment")
            if (fragment == null) {
                return true
            }
        }
        return false
    }


    override fun getPathLevel(): Int = 0

    /**
     * Undoes initObserver for this view; clear() rather than dispose() keeps the
     * CompositeDisposable usable if the same fragment instance gets a new view and subscribes
     * again.
     */
    override fun onDestroyView() {
        viewModel.subTabLiveData.removeObservers(viewLifecycleOwner)
        super.onDestroyView()
        mDisposable.clear()
        EventBusHelper.unregister(this)
    }

    /**
     * Removing both message kinds stops the self-posting chains; only startCountdown starts them
     * again.
     */
    private fun endCountdown() {
        handler.removeMessages(UPDATE_MILLS)
        handler.removeMessages(UPDATE_SECOND)
    }

    /**
     * Fetches the history ranking at the current server second; a non-empty list arms
     * needShowToday, asks for a refresh and opens the top-three dialog, while errors and empty
     * lists are ignored.
     */
    private fun getTodayFinalRank() {
        DebugTool.isEnabled()
        // The same second goes to the request and to the dialog, so the date shown matches the
        // moment queried.
        val now = ServerConfig.getCurrentTime(TimeUnit.SECONDS)
        val singleRank = HttpManager.api.getPokeRankingHistory("history", now, 0).unwrapOnMainThread()
        mDisposable.add(singleRank.subscribe({ pokeRankResp ->
            if (!pokeRankResp.rankingList.isNullOrEmpty()) {
                needShowToday = true
                EventBusHelper.post(RefreshEvent(true, true))
                showTodayFinalRank(pokeRankResp.rankingList, now)
            }
        }, { }))
    }

    /**
     * Runs only when the fragment is added and marked user-visible. If the stored day tag differs
     * from resp.rankDay (or was never stored), it jumps to the today tab and arms needShowToday.
     * Otherwise it shows the today red dot when any ranked MV is missing from the stored
     * visited-id set; for example, stored {1, 2} against ranking ids [1, 2, 3] shows the dot.
     */
    private fun getTodayNew() {
        if (userVisibleHint && isAdded) {
            mDisposable.add(HttpManager.api.getPokeRankingToday("today", 0).unwrapOnMainThread().subscribe({ resp ->
                val validDay = StoragePrefs.getRankPrefs().getString(
                    "today_rank_visit_mv_day_tag",
                    null
                ) == resp.rankDay
                //不再类一次当天排行或者为第一次进入
                if (!validDay) {
                    // false maps to TAB_KEY_TODAY in switchTab(Boolean).
                    switchTab(false)
                    needShowToday = true
                } else {
                    if (!resp.rankingList.isNullOrEmpty()) {
                        val visitMvSet = StoragePrefs.getRankPrefs().getString(
                            "today_rank_visit_mv_id_set", null
                        )
                        if (visitMvSet != null) {
                            // The anonymous TypeToken subclass keeps the generic HashSet<Long>
                            // type so Gson builds Long elements from the JSON.
                            val tmpSet: HashSet<Long> = GsonUtils.instance.gson.fromJson(
                                visitMvSet,
                                object : TypeToken<HashSet<Long>>() {}.type
                            )
                            //如果有一个不包含
                            if (!resp.rankingList.all { tmpSet.contains(it.mvId) }) {
                                // The response arrives asynchronously, so attachment is checked
                                // again before touching the binding.
                                if (isAdded) {
                                    mViewBinding.rankTodayDot.visibility = View.VISIBLE
                                }
                            }
                        }
                    }
                }
            }, {

            }))
        } else {
            DebugLog.log(Timber.tag("PokeRankFragment"), "skip cause !userVisibleHint")
        }
    }

    /**
     * Reselecting the parent tab while this screen is added, visible and resumed triggers a
     * refresh.
     */
    override fun onParentFragmentReselect() {
        if (isAdded && isVisible && isResumed) {
            EventBusHelper.post(RefreshEvent(true, true))
        }
    }

    /**
     * Marker event. showTodayFinalRank posts it before building a new dialog, so any dialog still
     * attached (registered in onAttachedToWindow) dismisses itself first.
     */
    inner class RankDialogEvent

    /**
     * Adds RankDetailFragment to the activity under the tag "RankHistoryFragment", which
     * checkRankDetailFragment looks for to suppress the result dialog.
     */
    private fun goToDetail(timestamp: Long) {
        if (isAdded) {
            if (activity is MainActivity) {
                val activity = activity as MainActivity
                activity.addFragment(
                    RankDetailFragment.newInstance(timestamp),
                    2131370668,
                    false,
                    "RankHistoryFragment",
                    true
                )
            }
        }
    }

    /**
     * Registers for onRefreshEvent and forwards each sub-tab extras map to passExtra; the LiveData
     * observer is bound to the view lifecycle and removed in onDestroyView.
     */
    private fun initObserver() {
        EventBusHelper.register(this)
        viewModel.subTabLiveData.observe(viewLifecycleOwner) {
            passExtra(it)
        }
    }

    /**
     * Pads the refresh layout and header by the status bar height plus the top bar height (0
     * without an activity). It wires the tab clicks, shows the temporary tab only inside its
     * configured time window, and opens today when the stored day of year matches the current one,
     * otherwise defTabKey.
     */
    private fun initView() {
        this.mViewBinding.refreshLayout?.run {
            val height = KaraImmersionManager.getStatusBarHeightSafe(context) + (activity?.let {
                with(KaraImmersionManager) { it.getViewHeight(R.id.topic_content_bar_height) }
            } ?: 0)
            setPadding(0, height, 0, 0)
        }

        this.mViewBinding.refreshHeader?.run {
            val height = KaraImmersionManager.getStatusBarHeightSafe(context) + (activity?.let {
                with(KaraImmersionManager) { it.getViewHeight(R.id.topic_content_bar_height) }
            } ?: 0)
            setPadding(0, height, 0, 0)
        }

        mViewBinding.pokeRankHistory.setTextRes(R.string.rank_history)
        val color = resources.getColor(com.telmezo.basic.R.color.color_5)
        // Rounded outline background for the history button, built from color_5, a 9 dp value and
        // a 1.5f value.
        mViewBinding.pokeRankHistory.background = RoundRectStrokeDrawable(
            color,
            mViewBinding.pokeRankHistory.context.dp(9),
            1.5f
        )
        mViewBinding.pokeRankHistory.setOnClickListener { view ->
            RankHistoryActivity.start(view.context)
        }

        mViewBinding.rankRealTime.setOnClickListener {
            switchTab(TAB_KEY_REAL, true)

        }
        mViewBinding.rankToday.setOnClickListener {
            switchTab(TAB_KEY_TODAY, true)
        }
        mViewBinding.rankTemporary.setOnClickListener {
            switchTab(TAB_KEY_TEMPORARY, true)
        }
        mViewBinding.rankDescription.setOnClickListener {
            switchTab(TAB_KEY_DESC, true)
        }
        adjustViewSize()
        // Pull-to-refresh only posts a RefreshEvent; the spinner is stopped in onRefreshEvent when
        // that event comes back non-silent.
        mViewBinding.refreshLayout.setOnRefreshListener {
            EventBusHelper.post(RefreshEvent(true, true))
        }
        //临时榜单
        val tempTabInfo = ClientConfigManager.xConfig.weeklyListTab
        // The temporary tab stays hidden unless weeklyListTab exists and isInTimeRange accepts its
        // begin and end times; the tab background width and description width are resized only in
        // that case.
        if (null != tempTabInfo && isInTimeRange(tempTabInfo.beginTime, tempTabInfo.endTime)) {
            mViewBinding.rankTemporary.setVisible()
            mViewBinding.rankTemporaryTv.setTextColor(Color.WHITE)
            mViewBinding.rankTemporaryTv.text = tempTabInfo.title.toString()
            mViewBinding.rankTemporaryTv.setGradientColor(Color.parseColor("#FDDD33"),Color.parseColor("#D2257F"))
            val params = mViewBinding.rankSwitchBg.layoutParams as ConstraintLayout.LayoutParams
            params.width = AppResourceCache.getMaxLines() - AppResourceCache.getDimenIcon().toInt()
            mViewBinding.rankSwitchBg.layoutParams = params
            mViewBinding.rankDescription.layoutParams = mViewBinding.rankDescription.layoutParams.apply { width = ViewGroup.LayoutParams.WRAP_CONTENT }
        }

        // Day of year, 1 to 366; a match with the value switchTab stores on a user click of the
        // today tab reopens that tab.
        val todayRankDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
        if (StoragePrefs.getUserActionPrefs().getInt(
                "daily_rank_call_need_jump_today_rank_day", -1
            ) == todayRankDay
        ) {
            switchTab(TAB_KEY_TODAY)
        } else {
            switchTab(defTabKey)
        }
    }


    /**
     * No ticks run while stopped; onResume restarts them.
     */
    override fun onStop() {
        super.onStop()
        endCountdown()
    }

    /**
     * Only while added: a visible screen shows the status bar, logs the weekly-tab impression
     * inside its window, logs entry, requests a refresh, clears isFromPush and restarts the
     * countdown, while a hidden one stops it.
     */
    override fun onResume() {
        super.onResume()
        DebugLog.d("rank onResume $isAdded ")
        if (isAdded) {
            if (!isHidden) {
                with(KaraImmersionManager) { activity?.window?.setStatusBarVisible(true) }
                val tempTabInfo = ClientConfigManager.xConfig.weeklyListTab
                if (null != tempTabInfo && isInTimeRange(tempTabInfo.beginTime, tempTabInfo.endTime)) {
                    AppLog.logLabelEvent("rank", "show_rank_week")
                }
                sendUmengEnterEvent()
                EventBusHelper.post(RefreshEvent(true))
                if (isFromPush) {
                    isFromPush = false
                }
                startCountdown()
            } else {
                endCountdown()
            }
        }
    }

    /**
     * Delivered on the main thread. Silent events are ignored; otherwise the pull-to-refresh
     * spinner stops and a pending needShowToday is used once to switch to the today tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshEvent(event: RefreshEvent) {
        if (isAdded && isVisible && event.isSilent.not()) {
            mViewBinding.refreshLayout.finishRefresh()

            if (needShowToday && isVisible && userVisibleHint) {
                needShowToday = false
                switchTab(false)
                avoidDefaultTabListenerSwitch = true
            }
        }
    }

    override fun bindingView(): FragmentPokeRankBinding = FragmentPokeRankBinding.inflate(layoutInflater)

    override fun getPathMutex(): Boolean = true

    /**
     * initView runs first so the binding views exist before the countdown handler and the
     * observers start writing to them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.initView()
        startCountdown()
        initObserver()
        getTodayNew()
    }

    /**
     * true opens the real-time tab and false the today tab, always as a non-user switch.
     */
    fun switchTab(isRealTime: Boolean) {
        switchTab(if (isRealTime) TAB_KEY_REAL else TAB_KEY_TODAY)
    }

    /**
     *
     * @param tabKey  用于分辨当前需要显示的子tab键值
     * 用户点击榜单中的tab
     *  @param fromUser 用来判断是否是 用户点击的,而不是来自于 系统
     */
    private fun switchTab(tabKey: String, fromUser: Boolean = false) {
        // Looks up the four child fragments by tag, then in one transaction shows or creates
        // (capped at RESUMED) the target and hides the rest. A non-user switch logs the "enter"
        // event only when the target is absent or not hidden, while a user click logs the click
        // and the enter event. Real-time and description clear the same-day today preference; a
        // user click on today stores it.
        val realTimeFrag =
            childFragmentManager.findFragmentByTag("PokeRankRealTimeFragment")
        val todayFragment =
            childFragmentManager.findFragmentByTag("RankTodayFragment")
        val descFragment =
            childFragmentManager.findFragmentByTag("RankDescFragment")
        val temporaryFragment =
            childFragmentManager.findFragmentByTag("RankDescFragment_temp")
        val transaction = childFragmentManager.beginTransaction()
        when (tabKey) {
            TAB_KEY_REAL -> {
                if (!fromUser) {
                    // Example: a system switch while the real-time fragment exists but is hidden
                    // logs nothing here.
                    if (null == realTimeFrag || !realTimeFrag.isHidden) {
                        UmengLogger.logEvent(
                            "rank",
                            "enter_rank_now"
                        )
                    }
                } else {
                    sendUmengRealTimeEvent()
                    UmengLogger.logEvent(
                        "rank",
                        "enter_rank_now"
                    )
                }
                // Choosing real-time drops the same-day jump, so the next initView opens defTabKey
                // instead of today.
                val editor = StoragePrefs.getUserActionPrefs().edit()
                editor.remove("daily_rank_call_need_jump_today_rank_day")
                editor.apply()
                if (realTimeFrag != null) {
                    transaction.showFragment(realTimeFrag)
                } else {
                    val fragment = PokeRankRealTimeFragment.newInstance()
                    transaction.add(R.id.fragment_container, fragment, "PokeRankRealTimeFragment")
                    transaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
                }
                if (todayFragment != null) {
                    transaction.hideFragment(todayFragment)
                }
                if (descFragment != null) {
                    transaction.hideFragment(descFragment)
                }
                if (temporaryFragment != null) {
                    transaction.hideFragment(temporaryFragment)
                }
                updateTabUI(mViewBinding.rankRealTime)
                EventBusHelper.post(TabSwitchEvent(true))
            }

            TAB_KEY_TODAY -> {
                if (!fromUser) {
                    if (null == todayFragment || !todayFragment.isHidden) {
                        UmengLogger.logEvent(
                            "rank",
                            "enter_rank_day"
                        )
                    }
                } else {
                    sendUmengTodayEvent()
                    UmengLogger.logEvent(
                        "rank",
                        "enter_rank_day"
                    )
                    // Day of year, e.g. 45 for February 14, read back by initView to reopen this
                    // tab the same day.
                    val todayRankDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
                    val editor = StoragePrefs.getUserActionPrefs().edit()
                    editor.putInt("daily_rank_call_need_jump_today_rank_day", todayRankDay)
                    editor.apply()
                }
                // An existing today fragment also gets selectTargetMv on each switch; a new one is
                // only added.
                if (todayFragment != null) {
                    transaction.showFragment(todayFragment)
                    (todayFragment as? RankTodayFragment)?.selectTargetMv()
                } else {
                    val fragment = RankTodayFragment.newInstance()
                    transaction.add(R.id.fragment_container, fragment, "RankTodayFragment")
                    transaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
                }
                if (realTimeFrag != null) {
                    transaction.hideFragment(realTimeFrag)
                }
                if (descFragment != null) {
                    transaction.hideFragment(descFragment)
                }
                if (temporaryFragment != null) {
                    transaction.hideFragment(temporaryFragment)
                }
                updateTabUI(mViewBinding.rankToday)
                // The red dot set by getTodayNew is hidden once the today list is shown.
                mViewBinding.rankTodayDot.visibility = View.INVISIBLE
            }

            TAB_KEY_DESC -> {
                if (!fromUser) {
                    if (null == descFragment || !descFragment.isHidden) {
                        UmengLogger.logEvent(
                            "rank",
                            "enter_rank_explain"
                        )
                    }
                } else {
                    sendUmengDescEvent()
                    UmengLogger.logEvent(
                        "rank",
                        "enter_rank_explain"
                    )

                }
                val editor = StoragePrefs.getUserActionPrefs().edit()
                editor.remove("daily_rank_call_need_jump_today_rank_day")
                editor.apply()
                if (descFragment != null) {
                    transaction.showFragment(descFragment)
                } else {
                    val fragment = RankInformationFragment.newInstance()
                    transaction.add(R.id.fragment_container, fragment, "RankDescFragment")
                    transaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
                }
                if (realTimeFrag != null) {
                    transaction.hideFragment(realTimeFrag)
                }
                if (todayFragment != null) {
                    transaction.hideFragment(todayFragment)
                }
                if (temporaryFragment != null) {
                    transaction.hideFragment(temporaryFragment)
                }
                updateTabUI(mViewBinding.rankDescription)
                EventBusHelper.post(TabSwitchEvent(true))
            }
            // No Umeng events here; if the fragment does not exist yet and the config has no URL,
            // the early return leaves the transaction uncommitted and nothing changes.
            TAB_KEY_TEMPORARY -> {
                if (temporaryFragment != null) {
                    transaction.showFragment(temporaryFragment)
                } else {
                    val url = ClientConfigManager.xConfig.weeklyListTab?.url ?: return
                    val fragment = RankInformationFragment.newInstance(url, 1)
                    transaction.add(R.id.fragment_container, fragment, "RankDescFragment_temp")
                    transaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
                }
                if (realTimeFrag != null) {
                    transaction.hideFragment(realTimeFrag)
                }
                if (todayFragment != null) {
                    transaction.hideFragment(todayFragment)
                }
                if (descFragment != null) {
                    transaction.hideFragment(descFragment)
                }
                // Temporary-tab look: reset the three fixed tabs, show the alternate label with
                // the tab background and hide the normal label and hot badge; updateTabUI reverses
                // each of these.
                normalTabUI()
                mViewBinding.rankTemporaryTv1.setVisible()
                mViewBinding.rankTemporaryTv.setVisibleOrGone(false)
                mViewBinding.rankTemporary.setBackgroundRes(R.drawable.bg_home_tab2)
                mViewBinding.itemTabUniqueHot.setVisibleOrGone(false)
                AppLog.logLabelEvent(
                    "rank",
                    "enter_rank_week"
                )
            }
        }
        // Executing pending transactions right away makes the next findFragmentByTag calls see
        // fragments added here.
        transaction.commitAllowingStateLoss()
        childFragmentManager.executePendingTransactions()
    }

    /**
     * The four helpers below each log one fixed Umeng event under the "rank" or "hot_rank"
     * category.
     */
    private fun sendUmengRealTimeEvent() {
        UmengLogger.logEvent("rank", "click_tab_now")
    }

    private fun sendUmengTodayEvent() {
        UmengLogger.logEvent("rank", "click_tab_day")
    }

    private fun sendUmengDescEvent() {
        UmengLogger.logEvent("rank", "click_rank_explain")
    }

    private fun sendUmengEnterEvent() {
        UmengLogger.logEvent("hot_rank", "enter")
    }

    /**
     * Shows the top-three dialog only when added, not hidden and no detail fragment is open. The
     * dialog is on EventBus only while attached to its window, so the RankDialogEvent posted first
     * closes an older one. Slots beyond the list length get null from getOrNull, so their name
     * text is left as the layout sets it.
     */
    private fun showTodayFinalRank(mvs: List<MV>, timeStamp: Long) {
        if (isAdded && !isHidden) {
            if (!checkRankDetailFragment()) {
                DebugLog.d("RankDetailFragment is showing!Ignore Rank dialog!")
                return
            }
            activity?.let { activity ->
                EventBusHelper.post(RankDialogEvent())
                val dialog = object : Dialog(activity, R.style.karaDialog) {
                    override fun onAttachedToWindow() {
                        super.onAttachedToWindow()
                        EventBusHelper.register(this)
                        UmengLogger.logEvent("hot_rank", "window_impression")
                    }

                    @Subscribe(threadMode = ThreadMode.MAIN)
                    fun onClose(e: RankDialogEvent) {
                        dismiss()
                    }

                    override fun onDetachedFromWindow() {
                        super.onDetachedFromWindow()
                        EventBusHelper.unregister(this)
                    }
                }
                dialog.setCanceledOnTouchOutside(true)
                dialog.window?.attributes?.gravity = Gravity.CENTER
                dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
                dialog.window?.setDimAmount(0.5f)
                val view =
                    LayoutInflater.from(activity).inflate(R.layout.dialog_poke_rank_result, null, false)
                val binding = DialogPokeRankResultBinding.bind(view)
                dialog.setContentView(binding.root)

                binding.root.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                // Dialog width is the screen width minus 74 dp, e.g. 1080 px at density 3 gives
                // 1080 − 222 = 858 px.
                binding.root.layoutParams.width = UIUtils.getScreenWidth(activity) - activity.dp(74)

                val dateFormatStr = timeStamp.formatTimestamp("MM.dd")

                binding.rankDate.text = dateFormatStr
                binding.goldUserAvatar.loadStaticImageWithDefaults(
                    mvs.getOrNull(0)?.user?.avatarUrl,
                    options = GlideImageOptions.Builder().scaleMode(GlideImageOptions.ScaleMode.CIRCLE)
                        .circleWithBorder(view.context.dp(2), activity.resources.getColor(R.color.gold))
                        .placeholder(R.drawable.bg_circle_gray).errorDrawable(R.drawable.bg_circle_gray)
                )
                binding.silverUserAvatar.loadStaticImageWithDefaults(
                    mvs.getOrNull(1)?.user?.avatarUrl,
                    options = GlideImageOptions.Builder().scaleMode(GlideImageOptions.ScaleMode.CIRCLE)
                        .circleWithBorder(view.context.dp(2), activity.resources.getColor(R.color.silver))
                        .placeholder(R.drawable.bg_circle_gray).errorDrawable(R.drawable.bg_circle_gray)
                )
                binding.bronzeUserAvatar.loadStaticImageWithDefaults(
                    mvs.getOrNull(2)?.user?.avatarUrl,
                    options = GlideImageOptions.Builder().scaleMode(GlideImageOptions.ScaleMode.CIRCLE)
                        .circleWithBorder(view.context.dp(2), activity.resources.getColor(R.color.bronze))
                        .placeholder(R.drawable.bg_circle_gray).errorDrawable(R.drawable.bg_circle_gray)
                )
                mvs.getOrNull(0)?.user?.screenName?.let {
                    binding.goldUserName.text = it
                }
                mvs.getOrNull(1)?.user?.screenName?.let {
                    binding.silverUserName.text = it
                }
                mvs.getOrNull(2)?.user?.screenName?.let {
                    binding.bronzeUserName.text = it
                }
                binding.gotToDetail.setOnClickListener { dialog.dismiss();
                    UmengLogger.logEvent("hot_rank", "click_detail");goToDetail(timeStamp) }
                binding.skip.setOnClickListener { dialog.dismiss();
                    UmengLogger.logEvent("hot_rank", "click_know") }
                // A cancel (back press or, since setCanceledOnTouchOutside is true, a tap outside)
                // is logged the same as the skip button.
                dialog.setOnCancelListener { UmengLogger.logEvent("hot_rank", "click_know") }
                dialog.show()
            }
        }
    }

    /**
     * Uses the looper of the thread that creates the fragment. It holds the fragment weakly so
     * queued messages do not keep it alive, and it does nothing unless the fragment is still
     * visible and not finished.
     */
    open class RankCountdownHandler(fragment: PokeRankFragment) :
        Handler() {
        private var fragmentRef =
            WeakReference<PokeRankFragment>(fragment)

        override fun handleMessage(msg: Message) {
            val fragment = fragmentRef.get()
            if ((fragment != null) && (fragment.isVisible && !fragment.isFinished())) {
                // Sub-second chain, active only while lastTime > 0. arg1 is a millisecond value
                // and the text shows hundredths: 57 gives "0" + "5" = ":05", 640 gives ":64". The
                // next value is (ms + 64) % 1000, posted 64 ms later, e.g. 960 → 24. An arg1 of 0
                // clears the text and ends the chain.
                if (msg.what == UPDATE_MILLS) {
                    if (AppStateStore.getInstance().lastTime > 0) {
                        // Dropping any queued copy keeps a single sub-second chain running.
                        removeMessages(UPDATE_MILLS)
                        val ledMs: Int = if (msg.arg1 > 0) {
                            msg.arg1
                        } else {
                            0
                        }
                        if (ledMs > 0) {
                            var showStr = ""
                            if (ledMs < 100) {
                                showStr = "0"
                            }
                            showStr += ((ledMs / 10) % 100).toString()
                            fragment.mViewBinding.bannerCountMills.text = StringBuilder().append(":")
                                .append(showStr)
                            val nextMs = (ledMs + 64) % 1000
                            val mills = obtainMessage(
                                UPDATE_MILLS, nextMs, 0
                            )
                            sendMessageDelayed(mills, 64)
                        } else {
                            fragment.mViewBinding.bannerCountMills.text = ""
                        }
                    }
                } else if (msg.what == UPDATE_SECOND) {
                    // Once-a-second tick. timeUntilNextWindow gives a remaining time m in ms and a
                    // flag. The condition below reduces to flag && !isLateNight: then the tip
                    // shows the current date plus "next listing", the digits clear, and the
                    // sub-second chain gets 0 so it stops. Otherwise the tip shows "current show",
                    // m / 1000 seconds are formatted, and a new sub-second chain starts.
                    removeMessages(UPDATE_SECOND)
                    val (m, firstArgIsMillis) = ServerConfig.timeUntilNextWindow

                    if (AppStateStore.getInstance().lastTime > 0) {
                        if ((firstArgIsMillis) && (!firstArgIsMillis || !AppStateStore.getInstance()
                                .isLateNight)
                        ) {
                            var isNormalTip = true
                            // The tip's tag remembers which text is on screen (0 for next listing,
                            // 1 for current show), so the text is rewritten only when the state
                            // changes.
                            if (fragment.mViewBinding.countDownTip.tag is Int) {
                                val tipState = fragment.mViewBinding.countDownTip.tag
                                if (tipState == 0) {
                                    isNormalTip = false
                                }
                            }
                            if (isNormalTip) {
                                // 获取当前时间
                                fragment.mViewBinding.countDownTip.text = ServerConfig.getCurrentTime(TimeUnit.SECONDS)
                                    .formatTimestamp("MM月dd日") + App.getMContext().getString(R.string.next_listing)
                                fragment.mViewBinding.listBannerCountDown.text = ""
                                fragment.mViewBinding.countDownTip.tag = 0
                            }
                            sendMessage(
                                Message.obtain(
                                    this, UPDATE_MILLS, 0, 0
                                )
                            )
                            //计时完成 就再发一个刷新请求
                            if(msg.arg1 == 0){
                                // arg1 is 0 on the first tick after startCountdown and then once
                                // every 180 ticks, so the refresh is requested at most every three
                                // minutes from here.
                                EventBusHelper.post(RefreshEvent(true,true))
                            }
                        } else {
                            var isNormalTip = true
                            if (fragment.mViewBinding.countDownTip.tag is Int) {
                                val tipState = fragment.mViewBinding.countDownTip.tag
                                if (tipState == 1) {
                                    isNormalTip = false
                                }
                            }
                            if (isNormalTip) {
                                fragment.mViewBinding.countDownTip.text =
                                    App.getMContext().getString(R.string.current_show)
                                fragment.mViewBinding.countDownTip.tag = 1
                            }
                            fragment.mViewBinding.listBannerCountDown.text =
                                TimeUtils.formatTime(m / 1000, true)
                            // Each second the chain restarts at a random 1 to 10 ms, so the fast
                            // digits start at a slightly different value every second.
                            sendMessage(
                                Message.obtain(
                                    this,
                                    UPDATE_MILLS,
                                    (1..10).random(),
                                    0
                                )
                            )
                        }
                    }
                    // When less than a second is left and the flag is false, the final ranking is
                    // fetched and its dialog shown.
                    if (m < 1000) {
                        if (!firstArgIsMillis) {
                            fragment.getTodayFinalRank()
                        }
                    }
                    // arg1 counts ticks modulo 180: 179 wraps to 0, which fires the refresh above.
                    val nextSec = (msg.arg1 + 1) % 180
                    val second = obtainMessage(
                        UPDATE_SECOND, nextSec, 0
                    )
                    sendMessageDelayed(second, 1000)
                }
            }
        }

    }

    /**
     * sendEmptyMessage gives arg1 0; onViewCreated and onResume may both call this, and each
     * tick's removeMessages(UPDATE_SECOND) collapses the duplicates into one chain.
     */
    private fun startCountdown() {
        handler.sendEmptyMessage(UPDATE_SECOND)

    }

    /**
     * Resets all fixed tabs, restores the temporary tab's normal label and hot badge, then
     * highlights the selected tab with color_8, the tab background and 13 sp text against 12 sp
     * for the others.
     */
    private fun updateTabUI(selected: TextView) {
        normalTabUI()
        mViewBinding.rankTemporary.background = null
        mViewBinding.rankTemporaryTv1.setVisibleOrGone(false)
        mViewBinding.rankTemporaryTv.setVisibleOrGone(true)
        mViewBinding.itemTabUniqueHot.setVisibleOrGone(true)
        selected.setTextColorRes(com.telmezo.basic.R.color.color_8)
        selected.setBackgroundRes(R.drawable.bg_home_tab2)
        selected.textSize = 13f
    }

    /**
     * Touches only the three fixed tabs; the temporary tab's look is set by switchTab and
     * updateTabUI.
     */
    private fun normalTabUI() {
        mViewBinding.rankToday.setTextColorRes(com.telmezo.basic.R.color.color_5)
        mViewBinding.rankToday.background = null
        mViewBinding.rankToday.textSize = 12f

        mViewBinding.rankRealTime.setTextColorRes(com.telmezo.basic.R.color.color_5)
        mViewBinding.rankRealTime.background = null
        mViewBinding.rankRealTime.textSize = 12f

        mViewBinding.rankDescription.setTextColorRes(com.telmezo.basic.R.color.color_5)
        mViewBinding.rankDescription.background = null
        mViewBinding.rankDescription.textSize = 12f
    }

    override fun getPathId(): String {
        return ""
    }

    /**
     * Handles the "anchor_type" entry: "history" opens RankHistoryActivity; "current" and "today"
     * switch tabs at once when added, otherwise they set defTabKey for initView. A null map or any
     * other value does nothing, and initView still prefers a same-day today preference over
     * defTabKey.
     */
    fun passExtra(extra: HashMap<String, String>? = null) {
        when (extra?.get("anchor_type")) {
            "history" -> {
                if (isAdded) {
                    activity?.let { it1 -> RankHistoryActivity.start(it1) }
                }
            }
            "current" -> {
                if (isAdded) {
                    switchTab(true)
                } else {
                    defTabKey = TAB_KEY_REAL
                }
            }
            "today" -> {
                if (isAdded) {
                    switchTab(false)
                    isFromPush = true
                } else {
                    defTabKey = TAB_KEY_TODAY
                }
            }
        }
    }
}
