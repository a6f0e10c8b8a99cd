/*
 * Keeps one conversation screen in step with the server and routes clicks on its messages to other
 * screens. After a websocket reconnect, onWSReconnected fetches the first page of the conversation
 * on an IO thread. It converts, sorts and parses the messages there, acknowledges receipt, stores
 * any messages the adapter lacks, and updates the refresh cursor. It then hands the list to the
 * main thread, which either replaces the adapter contents or merges into them. The click handlers
 * return early whenever checkDisableClick() is true. Work is tracked in disposes, which is cleared
 * when the view is destroyed.
 */
package com.telmezo.android.renvolix.section.chat

import android.annotation.SuppressLint
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.conversation.ConversationMsgHelper
import com.telmezo.android.renvolix.common.conversation.ConversationSender
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.ConversationMsg
import com.telmezo.android.renvolix.data.bean.ConversationMsgMV
import com.telmezo.android.renvolix.data.bean.ConversationMsgReceived
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.FragmentChatBinding
import com.telmezo.android.renvolix.section.me.ProfileActivity
import com.telmezo.android.renvolix.section.playback.PlaybackActivity
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.RxUtils
import com.telmezo.android.renvolix.utils.isVisible
import app.event.ConversationHistoryLoadedEvent
import app.eventbus.EventBusHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import com.telmezo.android.renvolix.section.chat.ChatSongPlayer
import kotlin.math.max

class ChatFragment : KaraFragment<FragmentChatBinding>() {

    /**
     * Source of the avatar, modifier, kolType and proType values written onto every re-fetched
     * message; while null, those fields are set to null.
     */
    private var user: User?= null
    /**
     * When non-null, it is serialized to JSON and appended as an MV item only when the reconnect
     * result replaces the adapter contents.
     */
    var mv : MV?= null
    var isMVShared = false

    var cid = ""
    var uid = ""

    private var type = -1

    /**
     * Paging cursor taken from the response's next value; it keeps its previous value when next is
     * null or 0.
     */
    var chatCursor : Long = 0

    companion object {
        const val TAG = "ChatFragment"
        const val INTENT_UID = "intent_uid"
        const val INTENT_CID = "intent_cid"
        const val INTENT_MV = "intent_mv"
        const val INTENT_USER = "intent_user"
        const val INTENT_TYPE = "intent_type"
        const val INTENT_NOTIFICATION_ID = "intent_notification_id"
        const val INTENT_CHINESE = "intent_chinese"
        const val INTENT_CHAT_RECOMMEND_LYRICS_ENABLE = "chat_recommend_lyrics_enable"

        @SuppressLint("StaticFieldLeak")
        val CHAT_COLLAPSED_INPUT_BAR = false

        const val CHAT_RECOMMEND_TYPE_LYRICS = 1
    }

    /**
     * onDelMessage has an empty body, so delete requests coming from adapter items change nothing
     * in this fragment.
     */
    private var clickItemListener: ChatItemClickListener = object : ChatItemClickListener() {
        override fun onDelMessage(cid: String, localId: Long) {}
    }

    private var msgAdapter : ChatDetailMsgAdapter = ChatDetailMsgAdapter(ArrayList(), clickItemListener, lifecycleScope)

    /**
     * Holds the reconnect subscription and the main-thread task it schedules, so clearing it
     * cancels both.
     */
    private var disposes: CompositeDisposable = CompositeDisposable()

    class UidBlockInfo(val uid: String, val isBlock: Boolean)
    class EmptyHolder
    class EmptyItem

    /**
     * Dialogs appear only while the fragment is resumed; a null or unlisted error code does
     * nothing, and errMsg defaults to a string resource.
     */
    private fun onSendFailAction(errorCode: Int?, errMsg : String = resources.getString(R.string.Message_AlertOffSelf)) {
        if (!isResumed) return
        when (errorCode) {
            1001 ->{
                alertFollowDialog()
            }

            1002 -> {
                (activity as? ChatActivity)?.checkAndCloseInput()
                alertChatSwitchDialog(errMsg)
            }
            else -> {}
        }
    }

    private fun onWSReconnected() {
        // Always asks for cursor 0, the first page, and the map block below runs on the IO
        // scheduler.
        disposes.add(RxUtils.handleResponse(HttpManager.instance.getApi().getChatConversation(cid, 0)
                .subscribeOn(Schedulers.io()))
                .map {
                    val msgs = ArrayList<ConversationMsg>()
                    if (!it.messages.isNullOrEmpty()) {
                        it.messages.forEach { msg ->
                            val message = ConversationMsg(type = 0)
                            ConversationMsgReceived.toConversationMsg(message, msg)

                            //改用当前聊天对象的用户信息
                            message.avatarUrl = user?.avatarUrl
                            message.avatarModifiers = user?.avatarModifiers
                            message.kolType = user?.kolType
                            message.proType = user?.proType
                            msgs.add(message)
                        }
                    }

                    //大于1条才需要重新排序
                    if (msgs.size > 1) {
                        // Sorts ascending by timestamp, so timestamps 300, 100, 200 become 100,
                        // 200, 300.
                        msgs.sortWith(compareBy<ConversationMsg> { msg -> msg.timestamp })
                    }

                    for (message in msgs) {
                        // Parsing happens after sorting so every message carries convertData
                        // before it reaches the adapter, which spares playShareMV from parsing raw
                        // JSON.
                        message.convertData = ConversationMsgHelper.parseConversationMsg(message)
                    }

                    // Uses the first message of the raw response, which may differ from the newest
                    // after sorting; a null timestamp is posted as 0.
                    it.messages?.firstOrNull()?.let { received ->
                        this.sendMsgReceivedAck(received.cid, received.timestamp)
                        EventBusHelper.instance.post(ConversationHistoryLoadedEvent(
                            received.timestamp ?: 0L,
                            received.cid,
                            uid))
                    }

                    //数据库写入要判断重复
                    msgAdapter.message.let { message ->
                        val insert = ArrayList<ConversationMsg>()
                        // Locks the adapter's list while scanning it; duplicates are judged by
                        // ConversationMsg equality, so only messages not already present get
                        // stored.
                        synchronized(message) {
                            msgs.forEach { msg ->
                                if (!message.contains(msg)) {
                                    insert.add(msg)
                                }
                            }
                        }
                        //插入本地数据库
                        if (insert.isNotEmpty()) {
                            ConversationSender.instance.insertMessagesAsync(insert)
                        }
                    }

                    val next = it.next
                    // The refresh layout is a view, so this step is posted to the main thread;
                    // adding the task to disposes cancels it if the view goes away first.
                    disposes.add(AndroidSchedulers.mainThread().scheduleDirect {
                        // For example next = 1700 enables pull-to-refresh and sets chatCursor to
                        // 1700; null or 0 disables it.
                        if (next != null && next != 0L) {
                            mViewBinding.chatRefreshLayout.setEnableRefresh(true)
                            chatCursor = next
                        } else {
                            mViewBinding.chatRefreshLayout.setEnableRefresh(false)
                        }
                    })

                    // Returns every fetched message, including ones already shown, and leaves
                    // deduplication to the adapter step below.
                    msgs
                }.observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    AnalyticsTracker.logEvent(
                        "app_buginfo",
                        "ChatFragment_onWSReconnected_check",
                        hashMapOf(
                            Pair("result_count", it.size.toString())
                        ))
                    // An empty result leaves the adapter untouched and skips scrolling.
                    if (it.isNotEmpty()) {
                        val receivedLastTime = it.lastOrNull()?.timestamp
                        // Only items whose type is between 0 and 3 count as the local last
                        // message.
                        val localLastTime = msgAdapter.message.lastOrNull { msg ->
                            msg.type in (0 .. 3)
                        }?.timestamp
                        //重连后，如果补回来的数据的最后一条时间戳比本地的还新，就用补回来的数据覆盖
                        if (receivedLastTime != null && localLastTime != null && receivedLastTime > localLastTime) {
                            //这里topMv补上
                            mv?.apply {
                                // Appended after the sorted messages, stamped with the current
                                // time.
                                it.add(
                                    ConversationMsg(
                                        type = ChatDetailMsgAdapter.ADAPTER_ITEM_MV,
                                        timestamp = System.currentTimeMillis(),
                                        data = GsonUtils.gson.toJson(this)
                                    )
                                )
                            }
                            msgAdapter.resetMessage(it)
                            AnalyticsTracker.logEvent(
                                "app_buginfo",
                                "ChatFragment_onWSReconnected",
                                hashMapOf(
                                    Pair("merge_result_size", it.size.toString()),
                                    Pair("recycler_visible", mViewBinding.chatMessageRv.isVisible().toString()),
                                    Pair("recycler_height", mViewBinding.chatMessageRv.measuredHeight.toString()),
                                    Pair("adapter_size", msgAdapter.itemCount.toString()),
                                ))
                        } else {
                            msgAdapter.addDataWithDiffUtil(it)
                        }
                        // max keeps the position at 0 when the adapter is empty instead of -1.
                        mViewBinding.chatMessageRv.scrollToPosition(max(msgAdapter.itemCount - 1, 0))
                    }
                })
    }

    private fun openMVDetail(
        mv: MV?,
        logEvent: String,
        inviteSupportingRefer: String? = null
    ) {
        // A null MV returns before anything is logged.
        if (mv == null) {
            return
        }

        activity?.let {
            // Logged before checkDisableClick, so the event is recorded even when the click is
            // then ignored.
            UmengLogger.instance.logEvent("message", logEvent)
            if (checkDisableClick()) {
                return
            }

            // Only the "click_chat_recommend" event opens playback with the GIFT action; every
            // other event passes null.
            val playbackAction = when (logEvent) {
                "click_chat_recommend" -> PlaybackActivity.PlaybackAction.GIFT
                else -> null
            }

            val extra = HashMap<String, String>()
            // A missing refer becomes an empty string in extra, while the named argument still
            // receives null.
            extra["invite_supporting_refer"] = inviteSupportingRefer ?: ""

            PlaybackActivity.launchWithMv(
                mv,
                null,
                it,
                "chat",
                extra,
                playbackAction,
                inviteSupportingRefer = inviteSupportingRefer
            )
        }
    }

    private fun openMeProfile() {
        if (checkDisableClick()) {
            return
        }
        // Without a logged-in user nothing opens.
        val currentUser = AccountManager.currentUser ?: return
        context?.let {
            ProfileActivity.openProfileByUser(currentUser, it, "chat")
        }
    }

    /**
     * Defaults to this fragment's uid; an explicitly passed null returns without navigating.
     */
    private fun openOtherProfile(uid: String? = this.uid) {
        if (checkDisableClick()) {
            return
        }
        if (uid == null) {
            return
        }
        context?.let {
            ProfileActivity.openProfileByUid(uid, it, "chat")
        }
    }

    private fun playShareMV(mvMsg: ConversationMsg?, logType: String) {
        if (checkDisableClick()) {
            return
        }
        var videoUrl: String? = null
        // Only these message types are read for a video URL; any other type leaves videoUrl null,
        // and that null is still logged and passed to the player.
        if (mvMsg?.type in listOf(2, 9, 10, 22, 30)) {
            // When convertData was never set, the raw JSON is parsed here; a parse failure is
            // swallowed and leaves videoUrl null.
            if (mvMsg?.convertData == null) {
                try {
                    videoUrl = GsonUtils.gson.fromJson(mvMsg?.data ?: "", ConversationMsgMV::class.java).videoUrl
                } catch (e: Exception) {

                }
            } else {
                // convertData of any other class yields null.
                videoUrl = (mvMsg?.convertData as? ConversationMsgMV)?.videoUrl
            }
        }

        AnalyticsTracker.logEvent("chat", "play_share_mv", hashMapOf(
                Pair("type", "${mvMsg?.type}"),
                Pair("mvUrl", "$videoUrl")
        ))

        // The first callback marks mvMsg as the playing item in the adapter, and both other
        // callbacks pass null to clear that mark.
        ChatSongPlayer.play(
            videoUrl,
            logType,
            {
                msgAdapter.startOrStopPlayMV(mvMsg)
            },
            {
                msgAdapter.startOrStopPlayMV(null)
            },
            {
                msgAdapter.startOrStopPlayMV(null)
            })
    }

    override fun onDestroyView() {
        // Cleared before super so no pending main-thread task touches mViewBinding after the view
        // is torn down.
        disposes.clear()
        super.onDestroyView()
    }

    protected open fun showSoftKb(et: EditText) {}
}
