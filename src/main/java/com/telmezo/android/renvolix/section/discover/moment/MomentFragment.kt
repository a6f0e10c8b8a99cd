/*
 * Shows the followed-users feed in a RecyclerView inside a pull-to-refresh layout, with a filter
 * menu, a call-wall section, a new-feed notice, a rating popup and inline live video. loadData is
 * the central path: checkLoad gates it, a refresh clears the adapter and starts a call-wall
 * request tagged with lastRequestCode, and the feed request, sent with a cursor and item count, is
 * handed to MomentFragmentN. onResume and onPause decide through checkNeedRefresh and
 * lastInvisibleTimestamp when to reload, and resume or pause the stream. EventBus subscribers
 * react to login, follow, binding and unread events. Scroll callbacks and the mini player drive
 * playVideo and stopVideo through the shared currentMediaPosition and currentLivePlayerPosition.
 */
package com.telmezo.android.renvolix.section.discover.moment

import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountListener
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.follow.RelationshipManager
import com.telmezo.android.renvolix.common.live.core.Liver
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.network.NetworkManager
import com.telmezo.android.renvolix.data.bean.FeedFamilyData
import com.telmezo.android.renvolix.data.bean.FeedFamilyGroupData
import com.telmezo.android.renvolix.data.bean.FeedTab
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.NewFeedDataCount
import com.telmezo.android.renvolix.data.bean.PokeRecommend
import com.telmezo.android.renvolix.data.bean.RecommendItem
import com.telmezo.android.renvolix.data.bean.RecommendUserResp
import com.telmezo.android.renvolix.data.bean.RoomInfo
import com.telmezo.android.renvolix.data.bean.SingRecordEventHelper
import com.telmezo.android.renvolix.data.bean.SudGameRoomItem
import com.telmezo.android.renvolix.data.bean.Wish
import com.telmezo.android.renvolix.databinding.FragmentMomentBinding
import com.telmezo.android.renvolix.live.core.LiveType
import com.telmezo.android.renvolix.live.data.LiveInfo
import com.telmezo.android.renvolix.section.discover.DiscoverViewModel
import com.telmezo.android.renvolix.section.discover.recommend.RecommendCustomDivider
import com.telmezo.android.renvolix.section.discover.recommend.RecommendLiveVideoViewHolder
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.me.accountbind.FriendGuideManager
import com.telmezo.android.renvolix.section.me.accountbind.NewFriendChecker
import com.telmezo.android.renvolix.section.save.AutoSaveManager
import com.telmezo.android.renvolix.section.singnew.SingGlobalState
import com.telmezo.android.renvolix.section.singnew.SingRepository
import com.telmezo.android.renvolix.sudgame.log.InteractiveGameLog
import com.telmezo.android.renvolix.utils.ActivityUtils
import com.telmezo.android.renvolix.utils.KaraImmersionManager
import com.telmezo.android.renvolix.utils.RxUtils
import com.telmezo.android.renvolix.api.getFeedTabContent2
import com.telmezo.android.renvolix.utils.addScrollIdleListener
import com.telmezo.android.renvolix.utils.bindVideoAutoPlay
import com.telmezo.android.renvolix.utils.dpToPxInt
import com.telmezo.android.renvolix.utils.isActivityDestroyed
import com.telmezo.android.renvolix.utils.isVisible
import com.telmezo.android.renvolix.utils.launchCoroutineOn
import com.telmezo.android.renvolix.utils.looprequest.UnreadStatusPoller
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.toastErrorFragmentDefault
import com.telmezo.android.renvolix.utils.toastNoNetwork
import com.telmezo.android.renvolix.widget.MiniLivePlayerView
import com.telmezo.android.renvolix.widget.SongDetailScoreWidget
import dagger.hilt.android.AndroidEntryPoint
import app.event.AccountBindEvent
import app.event.AccountUnbindEvent
import app.event.DiscoverFeedJumpEvent
import app.event.FollowChangedEvent
import app.event.LoginEvent
import app.event.LogoutEvent
import app.event.MessageTabRefreshEvent
import app.event.MvUpdateEvent
import app.event.SourceEvent
import app.event.StatusUnreadEvent
import event.ThirdPartCardClickEvent
import app.event.ThirdPartCardEvent
import app.eventbus.EventBusHelper
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import logging.Logger2
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.stats.VisitTracker
import java.util.ArrayList
import javax.inject.Inject
import kotlin.random.Random

/**
 * 朋友圈 Tab
 */
@AndroidEntryPoint
class MomentFragment : Hilt_MomentFragment<FragmentMomentBinding>() {

    /**
     * Filter values stored in the view model's momentFilterLiveData and sent with every feed
     * request. applyMomentFilter ignores any other value, and so does the filter observer.
     */
    companion object {
        /**
         * 视频过滤
         */
        const val MOMENT_FILTER_ALL = 0
        const val MOMENT_FILTER_ONLY_MV = 1

        /**
         * 创建朋友圈Fragment
         */
        fun newInstance(feed: FeedTab): MomentFragment {
            // Packs the tab's url, refresh interval and login flag into arguments. initData reads
            // them back under the same keys, so the keys must stay in step. A null loginRequired
            // is stored as false.
            return MomentFragment().apply {
                arguments = Bundle().apply {
                    putString("URL", feed.url)
                    putLong("INTERVAL", feed.interval)
                    putBoolean(
                        "LOGIN",
                        feed.loginRequired == true
                    )
                }
            }
        }
    }

    //登陆按钮
    private val onLoginListener = View.OnClickListener {
        // Resolves the hosting activity from the clicked view's context. When none is found, the
        // click does nothing.
        ActivityUtils.findActivity(it.context)?.let { a ->
            val extra = hashMapOf("action" to "placeholder_login", "trigger" to "feed_following")
            LoginActivity.start(a, "api_feed_following", extra, null, null, false)
        }
    }

    /**
     * Retry handler for checkLoad's no-network empty state. The context check stops a reload after
     * the fragment has been detached.
     */
    val onRetryListener = View.OnClickListener {
        if (context != null) {
            initData()
        }
    }

    /**
     * Only posts a jump event naming the recommend feed; nothing in this fragment changes.
     */
    val onInviteListener =
        View.OnClickListener {
            EventBusHelper.instance.post(DiscoverFeedJumpEvent("api_feed_recommend"))
        }

    @Inject
    lateinit var singRepository: SingRepository

    /**
     * Scoped to the parent fragment, so every fragment asking that parent for DiscoverViewModel
     * shares the filter, upload state and live player held here. requireParentFragment throws when
     * this fragment is not nested.
     */
    internal val viewModel: DiscoverViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    /**
     * True until the first onResume. checkNeedRefresh uses it to make the first load a delayed
     * one, before any unread or interval checks apply.
     */
    private var isInitLoadList = true
    /**
     * Holds feed subscriptions. It is cleared in onDestroyView so late responses do not reach a
     * destroyed view.
     */
    private val disposables = CompositeDisposable()
    /**
     * Paging cursors: a refresh request sends prevCursor and a load-more request sends nextCursor.
     */
    internal var prevCursor: Long = 0
    internal var nextCursor: Long = 0
    /**
     * Positive unread count from the last StatusUnreadEvent, or null. setNewTipView consumes it
     * and sets it back to null, so each count produces one notice.
     */
    var unreadCount: Int? = null
    private val logExtra = hashMapOf("feed_id" to "api_feed_following")
    /**
     * Created in initView from onViewCreated. Any member that reaches it before then throws, which
     * is why checkLoad tests isInitialized.
     */
    internal lateinit var adapter: MomentFeedRvAdapter

    //用来标记callWallSummary的request，保证同时只有最后一个请求的结果被展示
    private var lastRequestCode = ""
    private var pausedDisposables: CompositeDisposable? = null
    /**
     * Visibility recorded at the previous onResume. When it was true, the next resume marks
     * call-wall data as read before the value is updated.
     */
    var isDisplayed = false
    /**
     * Keeps only the latest call-wall subscription; onDestroyView disposes it.
     */
    private var callWallDisposable: Disposable? = null
    private var feedUrl: String? = null
    /**
     * Copied from arguments on each initData. The value is in seconds, since checkNeedRefresh
     * multiplies it by 1000 before comparing with milliseconds.
     */
    private var feedInterval: Long = 0
    private var feedLoginRequired: Boolean = false

    /**
     * 评分弹窗
     */
    private var starScorePopupWindow: PopupWindow? = null

    /**
     * 评分控件
     */
    private var starScoreView: SongDetailScoreWidget? = null

    /**
     * 评分可见性监听
     */
    private var scoreVisibleListener: SongDetailScoreWidget.ScoreVisibleListener? = null

    override fun getPathId(): String {
        return ""
    }

    override fun getPathLevel(): Int {
        return 2
    }

    override fun getPathMutex(): Boolean {
        return true
    }

    /**
     * Handed to the adapter for account-binding results. A successful bind on platform 1 marks
     * that friend guide as dismissed. Platform 3 sets the card state to 1 whatever isBind is.
     * Every success or failure then refreshes the friend card, and a failure also shows an error
     * toast.
     */
    private val bindListener: AccountListener = object : AccountListener {
        override fun onSuccess(platform: Int, isBind: Boolean) {
            if (platform == 1 && isBind) {
                FriendGuideManager.instance.setTwitterDismissed(true)
            } else {
                if (platform == 3) {
                    FriendGuideManager.instance.setCardState(1)
                }
            }
            updateThirdPartCard()
        }

        override fun onFailure(error: Throwable) {
            updateThirdPartCard()
            toastErrorFragmentDefault(this@MomentFragment, error)
        }
    }

    private var isRecUserInit = false//推荐入驻用户初始化标志
    /**
     * Set to the pause time in onPause and cleared to 0 by each checkNeedRefresh. A value of 0
     * turns off the interval-based reload.
     */
    private var lastInvisibleTimestamp = 0L

    // 当前LivePlayView所在Item的索引位置
    private var currentLivePlayerPosition: Int = -1

    // 当前播放视频所在位置
    private var currentMediaPosition: Int = -1

    /**
     * Reloads only when the block change is newer than the last feed request recorded by
     * recordRequestTimestamp in loadData. A change already reflected in a loaded page does not
     * trigger another request.
     */
    override fun onBlackChange(timestamp: Long) {
        super.onBlackChange(timestamp)
        if (timestamp > lastRequestTimestamp) {
            loadData(true)
        }
    }

    /**
     * Detaches the adapter before the view goes, then drops the relationship observers, pending
     * requests and the EventBus registration made in onViewCreated. The adapter field itself is
     * replaced by the next initView.
     */
    override fun onDestroyView() {
        mViewBinding.momentRv.adapter = null
        SingRecordEventHelper.resetRecordState()
        RelationshipManager.removeObservers2(viewLifecycleOwner)
        disposables.clear()
        callWallDisposable?.dispose()
        EventBusHelper.unregister(this)
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAccountBindEvent(e: AccountBindEvent) {
        updateThirdPartCard()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAccountUnbindEvent(e: AccountUnbindEvent) {
        updateThirdPartCard()
    }

    /**
     * An unfollow first removes that user from the call-wall data. The relation is then updated
     * for follows and unfollows alike.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowChangedEvent(event: FollowChangedEvent) {
        // A timestamp of 1 ms after the epoch makes the next checkNeedRefresh see a very long
        // absence. With any non-zero feedInterval, the next resume therefore reloads so the feed
        // reflects the follow change.
        lastInvisibleTimestamp = 1
        if (!event.isFollow) {
            adapter.checkAndRemoveCallWallUnfollowData(event.user.uid)
        }
        adapter.changeRelation(event.user.uid, event.user.relation)
    }

    /**
     * Acts only once the fragment is started. Hiding detaches the adapter and clears Glide's
     * memory cache to release bitmaps. Showing reattaches the same adapter instance, so its items
     * survive the round trip.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            Logger2.tag("test_fragment_v").info("onHiddenChanged lifecycle isAtLeast STARTED")
            if (hidden) {
                mViewBinding?.momentRv?.adapter = null
                Glide.get(requireContext()).clearMemory()
            } else {
                mViewBinding?.momentRv?.adapter = adapter
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        // A login reloads everything, so the feed switches to the new account.
        initData()
        if (event.isNewUser) {
            isRecUserInit = false
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(event: LogoutEvent) {
        // Clears feed and call-wall items before reloading, so the previous account's content is
        // not shown. checkLoad then turns the empty view into a login prompt when anonymous follow
        // is off.
        adapter.refreshCallData(null, 0)
        adapter.refreshData(ArrayList())
        initData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMvUpdateEvent(event: MvUpdateEvent) {
        // An empty list returns at once. Otherwise the first item whose data equals the event's MV
        // takes the event's object, and only that row is redrawn.
        val size = adapter.data.size
        if (size <= 0) {
            return
        }

        loop@ for (i in 0 until size) {
            if (event.mv == adapter.data[i].data) {
                adapter.data[i].data = event.mv
                adapter.notifyItemChanged(i)
                break@loop
            } else {
                continue@loop
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPaidGiftSendEvent(event: SourceEvent) {
        // Each request code is the current millis followed by a random 0–999 suffix; for example,
        // millis 5000 and 42 give "500042". loadCallWallData then keeps only the newest code.
        loadCallWallData(System.currentTimeMillis().toString() + Random.nextInt(1000).toString())
    }

    override fun onParentFragmentReselect() {
        // Reloads on tab reselect only while this page is attached, visible and resumed, so
        // reselecting from another page does not load in the background.
        if (isAdded && isVisible && isResumed) {
            initData()
        }
    }

    override fun onPause() {
        super.onPause()
        // Recorded so that checkNeedRefresh can measure how long the tab was away.
        lastInvisibleTimestamp = System.currentTimeMillis()
        pausedDisposables?.let {
            RxUtils.disposeIfActive(it)
            pausedDisposables = null
        }
        // Stops the inline stream while the page is not in front. The position is kept, so
        // resumeVideo can restart it.
        pauseVideo()
    }

    override fun onResume() {
        super.onResume()

        // Only the light status bar depends on the fragment not being hidden. The remaining steps
        // run for any attached fragment.
        if (isAdded) {
            if (!isHidden) {
                KaraImmersionManager.setLightStatusBar(activity?.window)
            }

            if (isDisplayed) {
                adapter.markCallDataAsReaded()
            }
            // Updated after the read-marking above, so marking applies only when the tab was
            // already visible at the previous resume.
            isDisplayed = isVisible
            checkNeedRefresh()
            UmengLogger.instance.logEvent("feed_api_feed_following", "enter")
            impressionCallWall()
            impressionRecommendUser()
            resumeVideo()
        }
    }

    /**
     * The first resume schedules initData 32 ms later on the main looper, guarded against
     * detachment and a finishing activity. Later resumes reload when the poller reports unread
     * moments, or when the tab was away longer than feedInterval seconds. For example, an interval
     * of 300 with a pause 301000 ms ago reloads. The timestamp is then reset so the same absence
     * is not counted twice.
     */
    private fun checkNeedRefresh() {
        if (isInitLoadList) {
            Handler()
                .postDelayed({
                    if (isAdded && activity?.isFinishing == false) {
                        initData()
                    }
                }, 32)

            isInitLoadList = false
        } else {
            if (UnreadStatusPoller.momentCount() > 0) {
                initData()
            } else if (feedInterval != 0L && lastInvisibleTimestamp != 0L &&
                (System.currentTimeMillis() - lastInvisibleTimestamp) > feedInterval * 1000
            ) {
                initData()
            }
        }
        lastInvisibleTimestamp = 0
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStatusUnreadEvent(event: StatusUnreadEvent) {
        // Only positive counts are kept. Zero or less clears any pending notice count.
        unreadCount = if (event.feedUnreadCount > 0) {
            event.feedUnreadCount
        } else null
        // The notice is inserted at once only while the list is in front. Otherwise the count
        // waits in unreadCount for a later setNewTipView.
        if (activity != null && isAdded && !isHidden && isResumed && mViewBinding.momentRv != null) {
            setNewTipView()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onThirdParCardEvent(event: ThirdPartCardEvent) {
        updateThirdPartCard()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onThirdPartCardClickEvent(event: ThirdPartCardClickEvent) {
        throw NullPointerException()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateEvent(event: MessageTabRefreshEvent) {
        // Sets the friend card state to 1 before redrawing the card, so the redraw reflects that
        // state.
        FriendGuideManager.instance.setCardState(1)
        updateThirdPartCard()
    }

    /**
     * initView must run first because it creates the adapter that the subscribers and observers
     * use. EventBus registration follows, so an event cannot reach an uninitialized adapter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        EventBusHelper.register(this)

        initObserver()
    }

    /**
     * Observers are tied to viewLifecycleOwner, so they stop with the view and are added again for
     * each new view.
     */
    private fun initObserver() {
        viewModel.uploadServiceMsgLiveData.observe(viewLifecycleOwner) {
            val layoutParams = mViewBinding.refreshLayout.layoutParams
            val frameLayoutParams =
                if (layoutParams is FrameLayout.LayoutParams) layoutParams else null
            // While an upload starts, progresses or fails, the list is pushed 64 dp down to leave
            // room for the upload widget; an end or null state restores 0. These margin changes
            // apply only when the refresh layout's params are FrameLayout params.
            when (it?.state) {
                "upload_start",
                "upload_progress",
                "upload_fail",
                -> if (frameLayoutParams?.topMargin == dpToPxInt(64)) {
                } else {
                    frameLayoutParams?.topMargin = dpToPxInt(64)
                }

                "upload_end" -> {
                    frameLayoutParams?.topMargin = dpToPxInt(0)
                    // A finished upload is the point at which a rating prompt may be offered.
                    checkShowScoreStarView()
                }

                null -> {
                    frameLayoutParams?.topMargin = dpToPxInt(0)
                }

                else -> {}
            }
        }
        viewModel.refreshMoment.observe(viewLifecycleOwner) {
            if (it) {
                // autoRefresh triggers the refresh listener set in initView, which runs checkLoad
                // and loadData(true).
                mViewBinding.refreshLayout.autoRefresh()
            }
        }

        viewModel.uploadWidgetDismiss.observe(viewLifecycleOwner) {
            if (it) {
                // The margin is reset to 0 only when it is not already 0.
                val topMargin =
                    (mViewBinding.refreshLayout.layoutParams as? FrameLayout.LayoutParams)?.topMargin
                if (topMargin == dpToPxInt(0)) {
                } else {
                    (mViewBinding.refreshLayout.layoutParams as? FrameLayout.LayoutParams)?.topMargin =
                        dpToPxInt(0)
                }
            }
        }

        // The selected option gets 12sp bold text and its icon, while the other drops to 11sp
        // normal text with its icon gone. Any other value leaves both options unchanged.
        viewModel.momentFilterLiveData.observe(viewLifecycleOwner) { value ->
            when (value) {
                MOMENT_FILTER_ALL -> {
                    mViewBinding.momentFilterAllText.textSize = 12f
                    mViewBinding.momentFilterAllText.setTypeface(null, Typeface.BOLD)
                    mViewBinding.momentFilterAllIcon.setVisible()
                    mViewBinding.momentFilterOnlyMvText.textSize = 11f
                    mViewBinding.momentFilterOnlyMvText.setTypeface(null, Typeface.NORMAL)
                    mViewBinding.momentFilterOnlyMvIcon.setGone()
                }

                MOMENT_FILTER_ONLY_MV -> {
                    mViewBinding.momentFilterAllText.textSize = 11f
                    mViewBinding.momentFilterAllText.setTypeface(null, Typeface.NORMAL)
                    mViewBinding.momentFilterAllIcon.setGone()
                    mViewBinding.momentFilterOnlyMvText.textSize = 12f
                    mViewBinding.momentFilterOnlyMvText.setTypeface(null, Typeface.BOLD)
                    mViewBinding.momentFilterOnlyMvIcon.setVisible()
                }
            }
        }

        //绑定服务
        context?.let {
            (ActivityUtils.findActivity(it))?.let { it2 -> viewModel.bindLiveService(it2) }
        }

    }

    /**
     * 校验，并显示评分
     */
    private fun checkShowScoreStarView() {
        // One-shot check: the global flag is cleared before any other test. Even when a later
        // condition blocks the popup, it is not tried again until SingGlobalState is enabled
        // again. The popup is skipped on devices supported by AutoSaveManager, while the auto-save
        // hint dialog shows, and when a sing-level display is pending.
        if (!SingGlobalState.enabled) {
            return
        }

        SingGlobalState.setEnabled(false)

        if (AutoSaveManager.isSupportedDevice()) {
            return
        }

        if ((activity as? KaraBaseActivity)?.isAutoSaveHintDialogVisible == true) {
            return
        }

        if (viewModel.hasSingLevelNeedShow(true)) {
            return
        }

        initStarScoreView()
    }

    /**
     * 初始化星级评分弹窗
     */
    private fun initStarScoreView() {
        // The listener is created once and reused. When the widget reports itself hidden, it
        // dismisses the popup and drops both the popup and itself, so the next call builds new
        // ones. When the widget is shown, it resets the widget.
        if (scoreVisibleListener == null) {
            scoreVisibleListener = object : SongDetailScoreWidget.ScoreVisibleListener {
                override fun onVisibilityChanged(show: Boolean) {
                    if (show) {
                        val starScoreView = starScoreView
                        starScoreView?.reset()
                    } else {
                        starScorePopupWindow?.dismiss()
                        starScorePopupWindow = null
                        scoreVisibleListener = null
                    }
                }
            }
        }
        if (starScorePopupWindow == null) {
            // No current activity means no window to anchor to. The method returns, keeping the
            // listener for a later attempt.
            val currentActivity = KaraBaseActivity.currentActivity() ?: return
            starScoreView = SongDetailScoreWidget.inflate(context)
            starScoreView?.run {
                singRepository.latestScoreInfo()?.let { setData(it) }
                setScoreVisibleListener(scoreVisibleListener)
                // The widget lives in a PopupWindow, outside the fragment's view tree, so its
                // lifecycle owner is set explicitly before bindObserver. Its observers then follow
                // this fragment's view lifecycle.
                ViewTreeLifecycleOwner.set(this, viewLifecycleOwner)
                bindObserver()
                // Full width with wrapped height. The final false makes the popup non-focusable,
                // so the feed behind it keeps receiving input.
                starScorePopupWindow = PopupWindow(
                    this,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    false
                )
                // Showing on a destroyed activity's window can throw. The destroyed check skips
                // that case, and any other exception from showAtLocation is caught and printed
                // rather than raised.
                if (!currentActivity.isActivityDestroyed()) {
                    try {
                        starScorePopupWindow?.showAtLocation(
                            currentActivity.window.decorView,
                            Gravity.BOTTOM,
                            0,
                            0
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Re-reads the arguments on each call, ends the empty view's loading state, shows the filter
     * bar only for logged-in users, then starts a full refresh.
     */
    private fun initData() {
        arguments?.let {
            feedUrl = it.getString("URL")
            feedInterval = it.getLong("INTERVAL", 0)
            feedLoginRequired = it.getBoolean("LOGIN", false)
        }

        mViewBinding.emptyView?.loadComplete()
        mViewBinding.momentTopFilterContainer.setVisibleOrGone(AccountManager.isLoggedIn())
        loadData(true)
    }

    private fun initView() {
        // 全面屏适配
        mViewBinding.flRoot?.let {
            // The top padding is the status bar height plus the activity's immersion top layout
            // height. When no activity is found, the second part is 0.
            val statusBarHeight: Int =
                KaraImmersionManager.getStatusBarHeightSafe(it.context)
            val screenImmersionTopLayout =
                ActivityUtils.findActivity(it.context)?.let { activity ->
                    with(KaraImmersionManager) {
                        activity.getViewHeight(R.id.screen_immersion_top_layout)
                    }
                } ?: 0
            it.setPadding(0, statusBarHeight + screenImmersionTopLayout, 0, 0)
        }

        val lineDecorator =
            RecommendCustomDivider(activity, RecyclerView.VERTICAL)
        val res = resources
        lineDecorator.setDrawable(res.getDrawable(R.drawable.shape_feed_divider))

        // The adapter starts empty and is filled only through the refresh and load-more responses.
        adapter = MomentFeedRvAdapter(
            data = ArrayList(),
            refer = "api_feed_following",
            bindListener = bindListener,
            extra = logExtra,
            lifecycle = viewLifecycleOwner,
            shownRootTargetView = mViewBinding.flRoot
        )

        mViewBinding.momentRv.run {
            layoutManager = LinearLayoutManager(activity)
            adapter = this@MomentFragment.adapter
            addItemDecoration(lineDecorator)

            // bindVideoAutoPlay passes item positions to these callbacks: ScrollStart stops the
            // video at a position and ScrollEnd plays one.
            bindVideoAutoPlay(
                scrollStart = ScrollStart(this@MomentFragment),
                scrollEnd = ScrollEnd(this@MomentFragment),
                lifecycleOwner = viewLifecycleOwner
            )

            // For each position that came to rest on screen, logs one impression chosen by data
            // type; positions outside the adapter's data are skipped. The type checks run in
            // order, so the first matching case wins. The view-type events below are logged
            // independently of that.
            addScrollIdleListener { array ->
                for (position in array) {
                    if (position >= 0 && position < this@MomentFragment.adapter.data.size) {
                        val recommendItem = this@MomentFragment.adapter.data[position]
                        val rawData = recommendItem.data
                        if (rawData is MV) {
                            VisitTracker.instance.logMvClick(
                                mv = rawData,
                                viewSpot = "feed",
                                index = position,
                                sideData = rawData.serverLogExtra,
                                logExtra = logExtra
                            )
                        } else if (recommendItem.type == "lounge" && recommendItem.data is RoomInfo) {
                            val roomInfo = recommendItem.data as? RoomInfo
                            UmengLogger.instance.logEvent(
                                "feed_followed",
                                "show_ktv"
                            )
                            // A null playWayType is logged as the text "null". Missing room and
                            // owner ids become empty strings.
                            AppLog.logEvent(
                                "ktv_room",
                                "room_preview",
                                hashMapOf(
                                    "play_way_type" to (roomInfo?.playWayType).toString(),
                                    "room_id" to (roomInfo?.roomId ?: ""),
                                    "owner_id" to (roomInfo?.owner?.uid ?: "")
                                ),
                            )
                        } else if (recommendItem.data is Wish) {
                            UmengLogger.instance.logEvent(
                                "feed",
                                "wish_impression"
                            )
                        } else if (recommendItem.data is FeedFamilyData) {
                            // familyType 0 is logged as "diy" and any other value as "official".
                            // Without a family, only the refer key is sent.
                            val extra = hashMapOf("refer" to "family_message")
                            (recommendItem.data as FeedFamilyData).family?.let {
                                extra["family_id"] = it.familyId.toString()
                                extra["family_type"] = if (it.familyType == 0) {
                                    "diy"
                                } else {
                                    "official"
                                }
                            }

                            AppLog.logEvent("family", "view", extra)
                        } else if ((recommendItem.data as? MutableList<FeedFamilyGroupData>) != null) {
                            (recommendItem.data as? MutableList<FeedFamilyGroupData>)?.forEach { groupData ->

                                VisitTracker.instance.logFamilyView(
                                    "api_feed_following",
                                    hashMapOf(
                                        "family_id" to groupData.family?.familyId.toString(),
                                        "api_follow_status" to when {
                                            (groupData.unreadCnt ?: 0) == 0 -> {
                                                "0"
                                            }

                                            (groupData.unreadCnt ?: 0) > 0 && (groupData.loungeCnt
                                                ?: 0) > 0 -> {
                                                "3"
                                            }

                                            (groupData.unreadCnt ?: 0) <= 0 -> when {
                                                (groupData.loungeCnt ?: 0) > 0 -> {
                                                    "2"
                                                }

                                                (groupData.unreadCnt ?: 0) > 0 -> {
                                                    "1"
                                                }

                                                // api_follow_status resolves as follows, with null
                                                // counts read as 0. An unreadCnt of 0 gives "0". An
                                                // unreadCnt above 0 gives "3" when loungeCnt is
                                                // above 0, otherwise "1". A negative unreadCnt gives
                                                // "2" when loungeCnt is above 0, then "4" when isRec
                                                // is true, otherwise "0". For example, unreadCnt 2
                                                // with loungeCnt 0 logs "1".
                                                groupData.isRec == true -> {
                                                    "4"
                                                }

                                                else -> {
                                                    "0"
                                                }
                                            }

                                            else -> when {
                                                (groupData.unreadCnt ?: 0) > 0 -> {
                                                    "1"
                                                }

                                                groupData.isRec == true -> {
                                                    "4"
                                                }

                                                else -> {
                                                    "0"
                                                }
                                            }
                                        },
                                        "family_type" to if (groupData.family != null && groupData.family?.familyType == 1) {
                                            "official"
                                        } else {
                                            "diy"
                                        },
                                    )
                                )
                            }

                        } else if (recommendItem.data is LiveInfo) {
                            val liveInfo = recommendItem.data as? LiveInfo
                            // liveMode 1 is logged as a live room and any other mode as a radio
                            // room.
                            val isLiveModeRoom = liveInfo?.liveMode == 1
                            val action = if (isLiveModeRoom) {
                                "live_room"
                            } else {
                                "radio_room"
                            }
                            AppLog.logEvent(
                                action,
                                "room_preview",
                                hashMapOf(
                                    "room_id" to (liveInfo?.roomId ?: ""),
                                    "owner_id" to (liveInfo?.owner?.uid ?: ""),
                                )
                            )
                        } else if (recommendItem.data is PokeRecommend) {
                            // A null url is logged as the text "null".
                            AppLog.logEvent(
                                "banner", "show",
                                hashMapOf(
                                    "banner_name" to "selected_mv_collection",
                                    "refer" to "poke_rec",
                                    "open_url" to (recommendItem.data as PokeRecommend).url.toString()
                                )
                            )
                        }

                        // Based on the adapter's view type rather than the data. Type 7 logs a
                        // match impression. Type 35 logs three entrance impressions, plus avatar
                        // and room events when the item holds a SudGameRoomItem.
                        when (this.adapter?.getItemViewType(position)) {
                            7 -> {
                                UmengLogger.instance.logEvent(
                                    "feed",
                                    "match_impression"
                                )
                            }

                            35 -> {

                                InteractiveGameLog.logFastEntranceShow(
                                    "api_feed_following_interactive_game_avatar"
                                )
                                InteractiveGameLog.logFastEntranceShow(
                                    "api_feed_following_interactive_game_room"
                                )
                                InteractiveGameLog.logFastEntranceShow(
                                    "api_feed_following_interactive_game_home"
                                )

                                if (recommendItem.data is SudGameRoomItem) {
                                    val sudGameRoomItem =
                                        recommendItem.data as SudGameRoomItem
                                    val map = hashMapOf(
                                        "t_uid" to (sudGameRoomItem.user?.uid
                                            ?: ""),
                                    )
                                    map["uid_current_room_type"] = "game_room"
                                    InteractiveGameLog.logUserAvatarShow(map)

                                    InteractiveGameLog.logRoomClick(
                                        "interactive_game",
                                        sudGameRoomItem.gameRoom?.roomId,
                                        sudGameRoomItem.gameRoom?.gameTypeStat,
                                        sudGameRoomItem.gameRoom?.userCount?.toString(),
                                        sudGameRoomItem.gameRoom?.gameMode,
                                        roomStatus = sudGameRoomItem.gameRoom?.status,
                                        bottomAvatarNum = sudGameRoomItem.gameRoom?.topUsers?.size?.toString(),
                                        refer = "api_feed_following"
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }

        // Both gestures pass through checkLoad first. On its no-network path, checkLoad finishes
        // the refresh or load-more animation itself before refusing.
        mViewBinding.refreshLayout.run {
            setOnRefreshListener {
                if (checkLoad(true)) {
                    UmengLogger.instance.logEvent("feed_api_feed_following", "pull_refresh")
                    loadData(true)
                }
            }

            setOnLoadMoreListener {
                if (checkLoad(false)) {
                    UmengLogger.instance.logEvent("feed_api_feed_following", "load_more")
                    loadData(false)
                }
            }
        }

        // The empty state offers a recommend button; its listener is not set here.
        mViewBinding.emptyView.run {
            setEmptyText(App.context.getString(R.string.Friend_FollowingNullRecommend))
            setEmptyRetry(true)
            setEmptyBtnText(App.context.getString(R.string.Friend_Recommend))
        }

        // The filter title toggles the option menu. Choosing either option hides the menu again
        // through applyMomentFilter.
        mViewBinding.momentFilter.setOnClickListener { onFilterAllClick(it) }

        mViewBinding.momentFilterAll.setOnClickListener { onFilterAllSelected(it) }

        mViewBinding.momentFilterOnlyMv.setOnClickListener { onFilterOnlyMvSelected(it) }

        viewLifecycleOwner.lifecycleScope.launchCoroutineOn {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            }
        }

        // Paired with removeObservers2 in onDestroyView, so each new view adds exactly one follow
        // and block observer set.
        RelationshipManager.observe2(
            viewLifecycleOwner, requireFollowObserver(),
            requireBlackObserver()
        )

        // Hides the video cover while the stream plays and shows it when playback stops, for the
        // row at currentLivePlayerPosition.
        viewModel.livePlayingLiveData.observe(viewLifecycleOwner) {
            (mViewBinding.momentRv?.findViewHolderForAdapterPosition(currentLivePlayerPosition) as? RecommendLiveVideoViewHolder)?.videoCoverVisible(
                !it
            )
        }

        // When the mini player starts, the inline stream at currentLivePlayerPosition is stopped,
        // so two streams never play at once. When the mini player stops, the view model reattaches
        // its controller.
        MiniLivePlayerView.playingLiveData.observe(viewLifecycleOwner) {
            if (it) {
                if (currentLivePlayerPosition != -1) {
                    stopVideo(currentLivePlayerPosition)
                }
            } else {
                viewModel.liveAttachController()
            }
        }
    }

    /**
     * Hides the menu, stores the filter in the view model and reloads. loadData reads the stored
     * value for the request, so the order matters.
     */
    private fun applyMomentFilter(type: Int) {
        mViewBinding.momentFilterSelectContainer.setGone()
        when (type) {
            MOMENT_FILTER_ALL, MOMENT_FILTER_ONLY_MV -> {
                viewModel.modifyMomentFilter(type)
                initData()
            }

            else -> {
            }
        }
    }

    /**
     * The label event is logged only when the menu is being opened, not when it is closed.
     */
    private fun onFilterAllClick(view: View) {
        if (mViewBinding.momentFilterSelectContainer.isVisible.not()) {
            AppLog.logLabelEvent("api_feed_following", "click_choose")
        }
        mViewBinding.momentFilterSelectContainer.setVisibleOrGone(!mViewBinding.momentFilterSelectContainer.isVisible)
    }

    private fun onFilterAllSelected(view: View) {
        applyMomentFilter(MOMENT_FILTER_ALL)
        mViewBinding.momentFilterTitle.text = getString(R.string.all)
        AppLog.logLabelEvent("api_feed_following", "choose_all")
    }

    private fun onFilterOnlyMvSelected(view: View) {
        applyMomentFilter(MOMENT_FILTER_ONLY_MV)
        mViewBinding.momentFilterTitle.text = getString(R.string.all_no_forward)
        AppLog.logLabelEvent("api_feed_following", "choose_no_forward")
    }

    /**
     * Returns true when a request may go out. With no network, a non-empty list keeps its items
     * and shows a toast, while an empty list shows the no-network view with retry. The spinner is
     * then finished and false returned. This network test is skipped when no activity is found.
     * Next, when anonymous follow is off and the user is logged out, the empty view becomes a
     * login prompt and false is returned.
     */
    private fun checkLoad(isRefresh: Boolean): Boolean {
        context?.let { ActivityUtils.findActivity(it) }?.let {
            if (!NetworkManager.isNetworkAvailable()) {
                if (this::adapter.isInitialized) {
                    if (adapter.data != null) {
                        if (adapter.data.isNotEmpty()) {
                            toastNoNetwork(it)
                            mViewBinding.emptyView.loadComplete()
                        } else {
                            mViewBinding.emptyView.noNetwork(onRetryListener)
                        }
                    }
                }
                if (isRefresh) {
                    mViewBinding.refreshLayout.finishRefresh()
                } else {
                    mViewBinding.refreshLayout.finishLoadMore()
                }
                return false
            }
        }
        if (!ClientConfigManager.isAnonymousFollow() && !AccountManager.isLoggedIn()) {
            mViewBinding.emptyView.run {
                setFailBtnText(App.context.getString(R.string.Login_Login))
                setFailText(App.context.getString(R.string.Login_FollowLoginTitle))
                setFailRetry(true)
                loadFail(onLoginListener)
            }
            return false
        }
        return true
    }

    /**
     * Each call overwrites lastRequestCode, so a response whose code no longer matches was
     * overtaken by a newer call and is dropped. It is also dropped once the fragment is detached.
     * The previous disposable is replaced rather than disposed, so an older request can still
     * finish and is filtered by this check. Errors show a toast whatever the code.
     */
    private fun loadCallWallData(requestCode: String) {
        lastRequestCode = requestCode
        callWallDisposable = RxUtils.unwrapOnMainThread(HttpManager.instance.api.getCallWallSummary())
            .subscribe({
                if ((lastRequestCode == requestCode) && isAdded) {
                    DebugLog.logDebug("loadCallWallData execute")
                    adapter.refreshCallData(it.list?.users, it.list?.count)
                    impressionCallWall()
                } else {
                    DebugLog.logDebug("loadCallWallData ignore")
                }
            }, {
                toastErrorFragmentDefault(this@MomentFragment, it)
            })
    }

    private fun loadData(isRefresh: Boolean) {
        // The friend card is redrawn even when checkLoad then refuses the request.
        updateThirdPartCard()
        if (!checkLoad(isRefresh)) {
            return
        }
        // Non-ad item count sent with the request. If reading it throws, it stays 0. A refresh
        // forces 0 because the list has just been cleared.
        var count = 0
        try {
            count = adapter.getNonAdCount()
        } catch (ignore: Exception) {
        }
        // A refresh clears the feed and call wall, and starts a new call-wall request. It records
        // the request time that onBlackChange compares against, and posts an unread event that
        // this fragment also receives.
        if (isRefresh) {
            adapter.refreshData(ArrayList())
            adapter.refreshCallData(null, 0)
            loadCallWallData(
                System.currentTimeMillis().toString() + Random.nextInt(1000).toString()
            )
            recordRequestTimestamp()
            count = 0
            EventBusHelper.instance.post(StatusUnreadEvent())
        }

        // With no feed url, no feed request is made, although a refresh has still cleared the list
        // and started the call-wall request.
        feedUrl?.apply {
            disposables.add(
                RxUtils.unwrapOnMainThread(
                    HttpManager.instance.api.getFeedTabContent2(
                        this,
                        if (isRefresh) prevCursor else nextCursor,
                        count,
                        viewModel.momentFilterLiveData.value
                    )
                ).subscribeWith(
                    MomentFragmentN(
                        isRefresh,
                        this@MomentFragment
                    )
                )
            )
        }
    }

    /**
     * 好友模块的更新
     */
    fun updateThirdPartCard() {
        // Uses the cached friend result, so no request is made here.
        adapter.refreshBindMobile(NewFriendChecker.instance.cachedFriend)
    }

    fun impressionCallWall() {
        // Call-wall impressions are logged only while the fragment is visible.
        if (isVisible)
            adapter.impressionCallWall()
    }

    /**
     * Finds the first RecommendUserResp in the list and returns after it, whether or not it is on
     * screen. Its adapter position is its data index plus headerCount; with index 2 and one
     * header, position 3 must lie between the first and last visible rows. If that row is a
     * ConstraintLayout holding rec_user_rv, one impression is logged per visible inner position.
     * Exceptions are swallowed, so logging never breaks the resume.
     */
    private fun impressionRecommendUser() {
        if (activity != null) {
            if (isAdded && !isHidden && isResumed && mViewBinding.momentRv != null) {
                try {
                    val layoutManager = mViewBinding.momentRv.layoutManager
                    val rv = if (layoutManager is LinearLayoutManager) {
                        layoutManager
                    } else {
                        null
                    }

                    adapter.data.forEachIndexed { index, recommendItem ->
                        if (recommendItem.data is RecommendUserResp) {
                            var firstIndex = rv?.findFirstVisibleItemPosition() ?: 0
                            var index1 = rv?.findLastVisibleItemPosition() ?: 0
                            if (firstIndex <= (index + adapter.headerCount) && (index + adapter.headerCount) <= index1) {
                                if (rv?.findViewByPosition(index + adapter.headerCount) is ConstraintLayout) {
                                    val childRv =
                                        (rv?.findViewByPosition(index + adapter.headerCount) as ConstraintLayout).findViewById<View>(
                                            R.id.rec_user_rv
                                        )
                                    if (childRv is RecyclerView) {
                                        val childLayoutManager = childRv.layoutManager
                                        val childRv1 = if (childLayoutManager is LinearLayoutManager) {
                                            childLayoutManager
                                        } else {
                                            null
                                        }
                                        firstIndex = childRv1?.findFirstVisibleItemPosition() ?: 0
                                        index1 = childRv1?.findLastVisibleItemPosition() ?: 0
                                        // Walks the inner positions from first to last inclusive;
                                        // for example, 0..2 logs user_index 0, 1 and 2. A missing
                                        // item logs target_uid as the text "null".
                                        while (firstIndex <= index1) {
                                            UmengLogger.instance.logEvent(
                                                "feed_api_feed_following",
                                                "recommend_impression",
                                                hashMapOf(
                                                    "user_index" to firstIndex.toString(),
                                                    "target_uid" to (recommendItem.data as? RecommendUserResp)?.items
                                                        ?.getOrNull(firstIndex)?.user?.uid.toString()
                                                )
                                            )
                                            if (firstIndex != index1) {
                                                firstIndex++
                                                continue
                                            } else {
                                                break
                                            }
                                        }
                                    }
                                }
                            }
                            return
                        }
                    }

                } catch (exception: Exception) {
                }
            }
        }
    }

    /**
     * Inserts a notice row with the count, removes it 3 seconds later through the list view's
     * message queue, and clears unreadCount so the same count is not shown again.
     */
    fun setNewTipView() {
        if ((unreadCount ?: 0) > 0) {
            adapter.addNewFeedItemData(
                RecommendItem(
                    type = "new_feed_notice",
                    data = NewFeedDataCount(unreadCount)
                )
            )
            mViewBinding.momentRv?.postDelayed({ adapter.deleteNewNoticeItemData() }, 3000)
            unreadCount = null
        }
    }

    /**
     * Plays inline only for live items, on Wi-Fi, with the live service bound and no mini player
     * running. The row must be a bound RecommendLiveVideoViewHolder with a container. Only
     * liveMode 1 rooms with a realPullUrl play, and they play muted. Both positions are set before
     * pulling so that pauseVideo and stopVideo can find the item later.
     */
    internal fun playVideo(pos: Int) {
        adapter.data.getOrNull(pos)?.let { recommendItem ->
            if (recommendItem.type == "live") {
                if (!NetworkManager.isWifi()) return
                if (!viewModel.isLiverBind) return
                if (MiniLivePlayerView.playingLiveData.value == true) return

                val liveInfo = adapter.data.getOrNull(pos)?.data as? LiveInfo ?: return
                val holder = mViewBinding.momentRv?.findViewHolderForAdapterPosition(pos)
                (holder as? RecommendLiveVideoViewHolder)?.let { liveVideoHolder ->
                    val container = liveVideoHolder.playerContainer ?: return
                    val isLiveModeRoom = liveInfo.liveMode == 1
                    val pullUrl = if (isLiveModeRoom) liveInfo.realPullUrl else null
                    if (pullUrl != null) {
                        currentMediaPosition = pos
                        currentLivePlayerPosition = pos
                        viewModel.liver?.startPull(
                            pullUrl = pullUrl,
                            container = container,
                            LiveType.LIVE_VIDEO,
                            Liver.LiverTypes.WindowType.Other,
                            roomId = liveInfo.roomId,
                            ownerId = liveInfo.owner?.uid
                        )
                        viewModel.liver?.setSilence(true)
                    }
                }
            }
        }
    }

    /**
     * Stops the liveMode 1 stream at currentMediaPosition but keeps that position, so resumeVideo
     * can restart the same item. currentLivePlayerPosition is cleared only in the exit callback.
     */
    private fun pauseVideo() {
        (adapter.data.getOrNull(currentMediaPosition)?.type == "live").let {
            if (it) {
                val liveInfo = adapter.data.getOrNull(currentMediaPosition)?.data as? LiveInfo
                val isLiveModeRoom = liveInfo?.liveMode == 1
                if (isLiveModeRoom) {
                    viewModel.livePlayingLiveData.value = false
                    viewModel.liver?.exitLive(from = "moment_pause") {
                        currentLivePlayerPosition = -1
                    }
                }
            }
        }
    }

    /**
     * Uses the same gates as playVideo, but restarts the item remembered in currentMediaPosition.
     * Only the player position is set again.
     */
    private fun resumeVideo() {
        (adapter.data.getOrNull(currentMediaPosition)?.type == "live").let {
            if (it) {
                if (!NetworkManager.isWifi()) return
                if (!viewModel.isLiverBind) return
                if (MiniLivePlayerView.playingLiveData.value == true) return
                val liveInfo = adapter.data.getOrNull(currentMediaPosition)?.data as? LiveInfo ?: return
                val holder = mViewBinding.momentRv?.findViewHolderForAdapterPosition(currentMediaPosition)
                (holder as? RecommendLiveVideoViewHolder)?.let { liveVideoHolder ->
                    val container = liveVideoHolder.playerContainer ?: return
                    val isLiveModeRoom = liveInfo.liveMode == 1
                    val pullUrl = if (isLiveModeRoom) liveInfo.realPullUrl else null
                    if (pullUrl != null) {
                        currentLivePlayerPosition = currentMediaPosition
                        viewModel.liver?.startPull(
                            pullUrl = pullUrl,
                            container = container,
                            LiveType.LIVE_VIDEO,
                            Liver.LiverTypes.WindowType.Other,
                            roomId = liveInfo.roomId,
                            ownerId = liveInfo.owner?.uid,
                        )
                        viewModel.liver?.setSilence(true)
                    }
                }
            }
        }
    }

    /**
     * A null position behaves like pauseVideo. Otherwise a liveMode 1 stream at pos is exited, and
     * both positions are cleared once the exit completes, leaving resumeVideo nothing to restart.
     */
    internal fun stopVideo(pos: Int?) {
        if (pos == null) {
            pauseVideo()
        } else {
            (adapter.data.getOrNull(pos)?.type == "live").let {
                if (it) {
                    val liveInfo = adapter.data.getOrNull(pos)?.data as? LiveInfo
                    val isLiveModeRoom = liveInfo?.liveMode == 1
                    if (isLiveModeRoom) {
                        viewModel.livePlayingLiveData.value = false
                        viewModel.liver?.exitLive(from = "moment_stop") {
                            currentLivePlayerPosition = -1
                            currentMediaPosition = -1
                        }
                    }
                }
            }
        }
    }

    /**
     * Named Function1 implementations handed to bindVideoAutoPlay. Each one forwards the position
     * it receives to the fragment and holds the fragment for as long as the scroll binding keeps
     * it.
     */
    private class ScrollStart(val fragment: MomentFragment) :
        Function1<Int, Unit> {
        override fun invoke(p1: Int) {
            fragment.stopVideo(p1)
        }
    }

    private class ScrollEnd(val fragment: MomentFragment) :
        Function1<Int, Unit> {
        override fun invoke(p1: Int) {
            fragment.playVideo(p1)
        }
    }

    /**
     * Inflated with the fragment's layoutInflater and no parent.
     */
    override fun bindingView(): FragmentMomentBinding {
        return FragmentMomentBinding.inflate(layoutInflater)
    }
}
