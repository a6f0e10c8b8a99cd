/*
 * Shows a real-time popularity ranking in a two-column grid, loading pages from
 * HttpManager.api.getRankRealTime and passing the friends' rank entries on to CallWallRepository.
 * Reloads come from resume, blacklist changes and EventBus events, and are throttled by
 * shouldRefresh, which measures time since lastRefreshTime against a configured interval unless
 * the caller forces the load. Every response either fills the adapter and shows the list, or
 * switches the empty view to its no-data or failure state. Scroll and attach listeners on the
 * RecyclerView toggle item animations and log impressions. Rx subscriptions are cleared in
 * onDestroyView, and EventBus registration is paired between onViewCreated and onDestroyView.
 */
package com.telmezo.android.renvolix.section.discover.pokerank

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.config.ServerConfig
import com.telmezo.android.renvolix.common.follow.RelationshipManager
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.FriendsRankInfo
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.repository.AppStateStore
import com.telmezo.android.renvolix.databinding.FragmentPokeRankRealTimeBinding
import com.telmezo.android.renvolix.section.discover.callwall.CallWallRepository
import com.telmezo.android.renvolix.section.discover.pokerank.adapter.RankUserAdapter
import com.telmezo.android.renvolix.section.playback.PlaybackActivity
import com.telmezo.android.renvolix.utils.toastErrorFragmentDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import app.event.FollowChangedEvent
import app.event.LoginEvent
import app.event.LogoutEvent
import app.event.SourceEvent
import app.stats.VisitTracker
import org.greenrobot.eventbus.Subscribe
import app.eventbus.EventBusHelper
import v7.RefreshEvent
import com.scwang.smartrefresh.layout.impl.ScrollBoundaryDeciderAdapter
import io.reactivex.disposables.CompositeDisposable
import org.greenrobot.eventbus.ThreadMode

class PokeRankRealTimeFragment : KaraFragment<FragmentPokeRankRealTimeBinding>() {
    private var pageIndex = 0
    private var lastRefreshTime: Long = 0
    private val callWallRepository = CallWallRepository.getInstance()
    /**
     * Kept between loads, so throttled or failed loads can re-post the last known friend ranking
     * instead of an empty one.
     */
    private var friendsRankInfo = mutableListOf<FriendsRankInfo>()
    /**
     * Not forced, but it only appears after a failure, which zeroes lastRefreshTime, so the
     * throttle lets the retry through.
     */
    private val retryListener = View.OnClickListener { loadData(true) }
    private val disposable = CompositeDisposable()

    /**
     * The adapter calls back into startPlayMv when an item is tapped and into scrollToPosition to
     * jump the grid.
     */
    private val adapter = RankUserAdapter(
        arrayListOf(),
        "realtime",
        { mv -> startPlayMv(mv) },
        this::scrollToPosition,
        this
    )

    /**
     * Tracks onResume/onPause and is handed to adapter.refreshFollow when a follow change arrives.
     */
    private var isResume = true

    override fun bindingView(): FragmentPokeRankRealTimeBinding {
        return FragmentPokeRankRealTimeBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        EventBusHelper.register(this)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume while visible; repeated resumes within the interval are absorbed by
        // the throttle in loadData.
        if (isAdded && !this.isHidden) {
            loadData(true)
        }
        isResume = true
    }

    override fun onPause() {
        super.onPause()
        isResume = false
    }


    private fun initView() {
        context?.let {
            val gridLayoutManager = GridLayoutManager(it, 2)
            mViewBinding.recyclerView.setHasFixedSize(true)
            mViewBinding.recyclerView.layoutManager = gridLayoutManager
            mViewBinding.recyclerView.adapter = adapter
            mViewBinding.recyclerView.addOnChildAttachStateChangeListener(
                object : RecyclerView.OnChildAttachStateChangeListener {
                    override fun onChildViewAttachedToWindow(view: View) {
                        val layoutParams = view.layoutParams
                        if (layoutParams is RecyclerView.LayoutParams) {
                            val position = layoutParams.viewLayoutPosition
                            val realPosition = adapter.getRealDataPosition(position)
                            // Positions whose mapped index falls outside the data list are not
                            // logged.
                            if (realPosition in 0 until adapter.list.size) {
                                val mv = adapter.list.getOrNull(realPosition)
                                if (mv != null) {
                                    if (mv.isFriend) {
                                        // Friend items get an extra label on top of the regular
                                        // impression log.
                                        UmengLogger.logUmengLabel("rank", "impression_icon_friends")
                                    }
                                    VisitTracker.logMvImpression(
                                        mv = mv,
                                        source = "popularity",
                                        index = realPosition,
                                        serverLogExtra = mv.serverLogExtra,
                                        logExtra = mapOf(
                                            "type" to "realtime",
                                            "is_login" to if (AccountManager.isLoggedIn) "1" else "0"
                                        )
                                    )
                                }
                            }
                        }
                    }

                    override fun onChildViewDetachedFromWindow(view: View) {}
                })
            mViewBinding.recyclerView.addOnScrollListener(onScrollListener)
        }
        RelationshipManager.observe2(viewLifecycleOwner, requireFollowObserver(), requireBlackObserver())
    }

    /**
     * Returns false when a refresh is skipped by the throttle and true once a request is issued;
     * loading the next page (isRefresh false) is never throttled.
     */
    private fun loadData(isRefresh: Boolean, forceRefresh: Boolean = false): Boolean {
        val timestamp = System.currentTimeMillis()
        // In the throttled case the UI is still settled: the loading state ends,
        // RefreshEvent(false) is posted, and the cached friend ranking is re-sent.
        if (isRefresh && !shouldRefresh() && !forceRefresh) {
            DebugLog.logDebug("refresh frequently!Ignore this time")
            mViewBinding.emptyView.loadComplete()
            EventBusHelper.post(RefreshEvent(false))
            callWallRepository.postFriendsRank(friendsRankInfo, callWallRepository.getTargetUid())
            return false
        }
        // The list stays hidden until a non-empty response arrives; an empty or failed response
        // leaves it hidden.
        mViewBinding.recyclerView.visibility = View.GONE
        mViewBinding.emptyView.loading()
        if (isRefresh) {
            // A refresh restarts at page 0, while any other load advances the page by one, e.g. 0
            // becomes 1.
            pageIndex = 0
            recordRequestTimestamp()
        } else {
            pageIndex++
        }
        val observable = HttpManager.api.getRankRealTime(pageIndex).unwrapOnMainThread()
        disposable.add(observable.subscribe({ resp ->
            AppStateStore.getInstance().updateLastTime(resp.rankingtime ?: 0L)
            val rankingList = resp.rankingList
            if (rankingList.isNullOrEmpty()) {
                adapter.loadNoData()
                showNoDataView()
            } else {
                adapter.refreshData(
                    resp.rankingList,
                    RankUserAdapter.RankHeaderBean(resp.selfRankInfo)
                )
                adapter.loadComplete()
                mViewBinding.recyclerView.visibility = View.VISIBLE
                // The list is replaced, not merged, so a response with no friend entries leaves it
                // empty.
                friendsRankInfo.clear()
                resp.friendRankInfo?.let { friendsRankInfo.addAll(it) }
                callWallRepository.postFriendsRank(friendsRankInfo, callWallRepository.getTargetUid())
                mViewBinding.emptyView.loadComplete()
                // Only a non-empty success moves the throttle's reference time; an empty result
                // keeps the previous value, so the next refresh is still measured from the last
                // load that had data.
                lastRefreshTime = timestamp
            }
            adapter.loadMoreListener = null
            EventBusHelper.post(RefreshEvent(false))
        }) { e ->
            lastRefreshTime = 0
            toastErrorFragmentDefault(e)
            adapter.loadComplete()
            mViewBinding.emptyView.loadFail(retryListener)
            (mViewBinding.emptyView.emptyViewIc.layoutParams as? RelativeLayout.LayoutParams)?.topMargin =
                0
            EventBusHelper.post(RefreshEvent(false))
            callWallRepository.postFriendsRank(friendsRankInfo, callWallRepository.getTargetUid())
        })
        return true
    }

    private val onScrollListener = object : RecyclerView.OnScrollListener() {
        // Starts at 0, which equals RecyclerView.SCROLL_STATE_IDLE, so the first IDLE callback is
        // ignored.
        private var lastState = 0
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Repeated callbacks with an unchanged state do nothing.
            if (lastState != newState) {
                val layoutManager =
                    recyclerView.layoutManager as? GridLayoutManager ?: return
                var start = layoutManager.findFirstVisibleItemPosition()
                val end = layoutManager.findLastVisibleItemPosition()
                if (start >= 0 && end >= 0 && end >= start && start <= end) {
                    // Animations run only while the list is idle and stop while it is being
                    // dragged or settling.
                    val waiting = newState == RecyclerView.SCROLL_STATE_IDLE
                    // Walks every visible position inclusively, e.g. first 2 and last 5 visits 2,
                    // 3, 4 and 5; holders of other types are left alone.
                    while (true) {
                        val holder = recyclerView.findViewHolderForAdapterPosition(start)
                        when (holder) {
                            is RankUserAdapter.CommonHolder -> holder.setAnimate(waiting)
                            is RankUserAdapter.GoldHolder -> holder.setAnimate(waiting)
                            is RankUserAdapter.SilverHolder -> holder.setAnimate(waiting)
                            is RankUserAdapter.BronzeHolder -> holder.setAnimate(waiting)
                        }
                        if (start == end) break
                        start++
                    }
                }
            }
            lastState = newState
        }
    }


    /**
     * Puts pos at the very top of the grid, then collapses the app bar and limits pull-to-refresh
     * so the jump is not undone by an accidental refresh gesture.
     */
    private fun scrollToPosition(pos: Int) {
        val layoutManager = mViewBinding.recyclerView.layoutManager
        if (layoutManager is GridLayoutManager) {
            layoutManager.scrollToPositionWithOffset(pos, 0)
        }
        var smartRefreshLayout: SmartRefreshLayout? = null
        var parent = mViewBinding.recyclerView.parent
        // Climbs the view tree to the nearest SmartRefreshLayout ancestor; if none exists, only
        // the scroll happens.
        while (parent != null) {
            smartRefreshLayout = parent as? SmartRefreshLayout
            if (smartRefreshLayout == null) {
                parent = parent.parent
            } else {
                break
            }
        }
        smartRefreshLayout?.let {
            val appbar = it.findViewById<AppBarLayout?>(R.id.h_app_bar_layout)
            appbar?.setExpanded(false)
            it.setScrollBoundaryDecider(object : ScrollBoundaryDeciderAdapter() {
                override fun canRefresh(content: View?): Boolean {
                    val firstCompletelyVisiblePosition =
                        if (layoutManager is GridLayoutManager) layoutManager.findFirstVisibleItemPosition() else 0
                    // Pull-to-refresh is refused whenever the first visible item is past index 0,
                    // i.e. the grid is not at its top.
                    if (firstCompletelyVisiblePosition > 0) {
                        return false
                    }
                    return super.canRefresh(content)
                }
            })
        }
    }

    /**
     * Friend items are logged under an extra label before the general play label.
     */
    private fun sendUmengEvent(mv: MV) {
        if (mv.isFriend) {
            UmengLogger.logUmengLabel("rank", "play_rank_icon_friends")
        }
        UmengLogger.logUmengLabel("rank", "play_rank_now")
    }

    private fun shouldRefresh(): Boolean {
        // True once more than realtimeRefreshInterval has passed since the last successful load
        // with data.
        return ServerConfig.getCurrentTime() - lastRefreshTime > ClientConfigManager.popularityRank.realtimeRefreshInterval
    }

    private fun showNoDataView() {
        mViewBinding.recyclerView.visibility = View.GONE
        mViewBinding.emptyView.setEmptyText(resources.getString(R.string.Rank_NoNumber))
        mViewBinding.emptyView.setShowEmptyImage(false)
        mViewBinding.emptyView.setEmptyRetry(false)
        // The retry button is turned off above, so the listener here has no visible entry point.
        mViewBinding.emptyView.loadEmpty(retryListener)
    }

    /**
     * Playback starts only when an activity is attached, the item has a user and user.checkStatus
     * passes; the analytics event is sent in every case.
     */
    private fun startPlayMv(mv: MV) {
        activity?.let {
            mv.user?.let { user ->
                if (user.checkStatus(it)) {
                    // 点击事件
                    PlaybackActivity.launchWithAction(
                        currentMv = mv,
                        mvList = adapter.list,
                        context = it,
                        source = "popularity",
                        extraLog = mapOf("type" to "realtime"),
                        isOrigin = true,
                    )
                }
            }
        }
        sendUmengEvent(mv)
    }

    /**
     * A blacklist change newer than lastRequestTimestamp forces a reload, bypassing the throttle,
     * so ranked users can be re-evaluated.
     */
    override fun onBlackChange(timestamp: Long) {
        super.onBlackChange(timestamp)
        if (timestamp > lastRequestTimestamp) {
            loadData(true, true)
        }
    }

    override fun onFollowChange(timestamp: Long) {
        super.onFollowChange(timestamp)
    }

    override fun onDestroyView() {
        // clear disposes the in-flight request but keeps the container reusable if the view is
        // created again.
        disposable.clear()
        RelationshipManager.removeObservers2(viewLifecycleOwner)
        EventBusHelper.unregister(this)
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        // After dispose, any disposable added to the container is disposed at once, so no load can
        // run after detach.
        disposable.dispose()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowChangedEvent(e: FollowChangedEvent) {
        if (!isAdded) return
        adapter.refreshFollow(e.user.uid, e.isFollow, isResume)
        // Only unfollows touch the cached friend ranking: the first entry with that uid is
        // dropped, and a follow adds nothing until the next load.
        if (!e.isFollow) {
            val index = friendsRankInfo.indexOfFirst { it.user?.uid == e.user.uid }
            if (index >= 0) {
                friendsRankInfo.removeAt(index)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        // Only a login that carries a uid forces a reload, which bypasses the throttle.
        if (isAdded && !isHidden && event.hasUid()) {
            loadData(true, true)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(event: LogoutEvent) {
        if (isAdded) {
            adapter.refreshWithoutHead()
            // A new empty list replaces the cached friend ranking so it is not re-posted after
            // logout.
            friendsRankInfo = arrayListOf()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshEvent(event: RefreshEvent) {
        // Requires the fragment to be truly resumed as well as visible; the event decides whether
        // the throttle is bypassed.
        if (isAdded && !isHidden && isResumed && event.shouldRefresh) {
            loadData(true, event.forceRefresh)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPaidGiftSendEvent(event: SourceEvent) {
        // Only events tagged with this screen's source trigger a forced reload.
        if (isAdded && !isHidden && event.source == "rank_real_time") {
            loadData(true, true)
        }
    }

    companion object {
        fun newInstance() = PokeRankRealTimeFragment()
    }
}
