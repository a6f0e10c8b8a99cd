/*
 * Tracks one live room over the shared WebSocket connection. launchLiveRoomWebSocketCoroutineScope
 * collects responseStateFlowPublic on the IO dispatcher and routes broadcasts to
 * handleWebSocketMessage. Room JSON from broadcasts, or from the join reply, becomes a LiveRoom
 * posted on liveRoomWsResp. attachRoom and detachRoom send join and leave requests, guarded by a
 * pair of flags so repeated calls in the same state send nothing. The collection job is cancelled
 * when collection is relaunched and in onCleared.
 */
package com.telmezo.android.renvolix.section.main.simplify

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.network.NetworkConstants
import com.telmezo.android.renvolix.common.network.RequestListener
import com.telmezo.android.renvolix.common.network.WebSocketRequest
import com.telmezo.android.renvolix.common.network.websocket.WebSocketManager
import com.telmezo.android.renvolix.common.network.websocket.WebSocketMessage
import com.telmezo.android.renvolix.common.network.websocket.responseStateFlowPublic
import com.telmezo.android.renvolix.liveroom.data.LiveRoom
import com.telmezo.android.renvolix.utils.GsonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger2
import org.json.JSONObject
import java.util.UUID

class SimplestWSLiveRoomViewModel : ViewModel() {
    /**
     * Accumulates room JSON across updates. Each update merges this earlier value into the newest
     * payload, so keys missing from a new message are carried over.
     */
    private var wsRoomInfo: JSONObject? = null
    /**
     * Each request gets a random UUID as its message id, which the join and leave helpers return.
     */
    private fun newMsgId(): String {
        return UUID.randomUUID().toString()
    }

    /**
     * The two flags flip together, so attach and detach alternate. For example, calling attachRoom
     * twice sends one join; a later detachRoom sends one leave and allows attaching again.
     */
    var isAttachRoom = false
    var isDetachRoom = false
    private var qualityLiveJob: Job? = null

    /**
     * Errors thrown while handling one message are logged and swallowed here, so one bad message
     * does not end the collection.
     */
    inner class WsMessageCollector : FlowCollector<WebSocketMessage> {
        override suspend fun emit(value: WebSocketMessage) {
            onMessage(value)
        }

        private fun onMessage(it: WebSocketMessage) {
            try {
                handleWebSocketMessage(it)
            } catch (e: Exception) {
                DebugLog.logTagged(
                    Logger2.tag("WebSocketProtocol"),
                    "handleWebSocketMessage error====$e"
                )
            }
        }
    }

    /**
     * Any earlier job is cancelled first, so only one collector runs per view model and calling
     * this again restarts collection.
     */
    fun launchLiveRoomWebSocketCoroutineScope() {
        qualityLiveJob?.cancel()
        qualityLiveJob =
            viewModelScope.launch(WebSocketManager.exceptionHandler + Dispatchers.IO) {
                try {
                    responseStateFlowPublic.collect(WsMessageCollector())
                } catch (e: Exception) {
                    // Collection failures are ignored
                }
            }
    }

    fun cancelLiveRoomWebSocketCoroutineScope() {
        qualityLiveJob?.cancel()
    }

    /**
     * Base payload shared by the join and leave requests: the client id, the room id, and the
     * request type and source from NetworkConstants.
     */
    private fun getSendDataWithDefaultParams(roomId: String): MutableMap<String, Any> {
        val data = mutableMapOf<String, Any>("client_id" to WebSocketManager.clientId)
        data["room_id"] = roomId
        data["type"] = NetworkConstants.instance.requestType()
        data["source"] = NetworkConstants.instance.requestSource()
        return data
    }


    /**
     * Only Broadcast messages that carry a "data" object are handled. Any room object inside data
     * is applied first. The room-info command then applies data itself as well, so one broadcast
     * can post two LiveRoom values. The ignored-room command does nothing beyond that room parse.
     */
    internal fun handleWebSocketMessage(message: WebSocketMessage) {
        when (message) {
            is WebSocketMessage.Broadcast -> {
                val command = message.command
                val message = message.message
                val dataJson = message.optJSONObject("data") ?: return
                DebugLog.logTagged(Logger2.tag("WebSocketProtocol"), "$command------$dataJson")
                val rid = dataJson.optString("room_id")
                parseRoomJson(dataJson, rid);
                when (command) {
                    NetworkConstants.instance.roomInfoCommand() -> {
                        updateRoomInfo(dataJson)
                    }
                    NetworkConstants.instance.ignoredRoomCommand() -> {

                    }
                }
            }
            else -> {}
        }
    }


    /**
     * On success, the reply's room object is stamped with the requested roomId and applied the
     * same way as a broadcast. Failures are only logged.
     */
    private fun wsJoinGameRoom(roomId: String): String {
        val data = getSendDataWithDefaultParams(roomId)
        val msgId = newMsgId()
        val req = WebSocketRequest(
            command = NetworkConstants.instance.joinRoomCommand(),
            listener = object : RequestListener {
                override fun onResponse(raw: WebSocketRequest, msg: JSONObject, data: JSONObject?) {
                    super.onResponse(raw, msg, data)
                    if (data != null) {
                        parseRoomJson(data,roomId)
                    }
                    DebugLog.logTagged(
                        Logger2.tag("WebSocketProtocol"),
                        "wsJoinGameRoom success====$msg====$data"
                    )
                }

                override fun onError(
                    raw: WebSocketRequest,
                    msg: JSONObject,
                    errCode: Int,
                    errMsg: String?
                ) {
                    super.onError(raw, msg, errCode, errMsg)
                    DebugLog.logTagged(
                        Logger2.tag("WebSocketProtocol"),
                        "wsJoinGameRoom fail====$msg====$errCode====$errMsg"
                    )
                }
            },
            data = data,
            msgId = msgId
        )
        WebSocketManager.sendMessage(req)
        return msgId
    }

    /**
     * Copies keys from source into target only where target lacks them, so target's values win.
     * The one exception is "extra", whose nested objects are merged recursively. Example: source
     * {a:1, extra:{x:1}} merged into target {a:2, extra:{y:2}} gives {a:2, extra:{y:2, x:1}}.
     * Target is changed in place and returned.
     */
    private fun deepMerge(source: JSONObject, target: JSONObject): JSONObject {
        val keys: Iterator<String> = source.keys()
        while (keys.hasNext()) {
            val key: String = keys.next()
            val sourceValue: Any = source.get(key)
            if (!target.has(key)) {
                target.put(key, sourceValue)
            } else {
                // 如果是嵌套对象，递归合并
                if (key == "extra" && sourceValue is JSONObject) {
                    val targetObj: JSONObject = target.getJSONObject(key)
                    deepMerge(sourceValue, targetObj)
                }
            }
        }
        return target
    }

    /**
     * room_id is written into the nested room object because the id arrives beside it in data, not
     * inside it.
     */
    private fun parseRoomJson(dataJson: JSONObject, rid: String) {
        val roomJson = dataJson.optJSONObject("room")
        if (roomJson != null) {
            roomJson.put("room_id",rid)
            updateRoomInfo(roomJson)
        }
    }

    private fun updateRoomInfo(dataJson: JSONObject) {
        // The LiveRoom is parsed from dataJson after the merge, so it includes fields carried over
        // from earlier updates. postValue is used because the collector runs on Dispatchers.IO.
        wsRoomInfo = wsRoomInfo?.let { deepMerge(it, dataJson) } ?: dataJson
        val room = GsonUtils.instance.fromJson(dataJson.toString(), LiveRoom::class.java)
        _liveRoomWsResp.postValue(room)
    }

    /**
     * Unlike the join request, no listener is attached here, so the reply to a leave is not
     * handled.
     */
    private fun wsLeaveGameRoom(roomId: String): String {
        val data = getSendDataWithDefaultParams(roomId)
        val msgId = newMsgId()
        val req = WebSocketRequest(
            command = NetworkConstants.instance.leaveRoomCommand(),
            data = data,
            msgId = msgId
        )
        WebSocketManager.sendMessage(req)
        return msgId
    }

    fun attachRoom(roomId: String) {
        if (!isAttachRoom) {
            wsJoinGameRoom(roomId)
            isAttachRoom = true
            isDetachRoom = false
        }

    }


    /**
     * Exposed through liveRoomWsResp; observers receive the latest LiveRoom built by
     * updateRoomInfo.
     */
    private val _liveRoomWsResp by lazy { MutableLiveData<LiveRoom>() }

    val liveRoomWsResp: MutableLiveData<LiveRoom>
        get() = _liveRoomWsResp



    override fun onCleared() {
        super.onCleared()
        cancelLiveRoomWebSocketCoroutineScope()
    }


    fun detachRoom(roomId: String) {
        if (!isDetachRoom) {
            wsLeaveGameRoom(roomId)
            isDetachRoom = true
            isAttachRoom = false
        }

    }
}
