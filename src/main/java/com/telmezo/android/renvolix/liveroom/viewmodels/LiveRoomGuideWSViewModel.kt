/*
 * Turns live-room websocket traffic into LiveData that screens can observe: room info, whether the
 * live is on, the song playing and the game room state. The two launch methods each start one
 * collecting job on viewModelScope over the IO dispatcher, and both feed every message into
 * handleWebSocketMessage. Starting either one again cancels its earlier job, and
 * cancelWebSocketConnect stops both. attachRoom sends a join request whose reply, for the game
 * room type, stores the game metadata. Later game broadcasts edit that stored object in place, so
 * the join reply must arrive first. getLiveRoomInfo asks for the room status once and posts its
 * current song.
 */
package com.telmezo.android.renvolix.liveroom.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.network.NetworkConstants
import com.telmezo.android.renvolix.common.network.RequestListener
import com.telmezo.android.renvolix.common.network.WebSocketRequest
import com.telmezo.android.renvolix.common.network.websocket.WebSocketManager
import com.telmezo.android.renvolix.common.network.websocket.WebSocketMessage
import com.telmezo.android.renvolix.common.network.websocket.getErrorStateFlowPublic
import com.telmezo.android.renvolix.common.network.websocket.getResponseStateFlowPublic
import com.telmezo.android.renvolix.common.network.websocket.isRetryCommand
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.live.api.LiveRoomApi
import com.telmezo.android.renvolix.live.data.HttpLiveInfo
import com.telmezo.android.renvolix.liveroom.data.LiveRoom
import com.telmezo.android.renvolix.sudgame.bean.GameUser
import com.telmezo.android.renvolix.sudgame.bean.SudGameRoomMeta
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.launchCoroutineOnScope
import com.telmezo.android.renvolix.utils.postMainLiveValue
import com.telmezo.android.renvolix.utils.runIfAppFlag
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import timber.log.Timber
import java.util.UUID

/**
 * State is written from IO-thread collectors, so every LiveData here is set with a post method
 * rather than setValue.
 */
class LiveRoomGuideWSViewModel : ViewModelWithExceptionHandler() {

    /**
     * Holds the parsed LiveRoom from the room-info command; the close-room command posts null.
     */
    open val liveRoomResp: MutableLiveData<LiveRoom> by lazy { MutableLiveData<LiveRoom>() }
    /**
     * True after the live-state command and false after the close-live command; the message data
     * is not read.
     */
    open val liveStateRefresh: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    /**
     * Set by the song-start command and by getLiveRoomInfo, cleared to null by the song-stop
     * command.
     */
    val liveCurrentSong: MutableLiveData<Song?> by lazy { MutableLiveData<Song?>() }
    //缓存当前游戏模式

    val currentGameInfoData: MutableLiveData<SudGameRoomMeta?> by lazy { MutableLiveData<SudGameRoomMeta?>() }

    /**
     * Set only from a successful join reply. The room-update handler changes this same object (top
     * users, user count) and posts it again through currentGameInfoData; until a join reply
     * arrives, those updates post null.
     */
    var currentGameInfo: SudGameRoomMeta? = null


    /**
     * Job collecting the response flow; kept so a relaunch or cancelWebSocketConnect can stop it.
     */
    private var qualityLiveJob: Job? = null

    /**
     * Job collecting the error flow, with the same cancel rules.
     */
    private var qualityGameJob: Job? = null

    /**
     * A "type" of "mv" reads the "mv" object and turns it into a Song with toFakeSong; any other
     * type reads the "song" object directly.
     */
    private fun handleCurrentSongPlay(dataJson: JSONObject) {
        if (dataJson.optString("type") == "mv") {
            val mvData = GsonUtils.getInstance()
                .fromJson(dataJson.optJSONObject("mv")?.toString() ?: "", MV::class.java)
            liveCurrentSong.postValue(mvData.toFakeSong())
        } else {
            val songData = GsonUtils.getInstance()
                .fromJson(dataJson.optJSONObject("song")?.toString() ?: "", Song::class.java)
            liveCurrentSong.postValue(songData)
        }
    }

    /**
     * Payload shared by join and leave, for example attachRoom("42", 3) sends client_id, room_id
     * "42", type 3 and source.
     */
    private fun getSendDataWithDefaultParams(roomId: String, type: Int): Map<String, Any> {
        val data = mutableMapOf<String, Any>("client_id" to WebSocketManager.clientId)
        data["room_id"] = roomId
        data["type"] = type
        data["source"] = NetworkConstants.instance.getSource()
        return data
    }

    /**
     * 处理websocket返回的消息
     */
    internal fun handleWebSocketMessage(message: WebSocketMessage) {
        // Only Broadcast messages change state; any other kind falls through to the empty else
        // branch.
        when (message) {
            is WebSocketMessage.Broadcast -> {
                // Commands for which isRetryCommand is false, and broadcasts with no "data"
                // object, are dropped before any branch runs.
                if (!isRetryCommand(message.command)) return
                val dataJson = message.message.optJSONObject("data") ?: return
                // Branch values come from NetworkConstants getters and are checked top to bottom,
                // so the first match wins.
                when (message.command) {
                    /**
                     * 通用命令
                     */
                    NetworkConstants.instance.getLiveRoomInfoCommand() -> {
                        DebugLog.log(Timber.tag("WebSocketProtocol"),"当前房间信息LIVE_ROOM------$dataJson")
                        updateRoomInfo(dataJson)
                    }
                    NetworkConstants.instance.getCloseRoomCommand() -> {
                        DebugLog.log(Timber.tag("WebSocketProtocol"),"关闭房间LIVE_ROOM-------------")
                        // Null tells observers that the room was closed.
                        liveRoomResp.postValue(null)
                    }
                    NetworkConstants.instance.getLiveStateCommand() -> {
                        DebugLog.log(Timber.tag("WebSocketProtocol"),"当前房间信息LIVE------$dataJson")
                        liveStateRefresh.postValue(true)
                    }
                    NetworkConstants.instance.getCloseLiveCommand() -> {
                        DebugLog.log(Timber.tag("WebSocketProtocol"),"关闭房间LIVE------")
                        liveStateRefresh.postValue(false)
                    }
                    NetworkConstants.instance.getSongStartCommand() -> {
                        DebugLog.log(Timber.tag("WebSocketProtocol"),"开始唱歌------")
                        handleCurrentSongPlay(dataJson)
                    }
                    NetworkConstants.instance.getSongStopCommand() -> {
                        DebugLog.log(Timber.tag("WebSocketProtocol"),"停止唱歌------")
                        // Null means that nothing is playing.
                        liveCurrentSong.postValue(null)
                    }

                    /**
                     *  房间相关
                     */
                    12501->{
                        // This branch and the two below all run updateGameRoomInfo and differ only
                        // in the text they log.
                        updateGameRoomInfo(dataJson)
                        runIfAppFlag {
                            DebugLog.log(Timber.tag("WebSocketProtocol"),"加入room sud_game------$dataJson")
                        }
                    }
                    12502->{
                        updateGameRoomInfo(dataJson)
                        runIfAppFlag {
                            DebugLog.log(Timber.tag("WebSocketProtocol"),"加入room sud_game------$dataJson")
                        }
                    }
                    12505->{
                        updateGameRoomInfo(dataJson)
                        runIfAppFlag {
                            DebugLog.log(Timber.tag("WebSocketProtocol"),"房间信息更新 sud_game-----$dataJson")
                        }
                    }
                    12604->{
                        // Clears the observed game info but leaves the currentGameInfo field as it
                        // was, so later room updates can post that old object again.
                        currentGameInfoData.postMainLiveValue(null)
                        runIfAppFlag {
                            DebugLog.log(Timber.tag("WebSocketProtocol"),"游戏房间关闭 sud_game-----$dataJson")
                        }
                    }

                }

            }
            else -> {

            }
        }
    }
    // ---------------------------------- website socket
    private fun newMsgId(): String {
        // Each request gets a fresh random UUID as its message id, which is also returned to the
        // caller.
        return UUID.randomUUID().toString()
    }

    /**
     * Only stops local collection; it sends no leave request.
     */
    open fun cancelWebSocketConnect() {

        qualityLiveJob?.cancel()
        qualityGameJob?.cancel()
    }

    open fun launchLiveRoomWebSocketCoroutineScope() {
        // Cancelling first keeps at most one response collector per view model, so a message is
        // not handled twice.
        qualityLiveJob?.cancel()
        qualityLiveJob = viewModelScope.launch(WebSocketManager.exceptionHandler + Dispatchers.IO) {
            // A message whose handling throws is skipped and collection goes on. Any other
            // exception ends collection and is not rethrown.
            try {
                getResponseStateFlowPublic().collect {
                    try {
                        handleWebSocketMessage(it)
                    } catch (e: Exception) {
                        DebugLog.log(Timber.tag("WebSocketProtocol"), "handle message failed------$e")
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    open fun launchGameRoomWebSocketCoroutineScope() {
        // Same pattern on the error flow; its messages go through the same handler, so only
        // Broadcasts among them have any effect.
        qualityGameJob?.cancel()
        qualityGameJob = viewModelScope.launch(WebSocketManager.exceptionHandler + Dispatchers.IO) {
            try {
                getErrorStateFlowPublic().collect {
                    try {
                        handleWebSocketMessage(it)
                    } catch (e: Exception) {
                        DebugLog.log(Timber.tag("WebSocketProtocol"), "handle message failed------$e")
                    }
                }
            } catch (e: Exception) {
            }
        }
    }


    /**
     * type is sent as the payload "type"; the leave request has no reply handling.
     */
    open fun detachRoom(roomId: String, type: Int) {
        wsLeaveGameRoom(roomId, type)
    }

    /**
     * For a join, type also decides whether the reply is parsed, see wsJoinGameRoom.
     */
    open fun attachRoom(roomId: String, type: Int) {
        wsJoinGameRoom(roomId, type)
    }

    /**
     * 更新房间信息
     */
    private fun updateGameRoomInfo(dataJson: JSONObject) {
        // Nothing is posted unless "room" exists and holds top_users or room_stat.
        if (dataJson.has("room")) {
            val obj = dataJson.getJSONObject("room")
            if (obj.has("top_users")||obj.has("room_stat")){
                if (obj.has("top_users")) {
                    // A non-empty array replaces the user list; an empty array, or a value that is
                    // not an array, posts null. For example, "top_users": [] clears the observed
                    // game info.
                    if (obj.get("top_users") is JSONArray && obj.getJSONArray("top_users").length() > 0) {
                        val jsonArray = obj.getJSONArray("top_users")
                        val mList = mutableListOf<GameUser>()
                        for (i in 0 until jsonArray.length()) {
                            val jsonObject = jsonArray.getJSONObject(i)
                            val gameUser = GsonUtils.getInstance()
                                .fromJson(jsonObject.toString(), GameUser::class.java)
                            mList.add(gameUser)
                        }
                        // With no join reply yet, currentGameInfo is null, the assignment is
                        // skipped and null is posted.
                        currentGameInfo?.topUsers = mList
                        currentGameInfoData.postMainLiveValue(currentGameInfo)
                    }else{
                        currentGameInfoData.postMainLiveValue(null)
                    }
                }
                // Runs after the top_users step, so a message with both keys posts twice and the
                // user-count result comes last.
                if (obj.has("room_stat")) {
                    // If room_stat is not an object this throws outside the try below; the
                    // collector's catch logs it and skips the message.
                    val roomStatJson = obj.getJSONObject("room_stat")
                    if (roomStatJson.has("user_count")) {
                        try {
                            val user_count = roomStatJson.getInt("user_count")
                            // A count of 0 is treated as an empty room and posts null; for
                            // example, {"user_count":5} sets userCount to 5 and posts the object.
                            if (user_count!=0) {
                                currentGameInfo?.roomStat?.userCount = user_count
                                currentGameInfoData.postMainLiveValue(currentGameInfo)
                            }else{
                                currentGameInfoData.postMainLiveValue(null)
                            }
                        }catch (e:Exception){
                            currentGameInfoData.postMainLiveValue(null)
                        }

                    }
                }
            }
        }
    }



    /**
     * 更新聊天房间
     */
    private fun updateRoomInfo(dataJson: JSONObject) {
        // The whole data object is parsed as a LiveRoom.
        liveRoomResp.postValue(
            GsonUtils.getInstance().fromJson(dataJson.toString(), LiveRoom::class.java)
        )
    }


    /**
     * ws加入房间
     * @param type 命令
     */
    private fun wsJoinGameRoom(roomId: String, type: Int): String {
        // Builds a join request whose listener handles the server reply for this msgId.
        val data = getSendDataWithDefaultParams(roomId, type)
        val msgId = newMsgId()
        val webSocketRequest = WebSocketRequest(command = NetworkConstants.instance.getJoinGameRoomCommand(),
            data = data,
            msgId = msgId,
            listener = object : RequestListener {
                override fun onRequest(raw: WebSocketRequest, msg: JSONObject) {
                    super.onRequest(raw, msg)
                    // Other types still send the join but ignore the reply.
                    if (type==NetworkConstants.instance.getGameRoomCommand()){
                        val dataJson = msg.optJSONObject("data") ?: return
                        if (dataJson.has("room")){
                            val roomObject = dataJson.optJSONObject("room")?:return
                            var gameRoomMeta: SudGameRoomMeta? = null
                            // A parse failure leaves gameRoomMeta null, so nothing is posted and
                            // the previous currentGameInfo stays.
                            try {
                                gameRoomMeta =  GsonUtils.getInstance().fromJson(roomObject.toString(),SudGameRoomMeta::class.java)
                            }catch (e:Exception){
                            }
                            if (gameRoomMeta!=null){
                                // This is the only place where currentGameInfo is assigned.
                                currentGameInfo = gameRoomMeta
                                currentGameInfoData.postValue(gameRoomMeta)
                            }

                        }
                    }
                }



    })
        WebSocketManager.sendMessage(webSocketRequest)
        // attachRoom discards this id.
        return msgId
    }

    /**
     * ws离开房间
     * @param type 命令
     */
    private fun wsLeaveGameRoom(roomId: String, type: Int): String {
        val data = getSendDataWithDefaultParams(roomId, type)
        val msgId = newMsgId()
        // Sent without a listener, and currentGameInfo is not cleared on leave.
        WebSocketManager.sendMessage(
            WebSocketRequest(
                NetworkConstants.instance.getLeaveGameRoomCommand(),
                data,
                msgId
            )
        )
        return msgId
    }

    /**
     * Parsing happens in a coroutine on viewModelScope; a parse failure gives null, so nothing is
     * posted.
     */
    open fun getLiveRoomInfo(roomId: String) {
        LiveRoomApi.requestRoomStatus(roomId,object :RequestListener{
            override fun onRequest(raw: WebSocketRequest, msg: JSONObject) {
                launchCoroutineOnScope(viewModelScope) {
                    val dataJson = msg.optJSONObject("data")
                    val liveInfo = try {
                        GsonUtils.getInstance()
                            .fromJson(dataJson.toString(), HttpLiveInfo::class.java)
                    }catch (e:Exception){
                        null
                    }

                    if (liveInfo!=null) {
                            // Posts only when current.song exists; this path never clears the
                            // song.
                            if (liveInfo.liveInfo?.current!=null) {
                            if (liveInfo.liveInfo?.current?.song!=null)
                                liveCurrentSong.postValue(liveInfo.liveInfo?.current?.song)
                            }
                        }
                }

            }
        })
    }

}
