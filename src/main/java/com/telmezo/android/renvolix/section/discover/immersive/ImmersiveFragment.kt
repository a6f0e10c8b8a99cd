/*
 * Shows a feed as a vertical full-screen pager inside a parent discover screen. It reads the feed
 * settings from arguments, loads pages through ImmersiveViewModel and renders them with
 * ImmersiveAdapter in a ViewPager2 inside a pull-to-refresh layout. On each page selection it
 * works out neighbouring positions from the swipe direction held in mDrift and posts them to the
 * view model; it also triggers load-more near the end and preloads or drops ad pages ahead.
 * onResume saves and releases the global player. onPause, after a short delay, can hand the
 * current music video to the global player and mini player.
 */
package com.telmezo.android.renvolix.section.discover.immersive

import analytics.AnalyticsTracker
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.gift.GiftEffectFragment
import com.telmezo.android.renvolix.common.gift.GiftEffectViewModel
import com.telmezo.android.renvolix.common.gift.GiftManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.AdBean
import com.telmezo.android.renvolix.data.bean.FeedTab
import com.telmezo.android.renvolix.data.bean.RoomInfo
import com.telmezo.android.renvolix.databinding.FragmentImmersiveBrowsingBinding
import com.telmezo.android.renvolix.databinding.ImmersiveFragmentViewStubGuideBinding
import com.telmezo.android.renvolix.live.util.TrafficEntranceManager
import com.telmezo.android.renvolix.liveroom.monster.MonsterBoxGuideMiniWindow
import com.telmezo.android.renvolix.liveroom.widget.LiveRoomGuideMiniWindow
import com.telmezo.android.renvolix.media.GlobalPlayer
import com.telmezo.android.renvolix.media.PlayerData
import com.telmezo.android.renvolix.media.player.MiniPlayer
import com.telmezo.android.renvolix.section.ad.NativeAdManager
import com.telmezo.android.renvolix.section.discover.DiscoverViewModel
import com.telmezo.android.renvolix.section.discover.immersive.mv.ImmersivePlayerPool
import com.telmezo.android.renvolix.section.discover.pokerank.RankCallRecorder
import com.telmezo.android.renvolix.section.playback.PlaybackActivity
import com.telmezo.android.renvolix.section.playback.PlaybackMidiHolder
import com.telmezo.android.renvolix.section.playback.opt.PlaybackPlayerHint
import com.telmezo.android.renvolix.section.playback.statistics.MvPlayStatisticsManager
import com.telmezo.android.renvolix.section.playback.statistics.PlayStatus
import com.telmezo.android.renvolix.utils.KaraImmersionManager
import com.telmezo.android.renvolix.utils.addFragment
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.basic.utils.UIUtils
import dagger.hilt.android.AndroidEntryPoint
import app.event.LivePlayerDismissEvent
import app.eventbus.EventBusHelper
import app.executor.ServiceExecutors
import app.stats.VisitTracker
import kotlin.math.abs
import com.telmezo.android.renvolix.common.baseview.KaraFragment

@AndroidEntryPoint
class ImmersiveFragment : KaraFragment<FragmentImmersiveBrowsingBinding>() {


    companion object {

        /**
         * Written true in onResume and false in onPause; because it lives in the companion, all
         * instances share one value.
         */
        internal var immersiveFragmentShow = false

        fun getImmersiveFragmentShow(): Boolean {
            return immersiveFragmentShow
        }

        /**
         * Stores the feed fields under the same keys parseArgs reads back, so they survive
         * re-creation; a null loginRequired is stored as false. localPathId and localPathParent
         * are set on the instance itself, not in the bundle.
         */
        fun newInstance(feed: FeedTab): ImmersiveFragment {
            val fragment = ImmersiveFragment()
            val bundle = Bundle()
            bundle.putString("URL", feed.url)
            bundle.putString("ID", feed.id)
            bundle.putString("NAME", feed.name)
            bundle.putLong("INTERVAL", feed.interval)
            bundle.putBoolean("LOGIN", feed.loginRequired == true)
            fragment.arguments = bundle
            fragment.localPathId = feed.id
            fragment.localPathParent = "com.telmezo.android.renvolix.section.discover.DiscoverFragment"
            return fragment
        }
    }

    /**
     * Scoped to this fragment; discoverViewModel is shared with the parent fragment
     * (requireParentFragment throws if there is none) and giftViewModel with the activity.
     */
    private val viewModel by viewModels<ImmersiveViewModel>()

    private val discoverViewModel by viewModels<DiscoverViewModel>(ownerProducer = { requireParentFragment() })

    private val giftViewModel by activityViewModels<GiftEffectViewModel>()

    private var immersiveAdapter: ImmersiveAdapter? = null

    private var feedUrl: String? = null

    private var feedId: String? = null

    private var feedName: String? = null

    private var feedInterval: Long = 0

    private var feedLoginRequired: Boolean = false

    private var mViewStubViewBinding: ImmersiveFragmentViewStubGuideBinding? = null

    /**
     * Last selected page, written in onPageSelected and read in onPause to decide whether a music
     * video was on screen.
     */
    private var currentPos: Int = 0

    /**
     * Computed once on first read and then cached, so a guide key stored later in this fragment's
     * life is not seen; with no context at that first read it stays false.
     */
    private val hasShowGuide: Boolean by lazy {
        if (context != null)
            StoragePrefs.getDefaultPrefs().contains("immersive_fragment_guide")
        else
            false
    }

    /**
     * Last vertical scroll delta whose size exceeded 50 px, written by the RecyclerView scroll
     * listener and reset to 0 after each page selection; its sign gives handleMVPageChanged the
     * swipe direction.
     */
    @Volatile
    private var mDrift: Int = 0

    /**
     * Passed to the empty view on failure or empty results; it puts the view back into its loading
     * state and requests a non-refresh load.
     */
    private val retryListener = View.OnClickListener {
        mViewBinding.immersiveEmptyView.loading()
        viewModel.getData(feedUrl, false)
    }

    /**
     * Logs a tab-enter event with the feed name, or an empty string if it is null, and the
     * auto-play setting as "1" or "0"; auto-play counts as on when the preference is unset.
     */
    private fun eventPush() {
        val map = HashMap<String, String>()
        val autoPlay: Boolean = StoragePrefs.getPrefs("auto_play").getBoolean("auto_play", true)
        map.put("tab_id", this.feedName ?: "")
        map.put("auto_play_status", if (autoPlay) "1" else "0")
        AppLog.logEvent("first_level_tab", "enter", map)
    }

    /**
     * Called from onViewCreated after the guide is set up and before the observers are attached.
     */
    private fun initGiftEffectFragment() {
        // container view for the gift effects
        addFragment(
            GiftEffectFragment.newInstance("immersive"),
            2131365976,
            false
        )
    }

    /**
     * Stores screen and status bar heights on the view model before any observer fires; the status
     * bar height uses the activity-based safe lookup when attached, and otherwise UIUtils with a
     * null activity.
     */
    private fun initObserver() {
        viewModel.screenHeight = UIUtils.getScreenRealHeight(activity)
        activity?.let { activity ->
            viewModel.statusBarHeight = KaraImmersionManager.getStatusBarHeightSafe(activity)
        } ?: kotlin.run {
            viewModel.statusBarHeight = UIUtils.getStatusBarHeight(activity)
        }
        // Any load error stops both the refresh and load-more spinners. The failure view with
        // retry appears only when the adapter is empty, so an error during load-more leaves
        // existing pages on screen.
        viewModel.exceptionLiveData.observe(viewLifecycleOwner) {
            mViewBinding.immersiveRefresh.finishRefresh()
            mViewBinding.immersiveRefresh.finishLoadMore()

            if (immersiveAdapter?.isEmpty() == true) {
                mViewBinding.immersiveEmptyView.loadFail(retryListener)
            } else {
                mViewBinding.immersiveEmptyView.loadComplete()
            }
        }
        // data.first holds the items and data.second tells whether the load was a refresh. A
        // refresh with a null or empty list keeps the current items and only stops the spinner; a
        // non-empty refresh clears the player pool and replaces the items.
        viewModel.dataSource.observe(viewLifecycleOwner) { data ->
            val refresh = data.second
            if (refresh) {
                if (!data.first.isNullOrEmpty()) {
                    // clear the player pool when refreshing
                    ImmersivePlayerPool.getInstance().clearAll()
                    // refresh adapter's items
                    val notEmpty = (immersiveAdapter?.count ?: 0) > 0
                    immersiveAdapter?.refreshData(data.first)
                    // When items were already shown, runs the selection logic for position 0 again
                    // on the new list, so the view model positions, preloading and load-more are
                    // worked out afresh; this step is skipped on the first fill.
                    if (notEmpty) {
                        mOnPageChangeCallback.onPageSelected(0)
                    }
                }
                mViewBinding.immersiveRefresh.finishRefresh()
            } else {
                mViewBinding.immersiveRefresh.finishLoadMore()
                // add items on adapter's
                immersiveAdapter?.addItems(data.first)
            }

            // Runs after both branches, so a load-more that adds nothing to an empty adapter also
            // shows the empty state with retry.
            if (immersiveAdapter?.isEmpty() == true) {
                mViewBinding.immersiveEmptyView.loadEmpty(retryListener)
            } else {
                mViewBinding.immersiveEmptyView.loadComplete()
            }
        }
    }

    var mOnPageChangeCallback: ViewPager2.OnPageChangeCallback =
        object : ViewPager2.OnPageChangeCallback() {

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                // True while dragging or settling, false only when the pager is idle.
                viewModel.isScrolling = state != ViewPager2.SCROLL_STATE_IDLE
            }

            // handleMVPageChanged runs before currentPos is updated and resets mDrift. Load-more
            // fires on the last two pages (with 10 items, at positions 8 and 9) but never at
            // position 0. Pending gifts are cleared on every page change.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val recommendItem = immersiveAdapter?.getItem(position)
                val itemCount = immersiveAdapter?.count ?: 0
                val change = handleMVPageChanged(position, itemCount)
                // postValue hands the value to the main thread later; if several posts arrive
                // before that, observers see only the latest.
                viewModel.currentPageLiveData.postValue(change)
                currentPos = position

                if (position >= itemCount - 2 && position > 0) {
                    viewModel.getData(feedUrl, false)
                }
                giftViewModel.clearGifts()

                handlePreLoad(position, itemCount)

                (recommendItem?.data as? RoomInfo)?.let {
                    AppLog.logEvent("feed:front_preview", "show", hashMapOf("room_id" to (it.roomId ?: "")))
                }
            }
        }

    /**
     * prevPosition is always the selected page. With drift, currentPosition is one step in the
     * swipe direction (dy > 0 gives +1), nextPosition one step the other way and lastPosition two
     * steps the other way; out-of-range indexes keep their defaults. Example: position 5, mDrift
     * 80, 10 items gives current 6, next 4, last 3. At position 0 with no drift, only current is
     * set, to 1.
     */
    private fun handleMVPageChanged(
        position: Int,
        itemCount: Int
    ): ImmersiveViewModel.PagePositions {
        return ImmersiveViewModel.PagePositions().apply {
            prevPosition = position
            if (mDrift != 0 || position == 0) {
                val index = if (position == 0) position + 1 else position + if (mDrift > 0) 1 else -1
                if (index in 0 until itemCount) {
                    currentPosition = index
                }
            }

            if (mDrift != 0) {
                val nextIndex = position + if (mDrift <= 0) 1 else -1
                if (nextIndex in 0 until itemCount) {
                    nextPosition = nextIndex
                }
                val lastIndex = position + if (mDrift > 0) -2 else 2
                if (lastIndex in 0 until itemCount) {
                    lastPosition = lastIndex
                }
            }

            mDrift = 0
        }
    }

    /**
     * Creates the adapter and wires pull-to-refresh to getData with refresh true and load-more to
     * getData with refresh false.
     */
    private fun initView() {
        immersiveAdapter = ImmersiveAdapter(this)
        mViewBinding.immersiveRefresh.setOnRefreshListener { refreshLayout ->
            viewModel.getData(feedUrl, true)
        }
        mViewBinding.immersiveRefresh.setOnLoadMoreListener { refreshLayout ->
            viewModel.getData(feedUrl, false)
        }
        // hide the tab indicator while the header is refreshing
        mViewBinding.immersiveRefreshHeader.setStartRefresh {
            // The parent's indicator is hidden when the header starts refreshing and shown again
            // when it ends.
            discoverViewModel.hideIndicatorLiveData.postValue(true)
        }
        mViewBinding.immersiveRefreshHeader.setEndRefresh {
            discoverViewModel.hideIndicatorLiveData.postValue(false)
        }
        // Keeps one page attached on each side of the current page.
        mViewBinding.immersiveViewpager2.offscreenPageLimit = 1
        (mViewBinding.immersiveViewpager2.getChildAt(0) as RecyclerView).addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only deltas above 50 px are recorded, so small movements don't overwrite the
                // direction; the value stays until the next page selection clears it.
                if (abs(dy) > 50) {
                    mDrift = dy
                }
            }
        })
        // The callback is registered before the adapter is set, so selections caused by the first
        // data are seen.
        mViewBinding.immersiveViewpager2.registerOnPageChangeCallback(mOnPageChangeCallback)
        mViewBinding.immersiveViewpager2.adapter = immersiveAdapter

        // Sets the value directly, so this must run on the main thread.
        giftViewModel.slotGiftPosition.value = 0.45f
    }

    /**
     * Reads the keys newInstance wrote; with no arguments the fields keep their defaults (null, 0,
     * false). feedId is also copied to the view model before the first load.
     */
    private fun parseArgs() {
        arguments?.let {
            feedUrl = it.getString("URL")
            feedId = it.getString("ID")
            feedName = it.getString("NAME")
            viewModel.feedId = feedId
            feedInterval = it.getLong("INTERVAL", 0)
            feedLoginRequired = it.getBoolean("LOGIN", false)
        }
    }

    /**
     * Runs only when the guide key is absent. The ViewStub can be inflated once, so this must not
     * run twice on the same view. viewModel.hasShowedGuide stays true until the guide is tapped,
     * which releases and hides it.
     */
    private fun showGuide() {
        if (!hasShowGuide) {
            mViewStubViewBinding =
                ImmersiveFragmentViewStubGuideBinding.bind(mViewBinding.immersiveViewstubGuide.inflate())
            mViewStubViewBinding?.viewStubImmersiveGuide?.showPlayerGuide(
                "immersive_fragment_guide",
                false
            )

            mViewStubViewBinding?.viewStubImmersiveGuide?.setOnClickListener {
                mViewStubViewBinding?.viewStubImmersiveGuide?.release()
                it.setGone()
                viewModel.hasShowedGuide = false
            }
            viewModel.hasShowedGuide = true
        }
    }

    /**
     * Looks ahead in the list: an ad three pages ahead is preloaded, and an ad two pages ahead is
     * removed when no ad has loaded. Example: at position 4 with 10 items, item 7 may be preloaded
     * and item 6 deleted. The deletion is posted to the pager instead of running inside the page
     * callback.
     */
    fun handlePreLoad(position: Int, totalCount: Int) {
        if (position + 3 < totalCount) {
            immersiveAdapter?.getItem(position + 3)?.let {
                val adBean = it.data as? AdBean
                if (adBean != null) {
                    activity?.let { activity ->
                        NativeAdManager.getInstance().preloadAd(activity, adBean.adId)
                    }
                }
            }
        }

        if (position + 2 < totalCount) {
            val item = immersiveAdapter?.getItem(position + 2)
            (item?.data as? AdBean)?.run {
                if (activity == null || NativeAdManager.getInstance().hasLoadedAd()) {
                    // This return leaves handlePreLoad itself, not only the run block; since it is
                    // the last step, nothing else is skipped.
                    return
                }
                // no ad is ready for this page, so drop it
                mViewBinding.immersiveViewpager2.post {
                    DebugLog.logDebug("handleAdsPreLoad deleteItem: ${position + 2}")
                    immersiveAdapter?.deleteItem(position + 2)
                }
            }
        }
    }

    override fun bindingView(): FragmentImmersiveBrowsingBinding {
        return FragmentImmersiveBrowsingBinding.inflate(layoutInflater)
    }

    /**
     * Clears the pooled players and the playback holder before the base class tears the view down.
     */
    override fun onDestroyView() {
        ImmersivePlayerPool.getInstance().clearAll()
        PlaybackMidiHolder.release()
        super.onDestroyView()
    }

    /**
     * Reselecting the parent tab refreshes only when this fragment is added, visible and resumed.
     */
    override fun onParentFragmentReselect() {
        if (isAdded && isVisible && isResumed) {
            viewModel.getData(feedUrl, true)
            UmengLogger.logEvent("feed_$feedId", "reselect_refresh")
        }
    }

    /**
     * Clears the shared show flag, allows the live guide window and saves the view model state.
     * The live-room guide event is posted only when the mini player guide, traffic entrance,
     * monster box window and rank call are all inactive.
     */
    override fun onPause() {
        super.onPause()
        immersiveFragmentShow = false
        //不在直播间,则激活直播间引导按钮
        LiveRoomGuideMiniWindow.canShowLiveGuideWidow = true
        viewModel.saveWithTabPaused()
        if (!LiveRoomGuideMiniWindow.miniPlayerShow && !TrafficEntranceManager.isStarted
            && !MonsterBoxGuideMiniWindow.isShown() && !RankCallRecorder.pending
        ) {
            AnalyticsTracker.eventBus.post("event_show_live_room_guide_view", true)
        }
        val activity = activity
        activity?.run {
            if (isFinishing || isDestroyed) return

            // Worked out at pause time, before the delayed block: currentPos must be in range and
            // that item's type must be "music_video".
            val immersePlaying =
                currentPos >= 0 && currentPos < (immersiveAdapter?.itemCount ?: 0) && immersiveAdapter?.getItem(
                    currentPos
                )?.type == "music_video"
            // Runs 30 ms later and only when a music video was showing, the app is in the
            // foreground, the pool holds a current MV and the mini player wants attaching. The
            // immersion URL replaces the video URL when the stored flag is on and the URL is
            // non-empty; the flag's default is true only when canary exists with immDefaultPlay 0.
            ServiceExecutors.mainHandler.postDelayed({
                if (immersePlaying && App.isForeground()) {
                    val mvList = ImmersivePlayerPool.getInstance().currentMv ?: return@postDelayed
                    if (MiniPlayer.getInstance().shouldAttach) {
                        val curMV = mvList.createMV()
                        val configManager = ClientConfigManager.clientConfig
                        val canary = configManager.canary
                        val defaultPlay =
                            canary != null && canary.immDefaultPlay == 0
                        if (StoragePrefs.getNewDevicePrefs().getBoolean(
                                "key_hight_light",
                                defaultPlay
                            ) && !TextUtils.isEmpty(
                                mvList.immersionUrl
                            )
                        ) {
                            curMV.videoUrl = mvList.immersionUrl
                        }
                        PlaybackActivity.prepareMVList(
                            curMV,
                            mutableListOf(curMV),
                            "immersion",
                            null,
                            null,
                            true
                        )
                        // Playback resumes on its own only if the user had not paused before
                        // leaving.
                        val autoPlay = !viewModel.pausedBeforeJump
                        VisitTracker.setSkipPlayStart(true)
                        val globalPlayer = GlobalPlayer.getInstance()
                        // The global player starts where the pooled player stopped.
                        globalPlayer.startDuration = ImmersivePlayerPool.getInstance().position
                        globalPlayer.setMvChanged(curMV, autoPlay)
                        if (MiniPlayer.getInstance().attachActivity != null) {
                            // Example: position 30000 and duration 120000 give 25; a zero duration
                            // gives -1.
                            val percent: Int =
                                if (ImmersivePlayerPool.getInstance().duration != 0L) {
                                    (ImmersivePlayerPool.getInstance().position * 100f / ImmersivePlayerPool.getInstance().duration).toInt()
                                } else {//错误类型
                                    -1
                                }
                            if (LiveRoomGuideMiniWindow.showLiveRoomGuide && (!LiveRoomGuideMiniWindow.showLiveRoomGuide || !LiveRoomGuideMiniWindow.miniPlayerShow)) {
                                // In this branch a pause status is reported, the mini-player-shown
                                // flag is set and the global player is released instead of
                                // attaching the mini player.
                                MvPlayStatisticsManager.getInstance().mvPlayPostStatus(
                                    PlayStatus.immersive_pause,
                                    curMV.mvId
                                )
                                LiveRoomGuideMiniWindow.miniPlayerShow = true
                                globalPlayer.release()
                            } else {
                                // attachActivity was checked just above, so the non-null assertion
                                // holds unless it changes in between.
                                MiniPlayer.getInstance().attach(
                                    MiniPlayer.getInstance().attachActivity!!,
                                    initStart = autoPlay,
                                    initPercent = percent,
                                    isFromImmersive = true
                                )
                            }
                        }

                    }
                }
            }, 30)
        }
    }

    /**
     * Marks the fragment as shown, blocks the live guide window and tells the view model the tab
     * is back. setLimitReached gets true while the cached guide flag is false.
     */
    override fun onResume() {
        super.onResume()
        if (isAdded && !isHidden) {
            KaraImmersionManager.setLightStatusBar(activity?.window, false)
        }
        immersiveFragmentShow = true
        LiveRoomGuideMiniWindow.canShowLiveGuideWidow = false
        viewModel.backToImmersiveTab()
        TrafficEntranceManager.setLimitReached(!hasShowGuide)
        TrafficEntranceManager.refreshState()
        val globalPlayer = GlobalPlayer.getInstance()
        globalPlayer.refer = "immersive"
        globalPlayer.isPlaySoundUrl = false
        // If the global player can play, its URL, position and start state are saved in playerData
        // and the player is released; otherwise playerData is cleared.
        if (globalPlayer.ableToPlay()) {
            globalPlayer.playerData = PlayerData(
                globalPlayer.mv?.videoUrl,
                globalPlayer.currentPosition,
                globalPlayer.isStart
            )
            globalPlayer.release()
        } else {
            globalPlayer.playerData = null
        }
        // Tells listeners to hide the live player, hides the live-room guide view and posts the
        // immersive-enter event.
        EventBusHelper.post(LivePlayerDismissEvent(show = false))
        AnalyticsTracker.eventBus.let {
            it.post("event_show_live_room_guide_view", false)
            it.post("enter_immersive", true)
        }

    }

    /**
     * Order matters: arguments are parsed before initView and the first load, and observers are
     * attached before getData so the result is not missed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        parseArgs()
        initView()
        // After a state restore, the adapter is flagged as restoring for 15 seconds; a runnable
        // posted to the pager then clears the flag.
        if (savedInstanceState != null) {
            immersiveAdapter?.isRestore = true
            mViewBinding.immersiveViewpager2.postDelayed({
                immersiveAdapter?.isRestore = false
            }, 15 * 1000L)
        }
        showGuide()
        initGiftEffectFragment()
        initObserver()
        // The first load is requested as a non-refresh load.
        viewModel.getData(feedUrl, false)
        GiftManager.getInstance().checkGiftRes()
        UmengLogger.logEvent("feed_$feedId", "enter")
        eventPush()
    }
}
