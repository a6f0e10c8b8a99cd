/*
 * Wraps the game feature's server calls in callback-style methods, using two patterns. The
 * non-suspend methods call an HttpManager.api endpoint, pass the result through
 * unwrapOnMainThread, and subscribe with the caller's success and error lambdas. The suspend
 * methods await the endpoint's response and hand it to unwrapHttpResponse, which sends the outcome
 * to the matching callback. The class holds no fields, so its methods share no state and need no
 * particular call order.
 */
package com.telmezo.android.renvolix.sudgame.datasource

import android.annotation.SuppressLint

import androidx.collection.ArrayMap

import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.FollowResult
import com.telmezo.android.renvolix.data.bean.LoadCursorResult
import com.telmezo.android.renvolix.data.bean.NortaVikInfo
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.liveroom.data.RoomUser
import com.telmezo.android.renvolix.section.debug.DebugTool
import com.telmezo.android.renvolix.sudgame.bean.CodeRequest
import com.telmezo.android.renvolix.sudgame.bean.CodeResponse
import com.telmezo.android.renvolix.sudgame.bean.GameLikeMeList
import com.telmezo.android.renvolix.sudgame.bean.GameLikeRequest
import com.telmezo.android.renvolix.sudgame.bean.GameMatchRequest
import com.telmezo.android.renvolix.sudgame.bean.GameRecordList
import com.telmezo.android.renvolix.sudgame.bean.GameTicketRequest
import com.telmezo.android.renvolix.sudgame.bean.GameUsers
import com.telmezo.android.renvolix.sudgame.bean.SudGameRoom
import com.telmezo.android.renvolix.utils.unwrapHttpResponse
import com.telmezo.android.renvolix.utils.unwrapOnMainThread

import gamelist.GameIndexResponse

/**
 * No subscribe call here keeps the handle it returns; the CheckResult suppression silences the
 * lint warning about that unused return value.
 */
@SuppressLint("CheckResult")
class SudGameHttpDataSource {

    /**
     * 游戏点赞
     */
    fun sendGameLike(
        tUid: String,
        pokeRoundId: String,
        gameId: String,
        roomId: String?,
        success: (Any) -> Unit,
        error: ((t: Throwable) -> Unit)?
    ) {
        val request =
            GameLikeRequest(tUid, pokeRoundId, gameId, roomId)
        // The error callback may be null, so it is wrapped in a non-null lambda for subscribe;
        // when the caller passes null, failures reach that lambda and go no further.
        HttpManager.api.sudGameLike(request)
            .unwrapOnMainThread()
            .subscribe(success, { error?.invoke(it) })
    }

    /**
     * 获取登录 code
     */
    fun requestLoginCode(
        gameId: String,
        success: (response: CodeResponse) -> Unit,
        error: (e: Throwable) -> Unit
    ) {
        // CodeRequest is built with no arguments, so game_id has to be set on the object
        // afterwards.
        val codeRequest = CodeRequest()
        codeRequest.game_id = gameId
        // 测试环境且未强制线上时使用测试地址
        val baseUrl = if (!DebugTool.isForceOnline() && App.isDebug()) {
            "https://test.open.sample-karaoke.example/api/sud/login/code"
        } else {
            "https://open.sample-karaoke.example/api/sud/login/code"
        }
        // The full address chosen above is passed together with the request body, so this one call
        // serves both environments.
        HttpManager.api.sudGameCode(baseUrl, codeRequest)
            .unwrapOnMainThread()
            .subscribe(success, error)
    }

    /**
     * 获取下一局游戏的准备信息
     */
    fun fetchNextPrepare(
        type: Int,
        newRecPlayer: Int,
        success: (data: NortaVikInfo) -> Unit,
        error: (t: Throwable) -> Unit
    ) {
        HttpManager.api.getGameSudNext(type, newRecPlayer)
            .unwrapOnMainThread()
            .subscribe({
                // Before success runs, the response is marked with whether it answered a request
                // with newRecPlayer equal to 1; for example, 1 sets true, while 0 or 2 set false.
                it.isNewRecPlayerReq = newRecPlayer == 1
                success.invoke(it)
            }, error)
    }

    /**
     * 获取点赞我的列表
     */
    suspend fun getLikeMeList(
        cursor: Long?,
        success: (data: GameLikeMeList) -> Unit,
        error: (t: Throwable) -> Unit
    ) {
        val response =
            HttpManager.api.sudGameLikeMeList(cursor, 20)
        response.unwrapHttpResponse(success, error)
    }

    /**
     * Unlike the other methods, this one reports both outcomes through a single callback as a
     * LoadCursorResult, with the cursor always 0L because this call is not paged.
     */
    suspend fun getSudGameUserStatus(
        tUid: String,
        roomId: String,
        function: (response: LoadCursorResult<RoomUser>) -> Unit
    ) {
        val response = HttpManager.api.getSudGameUserStatus(tUid, roomId)
        // The explicit parameter types make unwrapHttpResponse treat the payload as a RoomUser,
        // and each branch wraps its value in the matching Success or Error result.
        response.unwrapHttpResponse(
            { data: RoomUser -> function.invoke(LoadCursorResult.Success(0L, data)) },
            { t: Throwable -> function.invoke(LoadCursorResult.Error<RoomUser>(0L, t)) }
        )
    }

    /**
     * 获取关注关系列表
     */
    suspend fun getUsersRelation(
        uids: String,
        success: (data: ArrayMap<String, Int>) -> Unit,
        error: (t: Throwable) -> Unit
    ) {
        // The ids are sent as one string exactly as the caller built them, and the resulting map
        // gives an Int value for each String key.
        val response = HttpManager.api.userRelationList(uids)
        response.unwrapHttpResponse(success, error)
    }

    /**
     * 游戏首页
     */
    fun fetchHomePage(
        pageIndex: Int,
        success: (data: GameIndexResponse) -> Unit,
        error: (t: Throwable) -> Unit
    ) {
        HttpManager.api.sudGameHomePage(pageIndex)
            .unwrapOnMainThread()
            .subscribe(success, error)
    }

    /**
     * 游戏对战记录
     */
    fun fetchGameRecords(
        gameType: Int,
        cursor: Int,
        success: (data: GameRecordList) -> Unit,
        error: (t: Throwable) -> Unit
    ) {
        HttpManager.api.sudGameRecord(gameType, cursor)
            .unwrapOnMainThread()
            .subscribe(success, error)
    }

    /**
     * 房间内游戏用户列表
     */
    fun fetchRoomUsers(
        tab: String,
        roomId: String,
        cursor: String,
        firstPage: Int,
        success: (data: GameUsers) -> Unit,
        error: (t: Throwable) -> Unit
    ) {
        // All four paging and filter arguments are forwarded to the endpoint without any checks.
        HttpManager.api.sudGameRoomUsers(
            tab,
            roomId,
            cursor,
            firstPage
        )
            .unwrapOnMainThread()
            .subscribe(success, error)
    }

    /**
     * This method and matchGame take the same request type and return the same room type; only the
     * endpoint they call differs.
     */
    fun createRoom(
        request: GameMatchRequest,
        success: (room: SudGameRoom) -> Unit,
        error: (t: Throwable) -> Unit
    ) {
        HttpManager.api.sudGameCreateRoom(request)
            .unwrapOnMainThread()
            .subscribe(success, error)
    }

    fun matchGame(
        request: GameMatchRequest,
        success: (room: SudGameRoom) -> Unit,
        error: (t: Throwable) -> Unit
    ) {
        HttpManager.api.sudGameMatch(request)
            .unwrapOnMainThread()
            .subscribe(success, error)
    }

    /**
     * The success payload is typed Any, so callers get no typed data from a ticket request.
     */
    fun requestTicket(
        request: GameTicketRequest,
        success: (data: Any) -> Unit,
        error: (t: Throwable) -> Unit
    ) {
        HttpManager.api.sudGameTicket(request)
            .unwrapOnMainThread()
            .subscribe(success, error)
    }

    fun followUser(
        user: User,
        success: (result: FollowResult) -> Unit,
        error: (t: Throwable) -> Unit
    ) {
        // Only the user's uid is sent, together with the fixed second argument "lounge"; the rest
        // of the User object is not used.
        HttpManager.api.followUsers2(user.uid, "lounge")
            .unwrapOnMainThread()
            .subscribe(success, error)
    }

}
