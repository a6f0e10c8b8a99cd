package com.telmezo.android.renvolix.live.util

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.event.FollowChangedEvent2
import app.event.LiveRoomChatMessageEvent
import app.eventbus.EventBusHelper
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.live.api.LiveRoomApi
import com.telmezo.android.renvolix.live.data.LiveUser
import com.telmezo.android.renvolix.live.fragment.BaseAvSkeletonFragment
import com.telmezo.android.renvolix.liveroom.adapter.LiveRoomChatAdapter
import com.telmezo.android.renvolix.liveroom.data.LiveRoomChatData
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The live room's chat list: it binds the room's chat adapter to the page's list, takes the room's
 * chat messages while the page is started, keeps the list at the bottom unless the viewer scrolled
 * up (then the new-message tip shows), and puts the room notice in as an intro.
 */
class LiveChatViewHelper(private val host: BaseAvSkeletonFragment<*>) {

    var chatMsgAdapter: LiveRoomChatAdapter? = null
        private set

    private var recyclerView: RecyclerView? = null
    private var stickToBottom = true
    private var registered = false

    private val onUserClick: (User) -> Unit = { user ->
        host.activity?.let { host.viewModel.onClickUser(it, LiveUser(user), host.viewModel.referMap) }
    }

    fun init() {
        chatMsgAdapter = LiveRoomChatAdapter(
            onUserClick,
            host.lifecycleScope,
            0,
            null,
            { _, _ -> },
            host.viewModel.showType,
            host.viewModel::toLoginActivity,
            null,
            { _, _ -> },
            null,
            null,
            { LiveRoomApi.roomId },
            { LiveRoomApi.anchorUid }
        ).apply { setHasStableIds(true) }
        bind()
    }

    /** Binds the adapter to the page's current chat list (a landscape page has its own). */
    fun bind() {
        val list = host.liveChatRv ?: return
        if (recyclerView === list && list.adapter === chatMsgAdapter) return
        recyclerView = list
        list.layoutManager = LinearLayoutManager(list.context, LinearLayoutManager.VERTICAL, false)
        list.adapter = chatMsgAdapter
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                stickToBottom = !recyclerView.canScrollVertically(1)
                if (stickToBottom) host.liveNewMsgTip?.visibility = View.GONE
            }
        })
        host.liveNewMsgTip?.setOnClickListener { scrollToBottom() }
    }

    fun start() {
        bind()
        if (!registered) {
            EventBusHelper.register(this)
            registered = true
        }
    }

    fun deactivate() {
        if (registered) {
            EventBusHelper.unregister(this)
            registered = false
        }
    }

    fun release() {
        deactivate()
        recyclerView?.adapter = null
        recyclerView = null
    }

    /** A new room starts with an empty list. */
    fun roomIdChange() {
        chatMsgAdapter?.clearData()
        stickToBottom = true
    }

    fun insertLiveIntro(notice: String) {
        chatMsgAdapter?.insertBack(LiveRoomChatData(type = NOTICE_TYPE, content = notice))
        scrollIfSticking()
    }

    fun setHidden(hidden: Boolean) {
        recyclerView?.visibility = if (hidden) View.INVISIBLE else View.VISIBLE
    }

    /** The quick comment bar under the list came or went: the list keeps its bottom in view. */
    fun setQuickCommentHidden(hidden: Boolean) {
        scrollIfSticking()
    }

    /** Opening the input brings the list to its newest message. */
    fun showInput() {
        scrollToBottom()
    }

    private fun scrollToBottom() {
        val count = chatMsgAdapter?.itemCount ?: 0
        if (count > 0) recyclerView?.scrollToPosition(count - 1)
        stickToBottom = true
        host.liveNewMsgTip?.visibility = View.GONE
    }

    private fun scrollIfSticking() {
        if (stickToBottom) {
            scrollToBottom()
        } else {
            host.liveNewMsgTip?.visibility = View.VISIBLE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChatMsgEvent(e: LiveRoomChatMessageEvent) {
        val adapter = chatMsgAdapter ?: return
        if (!host.shouldReceiveLiveData()) return
        val msg = e.msg
        val msgs = e.msgs
        if (e.inHead) {
            if (msg != null) adapter.insertFront(msg) else if (!msgs.isNullOrEmpty()) adapter.insertFront(msgs)
        } else {
            if (msg != null) adapter.insertBack(msg) else if (!msgs.isNullOrEmpty()) adapter.insertBack(msgs)
            scrollIfSticking()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(e: FollowChangedEvent2) {
        chatMsgAdapter?.refreshFollowState(e.tUid, e.relation)
    }

    companion object {
        /** The chat row type that the adapter draws as the room's words (a system row, its content; 9 reads as a mic refused). */
        private const val NOTICE_TYPE = 12
    }
}
