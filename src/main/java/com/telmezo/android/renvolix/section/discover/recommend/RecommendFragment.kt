/*
 * Shows a paged recommendation feed inside a parent fragment and previews media as the user
 * scrolls. newInstance stores the feed arguments, parseArgs reads them back in onViewCreated, and
 * initView builds the adapter, the list and its listeners. loadData then sends a cursor-paged
 * request whose result RecommendDataSubscriber writes into the adapter, the cursors and the empty
 * view. play, pause, resume and stop share currentMediaPosition and currentLivePlayerPosition, and
 * live previews go through the liver of the parent's DiscoverViewModel. Resume and pause
 * timestamps decide when the feed reloads after its interval, and event bus events also reload it.
 */
package com.telmezo.android.renvolix.section.discover.recommend

import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.follow.RelationshipManager
import com.telmezo.android.renvolix.common.live.core.Liver
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.log.debug
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.network.NetworkManager
import com.telmezo.android.renvolix.data.bean.FeedTab
import com.telmezo.android.renvolix.data.bean.FocusUserGroupData
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.RecommendBannerData
import com.telmezo.android.renvolix.data.bean.RecommendData
import com.telmezo.android.renvolix.api.getFeedTabContent2
import com.telmezo.android.renvolix.data.bean.RoomInfo
import com.telmezo.android.renvolix.databinding.FragmentRecommendBinding
import com.telmezo.android.renvolix.live.core.LiveType
import com.telmezo.android.renvolix.live.data.LiveInfo
import com.telmezo.android.renvolix.liveroom.carriage.view.ChristmasBoxView
import com.telmezo.android.renvolix.liveroom.widget.LiveRoomGuideMiniWindow
import com.telmezo.android.renvolix.section.discover.BannerReporter
import com.telmezo.android.renvolix.section.discover.DiscoverViewModel
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.sudgame.log.InteractiveGameLog
import com.telmezo.android.renvolix.utils.KaraImmersionManager
import com.telmezo.android.renvolix.utils.ResponseUnwrapper
import com.telmezo.android.renvolix.utils.initRecyclerView
import com.telmezo.android.renvolix.utils.launchOnScope
import com.telmezo.android.renvolix.utils.observeVisibleItems
import com.telmezo.android.renvolix.utils.bindVideoAutoPlay
import com.telmezo.android.renvolix.utils.ActivityUtils
import com.telmezo.android.renvolix.widget.MiniLivePlayerView
import app.event.FollowChangedEvent
import app.event.FollowStateEvent
import app.event.InterestEvent
import app.event.LoginEvent
import app.event.LogoutEvent
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import app.stats.VisitTracker
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.eventbus.EventBusHelper
import timber.log.Timber
import java.lang.ref.WeakReference
import java.util.ArrayList

class RecommendFragment : KaraFragment<FragmentRecommendBinding>() {

    companion object {
        /**
         * Packs the feed URL, its refresh interval and the login flag into arguments under the
         * keys parseArgs reads; a null loginRequired becomes false.
         */
        fun newInstance(feed: FeedTab): RecommendFragment {
            val fragment = RecommendFragment()
            val bundle = Bundle()
            bundle.putString("URL", feed.url)
            bundle.putLong("INTERVAL", feed.interval)
            bundle.putBoolean("LOGIN", feed.loginRequired != null && feed.loginRequired!!)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Holds every network subscription of this fragment; onDestroyView clears it, which disposes
     * requests still pending.
     */
    private val disposable by lazy { CompositeDisposable() }
    /**
     * Wall-clock milliseconds at which the fragment last stopped being visible; 0 means no such
     * time is recorded, and checkNeedRefresh resets it to 0 after each check.
     */
    private var lastInvisibleTimestamp = 0L

    /**
     * Stays true until the first visible resume schedules the initial load.
     */
    private var isInitLoadList = true
    /**
     * Set in onDestroyView so that a recreated view reloads its data in onViewCreated.
     */
    private var hasDestroyViewed = false

    /**
     * Refresh interval in seconds, since checkNeedRefresh multiplies it by 1000; 0 turns the timed
     * reload off.
     */
    private var feedInterval: Long = 0
    internal var feedUrl: String? = null
    private var feedLoginRequired = false

    internal lateinit var adapter: RecommendRvAdapter
    private val logExtra = hashMapOf("feed_id" to "api_feed_recommend")
    /**
     * Becomes true once the box is shown while browsing, so it is added only once; the box's
     * lambda also reads it later.
     */
    private var showChristmasBoxViewWhenDiscover = false
    /**
     * Counts music video impressions while box id 1 is active; a pull to refresh resets it to 0.
     */
    private var christmasBoxViewCount = 0

    /**
     * Adapter position of the live cell that is pulling a stream, or -1 when none is.
     */
    private var currentLivePlayerPosition = -1
    /**
     * Position of the current music video or live preview, which resumeVideo restarts; -1 means
     * none.
     */
    private var currentMediaPosition = -1

    /**
     * Cursors from the last response's pagination: a refresh sends prevCursor and a load more
     * sends nextCursor, and a missing value becomes 0.
     */
    internal var prevCursor: Long = 0
    internal var nextCursor: Long = 0

    private val simplePlayer by lazy {
        SimplePlayerForList()
    }

    /**
     * Scoped to the parent fragment, so sibling tabs share the same live player state;
     * requireParentFragment throws if this fragment is not nested.
     */
    private val discoverViewModel: DiscoverViewModel by viewModels(
        ownerProducer = {
            requireParentFragment()
        }
    )

    override fun getPathId(): String = ""

    override fun getPathLevel(): Int = 2

    override fun getPathMutex(): Boolean = true

    /**
     * Reloads only when the block-list change is newer than the last refresh request, whose time
     * loadData records before each refresh.
     */
    override fun onBlackChange(timestamp: Long) {
        super.onBlackChange(timestamp)
        if (timestamp > lastRequestTimestamp) {
            loadData(true)
        }
    }

    /**
     * Inserts the box at the index just after refreshLayout among rlRoot's children, so it draws
     * above the list; the lambda passes along the current browse flag.
     */
    private fun addChristmasBoxView() {
        ChristmasBoxView.updateBox(mViewBinding.rlRoot, 100,
                mViewBinding.rlRoot.indexOfChild(mViewBinding.refreshLayout) + 1) {
            this@RecommendFragment.showChristmasBoxViewWhenDiscover
        }
    }

    /**
     * When the feed needs login and the user is logged out, turns the empty view into a login
     * prompt whose button opens LoginActivity, and returns false so that callers send no request.
     */
    private fun checkLoad(isRefresh: Boolean): Boolean {
        if (feedLoginRequired && !AccountManager.instance.isLoggedIn()) {
            mViewBinding.emptyView.loadFail(onLoginListener)
            mViewBinding.emptyView.setFailBtnText(App.context.getString(R.string.Login_Login))
            mViewBinding.emptyView.setFailText(App.context.getString(R.string.Login_FollowLoginTitle))
            mViewBinding.emptyView.setFailRetry(true)
            return false
        }
        return true
    }

    /**
     * The first visible resume posts initData 32 ms later and skips it if the fragment has
     * finished by then. Later resumes reload only after a long enough absence: with an interval of
     * 300, a gap of 360000 ms exceeds 300000 and reloads, while 200000 does not.
     */
    private fun checkNeedRefresh() {
        if (isInitLoadList) {
            Handler().postDelayed({
                if (!isFinished())
                    initData()
            }, 32)
            isInitLoadList = false
        } else if (feedInterval != 0L) {
            if (lastInvisibleTimestamp != 0L && System.currentTimeMillis() - lastInvisibleTimestamp > feedInterval * 1000) {
                initData()
            }
        }
        lastInvisibleTimestamp = 0
    }

    /**
     * Fires once, when the count of music video impressions passes the box threshold; the flag
     * stops any repeat.
     */
    private fun checkShowChristmasBoxViewWhenBrowse() {
        if (christmasBoxViewCount > ChristmasBoxView.MV_FEED_VIEW && !showChristmasBoxViewWhenDiscover) {
            showChristmasBoxViewWhenDiscover = true
            UmengLogger.instance.logUmengLabel("searchevent", "searchevent_recommend_view_${ChristmasBoxView.MV_FEED_VIEW}")
            addChristmasBoxView()
        }
    }

    /**
     * Shows the box as soon as the feed is entered, if box id 0 is active.
     */
    private fun checkShowChristmasBoxViewWhenEnter() {
        if (ChristmasBoxView.containsId(0)) {
            UmengLogger.instance.logUmengLabel("searchevent", "searchevent_recommend_enter")
            addChristmasBoxView()
        }
    }

    /**
     * The adapter calls this through its callback to refresh the recommended users block; a null
     * body is skipped and errors are ignored.
     */
    private fun getRecFollowUserData() {
        val disposable = ResponseUnwrapper.unwrapOnMainThread(
                HttpManager.instance.api.getFeedRecUser("feed")
        ).subscribe({ resp ->
            resp?.data?.let { response ->
                adapter.replaceRecUserData(response)
            }
        }, { })
        this.disposable.add(disposable)
    }

    /**
     * Resets the empty view before refreshing, so an old failure or login prompt does not stay on
     * screen while the new request runs.
     */
    private fun initData() {
        mViewBinding.emptyView.loadComplete()
        loadData(true)
    }

    /**
     * Sets up the list, its listeners, playback and observers; this must run before anything
     * touches adapter, because adapter is lateinit.
     */
    private fun initView() {

        // Top padding is the status bar height plus the host activity's toolbar height, with 0 for
        // the toolbar if no activity is found: for example 24 + 56 = 80 px.
        mViewBinding.rlRoot.let {
            it.setPadding(0, KaraImmersionManager.getStatusBarHeightSafe(it.context) + ((ActivityUtils.scanForActivity(it.context))?.let { activity ->
                with(KaraImmersionManager) { activity.getViewHeight(R.id.tool_bar_layout) }
            } ?: 0), 0, 0)
        }

        val recommendItemDecoration = RecommendCustomDivider(activity, LinearLayoutManager.VERTICAL)
        // The dv_12 drawable is applied only when a context exists and the drawable resolves;
        // otherwise the divider keeps its default.
        context?.let { ctx ->
            ContextCompat.getDrawable(ctx, R.drawable.dv_12)?.let { recommendItemDecoration.setDrawable(it) }
        }

        // The adapter starts empty and is filled by RecommendDataSubscriber; the trailing lambda
        // lets it ask this fragment for recommended users.
        adapter = RecommendRvAdapter(ArrayList(), "api_feed_recommend", logExtra,
                viewLifecycleOwner, mViewBinding.rlRoot) {
            this@RecommendFragment.getRecFollowUserData()
        }
        mViewBinding.recommendRecycler.run {
            layoutManager = LinearLayoutManager(activity)
            adapter = this@RecommendFragment.adapter
            addItemDecoration(recommendItemDecoration)
            initRecyclerView(this)
        }

        // Scrolling stops the current preview, and when scrolling settles playVideo is called,
        // both only while the view lifecycle is active.
        mViewBinding.recommendRecycler.bindVideoAutoPlay(
            scrollStart = ::stopVideo, scrollEnd = ::playVideo,
            lifecycleOwner = viewLifecycleOwner
        )

        // Reports impressions of the cells that became visible
        mViewBinding.recommendRecycler.observeVisibleItems({ items ->
            for (position in items) {
                // Positions below 0 or past the end of adapter.data are skipped, so that no
                // visible position indexes outside the list.
                if (position < 0)
                    continue

                if (position >= adapter.data.size)
                    continue

                adapter.data[position].let { cell ->
                    if ("music_video" == cell.type && cell.data is MV) {
                        (cell.data as MV).let {
                            // Music video impressions carry the list position and both the
                            // server's and this feed's log extras.
                            VisitTracker.instance.logMvClick(it, "feed", position, it.serverLogExtra, logExtra)
                        }

                        // The box only counts impressions while its id 1 is active.
                        if (ChristmasBoxView.containsId(1)) {
                            christmasBoxViewCount++
                            checkShowChristmasBoxViewWhenBrowse()
                        }
                    } else if ("lounge" == cell.type && cell.data is RoomInfo) {
                        UmengLogger.instance.logUmengLabel("feed_recommend", "show_ktv")
                        with(cell.data as? RoomInfo) {
                            // Missing room fields become empty strings; a null roomType turns into
                            // the text "null" through toString.
                            val params = hashMapOf("room_id" to (this?.roomId ?: ""),
                                    "owner_id" to (this?.owner?.uid ?: ""))
                            this?.serverLogExtra?.let { params["log_extra"] = it }
                            params["room_type"] = (this?.roomType).toString()
                            AppLog.logEvent("ktv_room", "room_preview", params)
                        }
                    } else if ("banner_group" == cell.type && cell.data is RecommendBannerData) {
                        (mViewBinding.recommendRecycler.findViewHolderForAdapterPosition(position)
                                as? RecommendRvAdapter.RecommendBannerGroupViewHolder)?.let { bannerGroup ->
                            val bannerIndex = bannerGroup.view.itemRecommendBannerPager.currentItem
                            // Reports only the banner page now showing, and only when its view
                            // holder is attached; for example a currentItem of 3 with 3 banners is
                            // out of range and nothing is reported.
                            if (bannerIndex < 0 || bannerIndex >= (cell.data as? RecommendBannerData)?.banners?.size ?: 0) {
                                return@let
                            }
                            val bannerFeedData = (cell.data as? RecommendBannerData)?.banners?.get(bannerIndex)?.data
                            val openUrl = bannerFeedData?.openUrl
                            val extraMap = hashMapOf(
                                "cell_type" to "banner"
                            )
                            BannerReporter.reportShow(bannerIndex, openUrl, extraMap)
                        }
                    } else if ("top_banner_group" == cell.type && cell.data is RecommendBannerData) {
                        (mViewBinding.recommendRecycler.findViewHolderForAdapterPosition(position)
                                as? RecommendRvAdapter.RecommendTopBannerGroupViewHolder)?.let { bannerGroup ->
                            val bannerIndex = bannerGroup.view.itemRecommendTopBannerPager.currentItem
                            // Same check as the banner group, but it reads the top banner pager
                            // and tags the report as top_banner.
                            if (bannerIndex < 0 || bannerIndex >= (cell.data as? RecommendBannerData)?.banners?.size ?: 0) {
                                return@let
                            }
                            val bannerFeedData = (cell.data as? RecommendBannerData)?.banners?.get(bannerIndex)?.data
                            val openUrl = bannerFeedData?.openUrl
                            val extraMap = hashMapOf(
                                "cell_type" to "top_banner"
                            )
                            BannerReporter.reportShow(bannerIndex, openUrl, extraMap)
                        }
                    } else if ("follow_rec" == cell.type && cell.data is FocusUserGroupData) {
                        AppLog.logLabelEvent("follow_rec_panel", "show")
                    } else if ("live" == cell.type && cell.data is LiveInfo) {
                        with(cell.data as? LiveInfo) {
                            // A liveMode of 1 reports under live_room, and any other mode under
                            // radio_room.
                            val isKtvRoom = this?.liveMode == 1
                            AppLog.logEvent(if (isKtvRoom) "live_room" else "radio_room",
                                    "room_preview",
                                    hashMapOf("play_way_type" to (this?.playWayType).toString(),
                                            "room_id" to (this?.roomId ?: ""),
                                            "owner_id" to (this?.owner?.uid ?: "")))
                        }
                    } else if (cell.type == "user_rec_single") {
                        // The card type is "0" for a single user card and "1" for the multi-user
                        // card below.
                        AppLog.logEvent("follow_recommend_module",
                                "show",
                                hashMapOf("user_card_type" to "0"))
                    } else if (cell.type == "user_rec_multi") {
                        AppLog.logEvent("follow_recommend_module",
                                "show",
                                hashMapOf("user_card_type" to "1"))
                    } else if (cell.type == "game_cards") {
                        // One game_cards impression logs all three entrance ids.
                        InteractiveGameLog.logFastEntranceShow("api_feed_recommend_interactive_game_whoisspy")
                        InteractiveGameLog.logFastEntranceShow("api_feed_recommend_interactive_game_uno")
                        InteractiveGameLog.logFastEntranceShow("api_feed_recommend_interactive_game_home")
                    }
                }
            }
        }, viewLifecycle = viewLifecycleOwner, viewLifecycleView = mViewBinding.rlRoot)

        // Pull to refresh restarts the box count and clears hasConfigType before requesting the
        // first page again.
        mViewBinding.emptyView.setEmptyRetry(true)
        mViewBinding.refreshLayout.setOnRefreshListener {
            christmasBoxViewCount = 0
            if (checkLoad(true)) {
                UmengLogger.instance.logUmengLabel("feed_api_feed_recommend", "pull_refresh")
                adapter.hasConfigType = false
                loadData(true)
            }
        }
        // Load more fetches the next page from nextCursor and appends it.
        mViewBinding.refreshLayout.setOnLoadMoreListener {
            if (checkLoad(false)) {
                UmengLogger.instance.logUmengLabel("feed_api_feed_recommend", "load_more")
                loadData(false)
            }
        }
        viewLifecycleOwner.lifecycleScope.launchOnScope {
            repeatOnLifecycle(
                Lifecycle.State.STARTED
            ) {
            }
        }
        // Follow and block observers are tied to the view lifecycle, and onDestroyView removes
        // them again.
        RelationshipManager.observe2(
                viewLifecycleOwner,
                requireFollowObserver(),
                requireBlackObserver()
        )

        // When the mini player starts, the live preview in the feed stops so that two streams do
        // not play; when it stops, the view model reattaches its controller.
        MiniLivePlayerView.playingLiveData.observe(viewLifecycleOwner) {
            if (it) {
                if (currentLivePlayerPosition != -1) {
                    stopVideo(currentLivePlayerPosition)
                }
            } else {
                discoverViewModel.liveAttachController()
            }
        }
        // Same handling for the live room guide mini window.
        LiveRoomGuideMiniWindow.playingLiveData.observe(viewLifecycleOwner) {
            if (it) {
                if (currentLivePlayerPosition != -1) {
                    stopVideo(currentLivePlayerPosition)
                }
            } else {
                discoverViewModel.liveAttachController()
            }
        }
        // The current live cell's cover is hidden while the stream plays and shown again when it
        // stops; with no live cell at -1 the lookup finds no holder.
        discoverViewModel.livePlayingLiveData.observe(viewLifecycleOwner) { isPlaying ->
            (mViewBinding.recommendRecycler.findViewHolderForAdapterPosition(currentLivePlayerPosition)
                    as? RecommendLiveVideoViewHolder)?.videoCoverVisible(!isPlaying)
        }

        checkShowChristmasBoxViewWhenEnter()

        // Binding the live service is skipped if the fragment has no context.
        discoverViewModel.bindLiveService(context ?: return)
    }

    /**
     * A load more sends the count of non-ad items already shown, for example 18 for 20 cells of
     * which 2 are ads, while a refresh sends 0 with prevCursor. If reading the count throws, it
     * stays 0, and with no feedUrl no request is sent.
     */
    private fun loadData(isRefresh: Boolean) {
        AppLog.recordEvent("recommend_fragment", "load_data_start", "${isRefresh}", null)
        if (!checkLoad(isRefresh)) {
            return
        }
        if (isRefresh) {
            AppLog.logEvent("follow_rec_panel", "update", hashMapOf("type" to "1"))
        }
        mViewBinding.recommendRecycler.visibility = View.VISIBLE
        feedUrl?.let { url ->
            var actualCount = 0
            try {
                actualCount = adapter.nonAdCount
            } catch (e: Exception) {
            }
            if (isRefresh) {
                actualCount = 0
                // Only refreshes update the request time that onBlackChange compares against.
                recordRequestTimestamp()
            }
            AppLog.recordEvent("recommend_fragment", "load_data_before", "${isRefresh}",
                    hashMapOf("url" to url, "local_count" to "${actualCount}"))
            // The subscriber updates the list on the main thread; the disposable is kept so
            // onDestroyView can cancel it.
            disposable.add(
                    ResponseUnwrapper.unwrapOnMainThread(
                            HttpManager.instance.api.getFeedTabContent2(url, if (isRefresh) prevCursor else nextCursor, actualCount)
                    ).subscribeWith(RecommendDataSubscriber(isRefresh, this))
            )
            Timber.tag(App.TAG_LAUNCH).debug("load first data from web")
        }
    }

    /**
     * Missing arguments leave the defaults: no URL, interval 0 and no login requirement.
     */
    private fun parseArgs() {
        if (arguments == null) {
            return
        }
        arguments?.let { bundle ->
            feedUrl = bundle.getString("URL")
            feedInterval = bundle.getLong("INTERVAL", 0)
            feedLoginRequired = bundle.getBoolean("LOGIN", false)
        }
    }

    /**
     * Pauses without forgetting the current position, so resumeVideo can restart it. A live cell
     * in liveMode 1 leaves the stream completely, and only the exit callback clears
     * currentLivePlayerPosition.
     */
    private fun pauseVideo() {
        when(adapter.data.getOrNull(currentMediaPosition)?.type) {
            "music_video" -> simplePlayer.pausePreview()
            "live" -> {
                val isKtvRoom = (adapter.data.getOrNull(currentMediaPosition)?.data
                        as? LiveInfo)?.liveMode == 1
                if (isKtvRoom) {
                    discoverViewModel.livePlayingLiveData.value = false
                    discoverViewModel.liver?.exitLive(false, "recommend_pause") {
                        currentLivePlayerPosition = -1
                    }
                }
            }
        }
    }

    /**
     * Previews at pos, depending on its cell type. A music video plays unless feedVideoPreviewType
     * is 1 or 2. A live cell needs Wi-Fi, a bound liver, no mini window playing, an attached
     * holder with a container, liveMode 1 and a pull URL; the stream then starts muted.
     */
    internal fun playVideo(pos: Int) {
        when(adapter.data.getOrNull(pos)?.type) {
            "music_video" -> {
                if (ClientConfigManager.clientConfig.canary?.feedVideoPreviewType == 1) return
                if (ClientConfigManager.clientConfig.canary?.feedVideoPreviewType == 2) return
                simplePlayer.playPreview(pos, adapter.data[pos].data as? MV)
                currentMediaPosition = pos
            }
            "live" -> {
                if (!NetworkManager.instance.isWifi()) return
                if (!discoverViewModel.isLiverBind) return
                if (MiniLivePlayerView.playingLiveData.value == true) return
                if (LiveRoomGuideMiniWindow.playingLiveData.value == true) return
                (adapter.data.getOrNull(pos)?.data as? LiveInfo)?.let { liveInfo ->
                    (mViewBinding.recommendRecycler.findViewHolderForAdapterPosition(pos)
                            as? RecommendLiveVideoViewHolder)?.let { viewHolder ->
                        viewHolder.playerContainer?.let { ctn ->
                            val isKtvRoom = liveInfo.liveMode == 1
                            if (isKtvRoom) {
                                liveInfo.realPullUrl?.let { url ->
                                    currentLivePlayerPosition = pos
                                    currentMediaPosition = pos
                                    discoverViewModel.liver?.startPull(
                                            url, ctn,
                                            LiveType.LIVE_VIDEO,
                                            Liver.LiverTypes.WindowType.Other,
                                            liveInfo.roomId, liveInfo.owner?.uid)
                                    discoverViewModel.liver?.setSilence(true)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Restarts the preview at currentMediaPosition under the same live checks as playVideo; it
     * changes only currentLivePlayerPosition.
     */
    private fun resumeVideo() {
        when(adapter.data.getOrNull(currentMediaPosition)?.type) {
            "music_video" -> simplePlayer.resumePreview()
            "live" -> {
                if (!NetworkManager.instance.isWifi()) return
                if (!discoverViewModel.isLiverBind) return
                if (MiniLivePlayerView.playingLiveData.value == true) return
                if (LiveRoomGuideMiniWindow.playingLiveData.value == true) return
                (adapter.data.getOrNull(currentMediaPosition)?.data as? LiveInfo)?.let { liveInfo ->
                    (mViewBinding.recommendRecycler.findViewHolderForAdapterPosition(currentMediaPosition)
                            as? RecommendLiveVideoViewHolder)?.let { viewHolder ->
                        viewHolder.playerContainer?.let { ctn ->
                            val isKtvRoom = liveInfo.liveMode == 1
                            if (isKtvRoom) {
                                liveInfo.realPullUrl?.let { url ->
                                    currentLivePlayerPosition = currentMediaPosition
                                    discoverViewModel.liver?.startPull(
                                            url, ctn,
                                            LiveType.LIVE_VIDEO,
                                            Liver.LiverTypes.WindowType.Other,
                                            liveInfo.roomId, liveInfo.owner?.uid)
                                    discoverViewModel.liver?.setSilence(true)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * With a null position, stops any music video preview and pauses the current media. With a
     * position, stops that cell's preview, and clears the positions at once for music video or in
     * the exit callback for live.
     */
    internal fun stopVideo(pos: Int?) {
        if (pos == null) {
            simplePlayer.stopPreview(null)
            pauseVideo()
        } else {
            when (adapter.data.getOrNull(pos)?.type) {
                "music_video" -> {
                    simplePlayer.stopPreview(pos)
                    currentMediaPosition = -1
                }
                "live" -> {
                    val isKtvRoom = (adapter.data.getOrNull(pos)?.data
                            as? LiveInfo)?.liveMode == 1
                    if (isKtvRoom) {
                        discoverViewModel.livePlayingLiveData.value = false
                        discoverViewModel.liver?.exitLive(false, "recommend_stop") {
                            currentLivePlayerPosition = -1
                            currentMediaPosition = -1
                        }
                    }
                }
            }
        }
    }

    /**
     * Tears down in order: releases the player, disposes requests, dismisses the adapter's dialog
     * and unregisters from the bus and relation observers, then marks the view as destroyed so a
     * new view reloads.
     */
    override fun onDestroyView() {
        simplePlayer.release()
        disposable.clear()
        adapter.dismissDialog()
        EventBusHelper.unregister(this)
        RelationshipManager.removeObservers2(viewLifecycleOwner)
        hasDestroyViewed = true
        super.onDestroyView()
    }

    /**
     * Reselecting the parent tab refreshes the feed only while this page is added, visible and
     * resumed.
     */
    override fun onParentFragmentReselect() {
        if (isAdded && isVisible && isResumed)
            initData()
    }

    /**
     * Marks when the page was left, for the interval check, then tells the adapter it is invisible
     * and pauses playback.
     */
    override fun onPause() {
        super.onPause()
        lastInvisibleTimestamp = System.currentTimeMillis()

        adapter.onVisibleListener?.onVisibilityChanged(false)
        pauseVideo()
    }

    override fun onResume() {
        super.onResume()

        // Visibility is sent to the adapter only once it exists, since onResume can run before
        // initView.
        if (isAdded) {
            if (this::adapter.isInitialized) {
                adapter.onVisibleListener.onVisibilityChanged(!this.isHidden)
            }
            if (!this.isHidden) {
                with(KaraImmersionManager) { activity?.window?.setStatusBarVisible(true) }
            }
            if (isVisible) {
                checkNeedRefresh()
                UmengLogger.instance.logUmengLabel("feed_api_feed_recommend", "enter")
                if (this::adapter.isInitialized) {
                    if (adapter.hasConfigType) {
                        UmengLogger.instance.logUmengLabel("feed_api_feed_recommend", "impression_type")
                    }
                }
            } else {
                // While hidden, the resume time counts as the moment the page went invisible.
                lastInvisibleTimestamp = System.currentTimeMillis()
            }

            resumeVideo()
        }
    }

    /**
     * Hiding while at least STARTED detaches the adapter and clears Glide's memory cache to free
     * bitmaps; showing the page attaches the same adapter again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (this.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            Timber.tag("test_fragment_v").debug("onHiddenChanged lifecycle isAtLeast STARTED")
            if (hidden) {
                mViewBinding?.recommendRecycler?.adapter = null
                com.bumptech.glide.Glide.get(requireContext()).clearMemory()
            } else {
                mViewBinding?.recommendRecycler?.adapter = adapter
            }
        }
    }

    /**
     * parseArgs runs before initView and any load, because loadData needs feedUrl. Registering
     * with the bus after initView means the handlers find the adapter ready. A first creation
     * loads through checkNeedRefresh in onResume, and only a recreated view reloads here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        parseArgs()
        initView()
        EventBusHelper.register(this)
        if (hasDestroyViewed) {
            hasDestroyViewed = false
            this.initData()
        }
        simplePlayer.setRecyclerView(mViewBinding.recommendRecycler)
    }

    /**
     * Updates the changed user's follow state in the adapter, passing whether this page is
     * resumed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowChangedEvent(e: FollowChangedEvent) {
        if (this::adapter.isInitialized && isAdded) {
            adapter.refreshFollowState(e.user.uid, e.user.relation, isResumed)
        }
    }

    /**
     * This overload takes FollowStateEvent and redraws every row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowChangedEvent(e: FollowStateEvent) {
        if (this::adapter.isInitialized) {
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Reloads only when the login event carries a user id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(e: LoginEvent) {
        if (e.hasUid()) {
            this.initData()
        }
    }

    /**
     * As a sticky subscription it also receives a logout posted before registering. It empties the
     * list, and the reload then shows the login prompt if the feed needs login.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(e: LogoutEvent) {
        if (this::adapter.isInitialized) {
            adapter.refreshData(ArrayList())
            this.initData()
        }
    }

    override fun bindingView(): FragmentRecommendBinding {
        return FragmentRecommendBinding.inflate(layoutInflater)
    }

    /**
     * Reloads after an interest change if the fragment is attached to a context.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onInterestEvent(e: InterestEvent) {
        if (context != null)
            this.initData()
    }

    /**
     * Opens login as a full screen rather than a dialog, tagged with this feed's source.
     */
    private val onLoginListener = View.OnClickListener {
        context?.let { ctx ->
            LoginActivity.start(ctx, "api_feed_recommend",
                    hashMapOf("action" to "placeholder_login"), showAsDialog = false)
        }
    }

    /**
     * The retry button of the empty and failure states reloads the first page.
     */
    internal val onRetryListener = View.OnClickListener {
        context?.let {
            initData()
        }
    }

    /**
     * Handles one feed response. The fragment is held weakly so a pending request does not keep it
     * alive, and callbacks return quietly if it is gone.
     */
    private class RecommendDataSubscriber(private val refresh: Boolean, fragment: RecommendFragment) :
        DisposableObserver<RecommendData>() {

        private val reference = WeakReference(fragment)

        override fun onNext(recommendFeeds: RecommendData) {
            val fragment = reference.get() ?: return
            // A null item list counts as an empty page.
            val cells = recommendFeeds.items ?: listOf()
            if (refresh) {
                Timber.tag(App.TAG_LAUNCH).debug("first data load finish.")
                fragment.mViewBinding.refreshLayout.finishRefresh()
                fragment.adapter.refreshData(cells)
                fragment.mViewBinding.recommendRecycler.scrollToPosition(0)
            } else {
                fragment.mViewBinding.refreshLayout.finishLoadMore()
                fragment.adapter.appendData(cells)
            }
            // Both cursors are replaced after every response, for refreshes and load mores alike.
            fragment.prevCursor = recommendFeeds.pagination?.preCursor ?: 0L
            fragment.nextCursor = recommendFeeds.pagination?.nextCursor ?: 0L
            // Empty versus complete depends on the whole adapter list, so an empty load more after
            // earlier pages keeps the list showing.
            if (fragment.adapter.data.isEmpty()) {
                fragment.mViewBinding.emptyView.loadEmpty(fragment.onRetryListener)
            } else {
                fragment.mViewBinding.emptyView.loadComplete()
            }
            // An empty page marks the end of the data, which disables load more until a refresh
            // brings items again.
            fragment.mViewBinding.refreshLayout.setNoMoreData(cells.isEmpty())
            fragment.checkShowChristmasBoxViewWhenBrowse()
        }

        /**
         * Skips updates once the fragment is detached from its activity. The failure view appears
         * only when nothing is shown, so earlier items stay, and the spinner matching the request
         * kind is stopped.
         */
        override fun onError(error: Throwable) {
            val fragment = reference.get() ?: return
            if (fragment.activity == null) return
            if (fragment.adapter.data.isEmpty()) {
                fragment.mViewBinding.emptyView.loadFail(fragment.onRetryListener)
            }
            if (refresh) {
                fragment.mViewBinding.refreshLayout.finishRefresh()
            } else {
                fragment.mViewBinding.refreshLayout.finishLoadMore()
            }
        }

        override fun onComplete() {
        }
    }
}
