/*
 * Shows today's popularity ranking of MV entries in a two-column grid, loading it from the ranking
 * API and marking entries not yet seen today as new. Seen MV IDs live in a hash set that is saved
 * as JSON in the rank preferences along with a day tag. When the server reports a different rank
 * day, the set is reset to the whole current list. Grid impressions add IDs to the set and queue
 * them, so a later throttled refresh after a tab switch can clear their new flag. Reloads come
 * from resume, event-bus events, retry and block changes, and are throttled by a configured
 * interval unless forced.
 */
package com.telmezo.android.renvolix.section.discover.pokerank

import android.os.Bundle
import android.view.View
import android.view.ViewParent
import android.widget.RelativeLayout
import androidx.core.content.edit
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.reflect.TypeToken
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.config.ServerConfig
import com.telmezo.android.renvolix.common.follow.RelationshipManager
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.FriendsRankInfo
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.repository.AppStateStore
import com.telmezo.android.renvolix.databinding.FragmentPokeRankTodayBinding
import com.telmezo.android.renvolix.section.discover.callwall.CallWallRepository
import com.telmezo.android.renvolix.section.discover.pokerank.adapter.RankUserAdapter
import com.telmezo.android.renvolix.section.main.MainViewModel
import com.telmezo.android.renvolix.section.playback.PlaybackActivity
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.toastErrorFragmentDefault
import com.telmezo.android.renvolix.utils.toastResourceDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import app.eventbus.EventBusHelper
import app.event.FollowChangedEvent
import app.event.LoginEvent
import app.event.LogoutEvent
import app.event.SourceEvent
import app.stats.VisitTracker
import io.reactivex.disposables.CompositeDisposable
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rank.RefreshEvent
import rank.TabSwitchEvent
import com.scwang.smartrefresh.layout.impl.ScrollBoundaryDeciderAdapter

/**
 * 常规榜
 */
class RankTodayFragment : KaraFragment<FragmentPokeRankTodayBinding>(){

    companion object {
        fun newInstance() : RankTodayFragment {
            return RankTodayFragment()
        }
    }

    /**
     * Day tag that the visited set belongs to. It is null until it is read from preferences or
     * taken from a response, and while it is null the set is not saved.
     */
    private var rankTag: String? = null

    private val callWallRepository = CallWallRepository.getInstance()
    /**
     * Friends' entries from the latest successful response. They are posted again to
     * CallWallRepository on throttled refreshes and on failures, so its observers still receive
     * data.
     */
    private var friendsRankInfo = mutableListOf<FriendsRankInfo>()

    /**
     * Page sent to the API: reset to 0 on a refresh and incremented otherwise.
     */
    private var pageIndex = 0

    /**
     * Set from TabSwitchEvent. It is read by the throttled branch of loadData and cleared after
     * each resume's load.
     */
    private var hasTabSwitch = false

    /**
     * Time taken at the start of the last successful non-empty load. It is zeroed on failure so
     * the next refresh is not throttled.
     */
    private var lastRefreshTime = 0L

    override fun bindingView() = FragmentPokeRankTodayBinding.inflate(layoutInflater)

    /**
     * 从sp中读出已经查看过的MV信息，并且与从服务返回的信息做对比
     * 如果未查看过，标记为新
     */
    private fun generateCheckNewMvList(netList: List<MV>, newRankDay: String?): List<MV> {
        // Same day: every entry whose ID is not in the visited set is flagged new. For example,
        // with the set {1, 2} and list IDs [1, 3], only 3 is flagged.
        if (newRankDay == rankTag) {
            //同一天
            for (i in netList.indices) {
                if (!todayVisitMVSet.contains(netList[i].mvId)) {
                    netList[i].isLocalNew = true
                }
            }
        } else {
            // New day: the set is replaced by the IDs of this list, so on the first load of a day
            // nothing is flagged new.
            rankTag = newRankDay
            //换了一天了
            StoragePrefs.getRankPrefs().edit {
                putString("today_rank_visit_mv_day_tag", rankTag)
            }
            todayVisitMVSet.clear()
            netList.forEach {
                todayVisitMVSet.add(it.mvId)
            }
            // The set is saved only under a non-null tag, matching initData, which reads the set
            // only when a tag exists.
            if (rankTag != null) {
                StoragePrefs.getRankPrefs().edit {
                    putString("today_rank_visit_mv_id_set", GsonUtils.getInstance().gson.toJson(todayVisitMVSet))
                }
            }
        }
        return netList
    }

    private fun initData() {
        // Restores the day tag and the visited set saved by loadData, generateCheckNewMvList and
        // onDestroyView. Because addAll merges, running it again on a recreated view only re-adds
        // the same IDs.
        rankTag = StoragePrefs.getRankPrefs().getString("today_rank_visit_mv_day_tag", null)
        if (rankTag != null) {
            val jsonSet = StoragePrefs.getRankPrefs().getString("today_rank_visit_mv_id_set", null)
            if (jsonSet != null) {
                // The TypeToken passes the generic HashSet<Long> type to Gson, which it could not
                // get from the erased class.
                todayVisitMVSet.addAll(GsonUtils.getInstance().gson.fromJson(jsonSet, TodayVisitSetTypeToken().type))
            }
        }
    }

    private fun initView() {
        context?.apply {
            val gridLayoutManager = GridLayoutManager(this, 2)
            mViewBinding.recyclerView.setHasFixedSize(true)
            mViewBinding.recyclerView.layoutManager = gridLayoutManager
            mViewBinding.recyclerView.adapter = adapter

            // Runs on every attach, so an MV that scrolls out and back in is logged again as an
            // impression.
            mViewBinding.recyclerView.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
                override fun onChildViewAttachedToWindow(view: View) {
                    val params = view.layoutParams as? RecyclerView.LayoutParams ?: return
                    val exactIndex = params.viewLayoutPosition
                    // The adapter maps the layout position to a data index so the header row is
                    // skipped. Indexes outside the list fail the range check and are ignored.
                    val mvIndex = adapter.getRealDataPosition(exactIndex)

                    if (mvIndex in 0 until adapter.list.size) {
                        val mv = adapter.list.getOrNull(mvIndex) ?: return
                        if (mv.isLocalNew) {
                            // add returns true only the first time, so each ID is queued once. The
                            // new badge stays visible until a throttled refresh after a tab switch
                            // clears it.
                            if (todayVisitMVSet.add(mv.mvId)) {
                                needRefreshMVIDList.add(mv.mvId)
                            }
                            UmengLogger.logUmengLabel(
                                    "rank",
                                    "impression_icon_new"
                            )
                        }
                        if (mv.isFriend) {
                            UmengLogger.logUmengLabel(
                                    "rank",
                                    "impression_icon_friends"
                            )
                        }
                        VisitTracker.logMvImpression(mv, "popularity", mvIndex, mv.serverLogExtra, hashMapOf("type" to "today", "is_login" to (if (AccountManager.isLoggedIn()) 1 else 0).toString()))
                    }
                }

                override fun onChildViewDetachedFromWindow(view: View) {
                }
            })

            mViewBinding.recyclerView.addOnScrollListener(onScrollListener)
        }
        // Follow and block observers are tied to the view lifecycle and removed in onDestroyView.
        RelationshipManager.observe2(
                viewLifecycleOwner,
                requireFollowObserver(),
                requireBlackObserver()
        )
    }

    /**
     * Adapter position of the call target found in the latest response. It is reset to -1 once the
     * grid has been scrolled.
     */
    private var needScrollToPosition = -1

    /**
     * Returns false when the call is throttled and no request is made, and true when a request is
     * started. For example, with an interval of 60000 and 30000 elapsed, an unforced refresh is
     * skipped.
     */
    private fun loadData(isRefresh: Boolean, forceRefresh: Boolean): Boolean {
        val time = System.currentTimeMillis()
        if (isRefresh && !shouldRefresh() && !forceRefresh) {
            // Throttled branch after a tab switch: it clears the new flag on queued IDs and clears
            // the call-target mark on every item unless a jump is pending, then rebinds the whole
            // list.
            if (hasTabSwitch && needRefreshMVIDList.isNotEmpty()) {
                hasTabSwitch =false
                adapter.list.forEach {
                    if (needRefreshMVIDList.contains(it.mvId)) {
                        it.isLocalNew = false
                    }
                    if (!mainViewModel.needJumpToRankCall) {
                        it.needRankCallTarget = false
                    }
                }
                adapter.notifyDataSetChanged()
                needRefreshMVIDList.clear()
            }
            DebugLog.logDebug("refresh frequently!Ignore this time")
            // needRefresh is false, so this fragment's own onRefreshEvent ignores it and no reload
            // loop starts.
            EventBusHelper.post(RefreshEvent(false))
            callWallRepository.postFriendsRank(
                    friendsRankInfo, callWallRepository.targetUid
            )
            return false
        }
        // The grid is hidden and the loading state shown until the response arrives.
        mViewBinding.recyclerView.visibility = View.GONE
        mViewBinding.emptyView.loading()
        if (isRefresh) {
            pageIndex = 0
            recordRequestTimestamp()
        } else {
            pageIndex += 1
        }
        //最后观看刷新
        if (rankTag != null) {
            StoragePrefs.getRankPrefs().edit {
                putString("today_rank_visit_mv_id_set", GsonUtils.getInstance().gson.toJson(todayVisitMVSet))
            }
        }
        // The subscription is held in mDisposable, which onDestroyView clears.
        mDisposable.add(HttpManager.getApi().getPokeRankingToday(type = "today", pageIndex = pageIndex)
                .unwrapOnMainThread()
                .subscribe({
                    AppStateStore.getInstance().updateLastTime(it.rankingtime ?: 0L)
                    // An empty list shows the retry view and leaves lastRefreshTime unchanged.
                    if (it.rankingList.isNullOrEmpty()) {
                        showNoDataView()
                        adapter.loadNoData()
                    } else {
                        // The queue is dropped because the new list's flags are recomputed from
                        // the visited set.
                        needRefreshMVIDList.clear()
                        // For a pending jump, each MV by the last call's user is marked as the
                        // target.
                        if (mainViewModel.needJumpToRankCall) {
                            it.rankingList?.forEachIndexed { index, mv ->
                                if (mv.user?.uid == mainViewModel.lastDailyRankCall?.user?.uid) {
                                    mv.needRankCallTarget = true
                                    // If several MVs match the call target's uid, the last one's
                                    // index wins. The header row comes first, so the
                                    // adapter position is one past the index.
                                    needScrollToPosition = index + 1
                                }
                            }
                        }
                        // The header is built from the user's own rank info in the response.
                        adapter.refreshData(
                                generateCheckNewMvList(
                                        it.rankingList!!,
                                        it.rankDay
                                ), RankUserAdapter.RankHeaderBean(it.selfRankInfo)
                        )
                        adapter.loadComplete()
                        friendsRankInfo.clear()
                        it.friendRankInfo?.apply { friendsRankInfo.addAll(this) }
                        callWallRepository.postFriendsRank(friendsRankInfo,
                                mainViewModel.lastDailyRankCall?.user?.uid)
                        mViewBinding.recyclerView.visibility = View.VISIBLE
                        mViewBinding.emptyView.loadComplete()
                        // The start time is used, so request latency does not stretch the throttle
                        // window.
                        lastRefreshTime = time
                        mViewBinding.recyclerView.scrollToPosition(needScrollToPosition)
                        needScrollToPosition = -1
                        // The jump is consumed only after a non-empty list has been shown.
                        mainViewModel.needJumpToRankCall = false
                    }
                    adapter.loadMoreListener = null
                    EventBusHelper.post(RefreshEvent(false))
                }, {
                    // Failure: the refresh time is zeroed so the next refresh goes through, and
                    // cached friends are posted without a target uid.
                    lastRefreshTime = 0
                    toastErrorFragmentDefault(this, it)
                    adapter.loadComplete()
                    showNoDataView()
                    EventBusHelper.post(RefreshEvent(false))
                    callWallRepository.postFriendsRank(
                            friendsRankInfo
                    )
                }))
        return true
    }

    private fun shouldRefresh(): Boolean {
        // Refresh is allowed only when strictly more than the interval has elapsed. For example,
        // with an interval of 300000, an elapsed 300001 passes and exactly 300000 does not.
        return ServerConfig.getCurrentTime() - lastRefreshTime > ClientConfigManager.getXConfig().popularityRank.dayRefreshInterval
    }

    private fun showNoDataView() {
        mViewBinding.recyclerView.visibility = View.GONE
        mViewBinding.emptyView.loadFail(retryListener)
        // The top margin of the empty icon is cleared only when its parent uses RelativeLayout
        // params.
        val layoutParam = mViewBinding.emptyView.emptyViewIc.layoutParams as? RelativeLayout.LayoutParams
        layoutParam?.topMargin = 0
    }

    /**
     * MVs of users who are logging off or have logged off show a toast instead of playing. Click
     * stats are sent in every case, even when the activity is null.
     */
    private fun startPlayMv(mv: MV) {
        activity?.apply {
            if (mv.user?.isLogOffing == true) {
                toastResourceDefault(this, R.string.logoff_toast_playing_mv)
            } else if (mv.user?.isLogOff == true) {
                toastResourceDefault(this, R.string.logoff_toast_playing_says)
            } else {
                PlaybackActivity.launchWithAction(
                        mv = mv,
                        mvList = adapter.list,
                        from = this@RankTodayFragment,
                        source = "popularity",
                        extra = hashMapOf("type" to "today").apply {
                            if (mv.needRankCallTarget) {
                                // Playback of the call-target MV carries a referral marker.
                                put("invite_supporting_refer", "rank_list")
                            }
                        },
                        playInList = true
                        )
            }
        }

        sendUmengEvent(mv)
    }

    private fun sendUmengEvent(mv: MV) {
        if (mv.isLocalNew) {
            UmengLogger.logUmengLabel(
                    "rank",
                    "play_rank_icon_new"
            )
        }
        if (mv.isFriend) {
            UmengLogger.logUmengLabel(
                    "rank",
                    "play_rank_icon_friends"
            )
        }
        UmengLogger.logUmengLabel(
                "rank",
                "play_rank_day"
        )
        // The label uses the 1-based list position: index 0 becomes "today_click_rank1". If the ID
        // is not found, no label is sent.
        val position = adapter.list.indexOfFirst {
            it.mvId == mv.mvId
        }
        if (position in 0 until adapter.list.size) {
            UmengLogger.logUmengLabel(
                    "hot_rank",
                    "today_click_rank" + (position + 1)
            )
        }
    }

    private val retryListener = View.OnClickListener {
        // Not forced, so the interval check in loadData still applies.
        loadData(true, false)
    }

    private val mDisposable = CompositeDisposable()

    /**
     * The adapter belongs to the fragment, not the view, so it keeps its list across view
     * recreation.
     */
    private val adapter =
        RankUserAdapter(list = mutableListOf(), refer = "today", click = {
            startPlayMv(it)
        }, scrollToPosition = {
            scrollToPosition(it)
        }, glideWith = this)

    /**
     * Puts the given position at the top with zero offset and collapses the app bar. It then walks
     * up to the first SmartRefreshLayout and installs a decider so pull-to-refresh works only
     * while the grid shows its first item.
     */
    private fun scrollToPosition(position: Int) {
        val layoutManager = mViewBinding.recyclerView.layoutManager
        if (layoutManager is GridLayoutManager) {
            layoutManager.scrollToPositionWithOffset(position, 0)
        }

        var currentView: ViewParent? = mViewBinding.recyclerView.parent
        while (currentView != null) {
            if (currentView is SmartRefreshLayout) {
                val smartRefreshLayout = currentView
                val appBarLayout = smartRefreshLayout.findViewById<AppBarLayout>(R.id.appbar_layout)
                appBarLayout?.setExpanded(false)
                smartRefreshLayout.setScrollBoundaryDecider(GridScrollBoundaryDecider(layoutManager))
                break
            }
            currentView = currentView?.parent
        }
    }

    class GridScrollBoundaryDecider(
            private val layoutManager: RecyclerView.LayoutManager?
    ) : ScrollBoundaryDeciderAdapter() {

        override fun canRefresh(content: View?): Boolean {
            // Pull-to-refresh is blocked when the first visible position is past 0. Otherwise the
            // default check decides.
            if (layoutManager is GridLayoutManager && layoutManager.findFirstVisibleItemPosition() > 0) {
                return false
            }
            return super.canRefresh(content)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view is set up first, then the visited set is restored, then the event bus is
        // registered.
        initView()
        initData()
        EventBusHelper.register(this)
    }

    /**
     * 定位到排行召唤的目标MV
     */
    fun selectTargetMv() {
        // Works only while a jump is pending. The adapter marks the target and returns its
        // position. If it is found, the grid scrolls there, the target uid is stored, and rankList
        // is given its own value to push it again. If it is not found, the flag stays so a later
        // load can handle it.
        if (mainViewModel.needJumpToRankCall) {
            mainViewModel.lastDailyRankCall?.apply {
                user?.uid?.let { targetUid ->
                    val targetPos = adapter.setRankCallTarget(targetUid)
                    if (targetPos >= 0) {
                        mViewBinding.recyclerView.scrollToPosition(targetPos)
                        CallWallRepository.getInstance().targetUid = targetUid
                        CallWallRepository.getInstance().rankList.value = CallWallRepository.getInstance().rankList.value
                        mainViewModel.needJumpToRankCall = false
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTodayRankParentTabSwitch(event: TabSwitchEvent) {
        if (!isAdded) {
            return
        }
        hasTabSwitch = event.isSwitched
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshEvent(event: RefreshEvent) {
        // Only a visible, resumed fragment reloads, and only when needRefresh is set.
        if (!isAdded || isHidden || !isResumed) {
            return
        }
        if (event.needRefresh) {
            loadData(true, event.forceRefresh)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPaidGiftSendEvent(event: SourceEvent) {
        // A "rank_today" source forces a reload even when the fragment is not resumed.
        if (isAdded && !isHidden && event.source == "rank_today") {
            loadData(true, true)
        }
    }

    override fun onResume() {
        super.onResume()
        if (!isAdded || isHidden) {
            return
        }
        // The tab-switch flag is read by this load and then cleared, so it does not carry past
        // this resume.
        loadData(true, false)
        hasTabSwitch = false
    }

    override fun onFollowChange(timestamp: Long) {
        super.onFollowChange(timestamp)
    }

    override fun onBlackChange(timestamp: Long) {
        super.onBlackChange(timestamp)
        // Only block changes newer than the last request trigger a forced reload.
        if (timestamp > lastRequestTimestamp) {
            loadData(true, true)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        if (!isAdded) {
            return
        }
        // A login with a uid forces a reload only while the fragment is resumed.
        if (isResumed && event.hasUid()) {
            loadData(true, true)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(event: LogoutEvent) {
        if (!isAdded) {
            return
        }
        // Logout drops the header and replaces the friends list with a new, empty one.
        adapter.refreshWithoutHead()
        friendsRankInfo = mutableListOf()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowChangedEvent(event: FollowChangedEvent) {
        if (!isAdded) {
            return
        }
        // On unfollow, only the first friend entry with that uid is removed.
        adapter.refreshFollow(event.user.uid, event.isFollow, isResumed)
        if (!event.isFollow) {
            val index = friendsRankInfo.indexOfFirst {
                it.user?.uid == event.user.uid
            }
            if (index >= 0) {
                friendsRankInfo.removeAt(index)
            }
        }

    }

    /**
     * Activity-scoped, so the jump flag and last call are shared with other screens of the
     * activity.
     */
    private val mainViewModel by activityViewModels<MainViewModel>()

    //使用local 标记

    private class TodayVisitSetTypeToken : TypeToken<HashSet<Long>>()

    /**
     * MV IDs seen today. They are saved under the day tag and also added by grid impressions.
     */
    private val todayVisitMVSet = hashSetOf<Long>()
    /**
     * IDs newly seen since the last list load. Their new flag is cleared on a throttled refresh
     * after a tab switch.
     */
    private val needRefreshMVIDList = arrayListOf<Long>()

    private val onScrollListener = object : RecyclerView.OnScrollListener() {
        // Holders are updated only when the scroll state actually changes.
        private var lastState = RecyclerView.SCROLL_STATE_IDLE

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (lastState != newState) {
                val gridLayoutManager = recyclerView.layoutManager as? GridLayoutManager
                        ?: return
                // Animations run only when scrolling is idle. Visible holders of the four adapter
                // holder types are switched on or off.
                val animate = newState == RecyclerView.SCROLL_STATE_IDLE
                val firstVisibleItem = gridLayoutManager.findFirstVisibleItemPosition()
                val lastVisibleItem = gridLayoutManager.findLastVisibleItemPosition()
                if (firstVisibleItem >= 0 && lastVisibleItem >= 0 && lastVisibleItem >= firstVisibleItem) {
                    for (i in firstVisibleItem..lastVisibleItem){
                        val holder = recyclerView.findViewHolderForAdapterPosition(i)
                        if (holder is RankUserAdapter.CommonHolder) {
                            holder.setAnimate(animate)
                        } else if (holder is RankUserAdapter.GoldHolder) {
                            holder.setAnimate(animate)
                        } else if (holder is RankUserAdapter.SilverHolder) {
                            holder.setAnimate(animate)
                        } else if (holder is RankUserAdapter.BronzeHolder) {
                            holder.setAnimate(animate)
                        }
                    }
                }
            }
            lastState = newState
        }
    }

    /**
     * The visited set is saved before teardown. clear() leaves mDisposable usable for a recreated
     * view, while onDetach disposes it for good.
     */
    override fun onDestroyView() {
        if (rankTag != null) {
            StoragePrefs.getRankPrefs().edit {
                putString("today_rank_visit_mv_id_set", GsonUtils.getInstance().gson.toJson(todayVisitMVSet))
            }
        }
        mDisposable.clear()
        RelationshipManager.removeObservers2(viewLifecycleOwner)
        EventBusHelper.unregister(this)
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        mDisposable.dispose()
    }
}
