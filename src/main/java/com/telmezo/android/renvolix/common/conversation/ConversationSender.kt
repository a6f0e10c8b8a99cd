package com.telmezo.android.renvolix.common.conversation

import com.telmezo.android.renvolix.api.KaraHttpException
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.data.bean.ConversationMsg
import com.telmezo.android.renvolix.data.bean.ConversationSendResp
import com.telmezo.android.renvolix.data.bean.ConversationSendRespWrapper
import app.event.ConversationSendEvent
import app.eventbus.EventBusHelper
import app.executor.ServiceExecutors
import io.reactivex.disposables.Disposable
import kotlin.jvm.internal.Ref

/**
 * 所有的关于发送事件处理在这里
 */
object ConversationSender {
    /**
     * Error handler for one send batch. Every message in msgList that has a clientId is marked
     * failed, then the next send is triggered.
     */
    private class SendFailureHandler(
            private val msgList: List<ConversationMsg>,
            private val preFunc: String?,
            private val sendTimestamp: Long?,
            private val isSendingOneMsg: Ref.BooleanRef) : (Throwable) -> Unit {

        /**
         * Invoking and removing under one lock means each clientId's callback fires at most once.
         */
        private fun failSendCallback(clientId: String) {
            synchronized(callbacks) {
                callbacks[clientId]?.invoke(false)
                callbacks.remove(clientId)
            }
        }

        /**
         * isSendingOneMsg is read here, at failure time, so later changes to the shared Ref are
         * seen.
         */
        override fun invoke(throwable: Throwable) {
            msgList.forEach {
                it.clientId?.let { clientId ->
                    sendingClientIds.remove(clientId)
                    incrementFailedTimesFrom(it.clientId)

                    EventBusHelper.post(ConversationSendEvent(clientId, null, false, it.toUid, (throwable as? KaraHttpException)?.code, it.fromSource))
                    // err_msg falls back to "response_error". For a non-KaraHttpException the code
                    // is null, and the template turns it into the string "null".
                    val params = hashMapOf(Pair("client", clientId), Pair("err_msg", throwable.message
                            ?: "response_error"), Pair("code", "${(throwable as? KaraHttpException)?.code}"))
                    AnalyticsTracker.logEvent("chat", "message_send_fail", params)

                    // Text messages sent from a share flow are not reported
                    if (isSendingOneMsg.element && !(it.type == 0 && !preFunc.isNullOrEmpty() && preFunc.contains("share"))) {
                        reportError(throwable)
                    }
                    // The failure callback runs on the background executor, not on the thread that
                    // delivered the error.
                    ServiceExecutors.backgroundExecutor.execute {
                        failSendCallback(clientId)
                    }
                }
            }
            // Cleared only after every message is handled, then the next send is triggered.
            sending = false
            triggerSendNext("postMessageToServer_fail", preFunc, sendTimestamp)
        }
    }

    /**
     * Success handler. Entries in the response are matched to the sent messages by clientId.
     */
    private class SendSuccessHandler(
            private val msgList: List<ConversationMsg>,
            private val preFunc: String?) : (ConversationSendRespWrapper) -> Unit {
        private fun completeSendCallback(msg: ConversationSendResp) {
            synchronized(callbacks) {
                callbacks[msg.clientId]?.invoke(true)
                callbacks.remove(msg.clientId)
            }
        }

        override fun invoke(sendRespWrapper: ConversationSendRespWrapper) {
            AnalyticsTracker.logLabelEvent("chat", "post_message_to_server_success")
            // This local shadows the field. msgList is the response list, and this.msgList is what
            // was sent.
            val msgList = sendRespWrapper.messages ?: emptyList<ConversationSendResp>()
            for (msg in msgList) {
                if (msg.clientId != null) {
                    val message = this.msgList.find {
                        it.clientId == msg.clientId
                    }
                    // A null limitMv fails the == false check, so no share event is logged for it.
                    if (!(msg.type == 0 && !preFunc.isNullOrEmpty() && preFunc.contains("share")) && message != null && message.limitMv == false) {
                        AnalyticsTracker.logEvent("user", "share", hashMapOf<String, String?>(
                                Pair("platform", "renvolix"),
                                Pair("is_anonymous", "0"),
                                Pair("share_timestamp", "${message.timestamp}"),
                                Pair("object_type", "${msg.type}"),
                                Pair("to_uid", "${msg.toUid}"),
                                Pair("object_id", message.objectId ?: "")
                        ).apply { putAll(message.extras ?: emptyMap<String, String?>()) })
                    }

                    updateMessageSuccessFrom(msg.cid, msg.clientId, msg.msgId, msg.timestamp, msg.toUid, msg.data)

                    msg.clientId?.let {
                        EventBusHelper.post(ConversationSendEvent(it, msg.msgId, true, msg.toUid, fromSource = message?.fromSource))
                    }
                    sendingClientIds.remove(msg.clientId)
                } else if (msg.msgId == "young_chat_id" && msg.type == 13) {
                    sendRiskTip(msg.cid, msg.msgId, msg.timestamp, msg.toUid, msg.data)
                }
                // Runs for every response entry, including entries without a clientId.
                ServiceExecutors.cachedExecutor.execute {
                    completeSendCallback(msg)
                }
                UidCidMapManager.putCid(msg.toUid, msg.cid)
            }

            // Sent messages missing from the response count as failed
            this.msgList.forEach { sentMsg ->
                if (msgList.find { it.clientId == sentMsg.clientId } == null) {
                    // Sent messages with a null clientId are skipped entirely.
                    sentMsg.clientId?.let { clientId ->
                        sendingClientIds.remove(clientId)
                        incrementFailedTimesFrom(sentMsg.clientId)

                        EventBusHelper.post(ConversationSendEvent(clientId, null, false, sentMsg.toUid, fromSource = sentMsg.fromSource))
                        AnalyticsTracker.logEvent("chat", "message_send_fail", hashMapOf<String, String>(
                                Pair("client", clientId),
                                Pair("err_msg", "response_did_not_contain")
                        ))
                    }
                }
            }

            sending = false
            triggerSendNext("postMessageToServer_success", preFunc)
        }
    }

    /**
     * Runs on subscribe and adds every clientId, nulls included, before either handler removes
     * them.
     */
    private class PendingIdsCollector(private val msgList: List<ConversationMsg>) : (Disposable) -> Unit {
        override fun invoke(disposable: Disposable) {
            sendingClientIds.addAll(msgList.map { it.clientId })
        }
    }
}
