/*
 * Drives the live room chat list: it builds the chat adapter, inflates the chat RecyclerView after
 * a delay chosen from device performance, and feeds incoming messages into it. Messages come from
 * the view model's send flow and from event bus posts, and are queued in a ChatMessageBuffer
 * obtained from ChatMessageBuffer.get(). A polling loop pulls one event per tick, filters it by
 * room type, and prepends or appends it to the adapter; the atBottom flag kept by the scroll
 * listener decides whether the list auto-scrolls or the new-message button appears. A Timer posts
 * ChatCountdownEvent every two seconds so expired countdown rows rebind, and follow events update
 * row state. initChat must run before anything that touches chatMsgAdapter, and release undoes its
 * registration and timers.
 */
package com.telmezo.android.renvolix.liveroom

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.data.bean.FollowResult
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.liveroom.data.LiveRoomChatData
import com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomViewModel
import com.telmezo.android.renvolix.utils.toastErrorDefault
import app.event.FollowChangedEvent
import app.event.FollowChangedEvent2
import app.event.ProfileUpdateEvent
import event.RoomRefreshEvent
import app.eventbus.EventBusHelper
import java.util.TimerTask
import android.annotation.SuppressLint
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.common.log.EventTracker
import com.telmezo.android.renvolix.common.log.LogUtil
import com.telmezo.android.renvolix.common.manager.CurrentActivityHolder
import com.telmezo.android.renvolix.common.network.ApiClient
import com.telmezo.android.renvolix.family.dialog.FamilyApplyDialog
import com.telmezo.android.renvolix.liveroom.adapter.LiveRoomChatAdapter
import com.telmezo.android.renvolix.liveroom.adapter.LiveRoomChatConfig
import com.telmezo.android.renvolix.liveroom.dialog.AigcPreviewDialog
import com.telmezo.android.renvolix.liveroom.view.RoomConfirmDialog
import com.telmezo.android.renvolix.liveroom.view.RoomWelcomeEvent
import com.telmezo.android.renvolix.section.ktv.user.UserListKtvActivity
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.utils.DevicePerformance
import com.telmezo.android.renvolix.utils.PriorityLevel
import com.telmezo.android.renvolix.utils.applySchedulers
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.android.renvolix.utils.emitValue
import com.telmezo.android.renvolix.utils.isPlayWayEnabled
import com.telmezo.android.renvolix.utils.makeVisible
import com.telmezo.android.renvolix.utils.observeLayoutChange
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.showToast
import com.telmezo.android.renvolix.utils.toastCenter
import com.telmezo.android.renvolix.utils.toastIcon
import com.telmezo.android.renvolix.utils.unfollowUser
import com.telmezo.android.renvolix.utils.updateValue
import com.telmezo.android.renvolix.widget.FadeEdgeRecyclerView
import event.ChatCountdownEvent
import app.event.LiveRoomChatMessageEvent
import app.event.UserRelationForLiveChatEvent
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe
import java.util.Timer

/**
 * Every fragment, activity and view model lookup goes through the RoomHost delegate, so a missing
 * fragment or activity turns most of the related steps into no-ops.
 */
@SuppressLint("CheckResult")
class LiveRoomChatViewHelper(val delegate: RoomHost) {
    /**
     * Reads the lateinit chatMsgAdapter on first access, so touching it before initChat throws;
     * after that it stays bound to the first adapter even if initChat builds a new one.
     */
    val chatAdapter by lazy {
        chatMsgAdapter
    }

    /**
     * Lazily resolved through ChatHelperProvider; only observeChatMessages writes to it.
     */
    private val chatMessageBuffer by lazy(ChatHelperProvider)

    /**
     * repeatOnLifecycle suspends the caller and restarts collection each time the fragment reaches
     * CREATED, cancelling it when the fragment drops below. Each emitted event is only queued
     * here; nothing is shown until a later step drains the buffer.
     */
    suspend fun observeChatMessages(fragment: LiveRoomFragment) {
        fragment.repeatOnLifecycle(Lifecycle.State.CREATED) {
            delegate.gViewModel().chatMsgHelper.msgSendEv().collect {
                chatMessageBuffer.addEvent(it)
            }
        }
    }

    /**
     * Stateless function object that shows the app's default error toast for any Throwable passed
     * in.
     */
    object ErrorToastHandler : (Throwable) -> Unit {
        override fun invoke(e: Throwable) {
            App.getInstance().toastErrorDefault(e)
        }
    }

    /**
     * Function object used as the lazy initializer for chatMessageBuffer.
     */
    object ChatHelperProvider : () -> ChatMessageBuffer {
        override fun invoke(): ChatMessageBuffer {
            return ChatMessageBuffer.get()
        }

    }

    /**
     * for comment
     */
    inner class CommentExposureLogger : (List<Int>) -> Unit {
        /**
         * Receives adapter positions; any index outside 0 until data.size is skipped, so for a
         * 2-item list the input [-1, 2] logs nothing. Each position logs at most one event, chosen
         * by the item's type.
         */
        override fun invoke(list: List<Int>) {
            for (i in list) {
                if (i < 0 || i >= chatAdapter.data.size) {
                    continue
                }
                // The item is cast to LiveRoomChatData, so the adapter data is expected to hold
                // only that type.
                val it = chatAdapter.data[i] as LiveRoomChatData
                if (it.type == 29) {
                    val args = HashMap<String, String?>()
                    args["room_id"] = delegate.gViewModel().roomId
                    args["owner_id"] = delegate.gViewModel().ownerUid
                    AppLog.logEvent("activity", "burger:notice_show", args)
                    continue
                }
                if (it.type == 32 || it.type == 1315) {
                    // Types 32 and 1315 log only when extra is a JSON object with a msg_type
                    // string; otherwise continue skips the item without logging.
                    val msgType = it.extra?.asJsonObject?.get("msg_type")?.asString ?: continue
                    val args = HashMap<String, String?>()
                    args["room_id"] = delegate.gViewModel().roomId
                    args["owner_id"] = delegate.gViewModel().ownerUid
                    args["lid"] = delegate.gViewModel().roomLevel?.lid.toString()
                    args["msg_type"] = msgType
                    args["who_send"] = "system"
                    AppLog.logEvent("ktv_room", "comment_area_msg_show", args)
                    continue
                }
                if (it.type == 43) {
                    // Type 43 items log under their own event and label names, with empty strings
                    // standing in for nulls, and extraLog entries are merged into the fixed
                    // "event" argument.
                    val eventName = it.eventName ?: ""
                    val labelName = it.labelName ?: ""
                    val args = HashMap<String, String?>()
                    args["event"] = "notice_show"
                    it.extraLog?.let { extraLog -> args.putAll(extraLog) }
                    AppLog.logEvent(eventName, labelName, args)
                }
            }
        }
    }

    /**
     * TimerTask whose run posts a RoomRefreshEvent from the timer's own thread, not the main
     * thread.
     */
    class RefreshTimerTask: TimerTask() {
        override fun run() {
            EventBusHelper.post(RoomRefreshEvent())
        }
    }

    /**
     * Stores the new relation on the user before posting, so subscribers that read the User object
     * see the updated value. It then posts FollowChangedEvent with true, FollowChangedEvent2 with
     * the relation or 0 when null, and ProfileUpdateEvent, and finally notifies the view model.
     */
    inner class FollowResultHandler(private val user: User, private val uid: String) : (FollowResult) -> Unit {
        override fun invoke(r: FollowResult) {
            user.relation = r.relation
            EventBusHelper.post(FollowChangedEvent(user, true))
            EventBusHelper.post(FollowChangedEvent2(uid, r.relation ?: 0))
            EventBusHelper.post(ProfileUpdateEvent(uid))
            delegate.gViewModel().sendFollowEvent(uid)
        }
    }

    /**
     * Adapts the view model's login redirect into a (Context) -> Unit callback.
     */
    class LoginRedirectFunction(val viewModel: LiveRoomViewModel): (Context) -> Unit {
        override fun invoke(c: Context) {
            viewModel.toLoginActivity(c)
        }
    }

    /**
     * Assigned only in initChat.
     */
    lateinit var chatMsgAdapter: LiveRoomChatAdapter

    /**
     * Stays null until the delayed inflate in initEvents. Until then scrollToBottom,
     * updateFadeEdge and isLastItemVisible work from their null branches.
     */
    private var chatRecyclerView: RecyclerView? = null

    /**
     * Vertical, not reversed. refreshCountdown reads it directly, so it is created on first use
     * even before it is attached to the list.
     */
    private val layoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(
            delegate.gActivity(),
            RecyclerView.VERTICAL,
            false
        )
    }

    /**
     * Buffer used by the polling tick, the flush event, the scroll decision and release; it is
     * obtained the same way as chatMessageBuffer.
     */
    private val chatDataManager: ChatMessageBuffer by lazy { ChatMessageBuffer.get() }

    /**
     * Created in initChat; startRefreshTimer schedules on it, and release cancels it and sets it
     * to null.
     */
    private var refreshTimer: Timer? = null

    private var refreshTask: TimerTask? = null

    /**
     * dy from the most recent onScrolled call; it is read only when scrolling goes idle.
     */
    private var scrollDy = 0

    private var initialized = true

    /**
     * Tracks whether the list is treated as pinned to its last item. Appended messages then scroll
     * the list; otherwise the new-message button is shown instead.
     */
    private var atBottom = true

    /**
     * Slower devices wait longer before the chat list is inflated: LOW waits 3000 ms, HIGH 500 ms,
     * and MEDIUM or any other level 1500 ms.
     */
    private fun initEvents() {
        val queueLevel = DevicePerformance.getLevel()
        val delayMillis = when (queueLevel) {
            PriorityLevel.LOW -> 3000L
            PriorityLevel.MEDIUM -> 1500L
            PriorityLevel.HIGH -> 500L
            else -> 1500L
        }

        delegate.gFragment()?.let { fragment ->
            LiveRoomEvent.runDelayed(fragment, {
                val stubChat = fragment.getLiveRoomBottomBinding().stubChat
                // 聊天列表
                chatRecyclerView = stubChat.inflate().findViewById<RecyclerView>(2131367904)
                // The layout manager and adapter are attached only when absent, so a view that
                // already has them keeps its existing ones.
                chatRecyclerView?.let { view ->
                    if (view.layoutManager == null) {
                        view.layoutManager = layoutManager
                    }
                    if (view.adapter == null) {
                        view.adapter = chatMsgAdapter
                    }
                    view.setVisible(true)
                    view.setItemViewCacheSize(5)
                    // The listener is removed before it is added, so running this block again does
                    // not register it twice.
                    view.removeOnScrollListener(onChatScrollListener)
                    view.addOnScrollListener(onChatScrollListener)
                    scrollToBottom()
                    // Re-scrolls to the last item on every layout change reported while the
                    // fragment's view lifecycle owner is alive.
                    view.observeLayoutChange(
                        { scrollToBottom() },
                        lifecycleOwner = delegate.gFragment()?.viewLifecycleOwner
                    )
                    // Repeats the fade update now that the list exists; the call made from
                    // initChat ran before inflation.
                    updateFadeEdge()
                }
                // Posting through the view's queue makes the inflate signal go out after the setup
                // above has finished.
                chatRecyclerView?.post {
                    delegate.gViewModel().getChatViewInflate().postValue(true)
                }
            }, delayMillis)
        }
        // Flushes all buffered chat data onto the end of the list when this event fires; unlike
        // applyChatUpdate, it does not scroll.
        LiveRoomEvent.observeEvent(delegate.gFragment(), "event_notify_update_msg") {
            if (chatDataManager.chatCount != 0) {
                chatMsgAdapter.insertBack(chatDataManager.drainChatData())
            }
        }

        // Tapping the new-message button hides it and jumps to the newest message.
        delegate.gFragment()?.getLiveRoomBottomBinding()?.liveRoomNewMsg?.setOnClickListener {
            delegate.gFragment()?.getLiveRoomBottomBinding()?.liveRoomNewMsg?.setGone()
            scrollToBottom()
        }
        // Polling starts only when CurrentActivityHolder has an activity; without one, queued
        // events are not applied through the tick.
        if (CurrentActivityHolder.getInstance().getActivity() != null) {
            refreshPeriodic()
        }
    }

    /**
     * Walks the visible rows, starting at the first visible position, for childCount steps,
     * checking each index against itemCount. remainingTime is compared with
     * System.currentTimeMillis, so it acts as an absolute millisecond timestamp, with -1 meaning
     * no countdown. For example, with the first visible row at 10 and 4 children, rows 10 to 13
     * are checked, and each one whose time has passed gets a "payload_countdown" partial rebind.
     */
    private fun refreshCountdown() {
        var firstItem = layoutManager.findFirstVisibleItemPosition()
        val visibleItemCount = layoutManager.childCount
        for (i in 0 until visibleItemCount) {
            if (firstItem < chatMsgAdapter.itemCount && chatMsgAdapter.data[firstItem].remainingTime != -1L && chatMsgAdapter.data[firstItem].remainingTime <= System.currentTimeMillis()) {
                chatMsgAdapter.notifyItemChanged(firstItem, "payload_countdown")
            }
            firstItem++
        }
    }

    /**
     * The flag is set on the item before the request, so repeated taps on the same message send
     * thanks only once.
     */
    private fun sendThanksOnce(data: LiveRoomChatData) {
        if (!data.haveSendThanks) {
            data.haveSendThanks = true
            delegate.gViewModel().sendThanks(data.fromUser)
        }
    }

    /**
     * Polling is tied to the fragment's view lifecycle owner; when there is no fragment, nothing
     * polls.
     */
    private fun refreshPeriodic() {
        delegate.gFragment()?.viewLifecycleOwner?.let {
            LiveRoomEvent.startPolling(it) { refreshTimerTick() }
        }
    }

    /**
     * The next poll delay is set from the buffer's queue level: level 2 or 3 uses 100 ms, and
     * level 1 or any other value uses 400 ms. For example, level 3 means the following tick comes
     * 100 ms later. Each tick applies at most one polled event.
     */
    private fun refreshTimerTick() {
        val queueLeve = chatDataManager.queueLevel
        val delayMillis = when (queueLeve) {
            1 -> {
                400L
            }
            2 -> {
                100L
            }
            3 -> {
                100L
            }
            else -> {
                400L
            }
        }
        LiveRoomEvent.setDelayMillis(delayMillis)
        applyChatUpdate(chatDataManager.pollEvent())
    }

    /**
     * Returns without a request when the user or uid is null or the uid is blank. On success it
     * posts the same three events as a follow, but with false and without notifying the view
     * model.
     */
    private fun showUnfollow(user: User?) {
        val uid = user?.uid ?: return
        if (uid.isBlank()) return

        unfollowUser(delegate.gActivity(), user, { t ->
            val followed = t
            user.relation = followed.relation
            EventBusHelper.post(FollowChangedEvent(user, false))
            EventBusHelper.post(FollowChangedEvent2(uid, followed.relation ?: 0))
            EventBusHelper.post(ProfileUpdateEvent(uid))
        })
    }

    /**
     * A null event, meaning an empty poll, is ignored. In rooms that are not normal, only message
     * types 1 and 2 are inserted.
     */
    private fun applyChatUpdate(queueEvent: LiveRoomChatMessageEvent?) {
        if (queueEvent == null) return

        // Events flagged inHead are prepended with insertFront and never trigger the
        // scroll-or-badge decision below.
        val isInit = queueEvent.inHead
        var scrollToB = false
        if (isInit) {
            val data: LiveRoomChatData? = queueEvent.msg
            if (data != null) {
                if (delegate.gViewModel().isNormalRoom()) {
                    chatMsgAdapter.insertFront(data)
                } else if (data.type == 1 || data.type == 2) {
                    // 非普通房间只显示类型 1、2 的消息
                    chatMsgAdapter.insertFront(data)
                }
            } else {
                val chatData: List<LiveRoomChatData>? = queueEvent.msgs
                if (!chatData.isNullOrEmpty()) {
                    if (delegate.gViewModel().isNormalRoom()) {
                        chatMsgAdapter.insertFront(chatData)
                    } else {
                        val chatDataList = chatData
                            .filter { it.type == 1 || it.type == 2 }
                        if (chatDataList.isNotEmpty()) {
                            chatMsgAdapter.insertFront(chatDataList)
                        }
                    }
                }
            }
        } else {
            val data: LiveRoomChatData? = queueEvent.msg
            if (data != null) {
                if (delegate.gViewModel().isNormalRoom() || data.type == 1 || data.type == 2) {
                    // Above queue level 1, single messages are handed to the buffer, which returns
                    // a batch to append or null/empty to keep holding them.
                    if (chatDataManager.queueLevel > 1) {
                        val chat = chatDataManager.addChatMessage(data)
                        if (!chat.isNullOrEmpty()) {
                            chatMsgAdapter.insertBack(chat)
                            scrollToB = true
                        }
                    } else {
                        // At level 1 or below, anything already buffered is flushed first so it
                        // stays ahead of this message, then the message is appended.
                        if (chatDataManager.chatCount != 0) {
                            chatMsgAdapter.insertBack(chatDataManager.drainChatData())
                        }
                        chatMsgAdapter.insertBack(data)
                        scrollToB = true
                    }
                }
            } else {
                val chatData: List<LiveRoomChatData>? = queueEvent.msgs
                if (!chatData.isNullOrEmpty()) {
                    if (delegate.gViewModel().isNormalRoom()) {
                        chatMsgAdapter.insertBack(chatData)
                        scrollToB = true
                    } else {
                        val chatDataList = chatData
                            .filter { it.type == 1 || it.type == 2 }
                        if (chatDataList.isNotEmpty()) {
                            chatMsgAdapter.insertBack(chatDataList)
                            scrollToB = true
                        }
                    }
                }
            }
            // Scrolling needs an append and at least 3 items, so with only 2 items neither the
            // scroll nor the button happens. The list scrolls when it was at the bottom or the
            // event requests bottom placement; otherwise the new-message button is shown.
            if (scrollToB && chatMsgAdapter.itemCount >= 3) {
                if (atBottom || queueEvent.locBottom) {
                    scrollToBottom()
                } else {
                    delegate.gFragment()?.getLiveRoomBottomBinding()?.liveRoomNewMsg?.makeVisible()
                }
            }
        }
        // Type 36 and 37 messages are forwarded to receiveMicEmojiLiveData even when the room
        // filter kept them out of the list, and for head events as well.
        queueEvent.msg?.let { chatData ->
            if (chatData.type == 36 || chatData.type == 37) {
                updateValue(delegate.gViewModel().receiveMicEmojiLiveData, chatData)
            }
        }
    }

    /**
     * Unregisters from the bus first so no more events queue, then cancels the countdown task and
     * timer, clears the buffer queues and the LiveRoomChatData ssb cache.
     */
    fun release() {
        EventBusHelper.unregister(this)
        refreshTask?.cancel()
        refreshTimer?.cancel()
        refreshTimer = null
        chatDataManager.clearQueues()
        LiveRoomChatData.clearSsbCache()
    }

    /**
     * Clears both the buffer and the list; normal rooms are then seeded with a single item of type
     * 1314.
     */
    fun resetChat() {
        chatDataManager.clearQueues()
        chatMsgAdapter.clearData()
        if (delegate.gViewModel().isNormalRoom()) {
            val dummy = LiveRoomChatData(1314)
            chatMsgAdapter.insertBack(listOf(dummy))
        }
    }

    /**
     * The Timer is created before the scope check, so startRefreshTimer has something to schedule
     * on. If neither the fragment nor the activity provides a lifecycle scope, the method returns
     * and the adapter stays uninitialized. The adapter callbacks call into the view model each
     * time they run, so they use current room values rather than values captured at creation.
     */
    fun initChat() {
        refreshTimer = Timer()
        val mScope = delegate.gFragment()?.lifecycleScope ?: delegate.gActivity()?.lifecycleScope
            ?: return
        chatMsgAdapter = LiveRoomChatAdapter(
            { onUserClick(it) },
            mScope,
            delegate.gViewModel().getRoomType(),
            this,
            { action, data -> onChatItemAction(action, data) },
            LiveRoomChatConfig.chatStyle(),
            delegate.gViewModel()::toLoginActivity,
            onClickView = { v, data -> onChatItemClick(v, data) },
            getPresenter = { delegate.gViewModel().getPresenter() },
            getFamily = { delegate.gViewModel().getFamily() },
            getRoomId = { delegate.gViewModel().getRoomId() },
            getOwnerUid = { delegate.gViewModel().getOwnerUid() })
        // setHasStableIds must be called before the adapter gets observers; it is attached to the
        // RecyclerView only later, in initEvents.
        chatMsgAdapter.setHasStableIds(true)
        chatMsgAdapter.setOnClickOkeIcon {
            emitValue(delegate.gViewModel().showOkeFragment, true)
        }
        // Registration comes after the adapter is assigned, so subscriber methods that touch
        // chatMsgAdapter can run safely.
        EventBusHelper.register(this)

        delegate.gFragment()?.let {
            it.lifecycleScope.launch {
                updateFadeEdge()
            }
        }
        initEvents()
        startRefreshTimer()
    }

    /**
     * These update methods only forward new room state to the adapter, which decides what to
     * rebind.
     */
    fun updatePlayWayType(it: Int) {
        chatMsgAdapter.refreshPlayWayType(it)
    }

    fun updateRoomType(it: Int) {
        chatMsgAdapter.refreshRoomType(it)
    }

    fun updateStrengthenTip(isNew: Boolean) {
        chatMsgAdapter.refreshStrengthenTip(isNew)
    }

    /**
     * Does nothing before the list is inflated or while the adapter is empty. Otherwise it jumps
     * without animation to the last index (position 4 for 5 items) and marks the list as at
     * bottom.
     */
    fun scrollToBottom() {
        if (chatRecyclerView == null) return

        if (chatMsgAdapter.itemCount > 0) {
            chatRecyclerView?.scrollToPosition(chatMsgAdapter.itemCount - 1)
            atBottom = true
        }
    }

    /**
     * The first run is after 5000 ms, then every 2000 ms on the Timer's background thread. The
     * event is delivered on the main thread through the MAIN subscriber, where views can be
     * updated. If refreshTimer is null, the task is stored but never scheduled.
     */
    private fun startRefreshTimer() {
        // 定时通知刷新倒计时
        val task = object : TimerTask() {

            override fun run() {
                EventBusHelper.post(ChatCountdownEvent())
            }

        }
        refreshTask = task
        refreshTimer?.schedule(task, 5000, 2000)
    }

    fun updateRoleMicState(it: Int) {
        this.chatMsgAdapter.setRoleMicState(it)
    }

    /**
     * Passes 0 when the current play-way type is enabled and 1 otherwise; a list that is not a
     * FadeEdgeRecyclerView, or not yet inflated, is left alone.
     */
    fun updateFadeEdge() {
        (chatRecyclerView as? FadeEdgeRecyclerView)?.updateFade(if (isPlayWayEnabled(delegate.gViewModel().getPlayWayType())) 0 else 1)
    }

    /**
     * Also used as the success callback of FamilyApplyDialog.
     */
    fun refreshAllData() {
        chatMsgAdapter.notifyAllData()
    }

    /**
     * Countdown ticks arrive here on the main thread, from the Timer started in startRefreshTimer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ChatCountdownEvent) {
        refreshCountdown()
    }

    /**
     * Any exception thrown while updating follow state is logged instead of being passed back to
     * the bus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FollowChangedEvent2) {
        try {
            chatMsgAdapter.refreshFollowState(event.uid, event.relation)
        } catch (e: Exception) {
            LogUtil.logThrowable(e)
        }
    }

    /**
     * Same follow-state update, but with no exception guard.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UserRelationForLiveChatEvent) {
        chatMsgAdapter.refreshFollowState(event.uid, event.relation)
    }

    /**
     * Only queues the event; the polling tick applies it later.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChatMsgEvent(queueEvent: LiveRoomChatMessageEvent) {
        chatDataManager.addEvent(queueEvent)
    }

    private fun onUserClick(user: User?) {
        if (user != null) {
            delegate.gViewModel().onClickUser(user)
        }
    }

    /**
     * Action codes come from the adapter callback. Actions 0, 1, 2 and 4 first require login and
     * otherwise open LoginActivity with source "ktv_room". The data argument is cast per action:
     * User for 3 to 6, Int position for 7, String for 8, 10 and 12, and LiveRoomChatData for 11. A
     * failed cast becomes null and the action does nothing, except 5, which passes null on to the
     * view model. Unknown codes are ignored.
     */
    private fun onChatItemAction(action: Int, data: Any?) {
        when (action) {
            0 -> {// 唱
                if (!AccountManager.isLogin()) {
                    val dialogExtra = HashMap<String, String>()

                    delegate.gActivity()?.let {
                        LoginActivity.start(
                            it,
                            "ktv_room",
                            dialogExtra,
                            fromDialog = false
                        )
                    }
                } else {
                    delegate.gViewModel().chooseSong()
                }
            }

            // Checked in order: with no presenter uid, a confirm dialog offers to choose a song;
            // if the current user is the presenter, a toast is shown; a family creator gets a
            // confirm dialog naming the presenter; anyone else gets an icon toast naming the
            // presenter.
            1 -> {// choose mic
                if (!AccountManager.isLogin()) {
                    val dialogExtra = HashMap<String, String>()

                    delegate.gActivity()?.let {
                        LoginActivity.start(
                            it,
                            "ktv_room",
                            dialogExtra,
                            fromDialog = false
                        )
                    }
                } else {
                    if (delegate.gViewModel().getPresenter()?.uid.isNullOrBlank()) {
                        delegate.gActivity()?.let {
                            RoomConfirmDialog(
                                it,
                                delegate.gFragment()?.getString(2131887124),
                                delegate.gFragment()?.getString(2131887125),
                                delegate.gFragment()?.getString(2131887134),
                                0,
                                onConfirm = { delegate.gViewModel().chooseSong() }
                            ).show()
                        }
                    } else if (delegate.gViewModel().isPresenter()) {
                        delegate.gActivity()?.let {
                            it.toastCenter(delegate.gFragment()?.getString(R.string.Tip_Received) ?: "")
                        }
                    } else if (delegate.gViewModel().isFamilyCreator()) {
                        delegate.gActivity()?.let {
                            RoomConfirmDialog(
                                it,
                                delegate.gFragment()?.getString(2131887124),
                                delegate.gFragment()?.getString(2131887115, delegate.gViewModel().getPresenter()?.screenName),
                                delegate.gFragment()?.getString(2131887134),
                                0,
                                onConfirm = { delegate.gViewModel().chooseSong() }
                            ).show()
                        }
                    } else {
                        toastIcon(
                            delegate.gFragment()?.getString(2131887135, delegate.gViewModel().getPresenter()?.screenName) ?: ""
                        )
                    }
                }
            }

            2 -> {
                // 加入家族
                if (!AccountManager.isLogin()) {
                    val dialogExtra =
                        HashMap<String, String>()

                    delegate.gActivity()?.let {
                        LoginActivity.start(
                            it,
                            "ktv_room",
                            dialogExtra,
                            fromDialog = false
                        )
                    }
                } else {
                    // Applying requires familyCanApply. Family type 1 sends a direct join request;
                    // other families open the apply dialog only when the activity is a
                    // KaraBaseActivity, and refresh all rows on success.
                    val canApply = delegate.gViewModel().familyCanApply

                    if (canApply) {
                        AppLog.logEvent("ktv_room", "click_family_apply_pop")

                        val family = delegate.gViewModel().getFamily()
                        if (family?.familyType == 1) {
                            delegate.gViewModel().requestJoinOfficialFamily(
                                delegate.gViewModel().getFamilyId(),
                                "familyktv_pop"
                            )
                        } else {
                            val activity = delegate.gActivity()
                            if (activity is KaraBaseActivity) {
                                val applyDialog = FamilyApplyDialog(
                                    activity,
                                    family,
                                    "familyktv_pop",
                                    onSuccess = { refreshAllData() }
                                )
                                applyDialog.showApplyDialog()
                            }
                        }
                    } else {
                        App.getInstance().showToast(
                            delegate.gFragment()?.getString(2131893831)
                        )
                    }
                }
            }

            3 -> {
                // 邀请加入家族
                val user: User? = data as? User
                user?.let {
                    val uid = it.uid
                    if (uid != null) {
                        val familyId = delegate.gViewModel().getFamilyId()
                        delegate.gViewModel().inviteToFamily(uid, familyId)
                    }
                }
            }

            4 -> {
                val user: User? = data as? User
                user?.let {
                    if (!AccountManager.isLogin()) {
                        val dialogExtra = HashMap<String, String>()
                        delegate.gActivity()?.let {
                            LoginActivity.start(
                                it,
                                "ktv_room",
                                dialogExtra,
                                fromDialog = false
                            )
                        }
                        // This return leaves onChatItemAction entirely, not only the let block.
                        return
                    } else {
                        delegate.gViewModel().sendWelcome(user)
                    }
                }
            }

            5 -> {
                // 接受家族邀请
                val user: User? = data as? User
                delegate.gViewModel().acceptFamilyJoinInvite(user)
            }

            6 -> {
                // click user
                val user: User? = data as? User
                user?.let {
                    delegate.gViewModel().onClickUser(it)
                }
            }

            7 -> {
                // A non-Int payload ends the action. getOrNull ignores stale positions, and the
                // reset callback rebinds that row when the gift panel resets.
                val position = (data as? Int) ?: return

                // click replay gift icon
                chatMsgAdapter.data.getOrNull(position)?.let {
                    (delegate.gActivity() as? LiveRoomActivity)?.showGiftPanel(
                        it.fromUser?.uid,
                        extraInfo = mapOf("refer" to "thanks_gift_return"),
                        resetAction = { chatMsgAdapter.notifyItemChanged(position) }
                    )
                }
            }

            8 -> {
                // chat request mic
                val requestFromSsb = data as? String
                if (!requestFromSsb.isNullOrBlank()) {
                    delegate.gViewModel().acceptChatMicRequest(requestFromSsb, null)
                }
            }

            // Actions 10 and 12 run only when the avatar version is available. They launch in the
            // fragment's lifecycleScope, so the fetch is cancelled with the fragment.
            10 -> {
                val url = data as? String
                if (!url.isNullOrBlank()) {
                    if (ConfigManager.xConfig.avatarVersionAvailable()) {
                        delegate.gFragment()?.let {
                            it.lifecycleScope.launch {
                                fetchAvatarEggDetailCoroutine(this, this@LiveRoomChatViewHelper, url)
                            }
                        }
                    }
                }

            }

            12 -> {
                val url = data as? String
                if (!url.isNullOrBlank()) {
                    if (ConfigManager.xConfig.avatarVersionAvailable()) {
                        delegate.gFragment()?.let {
                            it.lifecycleScope.launch {
                                fetchSingleGiftDetailCoroutine(this, this@LiveRoomChatViewHelper, url)
                            }
                        }
                    }
                }
            }

            11 -> {
                val item = data as? LiveRoomChatData
                if (item != null) {
                    val activity = delegate.gActivity() as LiveRoomActivity
                    try {
                        // Reads extra.aigc_gift_pic.url. Any JSON access failure, such as extra
                        // not being an object, is caught and dropped, and nothing is shown. The
                        // preview's callback opens the gift panel for the sender.
                        val jsonObj = item.extra?.asJsonObject?.get("aigc_gift_pic")?.asJsonObject
                        val url = jsonObj?.get("url")?.asString
                        if (url != null) {
                            AigcPreviewDialog.newInstance(url, { activity.showGiftPanel(item.fromUser?.uid) }).showDialog(activity, "AigcPreviewDialog")
                        }
                    } catch (e: Exception) {
                        // parse failed
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * Routes clicks on child views of a chat row by view id; ids not listed here are ignored.
     */
    private fun onChatItemClick(v: View, it: LiveRoomChatData) {
        when (v.id) {
            R.id.tvGiveMic -> {
                // Needs both a user and a uid. The button hides itself after the invite is sent.
                val targetUser = it.user ?: return
                val targetUid = targetUser.uid ?: return
                delegate.gViewModel().micInvite(targetUid)
                v.setVisible(false)

                AppLog.logEventWithParams(
                    "ktv_room",
                    "ktv_click_givemic",
                    mapOf("extra" to "ktv_comment")
                )
            }

            R.id.tvFollow -> { // 关注
                // Toggles follow: a followed user goes to the unfollow flow, and any other user,
                // including a null one, goes to requestFollow, which returns early on a null uid.
                if (it.user?.isFollow == true) {
                    showUnfollow(it.user)
                } else {
                    requestFollow(it.user)
                }
            }

            R.id.vGoChat -> { // 欢迎
                if (!AccountManager.isLogin()) {
                    delegate.gActivity()?.let { activity ->
                        LoginActivity.start(
                            activity,
                            "ktv_room",
                            fromDialog = false
                        )
                    }
                    return
                }

                val followUser = it.user ?: return
                // Clearing needWelcome on the item keeps the welcome button hidden when the row is
                // rebound, not only in this view instance.
                it.needWelcome = false
                v.visibility = View.GONE
                delegate.gViewModel().sendWelcome(followUser)
                // The welcome is posted on LiveRoomEventBus rather than EventBusHelper, carrying
                // the room id, the welcomed user, the current user and the value 2.
                LiveRoomEventBus.getDefault().post(
                    RoomWelcomeEvent(
                        delegate.gViewModel().getRoomId(),
                        followUser,
                        AccountManager.currentUser,
                        2
                    )
                )
                val map = HashMap<String, String?>()
                map["roomid"] = delegate.gViewModel().getRoomId()
                map["to_uid"] = followUser.uid
                AppLog.logEventWithParams(
                    "ktv_room",
                    "ktv_click_welcome",
                    map
                )
            }

            R.id.vGiveGift -> { // gift
                sendThanksOnce(it)
            }

            // Opens the room user list. The flag computed with AccountManager.isMe is true when
            // the current user is not the room owner; the singer flag defaults to false and the
            // role to 0 when the room level is absent.
            R.id.picUser -> { // fromuser
                delegate.gActivity()?.let { activity ->
                    UserListKtvActivity.start(
                        activity,
                        delegate.gViewModel().getRoomId(),
                        delegate.gViewModel().getOwnerUid(),
                        delegate.gViewModel().getRoomLevel()?.lid,
                        delegate.gViewModel().getPresenter()?.uid,
                        !AccountManager.isMe(delegate.gViewModel().getOwnerUid()),
                        delegate.gViewModel().getRoomLevel()?.isSinger ?: false,
                        delegate.gViewModel().getRoomLevel()?.role ?: 0
                    )
                }
            }
        }
    }

    /**
     * follow from chat list
     */
    private fun requestFollow(user: User?) {
        // Returns without a request or log when the uid is null or blank. The follow call delivers
        // results on the main thread; success stores the relation and posts FollowChangedEvent2,
        // which is what refreshes the rows, while failure is only logged. The analytics event is
        // logged right away, whatever the outcome.
        val uid = user?.uid
        if (uid == null || uid.isBlank()) {
            return
        }
        ApiClient.getApi().followUsers(uid, "lounge", null, delegate.gViewModel().getRoomId())
            .unwrapOnMainThread().subscribe({ followResult ->
                user.relation = followResult.relation
                EventBusHelper.post(FollowChangedEvent2(uid, followResult.relation ?: 0))
            }, {
                LogUtil.logThrowable(it)
            })
        AppLog.logEvent(
            "user",
            "follow",
            mapOf(
                "room_id" to delegate.gViewModel().getRoomId(),
                "uid" to uid
            )
        )
    }

    /**
     * Any state other than idle clears atBottom, so messages that arrive while the user scrolls
     * show the button instead of moving the list. When scrolling goes idle, atBottom is true if
     * the last dy was 0, or if the last item is visible, in which case the new-message button is
     * also hidden. Countdown rows that are now visible are refreshed either way.
     */
    private val onChatScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            scrollDy = dy
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                atBottom = scrollDy == 0
                if (!atBottom) {
                    if (isLastItemVisible()) {
                        atBottom = true
                        delegate.gFragment()?.getLiveRoomBottomBinding()?.liveRoomNewMsg?.setGone()
                    }
                }
                refreshCountdown()
            } else {
                atBottom = false
            }
        }
    }

    /**
     * Returns true when no LinearLayoutManager is attached, when the list has at most one item, or
     * when the last visible position is the final index. For example, with 20 items and last
     * visible 19, it returns true; an empty list also gives true, since -1 + 1 == 0.
     */
    fun isLastItemVisible(): Boolean {
        val manager = chatRecyclerView?.layoutManager as? LinearLayoutManager
            ?: return true

        return manager.findLastVisibleItemPosition() + 1 == chatMsgAdapter.itemCount || chatMsgAdapter.itemCount <= 1
    }
}
