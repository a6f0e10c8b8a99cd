/*
 * Sets up the chat screen. It pads the root below the status bar, fills the toolbar from the USER
 * argument, and wires the toolbar, text, GIF, song-share and gift buttons to the screen's dialogs
 * and fragments. The message RecyclerView uses one adapter, built from an empty list, the item
 * click listener and the lifecycle scope. Two visible-item observers read that adapter's lists and
 * log show or view analytics events chosen by each message's numeric type. Pull-to-refresh uses
 * the cid and chatCursor fields to request more of the conversation, and an Int error code seen by
 * the observer callback goes to onSendFailAction.
 */
package com.telmezo.android.renvolix.section.chat

import android.annotation.SuppressLint
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.conversation.ConversationMsgHelper
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.data.bean.BaseConversationMsg
import com.telmezo.android.renvolix.data.bean.ConversationMsgAudioLive
import com.telmezo.android.renvolix.data.bean.ConversationMsgIntimateRelationInvite
import com.telmezo.android.renvolix.data.bean.ConversationMsgMV
import com.telmezo.android.renvolix.data.bean.ConversationMsgMemberShareInvite
import com.telmezo.android.renvolix.data.bean.ConversationMsgPokePush
import com.telmezo.android.renvolix.data.bean.ConversationMsgSudGame
import com.telmezo.android.renvolix.data.bean.ConversationMsgVideoLive
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.FragmentChatBinding
import com.telmezo.android.renvolix.section.chat.holder.ChatMessageHolderFactory
import com.telmezo.android.renvolix.sudgame.log.InteractiveGameLog
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.KaraImmersionManager
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.observeVisibleItems
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import errorlog.ErrorLog

// Excerpt: the chat screen's view setup, click and scroll wiring, and the
// logging of messages as they show in the list. Members declared elsewhere
// in the class that this part uses:
//   private var clickItemListener: ChatItemClickListener
//   private val onScrollListener: RecyclerView.OnScrollListener
//   private val viewModel: ChatViewModel
//   private fun onChatListTouch(fragment: ChatFragment, view: View, event: MotionEvent): Boolean
//   private fun onSendFailAction(errorCode: Int?, msg: String)
//   private fun requestConversationFromSever(cid: String, cursor: Long)
//   private fun showInputFragment(showGifFirst: Boolean = false)
//   private fun showMoreDialog()
//   private fun showSendGiftFragment(uid: String, id: Long? = null, params: HashMap<String, String>? = null)
//   private fun showSongShareFragment()
//   companion object
class ChatFragment : KaraFragment<FragmentChatBinding>() {

    /**
     * Pairs a user id with whether that user is blocked.
     */
    class UidBlockInfo(val uid: String, val isBlock: Boolean)

    /**
     * Conversation id. While it is empty, pull-to-refresh sends no request.
     */
    private var cid: String = ""
    private var uid: String = ""
    /**
     * Chat kind. The gift button is shown only when this is 0, so the default of -1 keeps it
     * hidden.
     */
    private var type: Int = -1

    /**
     * Paging cursor handed to requestConversationFromSever on every pull-to-refresh.
     */
    private var chatCursor: Long = 0L
    private var mv: MV? = null

    /**
     * Starts with an empty list. initView later sets otherUid from uid, and the visible-item
     * observers index into this adapter's message lists by adapter position.
     */
    private var msgAdapter = ChatDetailMsgAdapter(ArrayList(), clickItemListener, lifecycleScope)

    /**
     * Reacts only to Int values, treating the Int as the error code of a failed send. Any other
     * value, including null, falls through the when and is ignored.
     */
    private fun onObserverValue(value: Any?) {
        when (value) {
            is Int -> {
                // Passes the code together with a fixed string resource as the failure message.
                onSendFailAction(
                    value, resources.getString(2131894179)
                )
            }
        }
    }

    /**
     * The suppression covers the raw setOnTouchListener on the message list at the end, which
     * forwards events to onChatListTouch.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun initView() {
        mViewBinding.chatFragmentRoot.setOnClickListener { /* 不能删除，防止向下传递 */ }
        // Top padding equals the status bar height, so the content starts below the bar instead of
        // under it.
        mViewBinding.chatFragmentRoot.setPadding(
            0,
            KaraImmersionManager.getStatusBarHeightSafe(mViewBinding.chatFragmentRoot.context),
            0,
            0
        )
        // The toolbar title is filled only when a User was passed under the USER key. Its margin
        // is 20 dp converted to pixels, for example 60 px at density 3.
        arguments?.getParcelable<User>("USER")?.let {
            val margin = DisplayUtils.dpIntToPxWithContext(App.getContext(), 20).toInt()
            mViewBinding.toolbarTitle.setData(it, margin)
        }
        // Captures the fragment once so every listener below reaches its members through the same
        // reference.
        val fragment = this@ChatFragment
        mViewBinding.toolbarBack.setOnClickListener {
            fragment.activity?.onBackPressed()
            // The back event is logged only when the debug flag is on in the client config, and
            // only after onBackPressed has been called.
            if (ClientConfigManager.xConfig.debug.chatActivityFinishReport) {
                AppLog.logLabelEvent("app_buginfo", "ChatFragment_back")
            }
        }
        mViewBinding.toolbarMore.setOnClickListener {
            fragment.showMoreDialog()
        }
        mViewBinding.sendText.setOnClickListener {
            // Records the other party's uid in the text-button click event before the input
            // fragment opens.
            AppLog.logEvent("message", "click", hashMapOf("friend_uid" to "${fragment.viewModel.otherUid}"))
            fragment.showInputFragment()
        }
        mViewBinding.openGif.setOnClickListener {
            UmengLogger.logEvent("message", "click_chat_emoji")
            // Passing true tells the input fragment to show the GIF panel first.
            fragment.showInputFragment(true)
        }
        mViewBinding.shareSong.setOnClickListener {
            UmengLogger.logEvent("message", "click_chat_mv")
            fragment.showSongShareFragment()
        }

        mViewBinding.sendGift.setVisibleOrGone(type == 0)
        mViewBinding.sendGift.setOnClickListener {
            // Reads fragment.uid when the button is clicked, so the value current at click time is
            // used.
            fragment.showSendGiftFragment(fragment.uid)
        }

        // Gives the adapter the other party's uid. This assignment runs before the adapter is
        // attached to the list.
        msgAdapter.otherUid = uid

        mViewBinding.chatMessageRv.run {
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            setHasFixedSize(true)
            adapter = msgAdapter
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // Removing the listener before adding it prevents a second registration if initView
            // runs more than once on the same view.
            removeOnScrollListener(fragment.onScrollListener)
            addOnScrollListener(fragment.onScrollListener)
            // Logs a msg_show event for each visible position of certain message types. Positions
            // outside msgAdapter.message are skipped, and types without a branch here log nothing.
            observeVisibleItems({ list ->
                list.forEach {
                    if (0 <= it && it < msgAdapter.message.size) {
                        val item = msgAdapter.message[it]
                        when (item.type) {
                            30 -> {
                                val map = HashMap<String, String>()
                                map["from_uid"] = fragment.viewModel.otherUid.toString()
                                // The referrer is "push" only when the chat was opened from a push
                                // of type mt_chat_callfan; every other case counts as "dm".
                                map["invite_supporting_refer"] = if (fragment.viewModel.pushMsgType == "mt_chat_callfan") "push" else "dm"
                                item.convertData?.let { data ->
                                    val mvMsg = data as ConversationMsgMV
                                    // Scene "0" means there is no rank text, "1" means rankDue, in
                                    // seconds, is still in the future, and "2" means it has
                                    // passed. For example, with now at 1000 s, a rankDue of 1060
                                    // gives "1" and a rankDue of 900 gives "2".
                                    val scene = when {
                                        TextUtils.isEmpty(mvMsg.rankDesc) -> "0"
                                        mvMsg.rankDue - System.currentTimeMillis() / 1000 > 0 -> "1"
                                        else -> "2"
                                    }
                                    map["show_msg_type"] = scene
                                }
                                AppLog.logEvent("chat", "msg_show", map)
                            }
                            34 -> {
                                val map = HashMap<String, String>()
                                map["msg_type"] = "cp_invite"
                                map["from_uid"] = item.fromUid ?: ""
                                map["to_uid"] = item.toUid ?: ""
                                (item.convertData as? ConversationMsgIntimateRelationInvite)?.let { msg ->
                                    map["relation"] = msg.relationType?.toString() ?: ""
                                }
                                AppLog.logEvent("chat", "msg_show", map)
                            }
                            33 -> {
                                // Parses the message's JSON payload. If parsing yields null,
                                // return@forEach skips only this item and the loop moves on to the
                                // next visible position.
                                val model = GsonUtils.instance.fromJson(item.data ?: "", ConversationMsgSudGame::class.java) ?: return@forEach
                                InteractiveGameLog.logShow(obj = "interactive_game", roomId = model.roomId, specialParam1 = model.gameName, displaySource = "msg")
                            }
                            29 -> {
                                val map = HashMap<String, String>()
                                map["from_uid"] = fragment.viewModel.otherUid.toString()
                                map["action"] = "ktv_match_invite"
                                AppLog.logEvent("chat", "msg_show", map)
                            }
                            31 -> {
                                val map = HashMap<String, String>()
                                map["msg_type"] = "rank_day_raward_msg"
                                AppLog.logEvent("chat", "msg_show", map)
                            }
                            36 -> {
                                val map = HashMap<String, String>()
                                map["msg_type"] = "lounge_layout_invite"
                                map["from_uid"] = item.fromUid ?: ""
                                map["to_uid"] = item.toUid ?: ""
                                AppLog.logEvent("chat", "msg_show", map)
                            }
                        }
                    }
                }
            })
            // Logs a chat view event for each visible message whose type ConversationMsgHelper
            // recognizes, reading msgAdapter._messages by position. Each event carries friend_uid
            // and msg_type, plus fields for each type.
            observeVisibleItems({ list ->
                list.forEach {
                    // The try sits inside the loop, so an exception on one item is sent to
                    // ErrorLog and the remaining visible items are still logged.
                    try {
                        if (it in 0 until msgAdapter._messages.size) {
                            val item = msgAdapter._messages[it]
                            if (!ConversationMsgHelper.isKnownMsgType(item.type)) {
                                return@forEach
                            }
                            val map = HashMap<String, String>()
                            map["friend_uid"] = fragment.viewModel.otherUid.toString()
                            map["msg_type"] = item.type.toString()
                            when (item.type) {
                                16 -> {
                                    // Uses the already converted payload when its class matches,
                                    // and otherwise parses the raw JSON again.
                                    val data = item.convertData as? ConversationMsgPokePush
                                        ?: GsonUtils.instance.fromJson(item.data ?: "", ConversationMsgPokePush::class.java)
                                    // Copies the payload's extra JSON entries into the same map
                                    // before the event is logged.
                                    BaseConversationMsg.convertJsonToMap(data?.extraJson, map)
                                    AppLog.logEvent("chat", "view", map)
                                }
                                18 -> {
                                    val data = item.convertData as? ConversationMsgMemberShareInvite
                                        ?: GsonUtils.instance.fromJson(item.data ?: "", ConversationMsgMemberShareInvite::class.java)
                                    // The subscriber is the current account when the message is
                                    // its own, and otherwise the other party.
                                    val currentUid = if (ChatMessageHolderFactory.isOwnMessage(item, AccountManager.getCurrentUidOrFallback())) {
                                        AccountManager.getCurrentUidOrFallback()
                                    } else {
                                        fragment.viewModel.otherUid.toString()
                                    }
                                    map["subscriber_uid"] = currentUid
                                    map["status"] = data.status.toString()
                                    AppLog.logEvent("chat", "view", map)
                                }
                                19 -> {
                                    val data = item.convertData as? ConversationMsgAudioLive
                                        ?: GsonUtils.instance.fromJson(item.data ?: "", ConversationMsgAudioLive::class.java)
                                    // When no payload is available, these two fields hold the text
                                    // "null" rather than being omitted.
                                    map["room_id"] = data?.roomId.toString()
                                    map["owner_id"] = data?.owner?.uid.toString()
                                    // The same map is logged twice: once as a radio room preview
                                    // and once as a chat view.
                                    AppLog.logEvent("radio_room", "room_preview", map)
                                    AppLog.logEvent("chat", "view", map)
                                }
                                20 -> {
                                    val data = item.convertData as? ConversationMsgVideoLive
                                        ?: GsonUtils.instance.fromJson(item.data ?: "", ConversationMsgVideoLive::class.java)
                                    map["room_id"] = data?.roomId.toString()
                                    map["owner_id"] = data?.owner?.uid.toString()
                                    // The same map is logged twice: once as a live room preview
                                    // and once as a chat view.
                                    AppLog.logEvent("live_room", "room_preview", map)
                                    AppLog.logEvent("chat", "view", map)
                                }
                            }
                        }
                    } catch (e: Throwable) {
                        ErrorLog.log(e)
                    }
                }
            })
        }

        mViewBinding.chatRefreshLayout.setOnRefreshListener {
            // Reads the field each time refresh fires, so a cid assigned after initView is still
            // used.
            val cid = fragment.cid
            if (cid.isNotEmpty()) {
                fragment.requestConversationFromSever(cid, fragment.chatCursor)
            }
        }

        // Returns whatever onChatListTouch returns, so that method decides whether the list still
        // receives the touch.
        mViewBinding.chatMessageRv.setOnTouchListener { view, event ->
            onChatListTouch(fragment, view, event)
        }
    }
}
