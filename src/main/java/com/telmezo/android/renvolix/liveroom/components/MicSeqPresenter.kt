/*
 * Binds the live room's horizontal mic-sequence list to LiveRoomViewModel. attachUi stores the
 * binding and installs the listeners. bindViewModel then builds the adapter, schedules its layout
 * setup through LiveRoomEvent polling, and subscribes to the view model's LiveData. Adapter
 * callbacks send user clicks and mic invites back to the view model. A left swipe at the end of
 * the list, or the more button, opens UserListKtvActivity. Two observer classes send match state
 * and chat-mic changes back through microSeqAdapter and updateMatchPrepareAudiencePlayer.
 */
package com.telmezo.android.renvolix.liveroom.components

import com.telmezo.android.renvolix.liveroom.data.Current

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.databinding.FragmentLiveRoomBinding
import com.telmezo.android.renvolix.databinding.FragmentLiveRoomBottomBinding
import com.telmezo.android.renvolix.liveroom.LiveRoomEvent
import com.telmezo.android.renvolix.liveroom.data.RoomChatMic
import com.telmezo.android.renvolix.liveroom.data.RoomUser
import com.telmezo.android.renvolix.liveroom.jank.JankLiveData
import com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomViewModel
import com.telmezo.android.renvolix.section.ktv.user.RoomMicroSequenceAdapter
import com.telmezo.android.renvolix.section.ktv.user.UserListKtvActivity
import com.telmezo.android.renvolix.utils.DeviceHardware
import com.telmezo.android.renvolix.utils.PriorityLevel

/**
 * viewModel is assigned only when bindViewModel receives a LiveRoomViewModel. Touch, click and
 * adapter callbacks read it and mViewBinding, so attachUi and bindViewModel must both have run
 * first, or the lateinit access throws.
 */
class MicSeqPresenter : View.OnClickListener {
    private lateinit var mViewBinding: FragmentLiveRoomBinding
    private lateinit var viewModel: LiveRoomViewModel
    private var bottomBinding: FragmentLiveRoomBottomBinding? = null

    /**
     * X position of the most recent ACTION_DOWN; the swipe distance is measured from it at
     * release.
     */
    private var micSequenceSlideDownX = 0f
    internal lateinit var microSeqAdapter: RoomMicroSequenceAdapter

    private fun handleMicSequenceTouch(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            micSequenceSlideDownX = event.x
        } else if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            // Example: down at 600 and up at 300 gives 300 > 225, so it counts as a left swipe; a
            // drag of exactly 225 does not. Cancel is checked the same way as up.
            if (micSequenceSlideDownX - event.x > 225) {//向左滑动
                // The list must be unable to scroll further right but able to scroll left, meaning
                // the user is at its end. A list short enough to fit fails the second check and
                // never opens the activity.
                if (!mViewBinding.liveRoomMicSequenceRecycler.canScrollHorizontally(1)
                    && mViewBinding.liveRoomMicSequenceRecycler.canScrollHorizontally(-1)
                ) {
                    // Nothing opens while the room-id LiveData has no value.
                    viewModel.roomIdLiveData.value?.let {
                        UserListKtvActivity.start(
                            mViewBinding.root.context, it, viewModel.owner?.uid ?: "",
                            viewModel.roomLevel?.lid, viewModel.presenter?.uid,
                            !AccountManager.instance.isDifferentUser(viewModel.owner),
                            viewModel.isRoomSinger(),
                            viewModel.roomLevel?.role ?: 0, viewModel.roomType
                        )
                    }
                }
            }
        }
        // Returning false leaves the event to the RecyclerView, so normal scrolling still works.
        return false
    }

    /**
     * Needs microSeqAdapter to be set, which bindViewModel does before it schedules this through
     * polling.
     */
    private fun setupMicSequenceLayout() {
        mViewBinding.liveRoomMicSequenceRecycler.let {
            it.layoutManager =
                LinearLayoutManager(it.rootView.context, RecyclerView.HORIZONTAL, false)
            it.adapter = microSeqAdapter
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun attachUi(viewBinding: FragmentLiveRoomBinding) {
        mViewBinding = viewBinding
        bottomBinding = mViewBinding.liveRoomContainerBottom
        //麦序
        mViewBinding.liveRoomMicSequenceMore.setOnClickListener(this)
        mViewBinding.liveRoomMicSequenceRecycler.setOnTouchListener { v, event ->
            handleMicSequenceTouch(event)
        }
    }

    fun bindViewModel(model: ViewModel, viewLifecycleOwner: LifecycleOwner) {
        // The getter lambdas read viewModel only when the adapter calls them, so they see the
        // value assigned further down.
        microSeqAdapter = RoomMicroSequenceAdapter(
            onClickListener = this,
            coroutineScope = viewLifecycleOwner.lifecycleScope,
            currentMicUserGetter = {
                viewModel.currentMicUser ?: Current()
            },
            presenterGetter = {
                viewModel.presenter
            },
            playWayTypeGetter = {
                viewModel.playWayType
            },
            roomIdGetter = {
                viewModel.roomId
            }
        ) { type, value ->
            when (type) {
                // Type 0 expects a RoomUser; any other value is ignored. The click event is still
                // logged when the RoomUser has no user, with referMap's entries copied into it if
                // present.
                0 -> {
                    val roomUserClicked = value as? RoomUser
                    if (roomUserClicked != null) {
                        roomUserClicked.user?.let {
                            viewModel.onClickUser(it)
                        }
                        UmengLogger.logEventWithParams(
                            "ktv_room", "ktv_click_user",
                            HashMap<String, String>().apply {
                                viewModel.referMap?.let { putAll(it) }
                            }
                        )
                    }
                }

                // Type 1 expects a uid string. Only the owner or presenter can invite, and a
                // non-string value is dropped.
                1 -> {
                    val userId = value as? String
                    if (viewModel.isOwner() || viewModel.isPresenter()) {
                        userId?.let {
                            viewModel.micInvite(userId)
                            UmengLogger.logEventWithParams(
                                "ktv_room", "ktv_click_givemic",
                                mapOf("extra" to "appointment")
                            )
                        }
                    }
                }
            }
        }
        //根据设备等级，确定延迟时间
        val pollingTime = when (DeviceHardware.instance.deviceLevel) {
            // Low-end devices get 3000, medium 1500 and high 500; any other level falls back to
            // 1500. The value goes to LiveRoomEvent.startPolling together with the layout setup.
            PriorityLevel.LOW -> 3000L
            PriorityLevel.MEDIUM -> 1500L
            PriorityLevel.HIGH -> 500L
            else -> 1500L
        }
        LiveRoomEvent.startPolling(viewLifecycleOwner, { setupMicSequenceLayout() }, pollingTime)
        // With any other model type, no observers are attached and viewModel stays unset.
        if (model is LiveRoomViewModel) {
            viewModel = model
            model.roomIdLiveData.observe(viewLifecycleOwner) { roomId ->
                microSeqAdapter.refreshRoomId(roomId)
            }
            model.roomTypeLiveData.observe(viewLifecycleOwner) { roomType ->
                microSeqAdapter.refreshRoomType(roomType)
            }
            model.matchSession.roundStatusLiveData.observe(
                viewLifecycleOwner,
                Observer(MatchStateObserver(model, this))
            )
            model.matchSession.gameController.getAudienceLiveData().observe(viewLifecycleOwner) {
                // A null or empty audience list leaves the current items alone. A non-empty one
                // replaces them and jumps back to the first position.
                if (!it.isNullOrEmpty()) {
                    microSeqAdapter.refreshMatchMultiUser(it)
                    mViewBinding.liveRoomMicSequenceRecycler.layoutManager?.scrollToPosition(0)
                }
            }
            model.ownerLiveData.observe(viewLifecycleOwner) {
                // True when the current account is not a different user from the room owner.
                microSeqAdapter.refreshMineIsOwner(!AccountManager.instance.isDifferentUser(it))
            }
            model.presenterLiveData.observe(viewLifecycleOwner) {
                microSeqAdapter.refreshPresenter(it?.uid)
            }
            // Any emission from the jank LiveData rebinds every item, whatever the value.
            JankLiveData.instance.itemLiveData.observe(viewLifecycleOwner) {
                microSeqAdapter.refreshAllData()
            }
            model.chatMicListLiveData.observe(
                viewLifecycleOwner,
                Observer(ChatMicListObserver(model, this))
            )
        }
    }

    fun destroy() {
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.live_room_mic_sequence_more -> {
                // Same launch as the swipe path, but it reads viewModel.roomId directly instead of
                // the room-id LiveData.
                UserListKtvActivity.start(
                    mViewBinding.root.context,
                    viewModel.roomId, viewModel.owner?.uid ?: "",
                    viewModel.roomLevel?.lid, viewModel.presenter?.uid,
                    !AccountManager.instance.isDifferentUser(viewModel.owner),
                    viewModel.isRoomSinger(),
                    viewModel.roomLevel?.role ?: 0, viewModel.roomType
                )
                AnalyticsTracker.logUserAction(
                    "ktv_room", "ktv_user_list_click",
                    hashMapOf(
                        "owner_id" to (viewModel.owner?.uid ?: ""),
                        "room_id" to viewModel.roomId,
                        "lid" to viewModel.roomLevel?.lid.toString()
                    )
                )
                UmengLogger.logEvent("ktv_room", "ktv_click_user_more")
            }
        }
    }


    /**
     * 比赛准备过程中，麦序列表只显示未连麦的房间用户
     */
    fun updateMatchPrepareAudiencePlayer(
        chatMicUsers: List<RoomChatMic?>?,
        roomUsers: List<RoomUser>?
    ) {
        // Example: mic uids [a] and room users [a, b] give [b]. A null mic list keeps every room
        // user, and null room users give an empty list. A mic entry with a null uid also removes
        // room users whose uid is null.
        val users = roomUsers?.filter { user ->
            chatMicUsers == null || chatMicUsers.none { it?.user?.uid == user.user?.uid }
        } ?: emptyList()
        microSeqAdapter.refreshData(users)
    }

    fun updateUserList() {
        // Resets the adapter to the full room user list, or to an empty list when there is none.
        val roomUsers = viewModel.roomUsers
        microSeqAdapter.refreshData(roomUsers ?: emptyList())
    }
}
