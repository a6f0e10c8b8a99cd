/*
 * Shows a tag-filtered feed of rooms in a two-column grid, with a header of rotating rank buttons
 * and a horizontal strip of friend rooms above it. The tag picked in the tag bar sets the data
 * path: the search tag pages through tag search by tagCursor, the square tag swaps the grid for a
 * child fragment, the lounge tag skips loading, and any other tag pages through the recommend feed
 * using recFeedPage, recIndex and recCursor. Network results become typed MultiKtvData rows that
 * are appended to the shared ktvAdapter. Results that arrive while the fragment is not resumed are
 * parked in the pending fields and applied in onResume. Lifecycle callbacks and event-bus events
 * trigger refreshes based on time since the last hide, and row impressions are turned into
 * analytics events through logRoomPreview.
 */
package com.telmezo.android.renvolix.section.ktv.home

import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.telmezo.android.mini_anko.LayoutSizes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.config.ServerConfig
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.ActivityBannerBean
import com.telmezo.android.renvolix.data.bean.RoomInfo
import com.telmezo.android.renvolix.data.bean.RoomTag
import com.telmezo.android.renvolix.databinding.FragmentSongKtv1Binding
import com.telmezo.android.renvolix.databinding.ViewStubFriendFeedBinding
import com.telmezo.android.renvolix.live.LiveActivity
import com.telmezo.android.renvolix.live.data.LiveInfo
import com.telmezo.android.renvolix.live.widget.MultiLiveEnterView
import com.telmezo.android.renvolix.liveroom.LiveRoomActivity
import com.telmezo.android.renvolix.liveroom.RoomIdHolder
import com.telmezo.android.renvolix.liveroom.carriage.view.ChristmasBoxView
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository
import com.telmezo.android.renvolix.section.ktv.HomeMixEnterHolder
import com.telmezo.android.renvolix.section.ktv.SongKtvBaseAdapter
import com.telmezo.android.renvolix.section.ktv.SongKtvFriendListAdapter
import com.telmezo.android.renvolix.section.main.KtvHomeViewModel
import com.telmezo.android.renvolix.section.main.MainViewModel
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.addViewImpressionCallback
import com.telmezo.android.renvolix.utils.disposeSubscriptionIfActive
import com.telmezo.android.renvolix.utils.dpInt
import com.telmezo.android.renvolix.utils.gone
import com.telmezo.android.renvolix.utils.isActivityDestroyed
import com.telmezo.android.renvolix.utils.looprequest.LoopRequestTask
import com.telmezo.android.renvolix.utils.removeFragment
import com.telmezo.android.renvolix.utils.toastErrorFragmentDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.android.renvolix.utils.visible
import com.telmezo.android.renvolix.utils.visibleOrGone
import com.telmezo.android.renvolix.widget.EmptyView
import com.telmezo.basic.utils.UIUtils
import app.eventbus.EventBusHelper
import app.event.ClientConfigEvent
import app.event.ForegroundBackgroundChangeEvent
import app.event.LoginEvent
import app.event.LogoutEvent
import app.event.ProfileUpdateEvent
import app.event.StatusRoomOnlineCountEvent
import analytics.AnalyticsTracker
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber
import java.util.concurrent.TimeUnit

@SuppressLint("CheckResult")
open class SongKtv1Fragment : KaraFragment<FragmentSongKtv1Binding>() {

    companion object {
        const val CARRIAGE_TIME = 60L

        // 应用程序进入前台的状态枚举
        const val STATE_RUNNING = 0
        const val STATE_FOREGROUND = 1
        const val STATE_BACKGROUND = 2

        /**
         * Matched against RoomTag.name, not nameNotEmpty. Picking this tag routes both refresh and
         * load-more to getTagSearech, which pages with tagCursor instead of the recommend-feed
         * state.
         */
        const val TAG_SEARCH = "tag_search"
        /**
         * With this tag the grid is replaced by a LoungeSquareFragment in fl_immersive,
         * pull-to-refresh and load-more are switched off, and getRecommendFeedRoom returns without
         * a request.
         */
        const val TAG_SQUARE = "square"
        /**
         * With this tag getRecommendFeedRoom sends no request, coverData leaves the adapter
         * unchanged and shows no empty view, and refreshRoomTags drops it on a first day from the
         * lounge ad.
         */
        const val TAG_LOUNGE = "my_house"

        /**
         * Lives in the companion object, so its value is shared by every instance of this
         * fragment. It is set to STATE_BACKGROUND when the app goes to the background and back to
         * STATE_RUNNING on resume.
         */
        private var CURRENT_APP_STATE = STATE_RUNNING

        fun newInstance(): SongKtv1Fragment {
            return SongKtv1Fragment()
        }

        /**
         * Builds one room_preview event for a feed row or a raw room object. Room fields are
         * copied only when non-null. The category is radio_room only when the room turned out to
         * be a LiveInfo, and ktv_room otherwise. refer and position are optional, while type and
         * room_label are always written.
         */
        fun logRoomPreview(
            data: Any,
            refer: String?,
            type: String,
            roomLabel: String,
            position: Int?
        ) {
            val logData = HashMap<String, String>()
            // A MultiKtvData wrapper is unwrapped to its item. A null item becomes a bare Any(),
            // which matches no branch below, so only refer, position, type and room_label get
            // logged.
            val item = if (data is MultiKtvData) {
                data.item ?: Any()
            } else {
                data
            }
            var isRadio = false
            // A RoomFeedDataRoomsData carries its room one level deeper, and that room is either a
            // RoomInfo or a LiveInfo. This nested path writes neither the welcome tag nor
            // log_extra, which only the direct RoomInfo branch below adds.
            if (item is RoomFeedDataRoomsData) {
                when (val roomType = item.data?.room) {
                    is RoomInfo -> {
                        roomType.roomId?.let { logData["room_id"] = it }
                        roomType.owner?.uid?.let { logData["owner_id"] = it }
                        roomType.roomTags?.getOrNull(0)?.let { logData["tag_content"] = it }
                        roomType.family?.familyId?.let { logData["family_id"] = it.toString() }
                        roomType.matchText?.let { logData["play_mark"] = it }
                        roomType.roomType?.let { logData["room_type"] = it.toString() }
                        // cover_gif falls back to the owner's avatar only when there is no
                        // background URL. Otherwise it is "1" when the URL contains ".gif", for
                        // example ".../bg.gif" gives "1" and ".../bg.png" gives "0".
                        if (roomType.bgUrl.isNullOrEmpty()) {
                            logData["cover_gif"] = if (roomType.owner?.avatarUrl?.isGif == true) "1" else "0"
                        } else {
                            logData["cover_gif"] = if (roomType.bgUrl?.contains(".gif") == true) "1" else "0"
                        }
                        roomType.playWayType?.let { logData["play_way_type"] = it.toString() }
                        roomType.mode?.let { logData["is_new_user_room"] = it.toString() }
                    }
                    is LiveInfo -> {
                        roomType.roomId?.let { logData["room_id"] = it }
                        roomType.owner?.uid?.let { logData["owner_id"] = it }
                        roomType.roomTags?.getOrNull(0)?.let { logData["tag_content"] = it }
                        if (roomType.cover.isNullOrEmpty()) {
                            logData["cover_gif"] = if (roomType.owner?.avatarUrl?.isGif == true) "1" else "0"
                        } else {
                            logData["cover_gif"] = if (roomType.cover?.contains(".gif") == true) "1" else "0"
                        }
                        logData["play_way_type"] = roomType.playWayType.toString()
                        // Switches the event category to radio_room for a LiveInfo nested in a
                        // feed item.
                        isRadio = true
                    }
                }
            } else {
                if (item is RoomInfo) {
                    val roomType: RoomInfo = item
                    // Only rooms flagged isFirstNice == true get tag=welcome. Both null and false
                    // leave the key out.
                    if (roomType.isFirstNice == true) {
                        logData["tag"] = "welcome"
                    }
                    roomType.roomId?.let { logData["room_id"] = it }
                    roomType.owner?.uid?.let { logData["owner_id"] = it }
                    roomType.roomTags?.getOrNull(0)?.let { logData["tag_content"] = it }
                    roomType.family?.familyId?.let { logData["family_id"] = it.toString() }
                    roomType.matchText?.let { logData["play_mark"] = it }
                    roomType.roomType?.let { logData["room_type"] = it.toString() }
                    if (roomType.bgUrl.isNullOrEmpty()) {
                        logData["cover_gif"] = if (roomType.owner?.avatarUrl?.isGif == true) "1" else "0"
                    } else {
                        logData["cover_gif"] = if (roomType.bgUrl?.contains(".gif") == true) "1" else "0"
                    }
                    // log_extra is written only on this direct RoomInfo path.
                    roomType.serverLogExtra?.let { logData["log_extra"] = it }
                    roomType.playWayType?.let { logData["play_way_type"] = it.toString() }
                    roomType.mode?.let { logData["is_new_user_room"] = it.toString() }
                } else if (item is LiveInfo) {
                    isRadio = true
                    item.roomId?.let { logData["room_id"] = it }
                    item.owner?.uid?.let { logData["owner_id"] = it }
                    item.roomTags?.getOrNull(0)?.let { logData["tag_content"] = it }
                    if (item.cover.isNullOrEmpty()) {
                        logData["cover_gif"] = if (item.owner?.avatarUrl?.isGif == true) "1" else "0"
                    } else {
                        logData["cover_gif"] = if (item.cover?.contains(".gif") == true) "1" else "0"
                    }
                    logData["play_way_type"] = item.playWayType.toString()
                } else if (item is RoomFeedSpecialTopic) {
                    logData["topic_name"] = item.topicName.toString()
                    logData["related_name"] = item.relatedName.toString()
                } else if (item is RoomFeedDataFamilyRooms) {
                    logData["count"] = (item.rooms?.size ?: 0).toString()
                } else if (item is RoomFeedDataRooms) {
                    logData["count"] = (item.rooms?.size ?: 0).toString()
                }
            }
            // These keys are written after the item fields and never collide with them.
            refer?.let {
                logData["refer"] = it
            }
            // Null means the caller has no position, and the key is left out rather than written
            // as "null".
            if (position != null) {
                logData["position"] = position.toString()
            }
            logData["type"] = type
            logData["room_label"] = roomLabel
            // isRadio is set only by the two LiveInfo branches, so every other item, including
            // unknown ones, is logged under ktv_room.
            AppLog.logEvent(if (isRadio) "radio_room" else "ktv_room", "room_preview", logData)
        }
    }

    /**
     * Holds the in-flight recommend-feed request. It is disposed before each new request so an
     * older reply cannot append rows after a newer one was started.
     */
    private var recFeedHttpDisposable: Disposable? = null
    /**
     * Holds the friend-room header request. It is disposed and replaced each time getFriendRooms
     * runs.
     */
    private var recFeedHeaderHttpDisposable: Disposable? = null
    /**
     * Holds the tag-search request. Each getTagSearech call disposes the previous one.
     */
    private var searchDisposable: Disposable? = null
    /**
     * Zero-based recommend-feed page. It is reset to 0 on refresh and incremented after each
     * successful reply.
     */
    private var recFeedPage = 0
    /**
     * Cursor sent with recommend-feed requests. It is reset to 0 on refresh and replaced only when
     * the reply carries a non-null nextCursor.
     */
    private var recCursor: Long? = null
    /**
     * Cursor for tag search. 0 means first page, and onTagDataLoadSuccess treats it as such by
     * clearing the adapter.
     */
    private var tagCursor = 0L
    /**
     * Backs the horizontal friend-room strip in the header. It is attached once, in
     * renderHeaderData, and then only refreshed.
     */
    private val friendsAdapter = SongKtvFriendListAdapter(listType = 1)

    /**
     * Lazy because it reads viewLifecycleOwner, which the Fragment API only allows while a view
     * exists. The first access is in initView from onViewCreated, so the owner captured is that
     * first view's.
     */
    private val ktvAdapter by lazy {
        SongKtvBaseAdapter(
            "ktv_tab_hot",
            viewLifecycleOwner,
            clickAction = ItemClickListener(this)
        )
    }
    /**
     * Read by the rank-rotation tick and by the friend-strip impression callback, so both always
     * use the latest header reply.
     */
    private var headerData: RoomFeedDataRooms? = null // 顶部数据缓存
    /**
     * A repeating task that rotates the header rank button. renderHeaderData registers it when
     * there are at least two buttons, and onPause unregisters it.
     */
    private var loopRequestAction: LoopRequestTask? = object : LoopRequestTask() {
        override fun init() {
            // The interval is in milliseconds, so the rank button changes every two seconds.
            intervalMillis = 2000L
        }

        // Rotates the rank button shown in the header entrance
        override fun tick() {
            super.tick()
            // Skips the tick if the host activity is already destroyed, so no view work is posted
            // to a dead screen.
            if (activity.isActivityDestroyed()) return
            headerData?.let {srcData ->
                val buttonCount = srcData.rankButtonData?.size ?: 0
                // With zero or one button there is nothing to rotate, and the modulo below would
                // otherwise divide by zero.
                if (buttonCount >= 2) {
                    homeMixEnterHolder?.let {
                        // Advances the position cyclically. renderHeaderData resets it to -1, so
                        // with 3 buttons the ticks show 0, 1, 2, 0 and so on.
                        it.currentRankPos = (it.currentRankPos+1) % buttonCount
                        // Applied through post on the header root so the change runs on that
                        // view's message queue.
                        it.itemRoot.root.post {
                            it.setRankButton(srcData.rankButtonData, it.currentRankPos)
                        }
                    }
                }
            }
        }
    }

    private var hasInit = false

    /**
     * Currently selected tag. It is assigned in the tag select listener before any request is
     * made, because every loader reads its name to choose a path.
     */
    var currentTag: RoomTag? = null
        set(value) {
            field = value
        }

    /**
     * A recommend-feed reply that arrived while the fragment was not resumed, with its isRefresh
     * flag. Only the latest is kept, and onResume applies it and clears it.
     */
    private var pendingResult: Pair<RoomFeedResponse, Boolean>? = null
    /**
     * A header reply parked the same way as pendingResult and rendered in onResume.
     */
    private var pendingHeaderResult: RoomFeedDataRooms? = null

    /**
     * Comma-joined display names of the configured tags, computed once when the fragment is
     * constructed and attached to the tag enter and click events as all_tags.
     */
    val labels: String = ClientConfigManager.xConfig.roomTagsWithDefault().joinToString(",", transform = { it.nameNotEmpty })

    /**
     * True once the current refresh has seen a room whose carriage has not yet ended. It is
     * cleared at the start of each refreshing convertMultiData.
     */
    private var hasChristmasCarriage = false

    /**
     * True while a recommend-feed request is in flight. It blocks reselectTab from starting
     * another refresh, and tag search does not set it.
     */
    private var isLoading = false

    /**
     * Makes match_entrance_show fire at most once per resume. onPause resets it, so each visit
     * logs it again.
     */
    private var matchEnterExposureHasReport = false

    /**
     * Time of the last onPause in milliseconds. onResume compares it against the feed refresh
     * interval.
     */
    private var lastHideTime: Long? = null

    private var multiLiveEnterView: MultiLiveEnterView? = null
    private var mViewStubFriendFeedBinding: ViewStubFriendFeedBinding? = null

    /**
     * Set to the index, within the reply's items, of the title row that matches the configured
     * recommend module title. It is not an adapter position.
     */
    private var defaultScrollToPosition = -1
    /**
     * Start of the current tag visit in milliseconds. roomLabelQuitEvent derives stay_duration
     * from it.
     */
    private var curTagStayStartTime = 0L

    /**
     * Scoped to the parent fragment, so sibling fragments under the same parent share pushJumpTag,
     * the page-position event and liveFgHide.
     */
    private val viewModel by viewModels<KtvHomeViewModel>( { requireParentFragment() } )
    /**
     * Activity-scoped model holding the active room, the active live session and the current tab.
     */
    private val mainViewModel by activityViewModels<MainViewModel>()

    /**
     * Also stamped in onPause. onStart uses it with the foreground refresh interval after the app
     * has been in the background.
     */
    private var lastBackBgHideTime: Long? = null

    /**
     * Created lazily by renderHeaderData on the first header reply. The rank-rotation tick only
     * acts once it exists.
     */
    var homeMixEnterHolder: HomeMixEnterHolder? = null
        set(value) {
            field = value
        }

    /**
     * Exists only while the square tag is shown. onPause and selecting a non-square tag remove it.
     */
    private var singRoomSquareFragment: LoungeSquareFragment? = null

    /**
     * Reset to -1 on refresh. While it is -1 it is sent as is. Once the server returns an index,
     * each later load-more sends that index plus one, for example server index 5 makes the next
     * request send 6.
     */
    var recIndex = -1 // 实时房间流的索引值
        set(value) {
            field = value
        }

    override fun bindingView(): FragmentSongKtv1Binding = FragmentSongKtv1Binding.inflate(layoutInflater)

    /**
     * Runs any pending create-room jump, applies time-based auto refresh, re-selects the square or
     * lounge tag, and then renders replies that were parked while not resumed.
     */
    override fun onResume() {
        super.onResume()
        proceedAdapterJump()
        // Auto refresh and the switch back to STATE_RUNNING happen only while the fragment is
        // attached and visible.
        if (isAdded && !isHidden) {
            // When the app is coming back from the background the state is not RUNNING here, so
            // onStart has already applied the foreground interval and this in-app interval is
            // skipped.
            if (CURRENT_APP_STATE == STATE_RUNNING) {
                lastHideTime?.let {
                    checkValidAutoRefresh(ClientConfigManager.xConfig.house?.feedRefreshInterval, it)
                }
            }
            CURRENT_APP_STATE = STATE_RUNNING
        }
        // onPause removes the square child fragment, so the select listener is re-invoked to
        // rebuild it. For lounge it re-applies that tag's setup.
        val nowTag = mViewBinding.tagContainerView.selectedTagName
        if (nowTag?.name == TAG_LOUNGE || nowTag?.name == TAG_SQUARE) {
            mViewBinding.tagContainerView.selectListener?.invoke(nowTag)
        }
        if (!matchEnterExposureHasReport) {
            AppLog.logLabelEvent("ktv_room", "match_entrance_show")
            matchEnterExposureHasReport = true
        }
        // Parked replies are applied only now that views can be touched safely. The header is
        // rendered after the feed rows.
        pendingResult?.let { ppResult ->
            coverData(ppResult.first, ppResult.second)
            pendingResult = null
        }
        pendingHeaderResult?.let {headerResult ->
            renderHeaderData(headerResult)
            pendingHeaderResult = null
        }
    }

    /**
     * Stamps both hide times, stops the rank rotation and drops the square child fragment before
     * the fragment leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        lastHideTime = System.currentTimeMillis()
        lastBackBgHideTime = System.currentTimeMillis()
        // Stops the rotation. It restarts only when renderHeaderData runs again with more than one
        // button.
        loopRequestAction?.unregister()
        singRoomSquareFragment?.let {
            removeFragment(it)
            singRoomSquareFragment = null
        }
        matchEnterExposureHasReport = false
    }

    /**
     * CURRENT_APP_STATE is shared by every instance and is set to background by
     * onChangeForgroundEvent. In that case the refresh check uses the foreground interval and the
     * last background hide time.
     */
    override fun onStart() {
        super.onStart()
        if (CURRENT_APP_STATE != STATE_RUNNING) {
            lastBackBgHideTime?.let {
                checkValidAutoRefresh(ClientConfigManager.xConfig.house?.feedForegroundRefreshInterval, it)
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        // Hidden changes before STARTED are ignored. After that, hiding detaches the grid adapter
        // and clears Glide's memory cache, and showing attaches the adapter again.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            DebugLog.logDebugTag(Timber.tag("test_fragment_v"), "onHiddenChanged lifecycle isAtLeast STARTED")
            if (!hidden) {
                mViewBinding?.ktvRecyclerview?.adapter = ktvAdapter
            } else {
                mViewBinding?.ktvRecyclerview?.adapter = null
                Glide.get(requireContext()).clearMemory()
            }
        }
    }

    /**
     * period is in seconds, and null or a value of zero or less turns auto refresh off. Example:
     * hidden at 1,000,000 ms and now at 1,125,500 ms gives 125 s by integer division. An interval
     * of 120 refreshes, but an interval of 125 does not, since the check is strictly greater.
     */
    private fun checkValidAutoRefresh(period: Int?, it: Long) {
        val interval = period
        if (interval != null && interval > 0) {
            val timeBetweenHide = (System.currentTimeMillis() - it) / 1000
            if (timeBetweenHide > interval) {
                mViewBinding.refreshLayout.autoRefresh()
            }
        }
    }

    /**
     * Starts a fresh recommend-feed load from page 0.
     */
    protected fun requestData() {
        getRecommendFeedRoom(true)
    }

    /**
     * Loads one page of the recommend feed for currentTag and hands the reply to coverData. Square
     * and lounge tags only end the refresh spinner, with no request.
     */
    private fun getRecommendFeedRoom(isRefresh: Boolean) {
        if (currentTag?.name == TAG_SQUARE || currentTag?.name == TAG_LOUNGE) {
            mViewBinding.refreshLayout?.finishRefresh()
            return
        }
        // Cancels any earlier page request so replies cannot arrive out of order.
        recFeedHttpDisposable?.dispose()

        // A refresh also reloads the friend header and resets the paging state to the first page.
        if (isRefresh) {
            getFriendRooms()
            recFeedPage = 0
            recIndex = -1
            recCursor = 0
        }
        hasInit = true
        isLoading = true

        // recIndex is advanced only after the server has supplied one. At -1 it is sent unchanged.
        if (recIndex >= 0) {
            recIndex ++
        }
        // An empty tag name is sent when no tag has been selected yet.
        recFeedHttpDisposable = HttpManager.instance.api.getLiveRecFeedMix2(
            recFeedPage, currentTag?.name ?: "", recIndex,
            preload = false, cursor = recCursor
        ).unwrapOnMainThread()
            ?.subscribe(
                { result ->
                    isLoading = false
                    recFeedPage ++

                    if (result.recIndex != -1) recIndex = result.recIndex
                    // A reply without nextCursor keeps the previous cursor for the next page.
                    if (result.pagination?.nextCursor != null) {
                        recCursor = result.pagination?.nextCursor
                    }
                    // Rows are rendered only while RESUMED. Otherwise the reply waits in
                    // pendingResult, replacing any reply already parked.
                    if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                        DebugLog.logDebugTag(Timber.tag("test_lazy"), "onLoadResult: resumed")
                        coverData(result, isRefresh)
                    } else {
                        DebugLog.logDebugTag(Timber.tag("test_lazy"), "onLoadResult: not resumed")
                        pendingResult = Pair(result, isRefresh)
                    }
                    // The lounge online user count is broadcast on the event bus for other
                    // screens, narrowed to Int.
                    result.loungeOnlineUserCnt?.let {
                        EventBusHelper.post(StatusRoomOnlineCountEvent(it.toInt()))
                    }
                },
                { throwable ->
                    isLoading = false
                    toastErrorFragmentDefault(throwable)
                    if (isRefresh) {
                        mViewBinding.refreshLayout.finishRefresh()
                    } else {
                        mViewBinding.refreshLayout.finishLoadMore()
                    }
                    // An error over an empty list shows the failure view. Its retry passes
                    // isEmpty(), which is still true at that moment, so the retry is a full
                    // refresh.
                    if (ktvAdapter.isEmpty()) {
                        mViewBinding.emptyView.loadFail {
                            getRecommendFeedRoom(ktvAdapter.isEmpty())
                        }
                    } else {
                        mViewBinding.emptyView.loadComplete()
                    }
                }
            )
    }

    /**
     * Loads one page of tag search. A refresh also reloads the friend header and restarts from
     * cursor 0.
     */
    private fun getTagSearech(isRefresh: Boolean = false) {
        if (isRefresh) {
            getFriendRooms()
            tagCursor = 0
        }

        // Any earlier tag-search request is cancelled before the new one starts.
        searchDisposable?.dispose()
        searchDisposable = HttpManager.instance.api.getTagSearch(tagCursor).unwrapOnMainThread()
            .subscribe(
                { result ->
                    onTagDataLoadSuccess(result, isRefresh)
                },
                { throwable ->
                    toastErrorFragmentDefault(throwable)
                    if (isRefresh) {
                        mViewBinding.refreshLayout.finishRefresh()
                    } else {
                        mViewBinding.refreshLayout.finishLoadMore()
                    }
                    // Same failure handling as the recommend feed: on an empty list the retry
                    // re-runs as a refresh.
                    if (ktvAdapter.isEmpty()) {
                        mViewBinding.emptyView.loadFail {
                            getTagSearech(ktvAdapter.isEmpty())
                        }
                    } else {
                        mViewBinding.emptyView.loadComplete()
                    }
                }
            )
    }

    /**
     * Always asks for the first page of friend rooms. The reply is rendered now if resumed,
     * otherwise it is parked in pendingHeaderResult for onResume.
     */
    private fun getFriendRooms() {
        recFeedHeaderHttpDisposable?.dispose()
        recFeedHeaderHttpDisposable = HttpManager.instance.api
            .getFriendRooms(0)
            .unwrapOnMainThread()
            .subscribe(
                {result ->
                    if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                        renderHeaderData(result)
                    } else {
                        pendingHeaderResult = result
                    }
                },
                {throwable ->
                    toastErrorFragmentDefault(throwable)
                }
            )
    }

    private fun initListener() {
        // Pull-to-refresh turns load-more back on, because the square tag switches it off. Both
        // gestures then route by tag: search goes to getTagSearech, everything else goes to
        // getRecommendFeedRoom, which itself skips square and lounge.
        mViewBinding.refreshLayout.setOnRefreshListener {
            it.setEnableLoadMore(true)
            if (currentTag?.name == TAG_SEARCH) {
                getTagSearech(true)
            } else {
                getRecommendFeedRoom(true)
            }
        }
        mViewBinding.refreshLayout.setOnLoadMoreListener {
            if (currentTag?.name == TAG_SEARCH) {
                getTagSearech(false)
            } else {
                getRecommendFeedRoom(false)
            }
        }
        val eventBus = AnalyticsTracker.eventBus
        // Tapping the already-selected ktv_house tab triggers a refresh through reselectTab.
        eventBus.observe(viewLifecycleOwner, "event_tab_selected") {
            if (it == "ktv_house" && isAdded) {
                reselectTab()
            }
        }
        initTagContainerView()
        // Entering the ktv_house page logs a tag enter and first rebuilds the tags when a
        // different jump tag is pending. Leaving logs a quit with the stay time. Nothing is logged
        // before the first tag has been selected.
        viewModel.ktvHomePagePositionEvent.observe(viewLifecycleOwner) { page ->
            if (currentTag == null) return@observe
            if (page == "ktv_house") {
                if (viewModel.pushJumpTag != null && currentTag?.name != viewModel.pushJumpTag) {
                    refreshRoomTags()
                }
                roomLabelEnterEvent()
            } else {
                roomLabelQuitEvent(currentTag)
            }
        }
        // When the parent reports the live entry should hide, the multi-live panel is hidden too.
        viewModel.liveFgHide.observe(viewLifecycleOwner) {
            if (it == true) {
                hideMultiLiveEnterView()
            }
        }
        // The create-room button is hidden only while the flag is exactly true. Null shows it.
        mainViewModel.getLiveCreateHide().observe(viewLifecycleOwner) {
            mViewBinding.createKtvRoomView.visibleOrGone(it != true)
        }

        // The create button is refreshed when there is no active room or the active room is not
        // marked to dismiss. The same rule applies to the active live just below.
        mainViewModel.getActiveRoom().observe(viewLifecycleOwner) {
            if (it == null || it.shouldDismiss == 0) {
                mViewBinding.createKtvRoomView.refresh(it?.roomId, currentTag)
            }
        }
        mainViewModel.getActiveLive().observe(viewLifecycleOwner) {
            if (it == null || it.shouldDismiss == 0) {
                mViewBinding.createKtvRoomView.refresh(it?.roomId, currentTag)
            }
        }
        eventBus.observe(viewLifecycleOwner, "event_jump_live_room_feed") {
            mViewBinding.tagContainerView.jumpLiveRoomFeed(it)
        }
    }

    private fun initView() {
        checkShowChristmasBoxView()
        val recyclerView = mViewBinding.ktvRecyclerview
        // Two-column grid. The adapter fixes span sizes so some row types can span both columns.
        val manager = GridLayoutManager(recyclerView.context, 2)
        ktvAdapter.fixGridLayoutManagerSpanSize(manager)
        // Item animations are turned off, since every update calls notifyDataSetChanged.
        recyclerView.itemAnimator = null
        recyclerView.adapter = ktvAdapter
        recyclerView.layoutManager = manager
        // Spacing per row type is computed in setItemDecoration from the row's column and its
        // neighbours.
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
                setItemDecoration(itemPosition, manager, outRect, parent)
            }
        })
        // Impression reporting is attached only while the fragment is alive and has a view. Each
        // visible position is passed to previewEvent.
        if (!isFinished && view != null) {
            recyclerView.addViewImpressionCallback(
                { positions ->
                    positions.forEach(::previewEvent)
                },
                lifecycleOwner = viewLifecycleOwner
            )
        }
        mViewBinding.createKtvRoomView?.setOnClickListener(::onCreateRoomClick)
        if (ClientConfigManager.xConfig.debug.ktvHomeAnimateParentHierarchy == true) {
            mViewBinding?.clRoot?.layoutTransition?.setAnimateParentHierarchy(false)
        }
    }
    /**
     * An active room not marked to dismiss takes priority and is entered. Otherwise an active live
     * not marked to dismiss is resumed. If neither exists, the multi-live panel is shown.
     */
    private fun onCreateRoomClick(it: View) {
        val activeRoom = mainViewModel.getActiveRoom().value
        if (activeRoom == null || activeRoom.shouldDismiss == 1) {
            val am = mainViewModel.getActiveLive().value
            if (am == null || am.shouldDismiss == 1) {
                showMultiLiveEnterView()
            } else {
                mainViewModel.getActiveLive().value?.let { room ->
                    activity?.let {
                        LiveActivity.startLive(it, room.roomId, 0, room.liveMode ?: 0, room, false, pokeChorus = room.avatarOrigin == 2)
                    }
                    // The active live is cleared once it is resumed, so the next click falls
                    // through to the panel. The active room is cleared the same way below.
                    mainViewModel.getActiveLive().postValue(null)
                }
            }
        } else {
            mainViewModel.getActiveRoom().value?.let { room ->
                activity?.let {
                    LiveRoomActivity.enterRoom(
                        it,
                        1,
                        room.roomId
                    )
                }
                mainViewModel.getActiveRoom().postValue(null)
            }
        }

    }

    /**
     * Logs entry to the current tag and restarts the stay timer that roomLabelQuitEvent measures
     * from.
     */
    private fun roomLabelEnterEvent() {
        val data = mapOf(
            "room_label" to currentTag?.nameNotEmpty.orEmpty(),
            "all_tags" to labels
        )
        AppLog.logEvent("ktv_room", "room_label:enter", data)
        curTagStayStartTime = System.currentTimeMillis()
    }

    private fun roomLabelQuitEvent(it: RoomTag?) {
        // stay_duration is in seconds with a fraction, for example 12,345 ms after entry gives
        // "12.345".
        val data = mapOf(
            "room_label" to it?.nameNotEmpty.orEmpty(),
            "stay_duration" to ((System.currentTimeMillis() - curTagStayStartTime) / 1000f).toString()
        )
        AppLog.logEvent("ktv_room", "room_label:quit", data)
    }

    /**
     * Appends one page of tag-search rows. The first page clears the grid and puts the setting row
     * first. The reply's cursor decides whether load-more stays enabled, and a list holding only
     * the setting row counts as empty.
     */
    private fun onTagDataLoadSuccess(data: TagSearchResponse?, isRefresh: Boolean) {
        val total = mutableListOf<MultiKtvData>()
        // A first page is either a refresh or a load at cursor 0. Either one clears the grid and
        // logs tab_data_update, with data_is_null "1" when there are no items.
        if (isRefresh || tagCursor == 0L) {
            ktvAdapter.clearData()
            data?.tagSetting?.let {
                total.add(MultiKtvData(SongKtvBaseAdapter.tagSearchSettingType, it))
            }

            val userTags = AccountManager.currentUser?.tags?.map { it.tag }.orEmpty()
            AppLog.logEvent(
                "ktv_room", "tab_data_update", mapOf(
                    "room_label" to currentTag?.name.toString(),
                    "data_is_null" to if ((data?.items?.size ?: 0) <= 0) "1" else "0",
                    "user_tags" to userTags.toString()
                )
            )
        }
        // A null reply adds nothing, not even the setting row collected above.
        if (data != null) {
            data.items?.forEach {
                total.add(MultiKtvData(SongKtvBaseAdapter.tagSearchType, it))
            }
            ktvAdapter.addMultiElements(total)
            ktvAdapter.notifyDataSetChanged()
        }
        // On refresh the cursor is replaced only when the reply has one. Otherwise it stays at the
        // 0 set by getTagSearech.
        if (isRefresh) {
            data?.pagination?.nextCursor?.let { tagCursor = it }
            mViewBinding.refreshLayout.finishRefresh()
        } else {
            // Without a next cursor the footer switches to no more data.
            if (data?.pagination?.nextCursor != null) {
                tagCursor = data.pagination?.nextCursor!!
                mViewBinding.refreshLayout.finishLoadMore()
            } else {
                mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
        }

        // Counts as empty at one row or fewer, for example a first page holding only the setting
        // row and no items shows the empty view.
        if (ktvAdapter.itemCount <= 1) {
            mViewBinding.emptyView.loadEmpty(View.OnClickListener { getTagSearech(true) }, imageTopMargin = 35.dpInt(), eText = getString(R.string.there_is_no_data))
        } else {
            mViewBinding.emptyView.loadComplete()
        }
    }

    /**
     * Caches the header reply, updates the rank entrance, starts the rank rotation and fills the
     * friend strip. The friend part is shown when rooms has entries, hidden when it is empty, and
     * left unchanged when data or rooms is null.
     */
    private fun renderHeaderData(data: RoomFeedDataRooms?) {
        headerData = data
        // The holder wraps itemEntranceLayout and is created once per fragment, on the first
        // header reply.
        if (homeMixEnterHolder == null) {
            mViewBinding.itemEntranceLayout.let {
                homeMixEnterHolder = HomeMixEnterHolder(it)
            }
        }
        headerData?.run {
            // -1 makes the first rotation tick land on index 0.
            homeMixEnterHolder?.currentRankPos = -1
            homeMixEnterHolder?.refresh(rankButtonData, matchTag)
        }

        // Rotation is registered, after layout through post, only when there are at least two rank
        // buttons.
        if ((headerData?.rankButtonData?.size ?: 0) > 1) {
            mViewBinding.refreshLayout.post {
                loopRequestAction?.register()
            }
        }
        // Uses the same once-per-resume guard as onResume, so whichever runs first logs the event.
        if (!matchEnterExposureHasReport) {
            AppLog.logLabelEvent("ktv_room", "match_entrance_show")
            matchEnterExposureHasReport = true
        }

        // 好友房间
        data?.rooms?.let {
            if (it.size > 0) {
                // A ViewStub keeps a parent only until it is inflated, so this inflates the friend
                // section once and later replies reuse the stored binding.
                if (mViewBinding.stubFriendTitle?.parent != null) {
                    mViewStubFriendFeedBinding = mViewBinding.stubFriendTitle?.inflate()?.let { view ->
                        ViewStubFriendFeedBinding.bind(view)
                    }
                }
                mViewStubFriendFeedBinding?.run {
                    data.title?.let {
                        title.text = it
                    }

                    // The more link and its icon appear only with a non-blank openUrl. A positive
                    // count is appended, for example count 8 gives "More (8)" with the localized
                    // word.
                    if (data.openUrl.isNullOrBlank()) {
                        more.visibleOrGone(false)
                        moreIv.visibleOrGone(false)
                    } else {
                        more.visibleOrGone(true)
                        moreIv.visibleOrGone(true)
                        if (data.count > 0) {
                            more.text = resources.getString(R.string.more) + " (${data.count})"
                        } else {
                            more.text = resources.getString(R.string.more)
                        }

                        more.setOnClickListener {
                            data.openUrl?.let {openUrl ->
                                AppLog.logLabelEvent("ktv", "click_more")
                                WebViewLauncher.open(
                                    mViewBinding.root.context, openUrl,
                                    extras = mapOf("social_refer" to "friend_module_more_page",
                                            "room_label" to currentTag?.nameNotEmpty.toString())
                                )
                            }
                        }
                    }

                    // The strip is set up once, on the first reply. Later replies only swap the
                    // adapter data.
                    if (friendsRoomList.adapter == null) {
                        friendsRoomList.apply {
                            // Touch-down x is kept in the closure and compared at touch-up to
                            // detect a swipe.
                            var slideDownX = 0f
                            forceIntercept(true)
                            if (data.hasMore) {
                                // Swiping left past the last item opens the "more" page
                                setOnTouchListener { _, event ->
                                    when (event.action) {
                                        MotionEvent.ACTION_DOWN -> slideDownX = event.x
                                        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                                            // A leftward swipe of more than 180 px while the list
                                            // cannot scroll further right acts like tapping more.
                                            // Example: down at x=500 and up at x=300 gives 200,
                                            // which is over 180.
                                            if (slideDownX - event.x > 180f && !canScrollHorizontally(1)) {
                                                more.performClick()
                                            }
                                        }
                                    }
                                    // Returning false lets the RecyclerView handle the same touch
                                    // and keep scrolling normally.
                                    return@setOnTouchListener false
                                }
                            }
                            layoutManager = LinearLayoutManager(
                                mViewBinding.root.context,
                                RecyclerView.HORIZONTAL,
                                false
                            )
                            adapter = friendsAdapter
                            // Strip positions are resolved against the current headerData.rooms,
                            // so impressions follow the latest reply.
                            if (!isFinished && view != null) {
                                addViewImpressionCallback(
                                    { positions ->
                                        positions.forEach { pos ->
                                            headerData?.rooms?.getOrNull(pos)?.let { room ->
                                                SongKtvFragment.logRoomPreview(room, "mine_lounge", "ktv_room", currentTag?.nameNotEmpty.orEmpty())
                                            }
                                        }
                                    },
                                    lifecycleOwner = viewLifecycleOwner
                                )
                            }
                        }
                    }

                    // The strip is scrolled back to the start on every new set of friend rooms.
                    friendsAdapter.refreshData(it)
                    friendsRoomList.smoothScrollToPosition(0)
                }
                mViewStubFriendFeedBinding?.root?.visibleOrGone(true)
            } else {
                // An empty rooms list hides the section that an earlier reply inflated.
                mViewStubFriendFeedBinding?.root?.visibleOrGone(false)
            }
        }
    }
    private fun hideMultiLiveEnterView() {
        multiLiveEnterView?.hide()
    }

    /**
     * Returns at once when valueHasLogIn returns true. Otherwise the panel is created once, added
     * full size on the root, then configured from the create button's room id and tag and shown.
     */
    private fun showMultiLiveEnterView() {
        if (AccountManager.instance.valueHasLogIn(requireContext(), showTips = false)) {
            return
        }
        if (multiLiveEnterView == null) {
            multiLiveEnterView = MultiLiveEnterView.create(context)
            mViewBinding.clRoot.run {
                multiLiveEnterView?.layoutParams = ConstraintLayout.LayoutParams(
                        LayoutSizes.matchParent,
                        LayoutSizes.matchParent,
                ).apply {
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                }
                // Removing first keeps the panel from being added to the root twice.
                removeView(multiLiveEnterView)
                addView(multiLiveEnterView)
            }
        }
        // The room id and tag are re-read from the create button on every show, so the panel uses
        // the latest values pushed by the active room and live observers.
        multiLiveEnterView?.setLiveRoomConfig(mViewBinding.createKtvRoomView?.roomId, mViewBinding.createKtvRoomView?.currentTag)
        multiLiveEnterView?.show()
    }

    /**
     * Maps reply items to adapter rows by their type string, and drops unknown types. A refresh
     * clears the adapter and the carriage flag as side effects, and an empty refresh yields a
     * single empty-type row.
     */
    protected fun convertMultiData(response: RoomFeedResponse, isRefresh: Boolean): List<MultiKtvData> {
        val multiData = mutableListOf<MultiKtvData>()
        if (isRefresh) {
            hasChristmasCarriage = false
            ktvAdapter.clearData()
        }
        response.items?.let { data ->
            for (index in data.indices) {
                val it = data[index]
                // Each branch picks a view type. Rows whose item type or room type has no matching
                // branch produce no row.
                when (it.type) {
                    "family_room" -> {
                        multiData.add(MultiKtvData(SongKtvBaseAdapter.familyKtvListType, it.data))
                    }
                    "special_topic" -> {
                        multiData.add(MultiKtvData(SongKtvBaseAdapter.specialTopicType, it.data))
                    }
                    "live" -> {
                        // When data is not a RoomFeedDataLive, the row is still added, but with a
                        // null item.
                        multiData.add(MultiKtvData(SongKtvBaseAdapter.recommendKtvListItemType, (it.data as? RoomFeedDataLive)?.room))
                    }
                    "room" -> {
                        val room = (it.data as? RoomFeedDataRoom)?.room
                        // Flags the page once any room's carriage has an endTime later than
                        // current server time in seconds. A missing endTime counts as -1 and never
                        // qualifies.
                        if (!hasChristmasCarriage && room?.carriageInfo != null) {
                            val endTime = room.carriageInfo?.endTime ?: -1L
                            if (endTime > ServerConfig.currentTime(TimeUnit.SECONDS)) {
                                hasChristmasCarriage = true
                            }
                        }
                        // The unchecked casts below are reached only when the safe cast above
                        // produced a room. Any other data leaves room null and matches no branch.
                        val carriageType = room?.type
                        when (carriageType) {
                            0 -> {
                                multiData.add(MultiKtvData(SongKtvBaseAdapter.recommendKtvListItemType, (it.data as RoomFeedDataRoom).room))
                            }
                            1 -> {
                                multiData.add(MultiKtvData(SongKtvBaseAdapter.recommendPokeMatchType, (it.data as RoomFeedDataRoom).room))
                            }
                            2 -> {
                                multiData.add(MultiKtvData(SongKtvBaseAdapter.recommendKtvOfficialType, (it.data as RoomFeedDataRoom).room))
                            }
                            99 -> {
                                multiData.add(MultiKtvData(SongKtvBaseAdapter.activityEntranceType, (it.data as RoomFeedDataRoom).room))
                            }
                        }
                    }
                    "title" -> {
                        val multiDataItem = MultiKtvData(SongKtvBaseAdapter.recommendKtvBarType, it.data)
                        if (it.data is RoomFeedDataTitle) {
                            if ((it.data as RoomFeedDataTitle).title == ClientConfigManager.xConfig.house?.recommendModuleTitle) {
                                defaultScrollToPosition = index
                            }
                        }
                        multiData.add(multiDataItem)
                    }
                    "activity_banner" -> {
                        // On the first day from the lounge ad the banner is dropped together with
                        // a title row placed right before it. Otherwise the banner is added.
                        if (mainViewModel.firstDayFromLoungeAd()) {
                            if (multiData.lastOrNull()?.type == SongKtvBaseAdapter.recommendKtvBarType) {
                                multiData.removeLast()
                            }
                        }
                        else multiData.add(MultiKtvData(SongKtvBaseAdapter.activityBannerType, it.data))
                    }
                    "friend_room" -> {
                        multiData.add(MultiKtvData(SongKtvBaseAdapter.friendKtvListType, it.data))
                    }
                    "hot_room_v2" -> {
                        multiData.add(MultiKtvData(SongKtvBaseAdapter.hotKtvListV2Type, it.data))
                    }
                    "no_more" -> {
                        multiData.add(MultiKtvData(SongKtvBaseAdapter.tagNoMoreType, it.data))
                    }
                }
            }
        }
        // Only a refresh gets the placeholder, so an empty load-more page adds nothing.
        if (isRefresh) {
            if (multiData.isEmpty()) {
                multiData.add(0, MultiKtvData(SongKtvBaseAdapter.emptyType, Any()))
            }
        }
        return multiData
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun coverData(response: RoomFeedResponse, isRefresh: Boolean) {
        // Square and lounge tags leave the grid as it is, and only the refresh footer state is
        // updated.
        if (currentTag?.name != TAG_SQUARE && currentTag?.name != TAG_LOUNGE) {
            val multiData = convertMultiData(response, isRefresh)
            ktvAdapter.addMultiElements(multiData)
            ktvAdapter.notifyDataSetChanged()
        }
        if (isRefresh) {
            mViewBinding.refreshLayout.finishRefresh()
        } else {
            // A null hasMore is treated like false and switches the footer to no more data.
            if (response.hasMore == true) {
                mViewBinding.refreshLayout.finishLoadMore()
            } else {
                mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
        }
        // The empty view is not shown for the lounge tag. In that case the method also returns
        // without calling loadComplete.
        if (ktvAdapter.isEmpty() && currentTag?.name != TAG_LOUNGE) {
            mViewBinding.emptyView.loadEmpty(View.OnClickListener { getRecommendFeedRoom(true) }, imageTopMargin = 20.dpInt(), eText = getString(R.string.there_is_no_data))
            return
        }
        mViewBinding.emptyView.loadComplete()
    }

    /**
     * Logs one impression for a grid position. It runs only for positions still within the adapter
     * and only while userVisibleHint is true, and the log type is chosen from the row's view type.
     */
    private fun previewEvent(position: Int) {
        if (position < ktvAdapter.itemCount && userVisibleHint) {
            val itemViewType = ktvAdapter.getItemViewType(position)
            when (itemViewType) {
                SongKtvBaseAdapter.recommendKtvListItemType -> {
                    logRoomPreview(ktvAdapter.multiData[position], "feed_${currentTag?.nameNotEmpty}", "ktv_room", currentTag?.nameNotEmpty.orEmpty(), ktvAdapter.getValueForPosData(position))
                }
                SongKtvBaseAdapter.specialTopicType -> {
                    val logData = HashMap<String, String>().apply {
                        put("related_name", ((ktvAdapter.multiData[position] as MultiKtvData).item as? RoomFeedSpecialTopic)?.relatedName.toString())
                        put("position", ktvAdapter.getValueForPosData(position).toString())
                    }
                    AppLog.logEvent("ktv_room", "topic_show", logData)
                }
                SongKtvBaseAdapter.recommendKtvOfficialType -> {
                    logRoomPreview(ktvAdapter.multiData[position], "feed_${currentTag?.nameNotEmpty}", "ktv_room_official", currentTag?.nameNotEmpty.orEmpty(), ktvAdapter.getValueForPosData(position))
                }
                SongKtvBaseAdapter.activityEntranceType -> {
                    logRoomPreview(ktvAdapter.multiData[position], "feed_${currentTag?.nameNotEmpty}", "event", currentTag?.nameNotEmpty.orEmpty(), ktvAdapter.getValueForPosData(position))
                }
                SongKtvBaseAdapter.familyKtvListType -> {
                    logRoomPreview(ktvAdapter.multiData[position], "feed_${currentTag?.nameNotEmpty}", "family_rooms", currentTag?.nameNotEmpty.orEmpty(), ktvAdapter.getValueForPosData(position))
                }
                SongKtvBaseAdapter.recommendPokeMatchType -> {
                    logRoomPreview(ktvAdapter.multiData[position], "feed_${currentTag?.nameNotEmpty}", "match", currentTag?.nameNotEmpty.orEmpty(), ktvAdapter.getValueForPosData(position))
                }
                SongKtvBaseAdapter.activityBannerType -> {
                    // A banner counts as shown only when it has a non-blank event URL.
                    val eventOpenUrl = ((ktvAdapter.multiData.getOrNull(position) as? MultiKtvData)?.item as? ActivityBannerBean)?.eventOpenUrl
                    if (!eventOpenUrl.isNullOrBlank()) {
                        AppLog.logLabelEvent("activity_center", "show")
                    }
                }
                SongKtvBaseAdapter.tagSearchType -> {
                    // Only rows whose item carries a user are logged. similar_tag lists the tags
                    // of sub-items with type 1, and a missing list gives "[]" and 0.
                    val item = (ktvAdapter.multiData.getOrNull(position) as? MultiKtvData)?.item as? TagSearchItem
                    val user = item?.user
                    if (user != null) {
                        val similarTags = item.items?.filter { it.type == 1 }
                        val tags = similarTags?.map { it.tag }?.toString() ?: "[]"
                        // index is position minus one, matching the setting row that sits at the
                        // top when the first page carries tagSetting.
                        AppLog.logEvent(
                            "ktv_room", "rec_user_show", mapOf(
                                "rec_uid" to user.uid,
                                "similar_tag" to tags,
                                "similar_tag_num" to (similarTags?.size ?: 0).toString(),
                                "room_id" to item.room?.roomId.toString(),
                                "owner_id" to item.room?.owner?.uid.toString(),
                                "index" to (position - 1).toString(),
                                "lvl" to item.room?.levelDetail?.level.toString(),
                                "lid" to item.room?.levelDetail?.lid.toString(),
                                "room_sub_type" to item.room?.roomSubType.toString()
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Wires the tag bar and loads the first tags. When there are no tags at all, the recommend
     * feed is requested directly and the bar is hidden.
     */
    protected open fun initTagContainerView() {

        mViewBinding.tagContainerView.setOnSelectListener {
            AppLog.logEvent("ktv_room", "room_label:click", mapOf("room_label" to it.nameNotEmpty,
                "all_tags" to labels))

            AppLog.logEvent("ktv_room", "room_label:enter", mapOf("room_label" to it.nameNotEmpty,
                "all_tags" to labels))

            curTagStayStartTime = System.currentTimeMillis()
            mViewBinding.refreshLayout?.setEnableLoadMore(true)
            mViewBinding.ktvRecyclerview?.scrollToPosition(0)

            // Must be assigned before the branch below, since every loader reads currentTag to
            // choose its path.
            currentTag = it
            val roomLabel = currentTag?.nameNotEmpty.orEmpty()
            ktvAdapter.currentRoomLabel = roomLabel
            LiveRoomRepository.updateCurrentTag(roomLabel)

            if (it.name == TAG_SEARCH) {
                getTagSearech(true)
            } else if (it.name == TAG_SQUARE) {
                // The child fragment is committed allowing state loss, so the select can happen
                // after state was saved without throwing.
                singRoomSquareFragment = LoungeSquareFragment.newInstance(it)
                childFragmentManager.beginTransaction().replace(R.id.fl_immersive, singRoomSquareFragment!!).commitAllowingStateLoss()
                mViewBinding.refreshLayout.setEnableLoadMore(false)
                mViewBinding.refreshLayout.setEnableRefresh(false)
                mViewBinding.ktvRecyclerview.gone()
                mViewBinding.flImmersive.visible()
                mViewBinding.emptyView.gone()
            } else {
                // The loading view is shown before requestData. For lounge, getRecommendFeedRoom
                // only ends the refresh, so the loading view stays up.
                mViewBinding.emptyView.visible()
                mViewBinding.emptyView?.loading()
                requestData()
                singRoomSquareFragment?.let {
                    removeFragment(it)
                    singRoomSquareFragment = null
                }
                mViewBinding.refreshLayout.setEnableLoadMore(true)
                mViewBinding.refreshLayout.setEnableRefresh(true)
                mViewBinding.ktvRecyclerview.visible()
                mViewBinding.flImmersive.gone()
                mViewBinding.flImmersive.removeAllViews()
            }
        }
        mViewBinding.tagContainerView.setOnUnSelectListener {
            roomLabelQuitEvent(it)
        }

        // A canary default tag becomes the pending jump tag for the first tag refresh, and
        // liveStartTagId is cleared.
        ClientConfigManager.clientConfig.canary?.loungeDefaultTag?.let {
            viewModel.pushJumpTag = it
            ClientConfigManager.xConfig.liveStartTagId = null
        }
        if (refreshRoomTags().isEmpty()) {
            requestData()
            mViewBinding?.tagContainerView?.gone()
        } else {
            mViewBinding?.tagContainerView?.visible()
        }
    }

    /**
     * Rebuilds the tag bar from configured tags, without lounge on a first day from the lounge ad,
     * and returns the list used.
     */
    private fun refreshRoomTags(): ArrayList<RoomTag> {
        val list = ClientConfigManager.xConfig.roomTagsWithDefault().run {
            if (mainViewModel.firstDayFromLoungeAd()) {
                filterNotTo(ArrayList()) {
                    it.name == TAG_LOUNGE
                }
            } else this
        }
        mViewBinding.tagContainerView.refreshTag(list, viewModel.pushJumpTag, R.drawable.bg_tw_ktv_top_tab_start_line_mine, 2131101386, 0)
        // The jump tag is consumed by a single refresh, so later rebuilds do not jump again.
        viewModel.pushJumpTag = null
        return list
    }

    private fun reselectTab() {
        // Skipped while a recommend-feed request is in flight, so a repeated tap does not stack
        // refreshes.
        if (isAdded && !isLoading) {
            mViewBinding.refreshLayout.autoRefresh(0)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registers for bus events once per view. onDestroyView unregisters it, keeping the two
        // calls paired.
        EventBusHelper.register(this)
        initView()
        initListener()
    }

    /**
     * Login and logout both re-run the current tag's refresh through the refresh layout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(e: LoginEvent) {
        mViewBinding.refreshLayout?.autoRefresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClientConfigDataSuccess(e: ClientConfigEvent) {
        if (!isAdded) return
        if (mViewBinding.tagContainerView.visibility == View.VISIBLE) {
            // Config updates re-apply the canary default tag only while the tag bar is shown and
            // not on a first time from the lounge ad.
            if (!mainViewModel.firstTimeFromLoungeAd()) {
                viewModel.pushJumpTag = ClientConfigManager.clientConfig.canary?.loungeDefaultTag
                refreshRoomTags()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChangeForgroundEvent(event: ForegroundBackgroundChangeEvent) {
        // Only the background transition is recorded here. onResume sets the state back to
        // running.
        if (!event.isForeground) {
            CURRENT_APP_STATE = STATE_BACKGROUND
        }
        // Tag stay logging follows foreground changes only while the song_ktv tab is the current
        // one.
        val nowKey = mainViewModel.getCurrentTabLiveData().value
        if (nowKey == "song_ktv") {
            if (event.isForeground) {
                roomLabelEnterEvent()
            } else {
                roomLabelQuitEvent(currentTag)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(event: LogoutEvent) {
        mViewBinding.refreshLayout?.autoRefresh()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onProfileUpdateEvent(event: ProfileUpdateEvent) {
        // A profile update of type 1 reloads tag search, but only while the search tag is
        // selected.
        if (event.updateType == 1 && currentTag?.name == TAG_SEARCH) {
            getTagSearech(true)
        }
    }

    /**
     * Releases the tag bar, removes the active room and live observers, unregisters from the bus
     * and disposes all three requests, so no reply touches the destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mViewBinding.tagContainerView.release()
        mainViewModel.getActiveRoom().removeObservers(viewLifecycleOwner)
        mainViewModel.getActiveLive().removeObservers(viewLifecycleOwner)
        EventBusHelper.unregister(this)
        recFeedHttpDisposable?.disposeSubscriptionIfActive()
        searchDisposable?.disposeSubscriptionIfActive()
        recFeedHeaderHttpDisposable?.disposeSubscriptionIfActive()
        loopRequestAction = null
    }

    private fun checkShowChristmasBoxView() {
        // The box overlay is added to the root only when ChristmasBoxView reports that id, and an
        // entry event is logged first.
        if (ChristmasBoxView.containsId(8)) {
            UmengLogger.instance.logUmengLabel("searchevent", "searchevent_ktv_enter")
            ChristmasBoxView.refresh(mViewBinding.clRoot, 708)
        }
    }

    /**
     * A retained-room event restarts the recommend feed from page 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRetainRoomEvent(event: RoomIdHolder) {
        getRecommendFeedRoom(true)
    }

    /**
     * Spacing for one grid row. Cards get column gutters, a top gap unless a bar title sits above,
     * and a bottom gap when a bar title follows. A few other row types get fixed margins.
     */
    fun setItemDecoration(
        itemPosition: Int,
        manager: GridLayoutManager,
        outRect: Rect,
        parent: RecyclerView
    ) {
        val type = ktvAdapter.getItemViewType(itemPosition)
        when {
            (type == SongKtvBaseAdapter.recommendKtvListItemType) || (type == SongKtvBaseAdapter.recommendPokeMatchType) || (type == SongKtvBaseAdapter.activityEntranceType) ||
                    (type == SongKtvBaseAdapter.specialTopicType) || (type == SongKtvBaseAdapter.hotKtvListV2Type)
                    || (type == SongKtvBaseAdapter.recommendKtvOfficialType) -> {
                // Column of the card, 0 for left and 1 for right. Outer edges get 12dp and inner
                // edges 3.5dp, so the gap between the two columns is 7dp.
                val position = manager.spanSizeLookup.getSpanIndex(itemPosition, 2) % 2
                if (position == 0) {
                    outRect.left = UIUtils.dp2px(12f, context).toInt()
                    outRect.right = UIUtils.dp2px(3.5f, context).toInt()
                } else {
                    outRect.left = UIUtils.dp2px(3.5f, context).toInt()
                    outRect.right = UIUtils.dp2px(12f, context).toInt()
                }
                // beforePos is the last row in the row above: itemPosition-1 for the left column
                // and itemPosition-2 for the right. Example with a bar at 0 and cards at 1, 2 and
                // 3: cards 1 and 2 look back to 0, the bar, so they get no top gap, while card 3
                // looks back to 2 and gets 7dp.
                val spanIndex =
                    (parent.layoutManager as? GridLayoutManager)?.spanSizeLookup?.getSpanIndex(
                        itemPosition,
                        2
                    )
                val beforePos = if (spanIndex == 0) {
                    itemPosition - 1
                } else {
                    itemPosition - 2
                }
                // Out-of-range neighbours, such as the first row, add no top gap.
                if (beforePos in 0 until ktvAdapter.itemCount) {
                    val beforeType = ktvAdapter.getItemViewType(beforePos)
                    if (beforeType != SongKtvBaseAdapter.recommendKtvBarType) {
                        outRect.top = UIUtils.dp2px(7f, context).toInt()
                    }
                }
                // From the left column the right neighbour is skipped when it is a list card or
                // past the end, so the check lands on the next row. Example: a left card at 3
                // followed by a bar at 4 gets a 6dp bottom gap.
                val nextPos = if (spanIndex == 0) {
                    (itemPosition + 1).let {
                        if (it >= ktvAdapter.itemCount || ktvAdapter.getItemViewType(it) == SongKtvBaseAdapter.recommendKtvListItemType) {
                            itemPosition + 2
                        } else it
                    }
                } else {
                    itemPosition + 1
                }
                if (nextPos in 0 until ktvAdapter.itemCount) {
                    val nextType = ktvAdapter.getItemViewType(nextPos)
                    if (nextType == SongKtvBaseAdapter.recommendKtvBarType) {
                        outRect.bottom = UIUtils.dp2px(6f, context).toInt()
                    }
                }

            }
            // The no-more row gets a 30dp top gap unless it is the only row.
            type == SongKtvBaseAdapter.tagNoMoreType -> {
                if (itemPosition != 0) {
                    outRect.top = UIUtils.dp2px(30f, context).toInt()
                }
            }
            type == SongKtvBaseAdapter.activityBannerType -> {
                outRect.bottom = 14.dpInt()
            }
            // The setting and result rows of tag search get 12dp side margins and 12dp below, and
            // the setting row none above.
            type == SongKtvBaseAdapter.tagSearchSettingType -> {
                outRect.top = 0.dpInt()
                outRect.left = 12.dpInt()
                outRect.right = 12.dpInt()
                outRect.bottom = 12.dpInt()
            }
            type == SongKtvBaseAdapter.tagSearchType -> {
                outRect.left = 12.dpInt()
                outRect.right = 12.dpInt()
                outRect.bottom = 12.dpInt()
            }
        }
    }

    private fun proceedAdapterJump() {// 跳转操作需要登录后执行
        val jumpAction = SongKtvBaseAdapter.jumpAction
        // Only jumpAction 1 with a logged-in user triggers the click, which runs
        // onCreateRoomClick.
        if (jumpAction == 1 && AccountManager.instance.hasLogin) {
            mViewBinding.createKtvRoomView?.performClick()
        }
        // The flag is reset on every resume, so a pending jump without login is dropped rather
        // than retried.
        SongKtvBaseAdapter.jumpAction = 0
    }
}
