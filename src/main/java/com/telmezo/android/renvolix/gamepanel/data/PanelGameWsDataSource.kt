/*
 * Listens to a shared websocket broadcast stream and sorts command 20003 payloads by their type
 * field into three shared flows: countdown values, headline items and notice items. Callers set
 * panelType, source and gameId before subscribing. The two subscribe methods send requests 20001
 * and 20002, built from these fields plus the client and user ids, and each returns a fresh
 * request id. collectData cancels any earlier collection before starting a new one.
 */
package com.telmezo.android.renvolix.gamepanel.data

import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.network.RequestListener
import com.telmezo.android.renvolix.common.network.WebSocketRequest
import com.telmezo.android.renvolix.common.network.websocket.WebSocketManager
import com.telmezo.android.renvolix.common.network.websocket.broadcastStateFlowPublic
import com.telmezo.android.renvolix.gamepanel.data.bean.GameHeadLineWSBean
import com.telmezo.android.renvolix.gamepanel.data.bean.GameHeadLineWSTypeBean
import com.telmezo.android.renvolix.gamepanel.ui.NotifyType
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.launchCoroutineByIO
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import logging.Logger2
import java.util.UUID

class PanelGameWsDataSource {

    /**
     * These fields are read each time a request is built, so later changes affect only later
     * subscriptions.
     */
    var panelType: NotifyType = NotifyType.GlobalGameNotify
    var source: String = "game_center"
    var gameId: String = ""

    private var collectJob: Job? = null

    /**
     * With no replay or buffer, emit suspends until every current subscriber takes the item, and
     * items emitted with no subscriber are lost.
     */
    private val headlineFlow = MutableSharedFlow<GameHeadLineWSBean>()
    val headlineReadFlow: SharedFlow<GameHeadLineWSBean> = headlineFlow
    private val noticeFlow = MutableSharedFlow<GameHeadLineWSBean>()
    val noticeReadFlow: SharedFlow<GameHeadLineWSBean> = noticeFlow
    private val countdownFlow = MutableSharedFlow<Long>()
    val countdownReadFlow: SharedFlow<Long> = countdownFlow

    private fun buildRequestParams(): Map<String, Any> {
        val params = mutableMapOf<String, Any>("client_id" to WebSocketManager.clientId)
        params["room_id"] = panelType.type
        params["source"] = source
        params["gameid"] = gameId
        // The uid falls back to fallbackUid when no user is logged in, and to an empty string when
        // that is null too.
        AccountManager.instance.currentUser?.let {
            params["uid"] = it.uid
        } ?: run {
            params["uid"] = AccountManager.instance.fallbackUid ?: ""
        }
        return params
    }

    private fun newRequestId(): String = UUID.randomUUID().toString()

    fun collectData() {
        // Cancelling first keeps repeated calls from running two collectors that would emit every
        // item twice.
        cancelCollect()
        collectJob = launchCoroutineByIO {
            broadcastStateFlowPublic.collect { broadcast ->
                try {
                    // Broadcasts without a "data" object are skipped for every command.
                    val data = broadcast.message.optJSONObject("data") ?: return@collect
                    when (broadcast.command) {
                        20003 -> {
                            val headLineBody = GsonUtils.instance.fromJson(data.toString(), GameHeadLineWSTypeBean::class.java)
                            // A payload whose inner data is null is skipped whatever its type;
                            // unknown types fall through silently.
                            val body = headLineBody.data ?: return@collect
                            when (headLineBody.type) {
                                1 -> { // messageType 1 倒计时
                                    val countdown = body.countdown
                                    // Missing, zero and negative countdowns are dropped, so
                                    // subscribers only see positive values.
                                    if (countdown != null && countdown > 0) {
                                        countdownFlow.emit(countdown)
                                    }
                                }
                                2 -> { // messageType 2 镖旗
                                    // Items are emitted one by one in list order, and each
                                    // suspending emit holds back handling of later broadcasts.
                                    body.list?.forEach { headlineFlow.emit(it) }
                                }
                                3 -> { // messageType 3 公告信息
                                    body.list?.forEach { noticeFlow.emit(it) }
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    val tag = Logger2.tag("WebSocketManager")
                    DebugLog.logError(tag, "IM receive exception: ${e.message}")
                }
            }
        }
    }

    fun cancelCollect() {
        collectJob?.cancel()
    }

    fun subscribeHeadlines(): String {
        val params = buildRequestParams()
        val id = newRequestId()
        // The listener is empty, so replies are not handled here; the returned id is the caller's
        // only handle on the request.
        val req = WebSocketRequest(20001, params, id, "", null, object : RequestListener {})
        WebSocketManager.sendMessage(req)
        return id
    }

    fun subscribeNotices(): String {
        val params = buildRequestParams()
        val id = newRequestId()
        val req = WebSocketRequest(20002, params, id, "", null, object : RequestListener {})
        WebSocketManager.sendMessage(req)
        return id
    }
}
