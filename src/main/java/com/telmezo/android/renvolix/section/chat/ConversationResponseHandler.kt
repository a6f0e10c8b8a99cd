/*
 * Applies one page of conversation history to ChatFragment. A zero cursor means the first load
 * when the chat opens: it acknowledges received messages, replaces the stored messages, merges
 * them with messages still sending, scrolls to the bottom and picks out recent unread gifts and
 * avatar actions. A non-zero cursor means an older page, which is prepended to the adapter. In
 * both cases the response's next cursor decides whether further pulls are allowed, and analytics
 * events are sent only when the debug report flag is on.
 */
package com.telmezo.android.renvolix.section.chat

import androidx.recyclerview.widget.LinearLayoutManager
import app.event.ConversationHistoryLoadedEvent
import app.eventbus.EventBusHelper
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.conversation.ConversationSender
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.data.bean.ConversationAvatarAction
import com.telmezo.android.renvolix.data.bean.ConversationMsg
import com.telmezo.android.renvolix.data.bean.ConversationMsgReceived
import com.telmezo.android.renvolix.data.bean.ConversationMsgSendGift
import com.telmezo.android.renvolix.data.bean.ConversationResp
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.isVisible
import kotlin.math.max

internal class ConversationResponseHandler(
    private val cid: String,
    private val fragment: ChatFragment,
    private val cursor: Long
) : (ConversationResp) -> Unit {
    override fun invoke(response: ConversationResp) {
        // The loaded event is posted first, for every response whatever the cursor.
        EventBusHelper.post(ConversationHistoryLoadedEvent(0L, cid, fragment.uid))
        if (ClientConfigManager.debug.chatActivityFinishReport) {
            AnalyticsTracker.logLabelEvent("app_buginfo", "chat_request_1")
        }
        // Stops the refresh indicator only for older-page loads; the first load leaves the layout
        // as it is.
        if (cursor != 0L) {
            fragment.mViewBinding.chatRefreshLayout.finishRefresh()
        }
        val next = response.next
        // A null or zero next cursor means there is no older page, so pull-to-refresh is turned
        // off; otherwise the cursor is kept for the next request.
        if (next != null && next != 0L) {
            fragment.mViewBinding.chatRefreshLayout.setEnableRefresh(true)
            fragment.chatCursor = next
        } else {
            fragment.mViewBinding.chatRefreshLayout.setEnableRefresh(false)
        }
        if (cursor == 0L) {
            // The acknowledgement timestamp defaults to the newest message's timestamp and is
            // replaced by the server's ack entry for this cid when present; either may be null.
            var startTs = response.messages?.lastOrNull()?.timestamp
            val detailAckTs = response.detailAck?.get(cid)
            if (detailAckTs != null) {
                startTs = detailAckTs
            }
            fragment.sendMsgReceivedAck(fragment.cid, startTs)
        }
        val messages = response.messages ?: emptyList()
        val realSrvMessages =
            ArrayList<ConversationMsg>().apply {
                messages.forEach {
                    add(
                        ConversationMsg(0L, null, null, null, 0).apply {
                            ConversationMsgReceived.toConversationMsg(this, it)
                            avatarUrl = fragment.user?.avatarUrl
                            avatarModifiers = fragment.user?.avatarModifiers
                            kolType = fragment.user?.kolType
                            proType = fragment.user?.proType
                        },
                    )
                }
            }
        if (cursor == 0L) {
            // refresh when enter
            ConversationSender.replaceMessagesAsync(
                cid = cid,
                uid = fragment.uid,
                messages = realSrvMessages,
            )
            // The merge combines server messages with pending ones and the reward score; here its
            // result only feeds the debug report.
            val messagesAfterMerged =
                fragment.msgAdapter.mergeServerMsgAndSendingMsg(realSrvMessages, response.rewardScore)
            if (ClientConfigManager.debug.chatActivityFinishReport) {
                AnalyticsTracker.logEvent(
                    "app_buginfo",
                    "ChatFragment_refreshAdapter",
                    mapOf(
                        "merge_result_size" to messagesAfterMerged.size.toString(),
                        "recycler_visible" to fragment.mViewBinding.chatMessageRv.isVisible().toString(),
                        "recycler_height" to fragment.mViewBinding.chatMessageRv.measuredHeight.toString(),
                        "adapter_size" to fragment.msgAdapter.itemCount.toString(),
                    ),
                )
            }
            // Scrolls to the last item; max keeps the position at 0 when the adapter is empty.
            fragment.mViewBinding.chatMessageRv.scrollToPosition(
                max(fragment.msgAdapter.itemCount - 1, 0),
            )
            // Takes the newest min(unRead, 5) messages; for example 12 messages with unRead 3
            // gives subList(9, 12), and unRead 8 gives subList(7, 12).
            val unReadMsgs =
                realSrvMessages.subList(
                    realSrvMessages.size -
                        (
                            if (fragment.viewModel.unRead <=
                                5
                            ) {
                                fragment.viewModel.unRead
                            } else {
                                5
                            }
                        ),
                    realSrvMessages.size,
                )
            val unReadGiftMsgs = mutableListOf<ConversationMsgSendGift>()
            val unReadAvatarAction = mutableListOf<ConversationAvatarAction>()
            // Type 27 payloads are parsed as gift messages and type 40 as avatar actions; other
            // types are ignored.
            unReadMsgs.forEach {
                when (it.type) {
                    27 -> {
                        unReadGiftMsgs.add(
                            GsonUtils.getInstance().fromJson(
                                it.data,
                                ConversationMsgSendGift::class.java,
                            ),
                        )
                    }
                    40 -> {
                        unReadAvatarAction.add(
                            GsonUtils.getInstance().fromJson(
                                it.data,
                                ConversationAvatarAction::class.java,
                            ),
                        )
                    }
                }
            }
            // The LiveData is set only when gifts were found, so an empty result leaves its
            // earlier value untouched.
            if (unReadGiftMsgs.isNotEmpty()) {
                fragment.viewModel.unReadGiftMsgs.value = unReadGiftMsgs
            }
            if (unReadAvatarAction.isNotEmpty()) {
                // Only the newest unread avatar action is kept.
                fragment.lastChatAvatarAction = unReadAvatarAction.last()
            }
        } else if (cursor != 0L) {
            // load more
            val messagesAfterMerged =
                fragment.msgAdapter.addPreviousMessage(realSrvMessages)
            // move position to fixed place
            (fragment.mViewBinding.chatMessageRv.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                messagesAfterMerged.size,
                0,
            )
        }
        // Logs the raw server message count; a null list is reported as the text null.
        if (ClientConfigManager.debug.chatActivityFinishReport) {
            AnalyticsTracker.logEvent(
                "app_buginfo",
                "chat_request_2",
                mapOf(
                    "message_size" to (response.messages?.size).toString(),
                ),
            )
        }
    }
}
