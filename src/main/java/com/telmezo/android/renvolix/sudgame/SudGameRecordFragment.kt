/*
 * Shows a paged list of game records, flattening each record into a header row followed by its
 * detail rows, and handles like, follow and avatar taps on those rows. onViewCreated reads
 * gameType from the arguments, wires the RecyclerView and its click handlers, registers the
 * LiveData observers, then requests the first page with cursor 0. Each page result moves cursor to
 * pagination.nextCursor, and the load-more listener sends that cursor back to the view model.
 * Whether cursor is still 0 decides between replacing and appending rows, and between the empty
 * view and a failed load-more. Like and follow requests show a loading dialog that the matching
 * success or error observer dismisses, and the row position travels with each request so the
 * success observer can redraw that row.
 */
package com.telmezo.android.renvolix.sudgame

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.databinding.FragmentSudGameRecordBinding
import com.telmezo.android.renvolix.liveroom.LiveRoomActivity
import com.telmezo.android.renvolix.section.me.ProfileActivity
import com.telmezo.android.renvolix.sudgame.adapter.SudGameRecordListAdapter
import com.telmezo.android.renvolix.sudgame.bean.GameRecordDetailData
import com.telmezo.android.renvolix.sudgame.log.InteractiveGameLog
import com.telmezo.android.renvolix.sudgame.ui.SudGameActivity
import com.telmezo.android.renvolix.sudgame.viewmodel.SudGameRecordViewModel
import com.telmezo.android.renvolix.utils.FollowDialogs
import com.telmezo.android.renvolix.utils.LoadingDialog
import com.telmezo.android.renvolix.utils.addViewImpressionCallback
import com.telmezo.android.renvolix.utils.toastError
import dagger.hilt.android.AndroidEntryPoint
import gamelist.ListItem

@AndroidEntryPoint
class SudGameRecordFragment : KaraFragment<FragmentSudGameRecordBinding>() {
    /**
     * Tab filter read from the "gameType" argument; 0 stands for the "all" tab and also selects
     * trayId "all" when following, while 1 to 3 map to named tabs in getCommenExtra.
     */
    private var gameType = 0
    /**
     * Zero means the first page is being shown, which the observers rely on to replace rows or
     * show the empty view instead of touching load-more.
     */
    private var cursor: Long = 0
    private val viewModel by viewModels<SudGameRecordViewModel>()
    /**
     * Created on first use and shared by initView, the observers and the impression callback.
     */
    private val adapter by lazy { SudGameRecordListAdapter() }

    /**
     * Builds the analytics map shared by the avatar show, avatar click and like logs; a row
     * without a user gives an empty t_uid, and for example gameType 2 gives tab_id "uno".
     */
    private fun getCommenExtra(itemData: GameRecordDetailData): HashMap<String, String> {
        val extra = hashMapOf<String, String>()
        extra["t_uid"] = itemData.user?.uid ?: ""
        extra["uid_current_room_type"] = getCurrentRoomType(itemData)
        extra["tab_id"] = when (gameType) {
            1 -> "whoisspy"
            2 -> "uno"
            3 -> "drawguess"
            else -> "all"
        }
        return extra
    }

    /**
     * An "lg_room" always maps to "ktv_room" whatever its game; a "game_room" maps by its own
     * gameType, so gameType 3 there falls through to "no_room" just like an unknown room type.
     */
    private fun getCurrentRoomType(data: GameRecordDetailData): String {
        if (data.roomInfo?.type == "lg_room") {
            return "ktv_room"
        }
        if (data.roomInfo?.type == "game_room") {
            return when (data.roomInfo?.gameRoom?.gameType) {
                1 -> "game_whoisspy"
                2 -> "game_uno"
                else -> "no_room"
            }
        }
        return "no_room"
    }

    private fun initObserver() {
        // Runs once per page result, for the first request and for each load-more.
        viewModel.gameRecordLiveData.observe(viewLifecycleOwner) {
            if (!it.items.isNullOrEmpty()) {
                val list = arrayListOf<ListItem>()
                // Each record becomes one header row followed by one row per detail, all kept in
                // server order.
                it.items?.forEach { recordList ->
                    // 10: record header, 11: detail row
                    list.add(ListItem(10, recordList))
                    val tmpList = recordList.details
                    if (tmpList != null) {
                        val listSize = tmpList.size
                        for (idx in tmpList.indices) {
                            val ritem = tmpList[idx]
                            // Copies the record's gameType, roundId and gameId onto each detail so
                            // the like request can read them from the detail row alone.
                            ritem.gameType = recordList.gameType
                            ritem.roundId = recordList.roundId
                            ritem.gameId = recordList.gameId
                            // Only the last detail of each record is built with the extra true
                            // argument; a record with one detail gets it on that single row.
                            if (idx == listSize - 1) {
                                list.add(ListItem(11, ritem, true))
                            } else {
                                list.add(ListItem(11, ritem))
                            }
                        }
                    }
                }
                // Cursor is still 0 only for the first page, so that page replaces any rows and
                // later pages append.
                if (cursor == 0L) {
                    adapter.setList(list)
                } else {
                    adapter.addData(list)
                }
            } else {
                // An empty later page adds nothing and leaves the rows as they are; the pagination
                // check below still runs.
                if (cursor == 0L) {
                    mViewBinding.emptyView?.loadEmpty()
                }
            }

            if (it.pagination?.nextCursor == null) {
                // Passing true to loadMoreEnd ends paging once the server returns no next cursor.
                adapter.loadMoreModule.loadMoreEnd(true)
            } else {
                // A missing pagination or a null nextCursor ends loading above, so the cursor
                // here always advances to the next page.
                cursor = it.pagination?.nextCursor ?: 0
                adapter.loadMoreModule.loadMoreComplete()
            }
        }
        // A failed first page shows the empty view, while a failed later page only marks load-more
        // as failed so it can be retried.
        viewModel.gameRecordErrorLiveData.observe(viewLifecycleOwner) {
            if (cursor == 0L) {
                mViewBinding.emptyView?.loadEmpty()
            } else {
                adapter.loadMoreModule.loadMoreFail()
            }
        }

        // The emitted value is the adapter position sent with gameLike; setting hasLiked makes the
        // tv_like handler skip any later taps on that row.
        viewModel.gameLikeSuccessData.observe(viewLifecycleOwner) {
            LoadingDialog.dismissDialog()
            val itemData = (adapter.data[it] as ListItem).data
            if (itemData is GameRecordDetailData) {
                itemData.hasLiked = true
                adapter.notifyItemChanged(it)
            }
        }
        viewModel.gameLikeErrorData.observe(viewLifecycleOwner) {
            LoadingDialog.dismissDialog()
        }

        viewModel.followSuccessData.observe(viewLifecycleOwner) {
            LoadingDialog.dismissDialog()
            // Only the row at the position carried in the pair's second value is redrawn; no item
            // data is changed here.
            adapter.notifyItemChanged(it.second)
        }
        viewModel.followErrorData.observe(viewLifecycleOwner) {
            LoadingDialog.dismissDialog()
        }
    }

    private fun initView() {
        mViewBinding.rvRecord.apply {
            layoutManager = LinearLayoutManager(this@SudGameRecordFragment.context)
            adapter = this@SudGameRecordFragment.adapter
            // Animations are off so notifyItemChanged after a like or follow redraws the row in
            // place.
            itemAnimator = null
        }
        mViewBinding.rvRecord.addViewImpressionCallback({
            it.forEach { position ->
                if (position < 0 || position >= adapter.data.size) {
                    return@forEach
                }
                val listItem = adapter.data[position] as? ListItem ?: return@forEach
                val itemData = listItem.data as? GameRecordDetailData
                // only detail rows are logged
                if (itemData == null || listItem.itemType != 11) {
                    return@forEach
                }
                val extra = getCommenExtra(itemData)
                InteractiveGameLog.logUserAvatarShow(extra)
                // Every detail row logs an avatar show, but only rows with room info also log a
                // room preview.
                if (itemData.roomInfo == null) {
                    return@forEach
                }
                roomPreviewLogEvent(itemData)
            }
        })
        // Only these view ids reach the child click listener below.
        adapter.addChildClickViewIds(
            R.id.tv_like,
            R.id.tv_follow,
            R.id.iv_head,
        )
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val itemData = (adapter.getItem(position) as? ListItem)?.data as? GameRecordDetailData
                ?: return@setOnItemChildClickListener
            when (view.id) {
                R.id.iv_head -> {
                    // With room info the avatar opens the user's room; without it the avatar opens
                    // the user's profile.
                    if (itemData.roomInfo != null) {
                        roomClickLogEvent(itemData)
                        // An "lg_room" opens the live room, a "game_room" opens the game room and
                        // also logs the avatar click, and any other type only logs the room click.
                        if (itemData.roomInfo?.type == "lg_room") {
                            context?.let {
                                LiveRoomActivity.start(
                                    it,
                                    roomId = itemData.roomInfo?.liveRoom?.roomId ?: "",
                                    referMap = hashMapOf("interactive_game_refer" to "game_record")
                                )

                    }
                        } else if (itemData.roomInfo?.type == "game_room") {
                            context?.let { c ->
                                SudGameActivity.start(
                                    c,
                                    roomId = itemData.roomInfo?.gameRoom?.roomId ?: "",
                                    refer = "game_record"
                                )
                                InteractiveGameLog.logUserAvatarClick(getCommenExtra(itemData))
                            }
                        }
                    } else {
                        context?.let { c ->
                            itemData.user?.let {
                                ProfileActivity.openProfile(it, c, "game_record")
                            }
                        }
                    }

                }
                R.id.tv_follow -> {
                    val relation = itemData.user?.extra?.relation
                    // A relation of 1 or 3 shows the unfollow dialog, whose onSuccess writes the
                    // new relation onto the user and redraws the row; any other relation sends a
                    // follow request through the view model.
                    if (relation == 1 || relation == 3) {
                        //关注弹框逻辑
                        itemData.user?.let { user ->
                            FollowDialogs.showUnfollowDialog(context, user, onSuccess = {
                                user.relation = it.relation
                                user.extra?.relation = it.relation
                                adapter.notifyItemChanged(position)
                            }, onError = {
                                LoadingDialog.dismissDialog()
                                toastError(App.instance, it)
                            })
                        }
                    } else {
                        itemData.user?.let { user ->
                            LoadingDialog.showSafely(activity)
                            // For a game room with stat "uno" this gives "game_uno"; anything else
                            // gives an empty string.
                            val gameTypeStat = if (itemData.roomInfo?.type == "game_room") {
                                if (itemData.roomInfo?.gameRoom != null) {
                                    "game_" + itemData.roomInfo?.gameRoom?.gameTypeStat
                                } else {
                                    ""
                                }

                            } else {
                                ""
                            }
                            // The "all" tab always sends "all", and other tabs send the room's
                            // stat, falling back to an empty string.
                            val trayId = if (gameType == 0) {
                                "all"
                            } else {
                                itemData.roomInfo?.gameRoom?.gameTypeStat ?: ""
                            }
                            viewModel.userFollow(user, position, gameTypeStat, trayId)
                        }
                    }
                }
                R.id.tv_like -> {
                    // An already liked row sends nothing, which stops repeat likes once the
                    // success observer has set hasLiked.
                    if (!itemData.hasLiked) {
                        LoadingDialog.showSafely(activity)
                        viewModel.gameLike(
                            itemData.user?.uid!!,
                            itemData.roundId ?: "",
                            itemData.gameId ?: "",
                            itemData.roomId,
                            position
                        )
                        // Logged right after the request is sent, before the result is known.
                        InteractiveGameLog.logUserLikeClick(getCommenExtra(itemData))
                    }
                }
                else -> {}
            }
        }
        adapter.loadMoreModule.setOnLoadMoreListener {
            // Sends the cursor stored by the last page result, narrowed from Long to Int.
            loadData(cursor.toInt())
        }
    }

    /**
     * The default of 0 asks for the first page.
     */
    private fun loadData(cursor: Int = 0) {
        viewModel.getGameRecordData(gameType, cursor)
    }

    private fun roomClickLogEvent(itemData: GameRecordDetailData) {
        // Game rooms log tab, game mode and status as well; live rooms log only id, online count
        // and top user count, and other room types log nothing.
        when (itemData.roomInfo?.type) {
            "game_room" -> {
                InteractiveGameLog.logRoomClickDetail(
                    currentRoomType = "interactive_game",
                    currentRoomId = itemData.roomInfo?.gameRoom?.roomId,
                    tabId = itemData.roomInfo?.gameRoom?.gameTypeStat,
                    currentRoomCount = itemData.roomInfo?.gameRoom?.userCount.toString(),
                    currentGameMode = itemData.roomInfo?.gameRoom?.gameMode,
                    onlineStatus = itemData.roomInfo?.gameRoom?.status,
                    topuserCount = itemData.roomInfo?.gameRoom?.topUsers?.size?.toString(),
                    from = "game_record"
                )
            }
            "lg_room" -> {
                InteractiveGameLog.logRoomClickDetail(
                    currentRoomType = "ktv_room",
                    currentRoomId = itemData.roomInfo?.liveRoom?.roomId,
                    currentRoomCount = itemData.roomInfo?.liveRoom?.currentOnline?.toString(),
                    topuserCount = itemData.roomInfo?.liveRoom?.topUsers?.size?.toString(),
                    from = "game_record"
                )
            }
            else -> {
            }
        }
    }

    private fun roomPreviewLogEvent(itemData: GameRecordDetailData) {
        // Same fields as roomClickLogEvent, except that a missing tabId here is sent as an empty
        // string.
        when (itemData.roomInfo?.type) {
            "game_room" -> {
                InteractiveGameLog.logRoomPreview(
                    currentRoomType = "interactive_game",
                    currentRoomId = itemData.roomInfo?.gameRoom?.roomId,
                    tabId = itemData.roomInfo?.gameRoom?.gameTypeStat ?: "",
                    currentRoomCount = itemData.roomInfo?.gameRoom?.userCount.toString(),
                    currentGameMode = itemData.roomInfo?.gameRoom?.gameMode,
                    onlineStatus = itemData.roomInfo?.gameRoom?.status,
                    topuserCount = itemData.roomInfo?.gameRoom?.topUsers?.size?.toString(),
                    from = "game_record"
                )
            }
            "lg_room" -> {
                InteractiveGameLog.logRoomPreview(
                    currentRoomType = "ktv_room",
                    currentRoomId = itemData.roomInfo?.liveRoom?.roomId,
                    currentRoomCount = itemData.roomInfo?.liveRoom?.currentOnline?.toString(),
                    topuserCount = itemData.roomInfo?.liveRoom?.topUsers?.size?.toString(),
                    from = "game_record"
                )
            }
            else -> {
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without arguments gameType stays 0, so the fragment shows the "all" tab.
        arguments?.let {
            gameType = it.getInt("gameType")
        }
        // The adapter and its listeners are set up before the observers and the first request, so
        // the first result arrives at an attached adapter.
        initView()
        initObserver()
        loadData()

    }

    override fun bindingView(): FragmentSudGameRecordBinding {
        return FragmentSudGameRecordBinding.inflate(layoutInflater)
    }

    /**
     * newInstance stores gameType in the arguments, where onViewCreated reads it.
     */
    companion object {
        fun newInstance(gameType: Int) =
            SudGameRecordFragment().apply {
                arguments = Bundle().apply {
                    putInt("gameType", gameType)
                }
            }
    }
}
