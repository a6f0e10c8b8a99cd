/*
 * Keeps a local table of chat messages, posts outgoing ones to the server, and records messages
 * arriving from the chat connection. A builder makes a ConversationMsg with a fresh client id and
 * returns it at once. The single-thread executor then stores the message, posts
 * ConversationPrepareSendEvent and schedules sendNextPendingMessage. That method is gated by the
 * volatile sending flag and by sendingClientIds, and takes the first unsent row or every unsent
 * row sharing one send timestamp. sendMessages turns the chosen rows into one request, and
 * SendSuccessHandler or SendFailureHandler updates the rows, posts ConversationSendEvent, fires
 * registered callbacks, clears sending and schedules the next pass. bind must run before arrivals
 * are handled.
 */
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
import logging.Logger2
import schedulers.IoScheduler
import app.event.ConversationPrepareSendEvent
import app.event.ConversationReceivedEvent
import app.event.ConversationSynchronizeEvent
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ServerConfig
import com.telmezo.android.renvolix.common.im.ChatArriveEvent
import com.telmezo.android.renvolix.common.im.ChatAvatarVisibleEvent
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.log.logTagged
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.AppDatabase
import com.telmezo.android.renvolix.data.bean.ConversationAvatarAction
import com.telmezo.android.renvolix.data.bean.ConversationAvatarEmotion
import com.telmezo.android.renvolix.data.bean.ConversationAvatarShare
import com.telmezo.android.renvolix.data.bean.ConversationMsgAudioLive
import com.telmezo.android.renvolix.data.bean.ConversationMsgFamily
import com.telmezo.android.renvolix.data.bean.ConversationMsgFrameAnim
import com.telmezo.android.renvolix.data.bean.ConversationMsgGif
import com.telmezo.android.renvolix.data.bean.ConversationMsgH5Url
import com.telmezo.android.renvolix.data.bean.ConversationMsgImage
import com.telmezo.android.renvolix.data.bean.ConversationMsgMV
import com.telmezo.android.renvolix.data.bean.ConversationMsgProfile
import com.telmezo.android.renvolix.data.bean.ConversationMsgReq
import com.telmezo.android.renvolix.data.bean.ConversationMsgReqWrapper
import com.telmezo.android.renvolix.data.bean.ConversationMsgRoom
import com.telmezo.android.renvolix.data.bean.ConversationMsgSudGame
import com.telmezo.android.renvolix.data.bean.ConversationMsgText
import com.telmezo.android.renvolix.data.bean.ConversationMsgTopic
import com.telmezo.android.renvolix.data.bean.ConversationMsgVideo
import com.telmezo.android.renvolix.data.bean.ConversationMsgVideoLive
import com.telmezo.android.renvolix.data.bean.ConversationQiHuaBook
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.MvHashTag
import com.telmezo.android.renvolix.liveroom.data.QiHuaInviteBean
import com.telmezo.android.renvolix.utils.GsonManager
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.unwrapData
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import java.util.Random
import java.util.Vector
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe

/**
 * 所有的关于发送事件处理在这里
 */
object ConversationSender {

    /** The object itself, for the callers that write ConversationSender.instance. */
    val instance: ConversationSender
        get() = this

    // The names that the send handlers below use for the steps further down.
    private fun incrementFailedTimesFrom(clientId: String?) = incrementFailedTimesAsync(clientId)
    /**
     * Goes through scheduleMessageSuccess, which drops the update when cid, clientId, msgId or
     * timestamp is null. Otherwise it queues applyMessageSuccess on the executor, after any
     * database work queued earlier.
     */
    private fun updateMessageSuccessFrom(
        cid: String?, clientId: String?, msgId: String?, timestamp: Long?, toUid: String?, data: String?
    ) = scheduleMessageSuccess(cid, clientId, msgId, timestamp, toUid, data)
    /**
     * A non-null sendTimestamp sends the next pass down the batch path of sendNextPendingMessage.
     * Without one, the next pass takes only the first unsent row.
     */
    private fun triggerSendNext(func: String, preFunc: String? = null, sendTimestamp: Long? = null) =
        scheduleSendNext(func, preFunc, sendTimestamp)
    /**
     * Posts to the main handler so the toast is shown on the UI thread. A null error becomes a
     * Throwable carrying the serverError string resource.
     */
    private fun reportError(serverError: Throwable?) = postErrorToMain(serverError)
    /**
     * Called for a response entry that has no clientId, msgId "young_chat_id" and type 13. The tip
     * row is inserted on the thread the success handler runs on, not on the executor.
     */
    private fun sendRiskTip(cid: String?, msgId: String?, timestamp: Long?, toUid: String?, data: String?) =
        createYoungRiskMessage(cid, msgId, timestamp, toUid, data)
    /**
     * Error callback for one sendMessages request. It covers every message that request carried,
     * and isSendingOneMsg holds whether the request had exactly one message.
     */
    private class SendFailureHandler(
            private val msgList: List<ConversationMsg>,
            private val preFunc: String?,
            private val sendTimestamp: Long?,
            private val isSendingOneMsg: Ref.BooleanRef) : (Throwable) -> Unit {

        // Takes the same lock as registerCallback, so lookup, call and removal happen as one step.
        // A clientId with no registered callback does nothing.
        private fun failSendCallback(clientId: String) {
            synchronized(callbacks) {
                callbacks[clientId]?.invoke(false)
                callbacks.remove(clientId)
            }
        }

        // Messages without a clientId are skipped. Each other message leaves the in-flight set,
        // gets its failure count raised and produces a failed ConversationSendEvent plus a
        // message_send_fail log. The sending flag is cleared only after the whole list is handled.
        override fun invoke(throwable: Throwable) {
            msgList.forEach {
                it.clientId?.let { clientId ->
                    sendingClientIds.remove(clientId)
                    // Once failedTimes reaches 1, the single path of sendNextPendingMessage no
                    // longer picks the row, so the message waits for resendChatMessage to send it
                    // again under a new clientId.
                    incrementFailedTimesFrom(it.clientId)

                    // The event carries the HTTP code only when the error is a KaraHttpException;
                    // for any other error the code is null.
                    EventBusHelper.post(ConversationSendEvent(clientId, null, false, it.toUid, (throwable as? KaraHttpException)?.code, it.fromSource))
                    // A null message is logged as "response_error". For an error that is not a
                    // KaraHttpException, the template turns the null code into the text "null".
                    val params = hashMapOf(Pair("client", clientId), Pair("err_msg", throwable.message
                            ?: "response_error"), Pair("code", "${(throwable as? KaraHttpException)?.code}"))
                    AnalyticsTracker.logEvent("chat", "message_send_fail", params)

                    // Text messages sent from a share flow are not reported
                    if (isSendingOneMsg.element && !(it.type == 0 && !preFunc.isNullOrEmpty() && preFunc.contains("share"))) {
                        // The toast shows only for a one-message request. A type-0 message is
                        // exempt when preFunc contains "share", and preFunc comes from whichever
                        // call scheduled this send, e.g. "shareUrl" for the text after a URL
                        // share.
                        reportError(throwable)
                    }
                    // The callback runs on the background executor, so caller code does not run on
                    // the rx thread that delivered the error.
                    ServiceExecutors.backgroundExecutor.execute {
                        failSendCallback(clientId)
                    }
                }
            }
            // Clearing the flag before scheduling lets the next pass go ahead; if it stayed true,
            // sendNextPendingMessage would return at once on every later trigger.
            sending = false
            // In both shown calls sendMessages receives no sendTimestamp, so this value is null
            // and the next pass takes the single-row path.
            triggerSendNext("postMessageToServer_fail", preFunc, sendTimestamp)
        }
    }

    /**
     * Success callback for one request. It matches response entries to the sent messages by
     * clientId and treats sent messages the response leaves out as failed.
     */
    private class SendSuccessHandler(
            private val msgList: List<ConversationMsg>,
            private val preFunc: String?) : (ConversationSendRespWrapper) -> Unit {
        /**
         * Keyed by the clientId echoed in the response. The callback is called once with true and
         * then removed, under the callbacks lock.
         */
        private fun completeSendCallback(msg: ConversationSendResp) {
            synchronized(callbacks) {
                callbacks[msg.clientId]?.invoke(true)
                callbacks.remove(msg.clientId)
            }
        }

        /**
         * Each response entry, with or without a clientId, fires the completion callback and
         * records its toUid-to-cid mapping. After that, unanswered messages are failed, sending is
         * cleared and the next pass is scheduled.
         */
        override fun invoke(sendRespWrapper: ConversationSendRespWrapper) {
            AnalyticsTracker.logLabelEvent("chat", "post_message_to_server_success")
            // A null messages list is handled as empty. Every sent message then falls to the
            // missing-from-response loop below and counts as failed.
            val msgList = sendRespWrapper.messages ?: emptyList<ConversationSendResp>()
            for (msg in msgList) {
                if (msg.clientId != null) {
                    // Here this.msgList is the list that was sent, while the bare msgList in this
                    // method is the response list that shadows it.
                    val message = this.msgList.find {
                        it.clientId == msg.clientId
                    }
                    // The share event is skipped for a type-0 entry under a "share" preFunc, for
                    // an unmatched message, and when limitMv is true or null. limitMv is set to
                    // true or false only for MV types in sendMessages.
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

                    // Queues the rewrite that gives the stored row its server cid, msgId and
                    // timestamp and removes its clientId.
                    updateMessageSuccessFrom(msg.cid, msg.clientId, msg.msgId, msg.timestamp, msg.toUid, msg.data)

                    msg.clientId?.let {
                        EventBusHelper.post(ConversationSendEvent(it, msg.msgId, true, msg.toUid, fromSource = message?.fromSource))
                    }
                    // Removal comes after the success event, so the id counts as in flight until
                    // then.
                    sendingClientIds.remove(msg.clientId)
                } else if (msg.msgId == "young_chat_id" && msg.type == 13) {
                    sendRiskTip(msg.cid, msg.msgId, msg.timestamp, msg.toUid, msg.data)
                }
                ServiceExecutors.cachedExecutor.execute {
                    completeSendCallback(msg)
                }
                // Fills the map that sendMessages reads for later requests to this uid, and that
                // replaceMessages, deleteMessages and trimConversation use when no cid is given.
                UidCidMapManager.putCid(msg.toUid, msg.cid)
            }

            // Sent messages missing from the response count as failed
            this.msgList.forEach { sentMsg ->
                if (msgList.find { it.clientId == sentMsg.clientId } == null) {
                    // Sent messages without a clientId cannot be matched and are skipped. Failures
                    // found here raise no toast and are logged with err_msg
                    // "response_did_not_contain" and no code.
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

            // The flag is cleared only after every entry and every missing message has been
            // handled.
            sending = false
            // preFunc is passed on, so a "share" preFunc from this send also governs the next
            // message sent by that pass.
            triggerSendNext("postMessageToServer_success", preFunc)
        }
    }

    /**
     * Runs on subscribe and adds every non-null clientId before either handler removes
     * them.
     */
    private class PendingIdsCollector(private val msgList: List<ConversationMsg>) : (Disposable) -> Unit {
        /**
         * Ids with no clientId are left out. Vector's own synchronization covers the add against
         * reads on the executor thread.
         */
        override fun invoke(disposable: Disposable) {
            sendingClientIds.addAll(msgList.mapNotNull { it.clientId })
        }
    }

    /**
     * Set by sendNextPendingMessage on the executor and cleared by the handlers on rx threads, or
     * by destroy and clearAllAsync. Volatile so the executor sees those writes.
     */
    @Volatile
    private var sending = false

    /**
     * Database writes and every sendNextPendingMessage call run here one task at a time, in
     * submission order. A store queued before a send pass is therefore visible to that pass.
     */
    private val executor = ServiceExecutors.instance.newSingleThreadExecutor()

    /**
     * Fetched when the object is first used, so the first access to ConversationSender also opens
     * AppDatabase.
     */
    private val conversationDao = AppDatabase.getInstance().conversationDao()

    /**
     * Client ids with a request in flight. Ids are added when the request subscribes and removed
     * by the handlers, and both send paths use this set to avoid sending a row twice.
     */
    private val sendingClientIds = Vector<String>()

    /**
     * One callback per clientId. A second registerCallback for the same id replaces the first, and
     * a callback is removed once it has been called.
     */
    private val callbacks = hashMapOf<String, (Boolean) -> Unit>()

    // last state reported by ChatAvatarVisibleEvent
    @Volatile
    private var showAvatarState = -1

    /**
     * The callback must be registered before the response is handled. If it is registered after
     * the handler has run, the handler finds nothing and the entry stays until destroy.
     */
    fun registerCallback(clientId: String, action: (Boolean) -> Unit) {
        synchronized(callbacks) {
            callbacks[clientId] = action
        }
    }

    /** Resets the sender for a new session: pending send callbacks are dropped and running sends disposed. */
    fun destroy() {
        // Runs on the caller's thread. Clearing the CompositeDisposable disposes the in-flight
        // request subscriptions, so their results are dropped and neither handler resets the flag
        // or in-flight ids, which is why they are reset here.
        callbacks.clear()
        disposables.clear()
        sending = false
        sendingClientIds.clear()
    }

    /**
     * Queued behind pending executor work, so stores and rewrites already queued run before the
     * table is emptied. Unlike destroy, registered callbacks are kept.
     */
    fun clearAllAsync() {
        executor.execute {
            conversationDao.deleteAll()
            disposables.clear()
            sending = false
            sendingClientIds.clear()
        }
    }

    /**
     * Runs on the main handler because toastErrorDefault shows UI.
     */
    private fun postErrorToMain(serverError: Throwable?) {
        ServiceExecutors.mainHandler.post {
            val e = serverError ?: Throwable(App.getInstance().getString(R.string.serverError))
            toastErrorDefault(App.getInstance(), e)
        }
    }

    /**
     * Changes the passed message in place and returns that same object, so the caller's
     * event.conversationMsg and the normalized message are one instance. A null result makes
     * onChatArriveEvent ignore the arrival.
     */
    private fun normalizeMessage(msg: ConversationMsg): ConversationMsg? {
        msg.cid ?: return null
        msg.msgId ?: return null
        msg.toUid ?: return null

        msg.fromUid ?: return null
        msg.type ?: return null

        if (msg.timestamp == null) {
            // Only a missing timestamp is filled in, using ServerConfig's clock rather than the
            // device clock.
            msg.timestamp = ServerConfig.currentTime()
        }

        // Null or empty data rejects the message, just as the null checks above do.
        msg.data?.takeIf { it.isNotEmpty() } ?: return null

        return msg
    }

    /**
     * cid here holds the old message's clientId. Deleting that row before inserting the clone
     * leaves one copy of the message in the conversation.
     */
    private fun resendChatMessage(cid: String, original: ConversationMsg) {
        conversationDao.deleteByClientId(cid)
        conversationDao.insertMsg(original)
        EventBusHelper.instance.post(ConversationPrepareSendEvent(original))
        scheduleSendNext("resendChatMsg")
    }

    /**
     * Finds the stored row by clientId and writes it back with server values. If no row has that
     * clientId, e.g. after clearAllAsync or a resend, nothing happens and no success log is
     * written.
     */
    private fun applyMessageSuccess(
        cid: String,
        clientId: String,
        msgId: String,
        timestamp: Long,
        toUid: String?,
        data: String?
    ) {
        val msg = conversationDao.findByClientId(clientId)
            ?.getOrNull(0) ?: return
        // The row is deleted and reinserted rather than updated in place.
        conversationDao.deleteByClientId(clientId)
        msg.cid = cid
        // With the clientId cleared, a later findByClientId for this id finds nothing, so a second
        // success for the same id returns at the lookup.
        msg.clientId = null
        msg.msgId = msgId
        msg.timestamp = timestamp

        // 改变数据(数据中包含打赏数)
        if (data?.contains("reward_tip") == true) {
            // Stored data is replaced only when the server's data contains "reward_tip"; otherwise
            // the locally built data is kept.
            msg.data = data
        }

        conversationDao.insertMsg(msg)
        // msg.timestamp already holds the server timestamp, so duration is the time now minus the
        // server time. For a server time of 1000 and now 1250, duration is "250".
        val cost = System.currentTimeMillis() - (msg.timestamp ?: System.currentTimeMillis())
        // show_avatar is "1" only when the last ChatAvatarVisibleEvent status was 1, while reason
        // carries the raw status, which stays -1 until an event arrives.
        val map = hashMapOf(
            "client" to clientId,
            "duration" to "$cost",
            "friend_uid" to "$toUid",
            "show_avatar" to if (showAvatarState == 1) "1" else "0",
            "reason" to "$showAvatarState"
        )
        if (msg.type == 40) {
            val msgData = parseMessageData(msg.data, ConversationAvatarAction::class.java)
            // If the data does not parse, privIdList is null and action_ids is logged as the text
            // "null".
            map["action_ids"] = msgData?.privIdList.toString()
        }
        AppLog.logEvent("chat", "message_send_success", map)
    }

    private fun generateClientId(): String {
        // Joins the millisecond clock and a fresh random long as text. For example, 1000 and -42
        // give "1000-42".
        return "" + System.currentTimeMillis() + Random().nextLong()
    }

    private fun clearDatabase() {
        // Runs the DAO's markUnsentFailed over stored rows.
        conversationDao.markUnsentFailed()
    }

    /**
     * The clearing pass is queued before registration. Arrivals also go through the executor, so
     * any arrival handled after bind runs after that pass.
     */
    fun bind() {
        clearDatabaseAsync()
        EventBusHelper.register(this)
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onAvatarVisibleEvent(e: ChatAvatarVisibleEvent) {
        // Stored in a volatile field because it is written on an EventBus background thread and
        // read on the executor in applyMessageSuccess.
        showAvatarState = e.status
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onChatArriveEvent(msg: ChatArriveEvent) {
        // Validation runs on the EventBus thread, and invalid arrivals are dropped before any
        // database work is queued.
        val normalized = normalizeMessage(msg.conversationMsg) ?: return
        executor.execute {
            handleArrivedMessage(normalized, msg)
        }
    }

    /**
     * Records the fromUid-to-cid mapping before checking login. A message to the current user is
     * stored and announced. A message from the current user either updates the matching pending
     * row or is stored as new. Messages involving neither uid are not stored.
     */
    private fun handleArrivedMessage(incoming: ConversationMsg, event: ChatArriveEvent) {
        UidCidMapManager.putCid(incoming.fromUid, incoming.cid)
        val myUid = AccountManager.currentUser?.uid
        if (myUid.isNullOrBlank()) {
            return
        }

        // Messages of type 13 with msgId "young_chat_id" or "deal_chat_id" only add a
        // risk_info_pop log; they are stored like any other message.
        if (event.conversationMsg.type == 13) {
            val isYoung = event.conversationMsg.msgId?.let {
                it == "young_chat_id" || it == "deal_chat_id"
            } ?: false
            if (isYoung) {
                val params = hashMapOf(
                    "risk_type" to incoming.msgId.toString(),
                    "cid" to incoming.cid.toString(),
                    "toUid" to incoming.toUid.toString()
                )
                UmengLogger.instance.logUmengExtra("message", "risk_info_pop", params)
            }
        }

        if (myUid == incoming.toUid) {
            // Stored as received, with no dedup check in this branch.
            conversationDao.insertMsg(incoming)
            EventBusHelper.instance.post(ConversationReceivedEvent(incoming))
        } else if (myUid == incoming.fromUid) {
            // Both lookup keys fall back to fixed literals, so the query always gets non-null
            // arguments. The first key is the arriving cid.
            val msgId = event.conversationMsg.cid ?: "msg_id_placeholder"
            val clientId = event.conversationMsg.clientId ?: "client_id_placeholder"
            val existing = conversationDao.findByMsgOrClientId(msgId, clientId)
            if (existing.isNullOrEmpty()) {
                conversationDao.insertMsg(event.conversationMsg)
            } else {
                // Returning here also skips the ConversationSynchronizeEvent below. An arrival
                // without a clientId that matches a stored row therefore changes nothing.
                val arrivedCid = event.conversationMsg.cid ?: return
                val arrivedClientId = event.conversationMsg.clientId ?: return
                val arrivedMsgId = event.conversationMsg.msgId ?: return
                val arrivedTimestamp = event.conversationMsg.timestamp ?: return
                // Called directly, not through scheduleMessageSuccess, because this code is
                // already running on the executor.
                applyMessageSuccess(
                    arrivedCid,
                    arrivedClientId,
                    arrivedMsgId,
                    arrivedTimestamp,
                    event.conversationMsg.toUid,
                    event.conversationMsg.data
                )
            }
            // Posted after either an insert or an update, with the arriving message itself.
            EventBusHelper.instance.post(ConversationSynchronizeEvent(event.conversationMsg))
        }
    }

    private fun scheduleMessageSuccess(
        cid: String?,
        clientId: String?,
        msgId: String?,
        timestamp: Long?,
        toUid: String?,
        data: String?
    ) {
        // A response without any one of these four fields leaves the stored row pending with its
        // clientId.
        if (cid == null || clientId == null || msgId == null || timestamp == null) return
        executor.execute {
            applyMessageSuccess(cid, clientId, msgId, timestamp, toUid, data)
        }
    }

    /**
     * Returns null when no user is logged in, or when the old message has no clientId, toUid or
     * type, or has a type ConversationMsgHelper does not know. A message that already succeeded
     * has no clientId, so it cannot be resent. The clone keeps data and shareRefer but not
     * fromSource, extras or objectId.
     */
    fun resendChatMessage(msg: ConversationMsg): ConversationMsg? {
        val fromUid = AccountManager.currentUser?.uid // fromUid
        val cid = msg.clientId
        val toUid = msg.toUid
        val type = msg.type
        val refer = msg.shareRefer
        val data = msg.data

        if (fromUid == null || cid == null || toUid == null || type == null) {
            return null
        }

        if (!ConversationMsgHelper.isKnownMsgType(type)) {
            return null
        }

        // The new clientId lets the clone bypass the old row's failedTimes and in-flight checks.
        val clientId = generateClientId()
        val cloned = ConversationMsg(
            cid = "",
            clientId = clientId,
            type = type,
            toUid = toUid,
            fromUid = fromUid,
            mineUid = fromUid,
            timestamp = System.currentTimeMillis(),
            data = data,
            shareRefer = refer
        )

        // resend "true" tells these start logs apart from those written by createMessage.
        val map = hashMapOf("client" to clientId, "resend" to "true", "type" to "$type")
        AppLog.logEvent("chat", "message_send_start", map)

        // The clone is returned at once, before the executor swaps it into the table.
        executor.execute {
            resendChatMessage(cid, cloned)
        }

        return cloned
    }

    /**
     * A blank uid is ignored without touching the database.
     */
    fun replaceMessagesAsync(cid: String?, uid: String?, messages: List<ConversationMsg>) {
        // A blank uid returns before any work is queued.
        if (uid.isNullOrBlank()) {
            return
        }
        executor.execute {
            replaceMessages(cid, uid, messages)
        }
    }

    private fun replaceMessages(cid: String?, toUid: String?, items: List<ConversationMsg>) {
        // The cid is the argument when non-empty, else the uid's mapped cid, else the literal
        // "cid_place_holder". For example, cid "" and no mapping gives "cid_place_holder".
        val targetCid = if (cid.isNullOrEmpty()) {
            val map = UidCidMapManager.getCid(toUid)
            if (map.isNullOrBlank()) {
                "cid_place_holder"
            } else {
                map
            }
        } else {
            cid
        }
        // Failed rows for that cid and uid are deleted before the new items are inserted, in one
        // executor task.
        conversationDao.deleteFailed(targetCid, toUid)
        conversationDao.insertAll(items)
    }

    fun insertMessagesAsync(msgs: List<ConversationMsg>) {
        executor.execute {
            insertMessages(msgs)
        }
    }

    private fun insertMessages(items: List<ConversationMsg>) {
        // Inserts as given; no send is scheduled for these rows.
        conversationDao.insertAll(items)
    }

    private fun incrementFailedTimesAsync(clientId: String?) {
        // A null clientId is dropped before anything is queued.
        clientId ?: return
        executor.execute {
            incrementFailedTimes(clientId)
        }
    }

    private fun incrementFailedTimes(clientId: String) {
        // If the row is gone, e.g. after a resend replaced it, nothing happens.
        val msg = conversationDao.findByClientId(clientId)
            ?.getOrNull(0) ?: return
        // A null count counts as 0, so the first failure stores 1.
        msg.failedTimes = (msg.failedTimes ?: 0) + 1
        conversationDao.updateMsg(msg)
    }

    private fun <T> parseMessageData(json: String?, classOfT: Class<T>): T? {
        return try {
            // Null json is parsed as "", for which Gson returns null. Any parse error is logged
            // and also turned into null, which callers then replace with empty values.
            GsonManager.gson().fromJson(json ?: "", classOfT)
        } catch (error: Throwable) {
            Logger2.d(error)
            null
        }
    }

    /**
     * Returns null when no user is logged in, and then nothing is logged or queued. The returned
     * instance is the one the executor later stores and sendMessages changes (timestamp, objectId,
     * limitMv, extras).
     */
    private fun createMessage(
        toUid: String,
        type: Int,
        any: Any?,
        shareRefer: String?,
        func: String? = null,
        fromSource: Int = 0,
        extras: HashMap<String, String>? = null
    ): ConversationMsg? {
        val clientId = generateClientId()
        val uid = AccountManager.currentUser?.uid ?: return null

        val timestamp = System.currentTimeMillis()
        val msg = ConversationMsg(
            cid = "",
            clientId = clientId,
            type = type,
            toUid = toUid,
            fromUid = uid,
            timestamp = timestamp,
            data = any?.toString(),
            shareRefer = shareRefer
        )

        // Set before the executor task is queued, so the stored row and later handlers see them.
        msg.fromSource = fromSource
        msg.extras = extras

        hashMapOf("client" to clientId, "resend" to "false", "type" to "$type",
            "func" to "$func").also {
            AppLog.logEvent("chat", "message_send_start", it)
        }

        bindAnalytics()
        executor.execute {
            // func becomes preFunc for the send pass this message schedules.
            sendMessageWork(msg, type, func)
        }

        return msg
    }

    /**
     * Makes one message per uid, all with sendTimestamp, which is the key the batch path uses to
     * send them in one request. A logout partway returns null and queues nothing. An empty uid
     * list yields an empty list but still queues a batch task.
     */
    private fun createMessages(
        toUids: List<String>,
        type: Int,
        any: Any?,
        shareRefer: String?,
        func: String? = null,
        fromSource: Int = 0,
        sendTimestamp: Long
    ): List<ConversationMsg>? {
        val listMsg = mutableListOf<ConversationMsg>()
        toUids.forEach {
            val clientId = generateClientId()
            val uid = AccountManager.currentUser?.uid ?: return null

            // Every message in the batch shares this timestamp, and sendMessagesWork keeps it
            // unchanged.
            val timestamp = sendTimestamp
            val msg = ConversationMsg(
                cid = "",
                clientId = clientId,
                type = type,
                toUid = it,
                fromUid = uid,
                timestamp = timestamp,
                data = any?.toString(),
                shareRefer = shareRefer
            )
            msg.fromSource = fromSource
            listMsg.add(msg)
            hashMapOf("client" to clientId, "resend" to "false", "type" to "$type",
                "func" to "$func").also {
                AppLog.logEvent("chat", "message_send_start", it)
            }
        }

        // 统计
        bindAnalytics()

        executor.execute {
            // One task stores the whole list before the batch pass is scheduled.
            sendMessagesWork(listMsg, func, sendTimestamp)
        }

        return listMsg
    }

    fun createTextMessage(
        toUid: String,
        msg: String,
        func: String,
        fromSource: Int = 0
    ): ConversationMsg? {
        val msgData = ConversationMsgText(msg)
        // Type 0 with the text wrapped in ConversationMsgText JSON. func doubles as the preFunc
        // checked for "share".
        return createMessage(toUid, 0, GsonManager.gson().toJson(msgData), null, func, fromSource)
    }

    // 批量 入参： uids
    fun createTextMessages(
        toUids: List<String>,
        msg: String,
        func: String,
        fromSource: Int = 0,
        sendTimestamp: Long
    ): List<ConversationMsg>? {
        val msgData = ConversationMsgText(msg)
        // The same timestamp is used for every recipient, so the texts can be batched with other
        // rows stored with that timestamp.
        return createMessages(toUids, 0, GsonManager.gson().toJson(msgData), null, func, fromSource, sendTimestamp)
    }

    fun createUrlMessages(
        toUid: String,
        imageUrl: String,
        title: String,
        content: String,
        h5Url: String,
        extraMsg: String?,
        shareRefer: String?,
        extraJson: JsonElement?
    ): List<ConversationMsg>? {
        // Type 15. A follow-up text goes out only when extraMsg is not empty.
        val msgData = ConversationMsgH5Url(imageUrl, title, content, h5Url, extraJson)
        // A null return (no user) skips the follow-up text as well.
        val mainMsg = createMessage(toUid, 15, GsonManager.gson().toJson(msgData), shareRefer, "shareUrl_")
            ?: return null

        return if (extraMsg.isNullOrEmpty()) {
            listOf(mainMsg) // only main message
        } else {
            // If the text cannot be made, the main message is still returned alone.
            val textMsg = createTextMessage(toUid, extraMsg, "shareUrl") ?: return listOf(mainMsg)
            listOf(mainMsg, textMsg)
        }
    }

    fun createProfileMessages(
        toUid: String,
        sharedUid: String,
        title: String,
        followerCount: Int?,
        songCount: Int?,
        avatarUrl: ImageInfo?,
        extraMsg: String?
    ): List<ConversationMsg>? {
        // Type 3, followed by an optional text like the URL share above.
        val msgData = ConversationMsgProfile(sharedUid, title, followerCount, songCount, avatarUrl)
        val mainMsg = createMessage(toUid, 3, GsonManager.gson().toJson(msgData), null, "shareProfile_")
            ?: return null

        return if (extraMsg.isNullOrEmpty()) {
            listOf(mainMsg) // only main message
        } else {
            val textMsg = createTextMessage(toUid, extraMsg, "shareProfile") ?: return listOf(mainMsg)
            listOf(mainMsg, textMsg)
        }
    }

    fun createSudGameMessage(
        toUid: String,
        game: ConversationMsgSudGame
    ): ConversationMsg? {
        // Type 33 with the game JSON; the result of createMessage is passed through, null when no
        // user is logged in.
        val message = createMessage(toUid, 33, GsonManager.gson().toJson(game), null)
        message?.let { return it }
        return null
    }

    fun createQiHuaBookMessage(
        toUid: String,
        data: QiHuaInviteBean
    ): ConversationMsg? {
        // status is always -1 in the outgoing extra. applyId goes through a template, so a null id
        // becomes the text "null".
        val extraJson = JsonObject().apply {
            addProperty("apply_id", "${data.applyId}")
            addProperty("title", data.title)
            add("avatar_url", GsonManager.gson().toJsonTree(data.image))
            addProperty("start_time", data.startTime)
            addProperty("content", data.content)
            addProperty("status", -1)
        }
        val msgData = ConversationQiHuaBook(extra = extraJson)

        // Type 36. sendMessages later takes apply_id from this extra as the objectId.
        val message = createMessage(toUid, 36, GsonManager.gson().toJson(msgData), null)
        message?.let { return it }
        return null
    }

    fun createRoomMessage(
        toUid: String,
        roomId: String,
        extras: HashMap<String, String>?
    ): ConversationMsg? {
        // log_extra is put into the message data and the whole extras map goes on the message, so
        // sendMessages can merge both.
        val msgData = ConversationMsgRoom(roomId = roomId, serverLogExtra = extras?.get("log_extra"))
        // 需要传入extra
        val message = createMessage(toUid, 8, GsonManager.gson().toJson(msgData), null, extras = extras)
        message?.let { return it }
        return null
    }

    fun createFrameAnimMessage(toUid: String, gifId: String): ConversationMsg? {
        // Type 7; sendMessages reads gifId back from the data as the objectId.
        val msgData = ConversationMsgFrameAnim(gifId)
        val message =
            createMessage(toUid, 7, GsonManager.gson().toJson(msgData), null)
        message?.let { return it }
        return null
    }

    fun createGifMessage(toUid: String, gifId: String): ConversationMsg? {
        val msgData = ConversationMsgGif(gifId)
        // Type 1; only gifId goes in the data.
        val message = createMessage(toUid, 1, GsonManager.gson().toJson(msgData), null)
        message?.let { return it }
        return null
    }

    fun createLiveMessages(
        liveId: String?,
        toUid: String,
        liveMode: Int
    ): List<ConversationMsg>? {
        val newType: Int
        val msgData: String
        // Mode 0 gives type 19 with audio data, 1 gives type 20 with video data, and any other
        // value gives type 19 with empty data. sendMessages then parses "" to null and sends an
        // empty roomId.
        if (liveMode == 0) {
            newType = 19
            msgData = GsonManager.gson().toJson(ConversationMsgAudioLive(roomId = liveId))
        } else if (liveMode == 1) {
            newType = 20
            msgData = GsonManager.gson().toJson(ConversationMsgVideoLive(roomId = liveId))
        } else {
            newType = 19
            msgData = ""
        }
        val message = createMessage(toUid = toUid, type = newType, any = msgData, shareRefer = null)
            ?: return null
        return listOf(message)
    }

    fun createFamilyMessages(
        toUid: String,
        title: String,
        extraMsg: String?,
        familyId: String?
    ): List<ConversationMsg>? {
        // Type 11, followed by an optional text under func "shareFamily".
        val msgData = ConversationMsgFamily(familyId, title)
        val mainMsg = createMessage(toUid, 11, GsonManager.gson().toJson(msgData), null, "shareFamily_")
            ?: return null

        return if (extraMsg.isNullOrEmpty()) {
            listOf(mainMsg) // only main message
        } else {
            val textMsg = createTextMessage(toUid, extraMsg, "shareFamily") ?: return listOf(mainMsg)
            listOf(mainMsg, textMsg)
        }
    }

    /**
     * Stores a type-13 tip row with no clientId, then puts a generated clientId on the in-memory
     * object only, so ConversationPrepareSendEvent carries an id the stored row lacks. Missing
     * cid, msgId or timestamp stops it before any insert.
     */
    private fun createYoungRiskMessage(
        cid: String?,
        msgId: String?,
        timestamp: Long?,
        toUid: String?,
        data: String?
    ) {
        cid ?: return
        msgId ?: return
        timestamp ?: return

        // Empty or null server data falls back to the youngchildren_chart_tip string resource.
        val content = if (data.isNullOrEmpty()) {
            App.getInstance().resources.getString(R.string.youngchildren_chart_tip)
        } else {
            data
        }

        val msg = ConversationMsg(
            clientId = null,
            cid = cid,
            msgId = msgId,
            type = 13,   // 安全风控类型消息
            toUid = toUid,
            fromUid = AccountManager.currentUser?.uid ?: "",
            timestamp = timestamp,
            data = content
        )
        conversationDao.insertMsg(msg)
        msg.clientId = generateClientId()
        EventBusHelper.instance.post(ConversationPrepareSendEvent(msg))

        val params = hashMapOf(
            "risk_type" to msgId,
            "cid" to cid,
            "toUid" to toUid.toString()
        )
        UmengLogger.instance.logUmengExtra("message", "risk_info_pop", params)
        // Measured against the server timestamp, as in applyMessageSuccess.
        val cost = System.currentTimeMillis() - (msg.timestamp ?: System.currentTimeMillis())
        val logParams = hashMapOf("duration" to "$cost")
        AppLog.logEvent("chat", "message_send_young_risk", logParams)
    }

    /**
     * Same as createAvatarEmotionMessage, under the name the callers use.
     */
    fun sendAvatarGif(toUid: String, gifId: String, gifUrl: String): ConversationMsg? =
        createAvatarEmotionMessage(toUid, gifId, gifUrl)

    fun createAvatarEmotionMessage(toUid: String, gifId: String, gifUrl: String): ConversationMsg? {
        val msgData = ConversationAvatarEmotion(gifId, gifUrl)
        val json = GsonManager.gson().toJson(msgData)
        // The JSON is logged under the "avatar_gif" tag before the message is built.
        Logger2.tag("avatar_gif").logTagged("sendChatAvatarEmotion: $json")
        // Type 37 with no func, so preFunc is null for its send pass.
        val message =
            createMessage(toUid, 37, json, null)
        message?.let { return it }
        return null
    }

    fun createAvatarShareMessage(
        toUid: String,
        shareRefer: String?,
        msg: ConversationAvatarShare
    ): ConversationMsg? {
        // Type 38 with no func, so neither handler's "share" check applies.
        return createMessage(
            toUid, 38,
            GsonManager.gson().toJson(msg), shareRefer
        )
    }

    // 批量发送
    fun createAvatarShareMessages(
        toUids: List<String>,
        shareRefer: String?,
        msg: ConversationAvatarShare,
        extraMsg: String?
    ): List<ConversationMsg>? {
        // Main and text batches share sendTime. Their two store tasks run in order and each
        // schedules a batch pass; the first pass finds rows of both lists and sends them together,
        // and the second returns because sending is true.
        val sendTime = System.currentTimeMillis()
        val mainMsgs = createMessages(
            toUids, 38,
            GsonManager.gson().toJson(msg), shareRefer, null, 0, sendTime
        ) ?: return null

        // Blank text is dropped here, while the single-recipient builders drop only empty text.
        return if (extraMsg.isNullOrBlank()) {
            mainMsgs // only main message
        } else {
            val textMsgs = createTextMessages(toUids, extraMsg, "shareAvatar", sendTimestamp = sendTime) ?: return mainMsgs
            mainMsgs + textMsgs
        }
    }

    fun createAvatarActionMessage(
        toUid: String,
        shareRefer: String?,
        msg: ConversationAvatarAction
    ): ConversationMsg? {
        // Type 40; applyMessageSuccess logs its privIdList as action_ids.
        return createMessage(
            toUid, 40,
            GsonManager.gson().toJson(msg), shareRefer
        )
    }

    fun createMvMessages(
        toUid: String,
        mvId: Long,
        screenName: String?,
        title: String?,
        videoUrl: String?,
        coverUrl: ImageInfo?,
        extraMsg: String?,
        shareRefer: String?,
        vocalType: Int? = 0,
        vocalSourceUid: String? = "",
        extraJson: JsonObject? = null
    ): List<ConversationMsg>? {
        val mvData = ConversationMsgMV(mvId.toString(), screenName, title, videoUrl, coverUrl, extraJson = extraJson)
        val newType: Int
        // vocalType 1 gives 9, and vocalType 2 with vocalSourceUid equal to toUid gives 10.
        // Anything else gives 2, e.g. vocalType 2 with source "a" and toUid "b", or a null
        // vocalType.
        newType = when {
            vocalType == 1 -> {
                9
            }
            vocalType == 2 && vocalSourceUid == toUid -> {
                10
            }
            else -> {
                2
            }
        }
        // Returning null here skips the optional text too.
        val mainMsg = createMessage(toUid, newType, GsonManager.gson().toJson(mvData), shareRefer, "shareMV_") ?: return null

        return if (extraMsg.isNullOrEmpty()) {
            listOf(mainMsg) // only main message
        } else {
            val textMsg = createTextMessage(toUid, extraMsg, "shareMV") ?: return listOf(mainMsg)
            listOf(mainMsg, textMsg)
        }
    }

    /**
     * The share forms that the chat screens use; each name lands in createMvMessages.
     */
    fun sendMvShare(
        uid: String,
        mvId: Long,
        screenName: String? = null,
        title: String? = null,
        videoUrl: String? = null,
        coverUrl: ImageInfo? = null,
        extraMsg: String? = null,
        shareRefer: String? = null,
        vocalType: Int? = 0,
        vocalSourceUid: String? = null,
        mvTitle: String? = null,
        mvVideoUrl: String? = null,
        mvCoverUrl: ImageInfo? = null,
        tabName: String? = null,
        vocalSourceHeadUid: String? = null,
        mvSingerName: String? = null
    ): List<ConversationMsg>? = createMvMessages(
        uid, mvId, screenName ?: mvSingerName, title ?: mvTitle, videoUrl ?: mvVideoUrl,
        coverUrl ?: mvCoverUrl, extraMsg ?: tabName, shareRefer, vocalType,
        vocalSourceUid ?: vocalSourceHeadUid ?: ""
    )

    /**
     * sourcePage is used as func, and so as preFunc for the send pass.
     */
    fun sendTextMessage(toUid: String, msg: String, sourcePage: String): ConversationMsg? =
        createTextMessage(toUid, msg, sourcePage)

    /** A quick-bar emoji expression goes out as a text message. */
    fun sendExpression(toUid: String, expression: String, sourcePage: String): ConversationMsg? =
        createTextMessage(toUid, expression, sourcePage)

    fun createMvMessagesToMany(
        toUids: List<String>,
        mvId: Long,
        screenName: String?,
        title: String?,
        videoUrl: String?,
        coverUrl: ImageInfo?,
        extraMsg: String?,
        shareRefer: String?,
        vocalType: Int?,
        vocalSourceUid: String?,
        extraJson: JsonObject?
    ): List<ConversationMsg>? {
        val mvData = ConversationMsgMV(mvId.toString(), screenName, title, videoUrl, coverUrl, extraJson = extraJson)
        val newType: Int

        // Only 9 or 2 are chosen here; vocalSourceUid does not affect the type.
        newType = if (vocalType == 1) {
            9
        } else {
            2
        }

        val clientIdTime = System.currentTimeMillis()
        // One shared timestamp for the MV batch and the text batch, so both can go in one request
        // as in createAvatarShareMessages.
        val mainMsg = createMessages(toUids, newType, GsonManager.gson().toJson(mvData), shareRefer, "shareMV_", sendTimestamp = clientIdTime)?.toList() ?: return null

        return if (extraMsg.isNullOrEmpty()) {
            mainMsg // only main message
        } else {
            val textMsg = createTextMessages(toUids, extraMsg, "shareMV", sendTimestamp = clientIdTime) ?: return mainMsg
            mainMsg + textMsg
        }
    }

    fun canSeeMv(mv: MV): Boolean {
        // True for the owner or when visibleType is 1. If both the MV's uid and the current user
        // are null, the comparison is true as well.
        return mv.user?.uid == AccountManager.currentUser?.uid || mv.visibleType == 1
    }

    fun createTopicMessages(
        toUid: String,
        tagInfo: MvHashTag,
        extraMsg: String?,
        shareRefer: String?
    ): List<ConversationMsg>? {
        // Type 14. sendMessages later reads the tag id from the embedded hashtag.
        val msgData = ConversationMsgTopic(tagInfo.imageUrl?.firstValidUrl, tagInfo.tag, tagInfo.tagDesc, tagInfo)
        val mainMsg = createMessage(toUid, 14, GsonManager.gson().toJson(msgData), shareRefer, "shareTopic_") ?: return null

        return if (extraMsg.isNullOrEmpty()) {
            listOf(mainMsg) // only main message
        } else {
            val textMsg = createTextMessage(toUid, extraMsg, "shareTopic") ?: return listOf(mainMsg)
            listOf(mainMsg, textMsg)
        }
    }

    /**
     * Every pass runs on the executor, so passes and database writes never overlap.
     */
    private fun scheduleSendNext(func: String, preFunc: String? = null, sendTimestamp: Long? = null) {
        executor.execute {
            sendNextPendingMessage(func, preFunc, sendTimestamp)
        }
    }

    /**
     * Returns at once while a request is in flight; the handler schedules the next pass when it
     * finishes. With a sendTimestamp it sends every unsent row with that timestamp not already in
     * flight; otherwise it tries only the first unsent row.
     */
    private fun sendNextPendingMessage(func: String, preFunc: String?, sendTimestamp: Long?) {
        Logger2.tag("chat").logTagged("remind_send_next_msg:$func-$preFunc-$sendTimestamp")
        AppLog.logValueEvent("chat", "remind_send_next_msg", func)

        if (sending) {
            Logger2.tag("chat").logTagged("remind_send_next_msg sending return:$func-$preFunc-$sendTimestamp")
            return
        }

        // messages sharing one send timestamp go out together
        if (sendTimestamp != null) {
            // Rows already in flight are filtered out, so a repeated pass for the same timestamp
            // does not resend them.
            val sendingList = conversationDao.findUnsentByTimestamp(sendTimestamp)?.filter { !sendingClientIds.contains(it.clientId) }
            if (sendingList == null) {
                // A null result reschedules with only func, dropping preFunc and the timestamp, so
                // the retry takes the single-row path.
                scheduleSendNext(func)
                Logger2.tag("chat").logTagged("remind_send_next_msg sendingList=null:$func-$preFunc-$sendTimestamp")
                return
            }

            sending = true
            AppLog.logValueEvent("chat", "post_message_to_server", func)
            sendMessages(sendingList, preFunc)
            return
        }

        // Only the first unsent row is checked. If it is in flight, has failed or already has a
        // msgId, the pass sends nothing, and later rows wait for another trigger.
        val msg = conversationDao.findFirstUnsent() ?: return
        val clientId = msg.clientId ?: return

        if (sendingClientIds.contains(clientId)) {
            return // already during sending
        }

        // For example, a row with failedTimes 1 is skipped here until resendChatMessage replaces
        // it.
        if ((msg.failedTimes ?: 0) >= 1 || !msg.msgId.isNullOrEmpty()) {
            return // failed 1 times or sent
        }

        // Set on the executor before the request starts, so a pass queued meanwhile returns at the
        // sending check.
        sending = true
        AppLog.logValueEvent("chat", "post_message_to_server", func)
        sendSingleMessage(msg, preFunc)
    }

    private fun sendMessageWork(conversationMsg: ConversationMsg, messageType: Int, preFunc: String?) {
        // 修改时间
        conversationMsg.timestamp = System.currentTimeMillis()
        conversationDao.insertMsg(conversationMsg)
        EventBusHelper.instance.post(ConversationPrepareSendEvent(conversationMsg))
        // A type-27 message is stored and announced, but this call does not schedule a send for
        // it.
        if (messageType == 27) {
            return
        }
        scheduleSendNext("sendingMsg", preFunc)
    }

    private fun sendMessagesWork(conversationMsg: MutableList<ConversationMsg>, preFunc: String?, sendTimestamp: Long) {
        // The shared timestamp is kept, because the batch pass finds the rows by it.
        conversationDao.insertAll(conversationMsg)
        for (msg in conversationMsg) {
            EventBusHelper.instance.post(ConversationPrepareSendEvent(msg))
        }
        // Passing sendTimestamp makes the scheduled pass take the batch path.
        scheduleSendNext("sendingMsg", preFunc, sendTimestamp)
    }

    private fun sendSingleMessage(msg: ConversationMsg, preFunc: String? = null, sendTimestamp: Long? = null) {
        // No sendTimestamp is passed on.
        sendMessages(listOf(msg), preFunc, sendTimestamp)
    }

    /**
     * Holds in-flight request subscriptions so destroy and clearAllAsync can dispose them.
     */
    private val disposables = CompositeDisposable()

    /**
     * Builds one request entry per message, with the fields for its type; fields that do not apply
     * stay null, or 0 for sizes. It also sets objectId, limitMv and extras on the in-memory
     * messages, which SendSuccessHandler reads for analytics.
     */
    private fun sendMessages(msgList: List<ConversationMsg>, preFunc: String? = null, sendTimestamp: Long? = null) {
        // A one-element batch also counts as single, so its failure shows a toast.
        val isSingle = msgList.size == 1

        val list = mutableListOf<ConversationMsgReq>()
        for (item in msgList) {
            val messageType = item.type

            var content: String? = null
            var gifId: String? = null
            var mvId: String? = null
            var shareUid: String? = null
            var videoUrl: String? = null

            var imageUrl: String? = null
            var imageWidth = 0
            var imageHeight = 0
            var openUrl: String? = null
            var roomId: String? = null
            var familyId: String? = null
            var extraJson: JsonObject? = null
            var tagId: String? = null
            var iconUrl: String? = null
            var title: String? = null
            var briefContent: String? = null
            var url: String? = null

            var gameMode: String? = null
            var gameName: String? = null
            var gameShowMode: String? = null
            var gameShowName: String? = null
            var avatarShareType: Int? = null
            var isHost: Int? =null
            var shareAvatarUid: String? = null

            var privIdList: List<String>? = null
            var nickname: String? = null
            var actionName: String? = null

            when (messageType) {
                0 -> { // text
                    val textMsg = parseMessageData(item.data, ConversationMsgText::class.java)
                    content = textMsg?.text.orEmpty()
                    openUrl = textMsg?.openUrl.orEmpty()
                    // For text, the objectId is the text itself.
                    item.objectId = content
                }
                37 -> { // avatar emotion
                    gifId = parseMessageData(item.data, ConversationAvatarEmotion::class.java)?.gifId.orEmpty()
                    item.objectId = gifId
                }
                38 -> { // avatar share
                    val avatarShare = parseMessageData(item.data, ConversationAvatarShare::class.java)
                    avatarShareType = avatarShare?.avatarShareType
                    isHost = avatarShare?.isHost
                    shareAvatarUid = avatarShare?.shareAvatarUid
                    iconUrl = avatarShare?.iconUrl
                    title = avatarShare?.title
                }
                40 -> { // avatar action
                    val avatarAction = parseMessageData(item.data, ConversationAvatarAction::class.java)
                    privIdList = avatarAction?.privIdList
                    actionName = avatarAction?.actionName
                    nickname = avatarAction?.nickname
                    // A missing list gives the objectId the text "null".
                    item.objectId = privIdList.toString()
                }
                7 -> { // frame animation
                    gifId = parseMessageData(item.data, ConversationMsgFrameAnim::class.java)?.gifId.orEmpty()
                    item.objectId = gifId
                }
                1 -> { // gif
                    gifId = parseMessageData(item.data, ConversationMsgGif::class.java)?.gifId.orEmpty()
                    item.objectId = gifId
                }
                20 -> { // video live
                    val videoLive = parseMessageData(item.data, ConversationMsgVideoLive::class.java)
                    roomId = videoLive?.roomId.orEmpty()
                    item.objectId = roomId
                }
                19 -> { // audio live
                    val audioLive = parseMessageData(item.data, ConversationMsgAudioLive::class.java)
                    roomId = audioLive?.roomId.orEmpty()
                    item.objectId = roomId
                }
                2, 9, 10 -> { // mv
                    val msgMv = parseMessageData(item.data, ConversationMsgMV::class.java)
                    mvId = msgMv?.mvIdStr.orEmpty()
                    extraJson = msgMv?.extraJson as? JsonObject
                    // Types 2, 9 and 10 share this layout. An absent limit_mv gives false, which
                    // lets the share event be logged on success.
                    item.limitMv = extraJson?.get("limit_mv")?.asBoolean ?: false
                    item.objectId = mvId
                }
                6 -> { // image
                    val msgImage = parseMessageData(item.data, ConversationMsgImage::class.java)
                    imageUrl = msgImage?.imageUrl.orEmpty()
                    imageWidth = msgImage?.imageWidth ?: 0
                    imageHeight = msgImage?.imageHeight ?: 0
                    item.objectId = imageUrl
                }
                28 -> { // video
                    val item2 = parseMessageData(item.data, ConversationMsgVideo::class.java)
                    videoUrl = item2?.resourceUrl.orEmpty()
                    imageUrl = item2?.imageUrl.orEmpty()
                    imageWidth = item2?.imageWidth ?: 0
                    imageHeight = item2?.imageHeight ?: 0
                    item.objectId = imageUrl
                }
                3 -> { // profile
                    shareUid = parseMessageData(item.data, ConversationMsgProfile::class.java)?.shareUid.orEmpty()
                    item.objectId = shareUid
                }
                8 -> { // room
                    val msgRoom = parseMessageData(item.data, ConversationMsgRoom::class.java)
                    roomId = msgRoom?.roomId.orEmpty()
                    item.objectId = roomId

                    // extra
                    val params = hashMapOf<String, String>()
                    // The message's own extras are copied first, and a log_extra from the data
                    // then replaces any key of that name.
                    item.extras?.let { originMap -> params.putAll(originMap) }
                    msgRoom?.let {
                        it.serverLogExtra?.let { extra -> params["log_extra"] = extra }
                    }
                    item.extras = params
                }
                11, 12 -> { // family
                    familyId = parseMessageData(item.data, ConversationMsgFamily::class.java)?.familyId.orEmpty()
                    item.objectId = familyId

                }
                14 -> { // topic
                    val msgTopic = parseMessageData(item.data, ConversationMsgTopic::class.java)
                    // A missing hashtag or tag id gives the text "null".
                    tagId = msgTopic?.hashtag?.tagId.toString()
                    item.objectId = tagId
                }
                15 -> { // h5 url
                    val msgUrl = parseMessageData(item.data, ConversationMsgH5Url::class.java)
                    iconUrl = msgUrl?.iconUrl
                    title = msgUrl?.title
                    briefContent = msgUrl?.content
                    url = msgUrl?.url
                    extraJson = GsonManager.gson().fromJson(item.data ?: "", ConversationMsgH5Url::class.java)
                        .extraJson as? JsonObject
                    // A missing url gives the text "null" as objectId.
                    item.objectId = url.toString()
                }
                33 -> { // sud game
                    val msgSudGame = parseMessageData(item.data, ConversationMsgSudGame::class.java)
                    roomId = msgSudGame?.roomId.orEmpty()
                    item.objectId = roomId

                    gameMode = msgSudGame?.gameMode
                    gameName = msgSudGame?.gameName
                    gameShowMode = msgSudGame?.gameShowMode
                    gameShowName = msgSudGame?.gameShowName
                }
                36 -> { // qi hua book
                    val qiHuaBook = parseMessageData(item.data, ConversationQiHuaBook::class.java)
                    extraJson = qiHuaBook?.extra
                    // Null when the data or apply_id is missing.
                    item.objectId = qiHuaBook?.extra?.get("apply_id")?.asString
                }
            }
            // With no mapping yet the cid is ""; SendSuccessHandler fills the mapping from the
            // response.
            val cid = UidCidMapManager.getCid(item.toUid) ?: ""
            list.add(
                ConversationMsgReq(item.clientId, cid, item.toUid, item.type, content, gifId,
                    mvId, shareUid, item.shareRefer, videoUrl, imageUrl, imageWidth, imageHeight,
                    openUrl, roomId, familyId, extraJson, tagId, iconUrl, title,
                    briefContent, url, gameMode, gameName, gameShowMode, gameShowName,
                    avatarShareType, isHost, shareAvatarUid,
                    privIdList, nickname, actionName)
            )
        }
        // The last argument is 0 for one message and 1 for several. The request runs on the io
        // scheduler, in-flight ids are added on subscribe, and the results are observed on io
        // threads, so both handlers run off the executor.
        val requestMsg = HttpManager.instance.api.sendChatMsg(
            ConversationMsgReqWrapper(
                list, if (isSingle) 0 else 1
            )
        ).subscribeOn(IoScheduler.io())
                .doOnSubscribe {
                    sendingClientIds.addAll(msgList.mapNotNull { it.clientId })
                }
                .unwrapData()
                .observeOn(IoScheduler.io())

        // The subscription is kept in disposables until it finishes. In the batch path
        // sendNextPendingMessage passes no sendTimestamp, so the failure handler receives null for
        // it there.
        val requestDisposable = Ref.ObjectRef<Disposable?>()
        // doFinally runs after success, error or dispose; delete takes the finished subscription
        // out of the composite without disposing it again.
        requestMsg.doFinally {
            requestDisposable.element?.let { disposables.delete(it) }
        }.doOnSubscribe {
            requestDisposable.element = it
            // Registered as soon as the subscription exists, so a destroy during the request
            // disposes it.
            disposables.add(it)
        }.subscribe({ resultL ->
            val func = SendSuccessHandler(msgList, preFunc)
            // A new handler is made for each result, holding the sent list and preFunc.
            func(resultL)
        }, { throwable ->
            val sendFailureHandler =
                    SendFailureHandler(msgList, preFunc, sendTimestamp, Ref.BooleanRef().apply { element = isSingle })
            // The single-request flag is wrapped in a BooleanRef for the handler.
            sendFailureHandler(throwable)
        })
    }

    private fun bindAnalytics() {
        // Called once per create call, whether it builds one message or a batch.
        AnalyticsTracker.instance.trackSendDm()
    }

    private fun deleteMessages(cid: String?, toUid: String?) {
        // A blank cid falls back to the uid's mapped cid, and with no mapping only the toUid
        // delete runs. The toUid delete runs in every case.
        if (cid.isNullOrBlank()) {
            val existedCid = UidCidMapManager.getCid(toUid)
            if (existedCid != null) {
                conversationDao.deleteByCid(existedCid)
            }
        } else {
            conversationDao.deleteByCid(cid)
        }
        conversationDao.deleteByToUid(toUid)
    }

    fun deleteMessagesAsync(cid: String?, toUid: String?) {
        // A blank toUid returns before any work is queued.
        if (toUid.isNullOrBlank()) {
            return
        }
        executor.execute {
            deleteMessages(cid, toUid)
        }
    }

    private fun trimConversation(cid: String?, toUid: String?) {
        // Only a null cid falls back to the mapping and then to "cid_placeholder"; an empty cid is
        // used as it is.
        val lastCid = cid ?: UidCidMapManager.getCid(toUid) ?: "cid_placeholder"
        // Takes the timestamp at index 9 of the DAO's list. With fewer than ten timestamps nothing
        // is deleted.
        val tenthMsgTime = conversationDao.getTimestamps(lastCid, toUid)?.getOrNull(9) ?: return
        conversationDao.deleteBeforeTimestamp(cid = lastCid, toUid = toUid, timestamp = tenthMsgTime)
    }

    fun trimConversationAsync(cid: String?, toUid: String?) {
        if (toUid.isNullOrBlank()) {
            return
        }
        executor.execute {
            trimConversation(cid, toUid)
        }
    }

    fun queryMessages(cid: String?, uid: String): Single<List<ConversationMsg>> {
        // A non-empty cid queries by cid and uid, a blank uid returns an empty list without
        // touching the database, and any other case queries by uid alone.
        return when {
            !cid.isNullOrEmpty() -> {
                conversationDao.observeByCid(cid, uid)
            }
            uid.trim().isEmpty() -> {
                Single.just(emptyList())
            }
            else -> {
                conversationDao.observeByUid(uid)
            }
        }
    }

    private fun clearDatabaseAsync() {
        // Queued on the executor so the pass runs before any send or arrival work queued after
        // bind.
        executor.execute {
            clearDatabase()
        }
    }
}
