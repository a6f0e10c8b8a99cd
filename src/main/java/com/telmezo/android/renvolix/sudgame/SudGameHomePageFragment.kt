/*
 * Shows a two-column grid feed of game cards, titles, friend-room strips and room tiles, loaded
 * page by page from SudGameIndexPageViewModel. A pull-to-refresh resets paging and requests page
 * 0, and load-more requests the current pageIndex. Each response goes through parseDataList into
 * ListItems. It is shown by showResult at once if the fragment is resumed, or kept in
 * pendingResult until onResume. Clicks and impressions on items are routed by item type to logging
 * and to the prepare, game, login or live room screens. Login and logout events arrive over
 * EventBus, which is registered in onViewCreated and unregistered in onDestroyView, and both
 * trigger a fresh refresh.
 */
package com.telmezo.android.renvolix.sudgame

import android.os.Bundle
import android.view.View
import androidx.core.content.edit
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.RoomInfo
import com.telmezo.android.renvolix.databinding.FragmentSudGameHomePageBinding
import com.telmezo.android.renvolix.liveroom.LiveRoomActivity
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.main.KtvHomeViewModel
import com.telmezo.android.renvolix.sudgame.adapter.SudGameHomePageListAdapter
import com.telmezo.android.renvolix.sudgame.bean.GameIndexPageGameCardData
import com.telmezo.android.renvolix.sudgame.bean.GamePlayFriendsList
import com.telmezo.android.renvolix.sudgame.bean.GameRoomFeed
import com.telmezo.android.renvolix.sudgame.log.InteractiveGameLog
import com.telmezo.android.renvolix.sudgame.ui.SudGameActivity
import com.telmezo.android.renvolix.sudgame.ui.prepare.SudGamePrepareActivity
import com.telmezo.android.renvolix.sudgame.viewmodel.SudGameIndexPageViewModel
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.addViewImpressionCallback
import com.telmezo.android.renvolix.widget.EmptyView
import com.telmezo.android.renvolix.widget.LoadMoreView
import app.event.LoginEvent
import app.event.LogoutEvent
import app.eventbus.EventBusHelper
import dagger.hilt.android.AndroidEntryPoint
import gamelist.GameIndexResponse
import gamelist.ListItem
import logging.Logger2
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.telmezo.android.renvolix.common.baseview.KaraFragment

@AndroidEntryPoint
class SudGameHomePageFragment : KaraFragment<FragmentSudGameHomePageBinding>() {

    /**
     * Page to request next. A refresh sets it to 0, and showResult increments it only when the
     * response has more. showResult also reads it before incrementing: 0 means replace the list,
     * any other value means append.
     */
    private var pageIndex = 0

    // 标识下一个房间条目是否放在左列；为 true 时放在左列，为 false 时放在右列
    private var addLeft = true

    /**
     * The same adapter instance is kept for the fragment's life, so onHiddenChanged can detach and
     * reattach it without losing the loaded data.
     */
    private val mAdapter: SudGameHomePageListAdapter by lazy {
        SudGameHomePageListAdapter()
    }

    /**
     * Scoped to the parent fragment, so the instance is shared with it; accessing it throws if
     * this fragment has no parent fragment.
     */
    private val mHomeViewModel: KtvHomeViewModel by viewModels(ownerProducer = { requireParentFragment() })

    private val mViewModel: SudGameIndexPageViewModel by viewModels()
    /**
     * Holds a response and its parsed items that arrived while the fragment was not resumed. A
     * later arrival overwrites it, so only the latest one is shown in onResume.
     */
    private var pendingResult: Pair<GameIndexResponse, List<ListItem>>? = null

    /**
     * Stays true until the first successful response; only errors before that replace the page
     * with the retry view.
     */
    private var isFirstLoad = true
    /**
     * Accepts only game types 1, 2 and 3. Callers map a null type to -1, so such entries are
     * dropped too.
     */
    private fun checkValidData(gameType: Int): Boolean {
        return when (gameType) {
            1, 2, 3 -> true

            else -> false
        }
    }

    private fun initObserver() {
        // The items are parsed here even when display is deferred. This means addLeft has already
        // advanced by the time the pending result is shown.
        mViewModel.gameIndexPageLiveData.observe(viewLifecycleOwner) {
            isFirstLoad = false
            val tempArray = arrayListOf<ListItem>()
            parseDataList(it, tempArray)
            if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                Logger2.tag("test_lazy").i("onLoadResult: resumed $this")
                showResult(it, tempArray)
            } else {
                Logger2.tag("test_lazy").i("onLoadResult: not resumed $this")
                pendingResult = it to tempArray
            }
        }
        // On error the spinner stops and load-more is ended, so auto-loading stops until the next
        // refresh. The fail view's retry just triggers autoRefresh.
        mViewModel.gameIndexPageErrorLiveData.observe(viewLifecycleOwner) {
            mViewBinding?.refreshLayout?.finishRefresh()
            mAdapter.loadMoreModule.loadMoreEnd(true)
            if (isFirstLoad) {
                mViewBinding?.emptyView?.loadFail { view ->
                    mViewBinding?.refreshLayout?.autoRefresh()
                }
            }
        }
    }

    private fun initView() {
        // Two spans per row: full-width items take both spans, and room tiles take one each.
        val gridLayoutManager = GridLayoutManager(context, 2)
        mViewBinding?.rvSudGame?.apply {
            layoutManager = gridLayoutManager
            adapter = mAdapter
            // Disabled so notifyItemChanged, for example after tapping a new game card, redraws
            // without a change animation.
            itemAnimator = null
            // 12 dp is converted to pixels for the spacing decoration.
            addItemDecoration(SudGameHomePageListAdapter.ItemSpacingDecoration(DisplayUtils.dpFloatToPx(12f).toInt()))
        }


        // 添加房间条目曝光回调
        mViewBinding?.rvSudGame?.addViewImpressionCallback({ visibleIndexList ->
            visibleIndexList.forEach { index ->
                if (index >= 0 && index < mAdapter.data.size) {
                    val item = mAdapter.data[index]
                    // Only room tiles (types 4 and 5) are logged. Game room feeds and KTV rooms
                    // send different fields under different event names.
                    when (item.itemType) {
                        4,
                        5 -> {
                            val itemData = item.data
                            if (itemData is GameRoomFeed) {
                                InteractiveGameLog.logRoomPreview(
                                    event = "interactive_game",
                                    roomId = itemData.roomId,
                                    gameType = itemData.gameTypeStat,
                                    roomUserNum = itemData.userCount.toString(),
                                    gameMode = itemData.gameMode,
                                    roomStatus = itemData.status,
                                    bottomAvatarNum = itemData.topUsers?.size?.toString(),
                                    refer = "game_feed"
                                )
                            } else if (itemData is RoomInfo) {
                                // The tag falls back to the default tag string when roomTags is
                                // null or empty. The status is "name-artist" of the current song,
                                // or the room name when no song is playing.
                                InteractiveGameLog.logRoomPreview(
                                    event = "ktv_room",
                                    roomId = itemData.roomId,
                                    roomUserNum = itemData.currentOnline?.toString(),
                                    bottomAvatarNum = itemData.topUsers?.size?.toString(),
                                    roomTag = if (!itemData.roomTags.isNullOrEmpty()) itemData.roomTags!![0] else getString(R.string.default_room_tag_name),
                                    roomStatus = itemData.currentSong?.let { "${it.name}-${it.artist}" } ?: itemData.roomName,
                                    refer = "game_feed"
                                )
                            }
                        }
                    }
                }
            }
        }, lifecycleOwner = viewLifecycleOwner)

        // Types 0–3 and any unknown type span the full width. Types 4 and 5 take one span each, so
        // a left/right pair fills one row. For example, view types 2, 4, 5, 4 lay out as a title
        // row, a full pair, then a lone left tile.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val viewType = mAdapter.getItemViewType(position)
                return when (viewType) {
                    0,
                    1,
                    2,
                    3 -> 2

                    4,
                    5 -> 1

                    else -> 2
                }
            }
        }
        // Auto load-more calls loadData with the pageIndex that showResult already advanced past
        // the last loaded page.
        mAdapter.loadMoreModule.loadMoreView = LoadMoreView()
        mAdapter.loadMoreModule.isEnableLoadMore = true
        mAdapter.loadMoreModule.isAutoLoadMore = true
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            loadData()
        }
        // The child click listener below only fires for views whose IDs are registered here.
        mAdapter.addChildClickViewIds(R.id.iv_record_entrance, R.id.btn_start_game, R.id.btn_join_game)
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.iv_record_entrance -> {
                    context?.let {
                        SudGameRecordActivity.launch(it)
                        InteractiveGameLog.logRecordEntranceClick()
                    }
                }

                R.id.btn_start_game -> {
                    // Nothing happens if the fragment is no longer attached to a context.
                    val ctx = context ?: return@setOnItemChildClickListener
                    val data = adapter.data[position] as? ListItem
                    data?.let { listItem ->
                        if (listItem.itemType == 1) {
                            val index = listItem.data as? GameIndexPageGameCardData
                            index?.let { gameData ->
                                val spf = StoragePrefs.getDefaultPrefs()
                                // Stores a per-game-type click flag. parseDataList reads it on
                                // later loads, so the card stays not-new after a refresh.
                                spf.edit {
                                    putBoolean("key_game_type_${gameData.gameType}_is_click", true)
                                }
                                // Clears the flag in memory and redraws this item, so the new
                                // marker disappears right away without reloading.
                                gameData.isNew = false
                                mAdapter.notifyItemChanged(position)
                                SudGamePrepareActivity.start(ctx, gameData.gameType)
                                InteractiveGameLog.logGameClick(gameData.gameType)
                            }
                        }
                    }
                }

                R.id.btn_join_game -> {
                    context?.let {
                        val data = adapter.data[position] as? ListItem
                        data?.let { listItem ->
                            val itemType = listItem.itemType
                            // Join is handled only for room tiles; other item types ignore this
                            // button.
                            if (itemType == 4 ||
                                itemType == 5
                            ) {
                                val itemData = listItem.data
                                if (itemData is GameRoomFeed) {
                                    // logRoomClick returns the parameters it logged, and these are
                                    // passed on as logExtra to the game screen.
                                    val params = InteractiveGameLog.logRoomClick(
                                        event = "interactive_game",
                                        roomId = itemData.roomId,
                                        gameType = itemData.gameTypeStat,
                                        roomUserNum = itemData.userCount.toString(),
                                        gameMode = itemData.gameMode,
                                        roomStatus = itemData.status,
                                        bottomAvatarNum = itemData.topUsers?.size?.toString(),
                                        refer = "game_feed"
                                    )
                                    // Null room, game and mode IDs are passed as empty strings.
                                    SudGameActivity.start(
                                        it,
                                        itemData.roomId.orEmpty(),
                                        itemData.gameId.orEmpty(),
                                        itemData.gameMode.orEmpty(),
                                        refer = "game_feed",
                                        logExtra = params
                                    )
                                } else if (itemData is RoomInfo) {
                                    val params = InteractiveGameLog.logRoomClick(
                                        event = "ktv_room",
                                        roomId = itemData.roomId,
                                        roomUserNum = itemData.currentOnline?.toString(),
                                        bottomAvatarNum = itemData.topUsers?.size?.toString(),
                                        roomTag = if (!itemData.roomTags.isNullOrEmpty()) itemData.roomTags!![0] else getString(R.string.default_room_tag_name),
                                        roomStatus = itemData.currentSong?.let { song -> "${song.name}-${song.artist}" } ?: itemData.roomName,
                                        refer = "game_feed"
                                    )
                                    val authPolicy = itemData.authPolicy
                                    // Unless authPolicy is 3, a logged-out user is sent to login
                                    // instead of entering the room.
                                    if (authPolicy != 3 && !AccountManager.instance.isLoggedIn()) {
                                        LoginActivity.start(it, "game_feed")
                                    } else {
                                        LiveRoomActivity.enterRoom(
                                            it,
                                            roomId = itemData.roomId,
                                            params = params
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // The refresh layout's own footer load-more is turned off; paging comes from the adapter's
        // load-more module instead.
        mViewBinding?.refreshLayout?.setEnableLoadMore(false)
        // Resets both paging and the column parity, so page 0 starts its first tile in the left
        // column.
        mViewBinding?.refreshLayout?.setOnRefreshListener {
            addLeft = true
            pageIndex = 0
            loadData()
        }
        // Starts the first load through the refresh listener above, which also shows the refresh
        // animation.
        mViewBinding?.refreshLayout?.autoRefresh()

        // Debug config switch: when true, the root container's layout transition stops animating
        // parent views.
        if (ClientConfigManager.xConfig.debug.ktvHomeAnimateParentHierarchy == true) {
            mViewBinding?.rootContainer?.layoutTransition?.setAnimateParentHierarchy(false)
        }
    }

    private fun loadData() {
        mViewModel.getGameIndexPageData(pageIndex)
    }

    /**
     * Maps server entries to view types: personal 0, card 1, title 2, friend_rooms 3, and
     * game_room or lg_room to 4 or 5. Full-width entries reset addLeft so the next tile starts a
     * new row. Room tiles alternate between 4 and 5, and unknown entry types are skipped. addLeft
     * carries over between pages, so a page ending on a left tile continues on the right on the
     * next page.
     */
    private fun parseDataList(it: GameIndexResponse, tempArray: ArrayList<ListItem>) {
        if (!it.items.isNullOrEmpty()) {
            for (data in it.items!!) {
                when (data.type) {
                    "card" -> {
                        // Cards with an invalid type are dropped and do not reset addLeft.
                        if (checkValidData(data.card?.gameType ?: -1)) {
                            addLeft = true
                            val spf = StoragePrefs.getDefaultPrefs()
                            // 本地没有标记过该游戏类型被点击时 显示为新
                            val isExperimentGroup = spf.getBoolean("key_game_type_${data.card?.gameType}_is_click", data.card?.gameType == 1).not()
                            // The default for a missing key is true only for type 1. So an
                            // unclicked type 1 reads true and is not new, while an unclicked type
                            // 2 reads false and is new. Once clicked, any type reads true and is
                            // not new.
                            data.card?.isNew = isExperimentGroup
                            val item = ListItem(1, data.card)
                            tempArray.add(item)
                        }
                    }

                    "personal" -> {
                        addLeft = true
                        val item = ListItem(0, data.personal)
                        tempArray.add(item)
                    }

                    "title" -> {
                        addLeft = true
                        val item = ListItem(2, data.title)
                        tempArray.add(item)
                    }

                    "game_room" -> {
                        // 游戏队伍
                        if (checkValidData(data.gameRoom?.gameType ?: -1)) {
                            // Invalid game rooms are skipped and do not flip the column, so the
                            // next valid tile keeps its side.
                            if (addLeft) {
                                tempArray.add(ListItem(4, data.gameRoom))
                            } else {
                                tempArray.add(ListItem(5, data.gameRoom))
                            }
                            addLeft = addLeft.not()
                        }
                    }

                    "friend_rooms" -> {
                        addLeft = true
                        val item = ListItem(3, GamePlayFriendsList(data.friendRooms))
                        tempArray.add(item)
                    }

                    "lg_room" -> {
                        // Live rooms have no game type check. This local value shadows the loop's
                        // data, but the branch above still reads the server entry.
                        val data = if (addLeft) {
                            ListItem(4, data.liveRoom)
                        } else {
                            ListItem(5, data.liveRoom)
                        }
                        tempArray.add(data)
                        addLeft = addLeft.not()
                    }
                }
            }
        }
    }

    /**
     * An empty result on page 0 shows the empty view, whose retry reloads page 0. An empty later
     * page leaves the list as it is. pageIndex still advances whenever hasMore is true, even for
     * an empty page.
     */
    private fun showResult(it: GameIndexResponse, tempArray: List<ListItem>) {
        if (tempArray.isEmpty()) {
            if (pageIndex == 0) {
                mViewBinding?.emptyView?.loadEmpty { v -> pageIndex = 0; loadData() }
            }
        } else {
            mViewBinding?.emptyView?.loadComplete()
            if (pageIndex == 0) {
                // Page 0 replaces all adapter data; later pages are appended.
                mAdapter.setList(tempArray)
            } else {
                mAdapter.addData(tempArray)
            }
        }
        mViewBinding?.refreshLayout?.finishRefresh()
        if (it.hasMore) {
            mAdapter.loadMoreModule.loadMoreComplete()
            pageIndex++
        } else {
            mAdapter.loadMoreModule.loadMoreEnd(true)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBusHelper.unregister(this@SudGameHomePageFragment)
    }

    /**
     * Ignored before STARTED. Hiding detaches the adapter and clears Glide's memory cache to
     * release images. Showing again reattaches the same adapter with its data intact.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            return
        }
        Logger2.tag("test_fragment_v").i("onHiddenChanged lifecycle isAtLeast STARTED")
        if (hidden) {
            mViewBinding?.rvSudGame?.adapter = null
            Glide.get(requireContext()).clearMemory()
        } else {
            mViewBinding?.rvSudGame?.adapter = mAdapter
        }
    }

    /**
     * Both login and logout reload from page 0 through the refresh listener, so the feed reflects
     * the new account state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(e: LoginEvent) {
        mViewBinding?.refreshLayout?.autoRefresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(event: LogoutEvent) {
        mViewBinding?.refreshLayout?.autoRefresh()
    }

    /**
     * Shows a result that arrived while the fragment was paused or stopped, then clears it so it
     * is not shown twice.
     */
    override fun onResume() {
        super.onResume()
        pendingResult?.let {
            showResult(it.first, it.second)
            pendingResult = null
        }
    }

    /**
     * Inflated with the fragment's layoutInflater and no parent; the base class owns attaching and
     * holding the binding.
     */
    override fun bindingView(): FragmentSudGameHomePageBinding {
        return FragmentSudGameHomePageBinding.inflate(layoutInflater)
    }

    /**
     * The EventBus registration here is paired with the unregister in onDestroyView. initView
     * starts a refresh before initObserver runs. LiveData still hands its latest value to the new
     * observer once the view becomes active.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBusHelper.register(this@SudGameHomePageFragment)
        initView()
        initObserver()
        AppLog.logEvent("page", "page_show", mapOf("page" to "sud_game"))
    }

    companion object {
        /**
         * Takes no arguments; all state is built after the view is created.
         */
        fun create(): SudGameHomePageFragment {
            return SudGameHomePageFragment()
        }
    }
}
