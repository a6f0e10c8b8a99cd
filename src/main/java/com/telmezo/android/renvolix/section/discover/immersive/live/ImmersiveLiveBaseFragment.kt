/*
 * Shows a live room inside an immersive page: an overlay with the host's name, score and title, a
 * tap that opens the full live room, and a chat list fed by event-bus messages. onViewCreated runs
 * initView, which registers the fragment on the event bus and fills the overlay, and then
 * initChat, which builds the chat adapter. onDestroyView unregisters the fragment and detaches the
 * layout manager. Subclasses supply the chat RecyclerView and the overlay binding.
 */
package com.telmezo.android.renvolix.section.discover.immersive.live

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.eventbus.EventBusHelper
import app.event.LiveRoomChatMessageEvent
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.databinding.LayoutImmersiveLiveOverlayBinding
import com.telmezo.android.renvolix.live.LiveActivity
import com.telmezo.android.renvolix.live.api.LiveRoomApi
import com.telmezo.android.renvolix.live.data.QuickCommentBean
import com.telmezo.android.renvolix.live.viewmodels.LiveViewModel
import com.telmezo.android.renvolix.liveroom.adapter.LiveRoomChatAdapter
import com.telmezo.android.renvolix.liveroom.widget.LiveQuickCommentWidget
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class ImmersiveLiveBaseFragment<V : ViewBinding>: 
    KaraFragment<V>(),
    LiveQuickCommentWidget.QuickCommentListener {

    /**
     * Scoped to the host activity, so fragments of that activity read the same room id, owner and
     * live info.
     */
    val viewModel: LiveViewModel by activityViewModels()

    /**
     * Built on first use and kept for the fragment's whole life, across view recreations, so each
     * new chat view can be given the same instance.
     */
    val linearLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
    }

    /**
     * Replaced by a new adapter on each initChat call, and read by observeChat to insert incoming
     * messages.
     */
    lateinit var chatMsgAdapter: LiveRoomChatAdapter

    open fun initView() {
        EventBusHelper.register(this)
        immersiveOverlay.immersiveLiveAnchorName.text = viewModel.liveInfo?.owner?.screenName
        immersiveOverlay.immersiveLiveHot.text = "${viewModel.liveInfo?.feedScore}"
        immersiveOverlay.immersiveLiveDesc.text = viewModel.liveInfo?.name

        // `view` is the root from onViewCreated, so the whole page is the tap target.
        view?.setOnClickListener {
            // log
            val page = if (viewModel.isVideo()) "live_room" else "radio_room"
            // The event is logged before the room id is checked, so even a tap that cannot open a
            // room is recorded; a missing room or owner id is sent as an empty string.
            AnalyticsTracker.logEvent(
                page,
                "room_click",
                mapOf(
                    "room_id" to (viewModel.roomIdData.value ?: ""),
                    "owner_id" to (viewModel.owner.value?.uid ?: ""),
                    "log_extra" to "${viewModel.liveInfo?.logExtra}"
                )
            )

            val roomId = viewModel.roomIdData.value ?: return@setOnClickListener
            activity?.also {
                // The fourth argument is 1 for a video room and 0 otherwise, and the full liveInfo
                // is passed along as well.
                LiveActivity.startLive(
                    it,
                    roomId,
                    1,
                    if (viewModel.isVideo()) 1 else 0,
                    viewModel.liveInfo
                )
            }
        }
    }

    private fun initChat() {
        // Several callbacks are no-ops and several hooks are null; room id and anchor uid are
        // passed as lambdas over LiveRoomApi rather than as fixed values.
        chatMsgAdapter = LiveRoomChatAdapter(
            { },
            lifecycleScope,
            0,
            null,
            { _, _ -> },
            viewModel.showType,
            viewModel::toLoginActivity,
            null,
            { _, _ -> },
            null,
            null,
            { LiveRoomApi.roomId }, {
                LiveRoomApi.anchorUid
            }

        )
        // Stable ids let the RecyclerView keep each row's identity across front and back inserts.
        chatMsgAdapter.setHasStableIds(true)
        chatView.apply {
            // Fills in only what is missing, so a chat view that is already wired keeps its layout
            // manager and adapter.
            if (layoutManager == null) {
                layoutManager = linearLayoutManager
            }
            if (adapter == null) {
                adapter = chatMsgAdapter
            }
        }
    }
    override fun onDestroyView() {
        EventBusHelper.unregister(this)
        // The layout manager outlives the view: the old chat view lets it go, so that initChat can
        // give it to the next one.
        chatView.layoutManager = null
        super.onDestroyView()
    }

    abstract val chatView: RecyclerView
    abstract val immersiveOverlay: LayoutImmersiveLiveOverlayBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView needs the root view, which exists only once super.onViewCreated has run.
        initView()
        initChat()
    }

    abstract override fun onQuickCommentHiddenChanged(hidden: Boolean)

    override fun onItemClick(bean: QuickCommentBean) {
        super.onItemClick(bean)
    }

    override fun sendComment(bean: QuickCommentBean) {
        super.sendComment(bean)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun observeChat(e: LiveRoomChatMessageEvent) {
        // inHead chooses insertFront over insertBack, and a single msg takes precedence over the
        // msgs list; an event with neither inserts nothing.
        if (e.inHead) {
            if (e.msg != null) {

                if (viewModel.isNormalRoom()) chatMsgAdapter.insertFront(e.msg)
                else {
                    // 非普通房间仅显示类型 1 和 2 的消息
                    when (e.msg.type) {
                        1, 2 -> chatMsgAdapter.insertFront(e.msg)
                    }
                }
            } else if (!e.msgs.isNullOrEmpty()) {
                if (viewModel.isNormalRoom()) chatMsgAdapter.insertFront(e.msgs)
                else {
                    // In a room that is not normal, a batch with types 1, 3, 2 is cut down to the
                    // type 1 and type 2 messages, and a batch holding only type 3 inserts nothing.
                    val list = e.msgs.filter { it.type == 1 || it.type == 2 }
                    if (list.isNotEmpty()) chatMsgAdapter.insertFront(list)
                }
            }
        } else {
            if (e.msg != null) {
                if (viewModel.isNormalRoom()) chatMsgAdapter.insertBack(e.msg)
                else {
                    when (e.msg.type) {
                        1, 2 -> chatMsgAdapter.insertBack(e.msg)
                    }
                }
            } else if (!e.msgs.isNullOrEmpty()) {
                // A normal room inserts the whole batch unfiltered, in the order it arrived.
                if (viewModel.isNormalRoom()) chatMsgAdapter.insertBack(e.msgs)
                else {
                    val list = e.msgs.filter { it.type == 1 || it.type == 2 }
                    if (list.isNotEmpty()) chatMsgAdapter.insertBack(list)
                }
            }
        }
    }
}
