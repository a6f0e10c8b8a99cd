/*
 * Turns calls that carry their parameters as JSON into three kinds of request: fetches through one
 * SudGameHttpDataSource, a websocket command through WebSocketManager, and an Rx call on
 * HttpManager.api for the wallet. User status and like-me requests are launched in
 * DefaultEventScope, so those methods return before the request starts. Every result goes back
 * only through the callbacks; nothing is returned or cached. The data source is the only state the
 * methods share.
 */
package com.telmezo.android.renvolix.sudgame.repository

import android.annotation.SuppressLint
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.network.RequestListener
import com.telmezo.android.renvolix.common.network.WebSocketRequest
import com.telmezo.android.renvolix.common.network.websocket.WebSocketManager
import com.telmezo.android.renvolix.data.bean.LoadCursorResult
import com.telmezo.android.renvolix.data.bean.WalletInfo
import com.telmezo.android.renvolix.liveroom.data.RoomUser
import com.telmezo.android.renvolix.sudgame.bean.GameLikeMeList
import com.telmezo.android.renvolix.sudgame.bean.GameRecordList
import com.telmezo.android.renvolix.sudgame.bean.GameUsers
import com.telmezo.android.renvolix.sudgame.datasource.SudGameHttpDataSource
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import gamelist.GameIndexResponse
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.UUID

/**
 * The game room's requests in the form SudGameRepository calls them: each takes its parameters as
 * a JSON object (keys as the server names them) and answers through callbacks.
 */
@SuppressLint("CheckResult")
class LiveRoomRepo {

    /**
     * One data source serves every call made on this repo instance.
     */
    private val http = SudGameHttpDataSource()

    /**
     * optString gives "" and optInt gives 0 for a missing key, so an input without tab, room_id or
     * cursor sends empty strings, and one without first_page sends 0.
     */
    fun sudsGameGetRoomUsers(input: JSONObject, success: (GameUsers) -> Unit, error: (Throwable) -> Unit) {
        http.fetchRoomUsers(
            input.optString("tab"),
            input.optString("room_id"),
            input.optString("cursor"),
            input.optInt("first_page"),
            success,
            error
        )
    }

    /**
     * Room info comes over the websocket (command 12001); the reply's data object is passed on.
     */
    fun sudsGetRoomInfo(input: JSONObject, success: (JSONObject) -> Unit, callback: (LoadCursorResult<JSONObject?>?) -> Unit) {
        // Every top-level key of input is copied as opt returns it, so nested JSON objects stay
        // JSONObject values rather than maps.
        val params = HashMap<String, Any?>()
        input.keys().forEach { params[it] = input.opt(it) }
        WebSocketManager.sendMessage(
            WebSocketRequest(12001, params, UUID.randomUUID().toString(), listener = object : RequestListener {
                override fun onResponse(raw: WebSocketRequest, msg: JSONObject, data: JSONObject?) {
                    // success gets the reply's data object, or the whole message when data is
                    // null. callback gets data as it is, which may be null.
                    success(data ?: msg)
                    callback(LoadCursorResult.Success(0L, data))
                }

                // On error only callback runs; success is not called.
                override fun onError(raw: WebSocketRequest, msg: JSONObject, errCode: Int, errMsg: String?) {
                    // A null errMsg becomes the code, e.g. errCode 500 gives "error 500".
                    callback(LoadCursorResult.Error(0L, RuntimeException(errMsg ?: "error $errCode")))
                }
            })
        )
    }

    fun sudsGameIndex(input: JSONObject, success: (GameIndexResponse) -> Unit, error: (Throwable) -> Unit) {
        // A missing page_index asks for page 0.
        http.fetchHomePage(input.optInt("page_index"), success, error)
    }

    fun sudsGameCards(input: JSONObject?, success: (GameRecordList) -> Unit, error: (Throwable) -> Unit) {
        // A null input, or one without these keys, sends game_type 0 and cursor 0.
        http.fetchGameRecords(input?.optInt("game_type") ?: 0, input?.optInt("cursor") ?: 0, success, error)
    }

    fun sudsGetUserStatus(input: JSONObject, callback: (LoadCursorResult<RoomUser>) -> Unit) {
        DefaultEventScope.launch {
            http.getSudGameUserStatus(input.optString("t_uid"), input.optString("room_id"), callback)
        }
    }

    fun sudsGameLikeMe(input: JSONObject?, success: (GameLikeMeList) -> Unit, error: (Throwable) -> Unit) {
        // cursor is null when input is null or has no "cursor" key, so {} sends null while
        // {"cursor":0} sends 0L.
        val cursor = input?.takeIf { it.has("cursor") }?.optLong("cursor")
        DefaultEventScope.launch {
            http.getLikeMeList(cursor, success, error)
        }
    }

    /**
     * input is not read; the wallet call takes no parameters.
     */
    fun walletInfo(input: JSONObject?, success: (WalletInfo) -> Unit, error: (Throwable) -> Unit) {
        HttpManager.api.getWalletInfo()
            .unwrapOnMainThread()
            .subscribe(success, error)
    }
}
