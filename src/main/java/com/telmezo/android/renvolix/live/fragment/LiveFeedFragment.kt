/*
 * Shows a paged two-column grid of live rooms, filtered by a selectable room tag, with a floating
 * button that re-enters an active room or live, or else opens a panel for starting one.
 * onViewCreated wires the adapter, tag listeners and observers before the first load. Loads go
 * through the view model and come back on feedLiveData. A result that arrives while the fragment
 * is not resumed is parked in pendingResult and applied in onResume. Pause timestamps and the
 * companion app-state flag decide whether onStart or onResume triggers an auto-refresh once a
 * configured interval has passed.
 */
package com.telmezo.android.renvolix.live.fragment

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.edit
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.telmezo.android.mini_anko.LayoutSizes
import com.telmezo.android.renvolix.avatar.manager.AvatarManager
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraBaseFragment
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.logWithTag
import com.telmezo.android.renvolix.common.storage.defaultPrefs
import com.telmezo.android.renvolix.data.bean.ActivityBannerBean
import com.telmezo.android.renvolix.data.bean.RoomTag
import com.telmezo.android.renvolix.databinding.FragmentLiveFeedBinding
import com.telmezo.android.renvolix.live.LiveActivity
import com.telmezo.android.renvolix.live.adapter.LiveFeedAdapter
import com.telmezo.android.renvolix.live.data.LiveInfo
import com.telmezo.android.renvolix.live.data.LoadResult
import com.telmezo.android.renvolix.live.data.MultiLiveFeedData
import com.telmezo.android.renvolix.live.widget.MultiLiveEnterView
import com.telmezo.android.renvolix.liveroom.LiveRoomActivity
import com.telmezo.android.renvolix.section.ktv.SongKtvBaseAdapter
import com.telmezo.android.renvolix.section.ktv.home.RoomFeedDataFriendLive
import com.telmezo.android.renvolix.section.ktv.home.RoomFeedDataLive
import com.telmezo.android.renvolix.section.main.KtvHomeViewModel
import com.telmezo.android.renvolix.section.main.MainViewModel
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.addViewImpressionCallback
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.toastMessageFragmentDefault
import com.telmezo.basic.utils.UIUtils
import logging.Logger2

/**
 * Subclasses can override feedLiveData, initTagContainerView and loadData to change the data
 * source and the tag behaviour, but newInstance always builds this base class.
 */
open class LiveFeedFragment : KaraFragment<FragmentLiveFeedBinding>() {

    /**
     * Scoped to this fragment; it holds liveType, the paging cursor and the feed LiveData that
     * initObserver watches.
     */
    protected val viewModel by viewModels<LiveFeedViewModel>()
    /**
     * Shared with the parent fragment through requireParentFragment, so this fragment must be
     * hosted inside another fragment or the first access throws.
     */
    private val ktvHomeViewModel: KtvHomeViewModel by viewModels(ownerProducer = { requireParentFragment() })
    /**
     * Scoped to the activity, so activeRoom and activeLive are the same objects other screens post
     * to.
     */
    private val mainViewModel: MainViewModel by activityViewModels()
    /**
     * Built on the first tap of the create button and set to null in onDestroyView, so each view
     * hierarchy gets its own panel.
     */
    private var multiLiveEnterView: MultiLiveEnterView? = null

    /**
     * Stays null until the tag container reports a selection; until then the home-page position
     * observer ignores its events.
     */
    var currentTag: RoomTag? = null
    /**
     * Reset on every tag selection and read by roomLabelQuitEvent to compute how long the previous
     * tag was shown.
     */
    private var curTagStayStartTime: Long = 0L
    /**
     * Holds only the latest undelivered result: if two results arrive while the fragment is not
     * resumed, only the second one is applied in onResume.
     */
    private var pendingResult: LoadResult<List<MultiLiveFeedData>>? = null
    /**
     * Builds the adapter bound to viewLifecycleOwner, so it may only be invoked once a view
     * exists. Clicks on item types 1 and 2 open a live room, and clicks on other types are ignored
     * here.
     */
    private val adapterFactory: () -> LiveFeedAdapter = {
        LiveFeedAdapter(
            lifecycleOwner = viewLifecycleOwner,
        ) { itemType, data ->
            if ((itemType == 1
                        || itemType == 2)
            ) {
                // When the fragment is detached, context is null and the click does nothing.
                context?.also {
                    // Data that is not a LiveInfo ends the click silently, with no join and no
                    // event.
                    val liveInfo = data as? LiveInfo ?: return@also
                    // The position string sent to joinLive matches the event category: type 1
                    // gives "live", type 2 gives "live_friends".
                    val livePosition = if (itemType == 1) {
                        "live"
                    } else {
                        "live_friends"
                    }
                    // The room is joined before the click event is logged.
                    viewModel.joinLive(it, liveInfo, livePosition)
                    if (itemType == 2) {
                        // Friend cards log one extra field: an empty or null friends list is
                        // reported as "friend_is_owner", otherwise as "friend_in_room".
                        AppLog.logEvent(
                            "live_room", "room_click",
                            mapOf(
                                "room_id" to liveInfo.roomId,
                                "owner_id" to (liveInfo.owner?.uid ?: ""),
                                "category" to "live_friends",
                                "live_mode" to liveInfo.liveMode.toString(),
                                "is_avatar" to liveInfo.isAvatar.toString(),
                                "hot_score" to liveInfo.feedScore.toString(),
                                "hot_score_rank" to liveInfo.feedRank.toString(),
                                "position" to liveInfo.statPosition.toString(),
                                "row" to liveInfo.extras.toString(),
                                "friend_source_type" to if (liveInfo.friends.isNullOrEmpty()) "friend_is_owner" else "friend_in_room",
                                "log_extra" to liveInfo.logExtra.toString() // 打点参数
                            )
                        )
                    } else {
                        AppLog.logEvent(
                            "live_room", "room_click",
                            mapOf(
                                "room_id" to liveInfo.roomId,
                                "owner_id" to (liveInfo.owner?.uid ?: ""),
                                "category" to "live",
                                "live_mode" to liveInfo.liveMode.toString(),
                                "is_avatar" to liveInfo.isAvatar.toString(),
                                "hot_score" to liveInfo.feedScore.toString(),
                                "hot_score_rank" to liveInfo.feedRank.toString(),
                                "position" to liveInfo.statPosition.toString(),
                                "row" to liveInfo.extras.toString(),
                                "log_extra" to liveInfo.logExtra.toString() // 打点参数
                            )
                        )
                    }
                }
            }
        }
    }
    /**
     * A var so onDestroyView can swap in a fresh Lazy; the next access after a new view is created
     * builds an adapter tied to the new viewLifecycleOwner.
     */
    private var adapterDelegate = lazy(adapterFactory)
    /**
     * Reads through the current delegate on every access, so callers never keep an adapter from a
     * destroyed view.
     */
    private val adapter: LiveFeedAdapter
        get() = adapterDelegate.value

    /**
     * A retry is always a full refresh from the first page, never a load-more.
     */
    private val onRetryListener by lazy {
        View.OnClickListener {
            loadData(true)
        }
    }
    /**
     * Set in onPause and checked in onStart against the foreground refresh interval.
     */
    private var lastBackBgHideTime: Long? = null
    /**
     * Set in onPause to the same moment as lastBackBgHideTime, but checked in onResume against the
     * in-app refresh interval.
     */
    private var lastHideTime: Long? = null
    /**
     * Updated after every load request, refreshes and load-more alike, and used by loadData to
     * drop an "onCreate" refresh that follows within 200 ms.
     */
    private var lastRefreshTimestamp: Long = 0L


    /**
     * Auto-refreshes only for a positive period, with elapsed time truncated to whole seconds. For
     * example, with period 30 a pause 45 s ago gives 45 > 30 and refreshes, while 30.9 s gives 30,
     * which is not greater, so nothing happens. A null or zero period disables it.
     */
    private fun checkValidAutoRefresh(period: Int?, lastTime: Long) {
        val refreshIntervalSecond = period
        if (refreshIntervalSecond != null && refreshIntervalSecond > 0 && (System.currentTimeMillis() - lastTime) / 1000 > refreshIntervalSecond) {
            mViewBinding.refreshLayout.autoRefresh()
        }
    }

    private fun hideMultiLiveEnterView() {
        multiLiveEnterView?.hide()
    }

    /**
     * A missing "live_type" key falls back to LIVE_FEED_ALL. With no arguments bundle at all,
     * liveType keeps whatever the view model already holds.
     */
    private fun initArgs() {
        arguments?.getString("live_type", LIVE_FEED_ALL)?.let {
            viewModel.liveType = it
        }
    }

    private fun initData(source: String? = null) {
        loadData(true, source)
    }

    private fun initObserver() {
        // The check uses the fragment's lifecycle, not the view's, to decide whether to apply the
        // result now or defer it to onResume.
        feedLiveData.observe(viewLifecycleOwner, Observer { result ->
            if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                Logger2.tag("test_lazy").log("onLoadResult: resumed")
                onLoadResult(result)
            } else {
                Logger2.tag("test_lazy").log("onLoadResult: not resumed")
                pendingResult = result
            }
        })

        ktvHomeViewModel.liveFgHide.observe(viewLifecycleOwner) { closeMultiLiveEnter ->
            if (closeMultiLiveEnter) {
                hideMultiLiveEnterView()
            }
        }

        // When the home pager reports "live_house" with a pending pushJumpTag that differs from
        // the shown tag, the tags are rebuilt so the container can preselect it. If the tag
        // already matches, pushJumpTag is left set.
        ktvHomeViewModel.ktvHomePagePositionEvent.observe(viewLifecycleOwner) { jump ->
            if (currentTag == null) {
                return@observe
            }
            if (jump == "live_house" && ktvHomeViewModel.pushJumpTag != null) {
                if (currentTag?.name != ktvHomeViewModel.pushJumpTag) {
                    refreshRoomTags()
                }
            }
        }

        // Only a null value or shouldDismiss of 0 updates the button; any other value leaves its
        // current state.
        mainViewModel.activeRoom.observe(viewLifecycleOwner) {
            if (it == null || it.shouldDismiss == 0) {
                mViewBinding.createLiveView.refresh(it?.roomId, null)
            }
        }

        mainViewModel.activeLive.observe(viewLifecycleOwner) {
            if (it == null || it.shouldDismiss == 0) {
                mViewBinding.createLiveView.refresh(it?.roomId, null)
            }
        }
    }

    /**
     * Passes pushJumpTag as the tag to preselect and then clears it, so a jump target is used
     * once. Returns the list so the caller can hide an empty container.
     */
    private fun refreshRoomTags(): List<RoomTag> {
        val tags = ClientConfigManager.xConfig.liveRoomTagsWithDefault()
        mViewBinding.tagContainerView.refreshTag(tags, ktvHomeViewModel.pushJumpTag)
        ktvHomeViewModel.pushJumpTag = null
        return tags
    }

    private fun initView() {
        initTagContainerView()
        val rv = mViewBinding.liveFeedRecyclerView
        rv.adapter = adapter
        // Two spans. The adapter's span lookup decides which view types fill a whole row and which
        // take one column.
        val gridLayoutManager = GridLayoutManager(rv.context, 2, RecyclerView.VERTICAL, false)
        adapter.applyManagerSpanSizeLookUp(gridLayoutManager)
        // No item animator, so refreshData and addData swap cells in without change animations.
        rv.itemAnimator = null
        rv.layoutManager = gridLayoutManager
        rv.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                position: Int,
                parent: RecyclerView
            ) {
                setItemDecoration(rv, position, gridLayoutManager, outRect, parent)
            }
        })
        // For each visible position, only the first matching data type is handled and
        // return@forEach skips the remaining checks. A single live card logs one preview, a
        // friends group logs one preview per live room it contains, and a banner logs only when it
        // has an open URL.
        rv.addViewImpressionCallback({ positions ->
            positions.forEach {
                (adapter.multiList.getOrNull(it)?.data as? RoomFeedDataLive)?.let {
                    it.room?.let {
                        AppLog.logEvent(
                            "live_room", "room_preview",
                            mapOf(
                                "play_way_type" to it.playWayType.toString(), // 直播平台
                                "room_id" to it.roomId,
                                "owner_id" to (it.owner?.uid ?: ""),
                                "category" to "live",
                                "hot_score" to it.feedScore.toString(),
                                "hot_score_rank" to it.feedRank.toString(),
                                "position" to it.statPosition.toString(),
                                "row" to it.extras.toString(),
                                "log_extra" to it.logExtra.toString() // 打点参数
                            )
                        )
                    }
                    return@forEach
                }
                (adapter.multiList.getOrNull(it)?.data as? RoomFeedDataFriendLive)?.let {
                    it.items?.forEach { feedData ->
                        (feedData.data as? RoomFeedDataLive)?.let {
                            it.room?.let {
                                AppLog.logEvent(
                                    "live_room", "room_preview",
                                    mapOf(
                                        "play_way_type" to it.playWayType.toString(), // 直播平台
                                        "room_id" to it.roomId,
                                        "owner_id" to (it.owner?.uid ?: ""),
                                        "category" to "live_friends",
                                        "friend_source_type" to if (it.friends.isNullOrEmpty()) "friend_is_owner" else "friend_in_room",
                                        "log_extra" to it.logExtra.toString() // 打点参数
                                    )
                                )
                            }
                        }
                    }
                    return@forEach
                }
                (adapter.multiList.getOrNull(it)?.data as? ActivityBannerBean)?.let {
                    if (!it.eventOpenUrl.isNullOrBlank()) {
                        AppLog.logLabelEvent("activity_center", "show")
                    }
                    return@forEach
                }
            }
        }, lifecycleOwner = viewLifecycleOwner)
        // Load-more requests the next page from the view model's cursor.
        mViewBinding.refreshLayout.setOnLoadMoreListener {
            loadData(false)
        }
        // A pull-to-refresh passes no source, so the 200 ms "onCreate" guard in loadData never
        // drops it.
        mViewBinding.refreshLayout.setOnRefreshListener {
            initData()
        }
        // The bottom margin is 10 dp when loungeFeedCfg is 2 and 84 dp otherwise. It is applied
        // only when the layout params support margins.
        val lp = mViewBinding.createLiveView.layoutParams
        (lp as? ViewGroup.MarginLayoutParams)?.bottomMargin = DisplayUtils.dpIntToPxInt(
            if (ClientConfigManager.xConfig.loungeFeedCfg == 2) {
                10
            } else {
                84
            }
        )
        // Tap priority: first an active room whose shouldDismiss is not 1, then such an active
        // live, and otherwise the entry panel. After entering, the value is posted as null so the
        // next tap falls through to the next case.
        mViewBinding.createLiveView.setOnClickListener {
            if (mainViewModel.activeRoom.value != null && mainViewModel.activeRoom.value!!.shouldDismiss != 1) {
                mainViewModel.activeRoom.value?.let {
                    activity?.let { context ->
                        LiveRoomActivity.enterRoom(
                            context,
                            1,
                            it.roomId
                        )
                    }

                    mainViewModel.activeRoom.postValue(null)
                }
            } else if (mainViewModel.activeLive.value != null && mainViewModel.activeLive.value!!.shouldDismiss != 1) {
                mainViewModel.activeLive.value?.let {
                    activity?.let { context ->
                        val liveMode = it.liveMode ?: 0
                        val isAvatar = it.avatarOrigin == 2
                        LiveActivity.startLive(
                            context,
                            it.roomId,
                            0,
                            liveMode,
                            it,
                            false,
                            isAvatar = isAvatar
                        )
                    }
                    mainViewModel.activeLive.postValue(null)
                }
            } else {
                showMultiLiveEnterView()
            }
        }
        // Driven by a debug config flag; when set, layout changes in the root container stop
        // animating its parents.
        if (ClientConfigManager.xConfig.debug.ktvHomeAnimateParentHierarchy == true) {
            mViewBinding.rootContainer?.layoutTransition?.setAnimateParentHierarchy(false)
        }
    }

    /**
     * Open so a subclass can observe a different feed; the default is the view model's live feed.
     */
    protected open val feedLiveData: MutableLiveData<LoadResult<List<MultiLiveFeedData>>>
        get() = viewModel.liveFeedLiveData

    /**
     * Page 0 replaces the list and later pages append to it; the boolean passed is true only for
     * the all-rooms feed. A nextLiveFeedCursor of -1 marks the end, and the footer then stops
     * offering more.
     */
    private fun onLoadResult(result: LoadResult<List<MultiLiveFeedData>>) {
        when (result) {
            is LoadResult.Success -> {
                mViewBinding.emptyView.loadComplete()

                if (result.page == 0) { // refresh
                    result.data?.let { adapter.refreshData(it.toMutableList(), viewModel.liveType == LIVE_FEED_ALL) }
                    // Both a null and an empty first page show the empty state; a null list leaves
                    // the adapter untouched.
                    if (result.data.isNullOrEmpty()) {
                        mViewBinding.emptyView.loadEmpty()
                    }
                } else {
                    result.data?.let { adapter.addData(it.toMutableList(), viewModel.liveType == LIVE_FEED_ALL) }
                }
                mViewBinding.refreshLayout.finishRefresh()
                // 是否加载完成
                if (viewModel.nextLiveFeedCursor == -1) {
                    mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    mViewBinding.refreshLayout.finishLoadMore()
                }
            }
            is LoadResult.Error -> {
                toastMessageFragmentDefault(result.err.message)
                // The failure view with retry appears only when the first page fails with nothing
                // shown; otherwise existing cards stay and only the toast reports the error.
                if (result.page == 0 && adapter.multiList.isEmpty()) {
                    mViewBinding.emptyView.loadFail(onRetryListener)
                } else {
                    mViewBinding.emptyView.loadComplete()
                }
                // Both the refresh and load-more indicators are stopped, because the same error
                // path serves both kinds of request.
                mViewBinding.refreshLayout.finishRefresh()
                mViewBinding.refreshLayout.finishLoadMore()
            }
        }
    }

    /**
     * Cell types 2 and 7 get split gutters: the left column takes 7 dp outside and 3.5 dp inside,
     * and the right column mirrors that, so the gap between columns is 3.5 + 3.5 = 7 dp, the same
     * as the outer edges.
     */
    private fun setItemDecoration(rv: RecyclerView, position: Int, gridLayoutManager: GridLayoutManager, outRect: Rect, parent: RecyclerView) {
        when (adapter.getItemViewType(position)) {
            2, 7 -> {
                if (gridLayoutManager.spanSizeLookup.getSpanIndex(position, 2) % 2 == 0) {
                    outRect.right =
                        UIUtils.dp2px(3.5f, rv.context)
                            .toInt()
                    outRect.left =
                        UIUtils.dp2px(7.0f, rv.context)
                            .toInt()
                } else {
                    outRect.right =
                        UIUtils.dp2px(7.0f, rv.context)
                            .toInt()
                    outRect.left =
                        UIUtils.dp2px(3.5f, rv.context)
                            .toInt()
                }

                // Read from the parent's manager and nullable; if it is null, the code takes the
                // else branch and treats the cell as a right-column one.
                val spanIndex = (parent.layoutManager as? GridLayoutManager)?.spanSizeLookup?.getSpanIndex(
                    position,
                    2
                )
                // Picks the cell assumed to sit above. For example, position 5 in the right column
                // (span index 1) checks position 3, and a left-column cell checks the item just
                // before it.
                var topPosition = if (spanIndex == 0) {
                    position - 1
                } else {
                    position - 2
                }

                // Adds 7 dp on top unless the item above is out of range or is a divider.
                if (topPosition >= 0 && topPosition < adapter.itemCount
                    && adapter.getItemViewType(topPosition) != SongKtvBaseAdapter.viewTypeDivider()
                ) {
                    outRect.top = UIUtils.dp2px(7.0f, rv.context).toInt()
                }
                // A left-column cell normally checks its right neighbour. When that neighbour is
                // past the end or is the footer, it checks position + 2 instead, and a divider
                // there adds 6 dp below.
                var bottomPosition = position + 1
                if (spanIndex == 0) {
                    if (bottomPosition >= adapter.itemCount ||
                        adapter.getItemViewType(bottomPosition) == SongKtvBaseAdapter.viewTypeFooter()
                    ) {
                        bottomPosition = position + 2
                    }
                }

                if (bottomPosition >= 0 && bottomPosition < adapter.itemCount
                    && adapter.getItemViewType(bottomPosition) == SongKtvBaseAdapter.viewTypeDivider()
                ) {
                    outRect.bottom = UIUtils.dp2px(6.0f, rv.context).toInt()
                }

            }

            // The remaining types use fixed spacing; any view type not listed gets no offsets.
            3 -> {
                outRect.top =
                    UIUtils.dp2px(7.0f, rv.context)
                        .toInt()
                outRect.bottom =
                    UIUtils.dp2px(4.0f, rv.context)
                        .toInt()
            }

            4 -> {
                outRect.top =
                    UIUtils.dp2px(20.0f, rv.context)
                        .toInt()
                outRect.bottom =
                    UIUtils.dp2px(4.0f, rv.context)
                        .toInt()
                outRect.left =
                    UIUtils.dp2px(12.0f, rv.context)
                        .toInt()
                outRect.right =
                    UIUtils.dp2px(12.0f, rv.context)
                        .toInt()
            }

            8 -> {
                outRect.bottom =
                    UIUtils.dp2px(8.0f, rv.context)
                        .toInt()
            }

            1 -> {
                outRect.top =
                    UIUtils.dp2px(20.0f, rv.context)
                        .toInt()
                outRect.bottom =
                    UIUtils.dp2px(10.0f, rv.context)
                        .toInt()

            }
        }
    }

    /**
     * Selecting a tag logs the enter and click events, restarts the stay timer, re-enables
     * load-more, scrolls to the top, sets liveType to the tag name and refreshes.
     */
    protected open fun initTagContainerView() {
        mViewBinding.tagContainerView.setOnSelectListener { tag ->
            tag.displayNameNotEmpty?.let {
                AppLog.logEvent("live_room", "room_label:enter",
                    mapOf("room_label" to it) // tab类型
                )
                AppLog.logEvent("live_room","room_label:click",
                    mapOf("room_label" to it)
                )
            }
            curTagStayStartTime = System.currentTimeMillis()
            mViewBinding.refreshLayout?.setEnableLoadMore(true)
            mViewBinding.liveFeedRecyclerView?.scrollToPosition(0)
            currentTag = tag
            viewModel.liveType = tag.name
            loadData(true)
        }

        // Unselecting logs the quit event with the time spent on the outgoing tag.
        mViewBinding.tagContainerView.setOnUnSelectListener {
            roomLabelQuitEvent(it)
        }
        // A configured start tag becomes the pending jump target before refreshRoomTags runs
        // below, so the first build preselects it; the canary default tag is then cleared.
        ClientConfigManager.xConfig.liveStartTagId?.let {
            ktvHomeViewModel.pushJumpTag = it
            ClientConfigManager.clientConfig.canary?.loungeDefaultTag = null
        }
        val tagList = refreshRoomTags()
        mViewBinding.tagContainerView?.let {
            // The tag row is hidden when there are no tags and shown otherwise.
            if (tagList.isEmpty()) {
                it.setGone()
            } else {
                it.setVisible()
            }
        }


    }

    /**
     * The 200 ms guard applies only to refreshes whose source is "onCreate", and it compares
     * against any earlier request. Only refreshes show the loading state in the empty view.
     */
    protected open fun loadData(isRefresh: Boolean, source: String? = null) {
        if (isRefresh) {
            if ("onCreate" == source) {
                if (System.currentTimeMillis() - lastRefreshTimestamp < 200) { //刷新源为onCreate、刷新间隔200ms内
                    return
                }
            }
            mViewBinding.emptyView?.loading()
        }
        viewModel.loadLiveFeed(isRefresh)
        lastRefreshTimestamp = System.currentTimeMillis()
    }

    /**
     * The view-bound observers are removed, and a new Lazy means the next view builds a fresh
     * adapter instead of reusing one tied to the old view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mainViewModel.activeRoom.removeObservers(viewLifecycleOwner)
        mainViewModel.activeLive.removeObservers(viewLifecycleOwner)
        adapterDelegate = lazy(adapterFactory)
        multiLiveEnterView = null
    }

    /**
     * While the fragment is at least STARTED, hiding it detaches the adapter and clears Glide's
     * memory cache, and showing it reattaches the adapter. Below STARTED, nothing changes.
     */
    override fun onHiddenChanged(hidden: Boolean) { //Hide fragment要回收内存的
        super.onHiddenChanged(hidden)
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            Logger2.tag("test_fragment_v").logWithTag("onHiddenChanged lifecycle isAtLeast STARTED")
            if (hidden) {
                mViewBinding?.liveFeedRecyclerView?.adapter = null
                Glide.get(requireContext()).clearMemory()
            } else {
                mViewBinding?.liveFeedRecyclerView?.adapter = adapter
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // State 0 means a return from inside the app. After a background return (state 1), this
        // check is skipped because onStart has already handled it, and the flag is reset to 0 just
        // below.
        if (CURRENT_APP_STATE == 0) {
            lastHideTime?.let { lastTime ->
                checkValidAutoRefresh(ClientConfigManager.xConfig.house?.feedRefreshInterval, lastTime)
            }
        }
        CURRENT_APP_STATE = 0

        // Applies a result that arrived while the fragment was not resumed, then clears it so it
        // is not applied twice.
        pendingResult?.let {
            onLoadResult(it)
            pendingResult = null
        }
    }

    override fun onStart() {
        super.onStart()
        // This runs only after updateAppState(1). It measures from the last pause, using the
        // foreground refresh interval instead of the in-app one.
        if (CURRENT_APP_STATE == 1) {
            lastBackBgHideTime?.let { lastTime ->
                checkValidAutoRefresh(ClientConfigManager.xConfig.house?.feedForegroundRefreshInterval, lastTime)
            }
        }
    }

    /**
     * Both timestamps record the same moment; they differ only in which lifecycle callback checks
     * them and which interval that callback uses.
     */
    override fun onPause() {
        super.onPause()
        lastHideTime = System.currentTimeMillis()
        lastBackBgHideTime = System.currentTimeMillis()
    }

    /**
     * Order matters: arguments set liveType, the adapter and tag listeners must exist before
     * observers deliver results, and the first load comes last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initArgs()
        initView()
        initObserver()
        initData("onCreate")
        // The avatar check is deferred by one second after the view is created.
        mainHandler.postDelayed(
            {
                preloadAvatarBundle()
            }, 1000L
        )
    }

    /**
     * The stay time is reported in seconds as a float; for example, 12500 ms becomes "12.5". A
     * null tag is logged with an empty label.
     */
    private fun roomLabelQuitEvent(roomTag: RoomTag?) {
        AppLog.logEvent(
            "ktv_room", "room_label:quit",
            mapOf(
                "room_label" to (roomTag?.nameNotEmpty ?: ""), // 滞留标签
                "stay_duration" to ((System.currentTimeMillis() - curTagStayStartTime) / 1000f).toString(), // 滞留时间 秒数
            )
        )
    }

    /**
     * Writes the marker key at most once: only while the key is absent and only if the package
     * already reports as downloaded. Otherwise it does nothing.
     */
    fun preloadAvatarBundle() {
        if (!defaultPrefs.contains("preload_avatar_live_avatar")){
            if (AvatarManager.PackageDownloadCoroutine.instance().isDownloaded("live_avatar")){
                defaultPrefs.edit {
                    putString("preload_avatar_live_avatar", "live_avatar")
                }
            }

        }

    }

    companion object {
        const val LIVE_FEED_ALL = "live_all"
        const val LIVE_FEED_AVATAR = "live_avatar"
        const val LIVE_FEED_AUDIO = "audio"
        const val LIVE_FEED_VIDEO = "video"
        /**
         * Shared by every instance; 1 is set from outside through updateAppState, and onResume
         * sets it back to 0.
         */
        private var CURRENT_APP_STATE = 0


        /**
         * Always creates the base class and stores the type under "live_type" for initArgs to
         * read.
         */
        fun newInstance(type: String = LIVE_FEED_ALL): KaraBaseFragment {
            val fragment = LiveFeedFragment()
            val bundle = Bundle()
            bundle.putString("live_type", type)
            fragment.arguments = bundle
            return fragment
        }

        fun updateAppState(state: Int) {
            CURRENT_APP_STATE = state
        }

    }

    /**
     * Inflates without a parent; the base fragment is left to attach the root.
     */
    override fun bindingView(): FragmentLiveFeedBinding {
        return FragmentLiveFeedBinding.inflate(layoutInflater)
    }

    /**
     * Returns early when the login prompt is shown, so a logged-out tap never opens the panel.
     */
    private fun showMultiLiveEnterView() {
        if (AccountManager.instance.showLoginIfNeeded(requireContext(), forceShow = false)) {
            return
        }
        // The entry view is created and added once per view, then reused for later taps.
        if (multiLiveEnterView == null) {
            multiLiveEnterView = MultiLiveEnterView.create(context)
            // Fills the root container and is pinned to its bottom edge.
            multiLiveEnterView?.layoutParams = ConstraintLayout.LayoutParams(
                LayoutSizes.matchParent,
                LayoutSizes.matchParent
            ).apply {
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            }
            mViewBinding.rootContainer.removeView(multiLiveEnterView)
            mViewBinding.rootContainer.addView(multiLiveEnterView)
        }
        // Called on every eligible tap; the panel built earlier is reused instead of being added
        // again.
        multiLiveEnterView?.show()
    }


}
