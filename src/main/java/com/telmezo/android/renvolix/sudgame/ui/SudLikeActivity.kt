/*
 * Shows a list of users who liked the current user in a game. Data arrives through SudLikeListVM
 * and is paged by load-more. The list flow appends rows to SudLikeAdapter. The loading-state flow
 * drives the refresh footer and the empty view. Adapter taps come back as action codes to
 * clickAction, which likes back, opens chat, joins a room or opens a profile. onCreate must run
 * initView before initObserver, because the collectors use the lateinit adapter.
 */
package com.telmezo.android.renvolix.sudgame.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.databinding.ActivitySudLikeBinding
import com.telmezo.android.renvolix.liveroom.LiveRoomActivity
import com.telmezo.android.renvolix.section.chat.ChatActivity
import com.telmezo.android.renvolix.section.me.ProfileActivity
import com.telmezo.android.renvolix.sudgame.adapter.SudLikeAdapter
import com.telmezo.android.renvolix.sudgame.bean.GameLikeMeBean
import com.telmezo.android.renvolix.sudgame.log.InteractiveGameLog
import com.telmezo.android.renvolix.sudgame.viewmodel.SudLikeListVM
import com.telmezo.android.renvolix.utils.addViewImpressionCallback
import com.telmezo.android.renvolix.utils.launchAndRepeatWithVLF
import com.safedk.android.utils.Logger
import kotlinx.coroutines.launch
import gamelist.ContentType

class SudLikeActivity : KaraActivity<ActivitySudLikeBinding>() {

    companion object {
        /**
         * Builds an explicit intent for this screen and hands it to the helper below to start it.
         */
        fun start(activity: Context) {
            val intent = Intent(activity, SudLikeActivity::class.java)
            safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(activity, intent)
        }

        /**
         * Logs the call, then starts the activity; a null intent returns without doing anything.
         */
        fun safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(p0: Context, p1: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (p1 == null) {
                return
            }
            p0.startActivity(p1)
        }
    }

    /**
     * Assigned in initView; any access before that throws.
     */
    private lateinit var mAdapter: SudLikeAdapter
    private val model: SudLikeListVM by viewModels()
    override fun bindingView(): ActivitySudLikeBinding {
        return ActivitySudLikeBinding.inflate(layoutInflater)
    }

    override fun getStatusBarView(): View {
        return mViewBinding.statusBarView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        InteractiveGameLog.logPageShow()
        initView()
        initData()
        initObserver()
    }

    private fun initView() {
        setSupportActionBar(mViewBinding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // Shows the loading state until the first loadingUiState value replaces it.
        mViewBinding.empty.loading()
        // Pull-to-refresh is off, so only load-more (manual or automatic near the end) asks the
        // model for more rows.
        mViewBinding.refreshLayout.setEnableRefresh(false)
        mViewBinding.refreshLayout.setOnLoadMoreListener {
            model.getLikeMeList()
        }
        mViewBinding.refreshLayout.setEnableAutoLoadMore(true)
        mAdapter = SudLikeAdapter(this::clickAction)
        mViewBinding.rv.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = mAdapter
            // With no animator, notifyItemChanged after a like-back redraws the row in place
            // without a change animation.
            itemAnimator = null
            requestFocus()
        }
        //rv时长曝光打点检测
        mViewBinding.rv.addViewImpressionCallback({
            it.forEach { position ->
                var data = mAdapter.datas.getOrNull(position) as? GameLikeMeBean ?: return@forEach
                InteractiveGameLog.logUserAvatarShow(HashMap<String, String>().apply {
                    // A null uid is written as the text "null", because toString on a nullable
                    // gives that.
                    put("t_uid", data.user?.uid.toString())
                    put("uid_current_room_type", data.roomInfo?.getCurrentRoomType() ?: "no_room")
                })
                // Only these two preview values log a room show; other rows log just the avatar.
                if (data.roomInfo?.getRoomPreviewValue() == "interactive_game") {
                    InteractiveGameLog.logRoomShow(
                        "interactive_game", data.roomInfo?.gameRoom?.roomId, data.roomInfo?.gameRoom?.roomName,
                        gameMode = data.roomInfo?.gameRoom?.gameMode, gameStatus = data.roomInfo?.gameRoom?.gameStatus,
                        interactiveGameRefer = "like_me_page"
                    )
                } else if (data.roomInfo?.getRoomPreviewValue() == "ktv_room") {
                    InteractiveGameLog.logRoomShow("ktv_room", roomId = data.roomInfo?.lgRoom?.roomId, interactiveGameRefer = "like_me_page")
                }
            }
        })
    }

    private fun initData() {
        model.getLikeMeList()
    }

    private fun initObserver() {
        launchAndRepeatWithVLF {
            launch {
                // Null emissions are ignored; each non-null list is appended with addData rather
                // than replacing the current rows.
                model.list.collect {
                    if (it != null) {
                        mAdapter.addData(it)
                    }
                }
            }
            launch {
                model.loadingUiState.collect {
                    // Runs for every state, so the load-more footer stops spinning whatever the
                    // outcome.
                    mViewBinding.refreshLayout.finishLoadMore()
                    when (it) {
                        ContentType.Loading -> {
                            mViewBinding.empty.loading()
                        }
                        ContentType.Empty -> {
                            mViewBinding.empty.loadEmpty()
                        }
                        ContentType.NoMoreData -> {
                            // Marks the footer as finished, so auto load-more stops asking for
                            // pages.
                            mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                            mViewBinding.empty.loadComplete()
                        }
                        ContentType.Complete -> {
                            mViewBinding.empty.loadComplete()
                        }
                        ContentType.Fail -> {
                            // The retry action on the fail view repeats the same request.
                            mViewBinding.empty.loadFail {
                                model.getLikeMeList()
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Home closes the screen; super still runs and its result is returned.
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The action codes are 0 = like back, 1 = message and 3 = avatar tap; any other code, 2
     * included, does nothing. pos is the adapter position used to refresh the row.
     */
    private fun clickAction(data: GameLikeMeBean?, action: Int, pos: Int) {
        when (action) {
            0 -> {
                data ?: return
                //回赞
                val uid = data.user?.uid ?: return
                val roundId = data.roundId ?: return
                val gameId = data.gameId ?: return
                // On success the bean is changed in place and only row pos is rebound. For
                // example, a like on row 4 sets likeStatus to 1 and redraws row 4.
                model.gameLike(uid, roundId, gameId) {
                    data.likeStatus = 1
                    mAdapter.notifyItemChanged(pos)
                }
            }
            1 -> {
                //发送消息
                val uid = data?.user?.uid ?: return
                ChatActivity.openChatByUid(this, uid)
                InteractiveGameLog.logMsgButtonClick(uid)
            }
            // The avatar click is always logged first. The target is then picked in order: the KTV
            // room (lgRoom) first, then the game room, then the profile. If roomInfo exists but
            // has neither room, only the log happens.
            3 -> {
                InteractiveGameLog.logUserAvatarClick(HashMap<String, String>().apply {
                    put("t_uid", data?.user?.uid.toString())
                    put("uid_current_room_type", data?.roomInfo?.getCurrentRoomType() ?: "no_room")
                })
                //观战
                if (data?.roomInfo?.lgRoom != null) {
                    InteractiveGameLog.logRoomClick(
                        "ktv_room", data.roomInfo?.lgRoom?.roomId.toString(),
                        refer = "like_me_page"
                    )
                    LiveRoomActivity.enterRoom(
                        this, roomId = data.roomInfo?.lgRoom?.roomId,
                        referMap = HashMap<String, String>().apply {
                            put("interactive_game_refer", "like_me_page")
                        }
                    )
                } else if (data?.roomInfo?.gameRoom != null) {
                    // The click is logged before the room fields are checked. A missing roomId,
                    // gameId or gameMode then aborts navigation after the log is already sent.
                    InteractiveGameLog.logRoomClick(
                        "interactive_game", data.roomInfo?.gameRoom?.roomId, roomName = data.roomInfo?.gameRoom?.roomName,
                        gameMode = data.roomInfo?.gameRoom?.gameMode, roomStatus = data.roomInfo?.gameRoom?.gameStatus,
                        refer = "like_me_page"
                    )
                    val roomId = data.roomInfo?.gameRoom?.roomId ?: return
                    val gameId = data.roomInfo?.gameRoom?.gameId ?: return
                    val gameMode = data.roomInfo?.gameRoom?.gameMode ?: return
                    SudGameActivity.start(
                        this, roomId, gameId, gameMode,
                        refer = "like_me_page"
                    )
                } else if (data?.roomInfo == null) {
                    //进入用户主页
                    val uid = data?.user?.uid ?: return
                    // Reached only when the user has no room info at all.
                    ProfileActivity.openProfileByUid(uid, this, reqId = "sud_game_like")
                }
            }
        }
    }
}
