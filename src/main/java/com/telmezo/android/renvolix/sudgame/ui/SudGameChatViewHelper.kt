/*
 * Shows a game room's chat in a RecyclerView, feeding it from a message buffer instead of
 * inserting messages as they arrive. Events from EventBus and from the view model's chat flow go
 * into ChatMessageBuffer. A poll loop started by schedulePoll pulls them out, and applyMsgUpdate
 * inserts them at the top or bottom of LiveRoomChatAdapter, while a scroll listener decides
 * through stickToBottom whether new bottom messages pull the list down. A Timer posts countdown
 * ticks that come back on the main thread to rebind expired items. onViewCreated must run first,
 * since it builds the adapter and timer the other methods use, and release unregisters from
 * EventBus and stops the timer.
 */
package com.telmezo.android.renvolix.sudgame.ui

import androidx.fragment.app.FragmentActivity
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.avatar.dialog.AvatarClothesEggGiftDetailDialog
import com.telmezo.android.renvolix.avatar.dialog.AvatarClothesSingleGiftDetailDialog
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.live.api.LiveRoomApi
import com.telmezo.android.renvolix.liveroom.ChatMessageBuffer
import com.telmezo.android.renvolix.liveroom.LiveRoomEvent
import com.telmezo.android.renvolix.liveroom.MessageStock
import com.telmezo.android.renvolix.liveroom.adapter.LiveRoomChatAdapter
import com.telmezo.android.renvolix.liveroom.adapter.RoomShowType
import com.telmezo.android.renvolix.liveroom.data.LiveRoomChatData
import com.telmezo.android.renvolix.liveroom.dialog.AigcPreviewDialog
import com.telmezo.android.renvolix.liveroom.view.RoomUserInfo
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.utils.ActivityUtils
import com.telmezo.android.renvolix.utils.launchOnMain
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.unwrapHttpResponse
import app.event.FollowChangedEvent2
import app.event.LiveRoomChatMessageEvent
import event.RefreshCountdownEvent
import app.event.UserRelationForLiveChatEvent
import app.eventbus.EventBusHelper
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Timer
import java.util.TimerTask

/**
 * Keeps no fragment, activity or view model of its own; each is fetched from delegate when used,
 * so an action that needs gActivity() is skipped while it returns null.
 */
class SudGameChatViewHelper(val delegate: SudGameHost) {

    /**
     * Assigned only in onViewCreated; touching it earlier, including from an EventBus handler,
     * throws because the property is lateinit.
     */
    lateinit var chatMsgAdapter: LiveRoomChatAdapter
    /**
     * Created in onViewCreated and cancelled and cleared in release; startTimer schedules nothing
     * while this is null.
     */
    private var timer: Timer? = null
    private var timerTask: TimerTask? = null
    private var recyclerView: RecyclerView? = null
    /**
     * Attached in bindRecyclerView only when the list has no manager yet; refreshCountdowns reads
     * visible positions from this instance.
     */
    private val linearLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(delegate.gActivity(), LinearLayoutManager.VERTICAL, false)
    }
    private val chatMsgHelper: ChatMessageBuffer by lazy { ChatMessageBuffer.get() }
    /**
     * True while new bottom messages should scroll the list to its end; cleared as soon as the
     * user drags or flings, and set again by scrollToBottom or when the list comes to rest at its
     * end.
     */
    private var stickToBottom = true
    /**
     * Vertical delta of the most recent onScrolled call, read when scrolling stops.
     */
    private var lastScrollDy = 0
    /**
     * Last value given to setHidden, replayed when the list is bound.
     */
    private var hidden = true

    private val onUserClick: (User?) -> Unit = { user ->
        if (user != null) {
            delegate.gActivity()?.let { delegate.gViewModel().onClickUser(it, user) }
        }
    }

    /**
     * Reacts only to the follow button inside a chat item. A guest is sent to login instead. For a
     * logged-in user the button is hidden and needWelcome is cleared so a rebind keeps it hidden,
     * then a welcome is sent and a RoomUserInfo queued for that user.
     */
    private val onFollowClick: (View, LiveRoomChatData) -> Unit = { view, data ->
        if (view.id == R.id.tv_room_msg_item_follow) {
            if (!AccountManager.isLoggedIn()) {
                val params = HashMap<String, String>()
                delegate.gActivity()?.let { LoginActivity.launch(it, "ktv_room", params, autoLogin = false) }
            } else {
                val user = data.user
                if (user != null) {
                    data.needWelcome = false
                    view.setVisibility(View.GONE)
                    delegate.gViewModel().mRepository.sendWelcome(user)
                    MessageStock.getInstance().enqueue(
                        RoomUserInfo(delegate.gViewModel().mRepository.getRoomId(), user, AccountManager.currentUser, 2)
                    )
                }
            }
        }
    }

    // Action codes are sent by LiveRoomChatAdapter
    private val chatAdapterAction: (Int, Any?) -> Unit = { op, obj ->
        when (op) {
            // Code 6 passes the user to the view model's onClickUser, as an avatar tap does.
            6 -> if (obj is User) {
                delegate.gActivity()?.let { delegate.gViewModel().onClickUser(it, obj) }
            }
            // Code 7 opens the gift panel aimed at the sender of the message at that adapter
            // position.
            7 -> {
                val position = obj as? Int
                if (position != null) {
                    val data = chatMsgAdapter.data.getOrNull(position)
                    if (data != null) {
                        (delegate.gFragment() as? SudGameFragment)?.showGiftPanel(
                            data.fromUser?.uid, null, mapOf("refer" to "thanks_gift_return")
                        ) {
                            data.showGiftReplay = false
                            // The position may have shifted while the panel was open, for example
                            // after insertFront added items, so the item is found again by
                            // identity; if it was removed meanwhile nothing is refreshed.
                            val current = chatMsgAdapter.data.indexOfFirst { it === data }
                            if (current >= 0) {
                                chatMsgAdapter.notifyItemChanged(current)
                            }
                        }
                    }
                }
            }
            // Code 9 starts a reply to the given user through the repository.
            9 -> if (obj is User) {
                delegate.gViewModel().mRepository.replyToUser(obj)
            }
            // Code 10 fetches clothes egg detail for a transaction id and shows it in a dialog; a
            // blank id or a config without the avatar version does nothing, and a failed request
            // is ignored.
            10 -> {
                val txId = obj as? String
                if (txId != null) {
                    if (txId.isNotBlank()
                        && ClientConfigManager.xConfig.avatarVersionAvailable()
                    ) {
                        delegate.gFragment().lifecycleScope.launch {
                            val avatarRepository = delegate.gViewModel().avatarRepository
                            avatarRepository.fetchClothesEggDetail(txId)
                                .unwrapHttpResponse(
                                    success = {
                                        launchOnMain {
                                            val singleDetailData = it
                                            val activity = ActivityUtils.scanForActivity(delegate.gFragment().context)
                                            if (activity is FragmentActivity) {
                                                AvatarClothesEggGiftDetailDialog.show(
                                                    activity, singleDetailData, false, true
                                                )
                                            }
                                        }
                                    },
                                    fail = { }
                                )
                        }
                    }
                }
            }
            // Code 11 previews the picture at aigc_gift_pic.url in the message's extra JSON; the
            // dialog's callback opens the gift panel for the sender with the gift id passed as
            // auto_click_gift_id.
            11 -> {
                val data = obj as? LiveRoomChatData
                if (data != null) {
                    val fragment = delegate.gFragment() as SudGameFragment
                    // A field that is not a JSON object throws during the lookup and is caught, so
                    // no preview appears.
                    try {
                        val url = data.extra?.asJsonObject?.get("aigc_gift_pic")?.asJsonObject?.get("url")?.asString
                        if (url != null) {
                            AigcPreviewDialog.newInstance(url) {
                                fragment.showGiftPanel(
                                    data.fromUser?.uid,
                                    data.giftId,
                                    mapOf("auto_click_gift_id" to data.giftId.toString())
                                )
                            }.showDialog(fragment, "AigcPreviewDialog")
                        }
                    } catch (e: Exception) {
                    }
                }
            }
            // Code 12 works like code 10 but fetches detail with the extra argument 1, shows the
            // single gift dialog, and toasts the error when the request fails.
            12 -> {
                val txId = obj as? String
                if (txId != null) {
                    if (txId.isNotBlank()
                        && ClientConfigManager.xConfig.avatarVersionAvailable()
                    ) {
                        delegate.gFragment().lifecycleScope.launch {
                            val avatarRepository = delegate.gViewModel().avatarRepository
                            avatarRepository.fetchClothesEggDetail(txId, 1)
                                .unwrapHttpResponse(
                                    success = {
                                        launchOnMain {
                                            val singleDetailData = it
                                            val activity = ActivityUtils.scanForActivity(delegate.gFragment().context)
                                            if (activity is FragmentActivity) {
                                                AvatarClothesSingleGiftDetailDialog.show(
                                                    activity, singleDetailData, checkAnchor = false
                                                )
                                            }
                                        }
                                    },
                                    fail = {
                                        App.appContext().toastErrorDefault(it)
                                    }
                                )
                        }
                    }
                }
            }
        }
    }

    /**
     * Drives stickToBottom: dragging or flinging clears it, and at rest it is set again only when
     * the last movement was zero or the final item is on screen. Example: a fling upward ending
     * with dy -30 while item 40 of 60 is last visible leaves it false, so new messages no longer
     * move the list.
     */
    private val onChatScrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            lastScrollDy = dy
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                stickToBottom = false
            } else {
                stickToBottom = lastScrollDy == 0
                if (!stickToBottom && (isLastItemVisible())) {
                    stickToBottom = true
                }
                // Items that expired while the list was moving are rebound once it stops.
                refreshCountdowns()
            }
        }
    }

    /**
     * Runs on the Timer thread; posting an event lets the MAIN-mode subscriber touch the adapter
     * on the UI thread.
     */
    private class RefreshTickTask : TimerTask() {
        override fun run() {
            EventBusHelper.post(RefreshCountdownEvent())
        }
    }

    /**
     * Applies one polled event; null is ignored. Top inserts never scroll, and bottom inserts
     * scroll only when at least one message was actually added.
     */
    private fun applyMsgUpdate(v: LiveRoomChatMessageEvent?) {
        if (v == null) {
            return
        }
        if (v.inHead) {
            if (v.msg != null) {
                if (delegate.gViewModel().isNormalRoom()) {
                    chatMsgAdapter.insertFront(v.msg!!)
                } else if (v.msg?.type == 1
                    || v.msg?.type == 2
                ) {
                    chatMsgAdapter.insertFront(v.msg!!)
                }
            } else if (v.msgs != null && !v.msgs!!.isEmpty()) {
                if (delegate.gViewModel().isNormalRoom()) {
                    chatMsgAdapter.insertFront(v.msgs)
                } else {
                    // other rooms only keep message types 1 and 2
                    val dataList: MutableList<LiveRoomChatData> = ArrayList()
                    v.msgs?.forEach {
                        if ((it.type == 1
                                    || it.type == 2)
                        ) {
                            dataList.add(it)
                        }
                    }
                    if (!dataList.isEmpty()) {
                        chatMsgAdapter.insertFront(dataList)
                    }
                }
            }
        } else {
            var needScroll = false
            if (v.msg != null) {
                if (delegate.gViewModel().isNormalRoom()
                    || v.msg?.type == 1
                    || v.msg?.type == 2
                ) {
                    // Above level 1 the buffer batches messages: addChatMessage may hold this one
                    // and return nothing, or return a batch to append.
                    if (chatMsgHelper.queueLevel > 1) {
                        val d = chatMsgHelper.addChatMessage(v.msg!!)
                        if (d != null && !d.isEmpty()) {
                            chatMsgAdapter.insertBack(d)
                            needScroll = true
                        }
                    } else {
                        // At level 1 anything still buffered is appended first, so the new message
                        // lands after the messages that arrived before it.
                        if (chatMsgHelper.chatCount != 0) {
                            chatMsgAdapter.insertBack(chatMsgHelper.drainChatData())
                        }
                        chatMsgAdapter.insertBack(v.msg!!)
                        needScroll = true
                    }
                }
            } else if (v.msgs != null && !v.msgs!!.isEmpty()) {
                if (delegate.gViewModel().isNormalRoom()) {
                    chatMsgAdapter.insertBack(v.msgs)
                    needScroll = true
                } else {
                    val dataList: MutableList<LiveRoomChatData> = ArrayList()
                    v.msgs?.forEach {
                        if ((it.type == 1
                                    || it.type == 2)
                        ) {
                            dataList.add(it)
                        }
                    }
                    if (!dataList.isEmpty()) {
                        chatMsgAdapter.insertBack(dataList)
                        needScroll = true
                    }
                }
            }
            if (!needScroll) {
                return
            }
            // With fewer than 3 items no scroll is made; otherwise the list follows the bottom
            // when the user was already there or the event sets locBottom.
            if (chatMsgAdapter.itemCount >= 3) {
                if (stickToBottom || v.locBottom) {
                    scrollToBottom()
                }
            }
        }
    }

    /**
     * The first tick comes 5 seconds after start, then one every 2 seconds until release cancels
     * the timer.
     */
    private fun startTimer() {
        // periodically asks visible items to refresh their countdowns
        val task = RefreshTickTask()
        timerTask = task
        timer?.schedule(task, 5000, 2000)
    }

    /**
     * Finds the chat list in the fragment's view and wires it up; when the view is null every
     * RecyclerView step is skipped.
     */
    private fun bindRecyclerView() {
        recyclerView = delegate.gFragment().view?.findViewById(R.id.rv_room_msg)
        recyclerView?.apply {
            // An existing layout manager or adapter is kept, so calling this again does not
            // replace them.
            if (layoutManager == null) {
                layoutManager = this@SudGameChatViewHelper.linearLayoutManager
            }
            if (adapter == null) {
                adapter = chatMsgAdapter
            }
            setItemViewCacheSize(5)
            // Removing before adding keeps a single copy of the listener when the list is bound
            // again.
            removeOnScrollListener(onChatScrollListener)
            addOnScrollListener(onChatScrollListener)
            scrollToBottom()
            setHidden(hidden)
        }

        // Posting waits for the view's message queue, after layout, before telling the view model
        // the chat view exists.
        recyclerView?.post {
            delegate.gViewModel().chatViewInflate.postValue(true)
        }

        // On this named event anything the buffer is holding is appended at once, without
        // scrolling.
        LiveRoomEvent.observeEvent(delegate.gFragment(), "event_notify_update_msg") { _ ->
            if (chatMsgHelper.chatCount != 0) {
                chatMsgAdapter.insertBack(chatMsgHelper.drainChatData())
            }
        }
    }

    /**
     * Rebinds only visible items whose remainingTime is not -1 and is at or before the current
     * wall-clock time. Example: first visible position 4 with 3 children checks positions 4, 5 and
     * 6; positions past the end count as -1.
     */
    private fun refreshCountdowns() {
        var pos = linearLayoutManager.findFirstVisibleItemPosition()
        for (i in 0 until linearLayoutManager.childCount) {
            val l = if (pos < chatMsgAdapter.itemCount) {
                chatMsgAdapter.data[pos].remainingTime
            } else {
                -1L
            }
            if (l != -1L && l <= System.currentTimeMillis()) {
                // The payload lets the adapter rebind only the countdown part of the item.
                chatMsgAdapter.notifyItemChanged(pos, "payload_countdown")
            }
            pos++
        }
    }

    /**
     * Starts polling with the fragment's view lifecycle owner. The block picks the next delay from
     * the buffer's queue level: 100 ms at levels 2 and 3, 400 ms otherwise.
     */
    fun schedulePoll() {
        val ownerLifecycle: LifecycleOwner = delegate.gFragment().getViewLifecycleOwner()
        LiveRoomEvent.startPolling(ownerLifecycle) {
            when (chatMsgHelper.queueLevel) {
                1 -> LiveRoomEvent.setDelayMillis(400)
                2, 3 -> LiveRoomEvent.setDelayMillis(100)
                else -> LiveRoomEvent.setDelayMillis(400)
            }
            // While the play state is unset or below 0 nothing is polled, so events stay in the
            // buffer.
            if ((delegate.gViewModel().selfPlayStateLiveData.value ?: -1) > -1) {
                applyMsgUpdate(chatMsgHelper.pollEvent())
            }
        }
    }

    /**
     * Counts as visible when there is no linear layout manager, when the list has at most one
     * item, or when the last visible position is the final one. Example: 10 items with position 9
     * last visible gives 10, equal to itemCount, so true.
     */
    fun isLastItemVisible(): Boolean {
        val layoutManager = recyclerView?.layoutManager
        if (layoutManager !is LinearLayoutManager) {
            return true
        }
        val p = layoutManager.findLastVisibleItemPosition() + 1
        if (p != chatMsgAdapter.itemCount && chatMsgAdapter.itemCount > 1) {
            return false
        }
        return true
    }

    /**
     * Stops event delivery and ticks and empties the buffer; the adapter and RecyclerView are left
     * as they are.
     */
    fun release() {
        EventBusHelper.unregister(this)
        timerTask?.cancel()
        timer?.cancel()
        timer = null
        chatMsgHelper.reset()
        LiveRoomChatData.clearSsbCache()
    }

    /**
     * Scrolls right away only when the list is already following the bottom.
     */
    fun setHidden(hidden: Boolean) {
        this.hidden = hidden
        if (stickToBottom) {
            scrollToBottom()
        }
    }

    /**
     * Empties both the pending buffer and the displayed list, so buffered messages do not appear
     * after the clear.
     */
    fun clearMessages() {
        chatMsgHelper.reset()
        chatMsgAdapter.clearData()
    }

    /**
     * The order matters: the timer exists before startTimer schedules on it, and the adapter
     * exists before EventBus registration lets handlers reach it.
     */
    fun onViewCreated() {
        timer = Timer()
        chatMsgAdapter = LiveRoomChatAdapter(
            onClickAvatar = onUserClick,
            coroutineScope = delegate.gFragment().lifecycleScope,
            roomType = 0,
            glideWith = this,
            action = chatAdapterAction,
            showType = RoomShowType.defaultType(),
            toLogin = delegate.gViewModel()::toLoginActivity,
            onClickView = onFollowClick,
            getRoomId = { LiveRoomApi.getRoomId() },
            getOwnerUid = { LiveRoomApi.getAnchorUid() }
        )
        // Must come before bindRecyclerView attaches the adapter, because RecyclerView rejects
        // this change once the adapter has observers.
        chatMsgAdapter.setHasStableIds(true)

        EventBusHelper.register(this)

        val fragment = delegate.gFragment()
        // Collection restarts each time the fragment reaches CREATED and stops when it falls
        // below; collected items join the same buffer as EventBus messages.
        fragment.lifecycleScope.launch {
            fragment.repeatOnLifecycle(Lifecycle.State.CREATED) {
                delegate.gViewModel().chatMsgHelper.getChatDataFlow().collect {
                    chatMsgHelper.addEvent(it)
                }
            }
        }

        bindRecyclerView()
        startTimer()
    }

    /**
     * Does nothing before the list is bound or while it is empty, and then stickToBottom is left
     * unchanged.
     */
    fun scrollToBottom() {
        if (recyclerView == null) {
            return
        }
        val n = chatMsgAdapter.itemCount
        if (n > 0) {
            recyclerView?.scrollToPosition(n - 1)
            stickToBottom = true
        }
    }

    /**
     * Messages are only buffered here; the poll loop from schedulePoll displays them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChatMsgEvent(e: LiveRoomChatMessageEvent) {
        chatMsgHelper.addEvent(e)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(e: UserRelationForLiveChatEvent) {
        chatMsgAdapter.refreshFollowState(e.uid, e.relation)
    }

    /**
     * Exceptions from the adapter here are logged instead of reaching the event bus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(e: FollowChangedEvent2) {
        try {
            chatMsgAdapter.refreshFollowState(e.tUid, e.relation)
        } catch (ex: Exception) {
            DebugLog.logThrowable(ex)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(e: RefreshCountdownEvent) {
        refreshCountdowns()
    }
}
