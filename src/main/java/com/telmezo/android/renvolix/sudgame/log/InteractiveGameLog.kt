/*
 * Sends analytics events for interactive game rooms through AnalyticsTracker, one method per user
 * action or room event. Most methods read the current room's state from the repository inherited
 * from SudGameLogBase and put it into a String map. That state includes the room id, game id, type
 * name, mode, refer and timestamps. The list and feed methods instead take their fields as
 * arguments and add only the non-null ones. logRoomClickDetail, logDevEvent, logRoomShow and the
 * record-list logRoomPreview only rename their arguments and delegate to logRoomClick or the
 * general logRoomPreview. Durations are measured at call time against timestamps held by the
 * repository.
 */
package com.telmezo.android.renvolix.sudgame.log

import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.sudgame.bean.SudGameRoom
import tech.renlefen.mgp.wrapper.state.SudMgState

/**
 * Analytics events for the interactive game rooms.
 */
object InteractiveGameLog : SudGameLogBase() {
    /** Callers reach this object as InteractiveGameLog.instance. */
    val instance: InteractiveGameLog
        get() = this

    /**
     * Carries the same two fields as logSatOnSeat; only the event name differs.
     */
    fun logSatOnSeatAndReady() {
        AnalyticsTracker.logEvent("interactive_game", "sat_on_seat_and_ready",
            hashMapOf(
                "room_id" to repository.roomId,
                "game_type" to repository.gameTypeName
            ))
    }

    //仅上座
    fun logSatOnSeat() {
        AnalyticsTracker.logEvent("interactive_game", "sat_on_seat",
            hashMapOf(
                "room_id" to repository.roomId,
                "game_type" to repository.gameTypeName
            ))
    }

    //游戏开始
    fun logGameStart() {
        // duration_from_sat_on_seat is the wall-clock gap since repository.joinTime in
        // milliseconds. For example, joinTime 1000 and a current time of 6000 give "5000".
        AnalyticsTracker.logEvent("interactive_game", "game_start",
            hashMapOf(
                "room_id" to repository.roomId,
                "game_id" to repository.gameId,
                "round_id" to repository.pokeRoundId,
                "game_type" to repository.gameTypeName,
                "game_mode" to repository.gameMode,
                "duration_from_sat_on_seat" to (System.currentTimeMillis() - repository.joinTime).toString(),
                "room_enter_refer" to repository.referFrom,
            ))
    }

    /**
     * Uses the same popup_name as logRoomQuitPopupShow, so a click can be matched to its show by
     * popup_name and room_id.
     */
    fun logRoomQuitClick(btnName: String) {
        AnalyticsTracker.logEvent(
            "popup",
            "click",
            hashMapOf(
                "popup_name" to "interactive_game_room_quit",
                "room_id" to repository.roomId,
                "btn_name" to btnName
            )
        )
    }

    fun logRoomQuitPopupShow() {
        AnalyticsTracker.logEvent(
            "popup",
            "pop",
            hashMapOf(
                "popup_name" to "interactive_game_room_quit",
                "room_id" to repository.roomId
            )
        )
    }

    /**
     * Reads nothing from the repository. hasDialog is sent as its number text, and success chooses
     * the event name. For example, success=false with price 50 sends uno_pay_failed with
     * ticket_price "50".
     */
    fun logUnoPay(gameMode: String, price: Int, hasDialog: Int, success: Boolean) {
        val params = hashMapOf<String, String>(
            "game_mode" to gameMode,
            "ticket_price" to price.toString(),
            "have_uno_pay_popup" to hasDialog.toString()
        )
        AnalyticsTracker.logEvent(
            "interactive_game",
            if (success) "uno_pay_success" else "uno_pay_failed",
            params
        )
    }

    /**
     * The avatar and like events hand the caller's map to the tracker as is and add no room
     * fields.
     */
    fun logUserAvatarClick(extra: HashMap<String, String>) {
        AnalyticsTracker.logEvent("interactive_game", "user_avatar_click", extra)
    }

    fun logUserAvatarShow(extra: HashMap<String, String>) {
        AnalyticsTracker.logEvent("interactive_game", "user_avatar_show", extra)
    }

    fun logUserLikeClick(extra: HashMap<String, String>) {
        AnalyticsTracker.logEvent("interactive_game", "user_like_btn_click", extra)
    }


    /**
     * Maps the numeric type to a name: 1 gives whoisspy, 2 gives uno and 3 gives drawguess. Any
     * other value, such as 4 or 0, gives "unknown".
     */
    fun logGameClick(gameType: Int) {
        AnalyticsTracker.logEvent("interactive_game", "game_click", hashMapOf<String,String>().apply {
            put(
                "game_type",
                when(gameType) {
                    1 -> "whoisspy"
                    2 -> "uno"
                    3-> "drawguess"
                    else -> "unknown"
                }
            )
        })
    }

    fun logRoomCloseClick() {
        AnalyticsTracker.logEvent("interactive_game", "room_close_btn_click", hashMapOf<String, String>().apply {
            put("room_id", repository.roomId)
            put("game_type", repository.gameTypeName)
        })
    }

    /**
     * Unlike the quit and game-over popups, these generic popup events carry game_type but no
     * room_id.
     */
    fun logPopupClick(popName: String, btnName: String) {
        AnalyticsTracker.logEvent(
            "popup",
            "click",
            hashMapOf(
                "popup_name" to popName,
                "btn_name" to btnName,
                "game_type" to repository.gameTypeName
            )
        )
    }

    /**
     * Pairs with logPopupClick through popup_name and game_type.
     */
    fun logPopupShow(popName: String) {
        AnalyticsTracker.logEvent(
            "popup",
            "pop",
            hashMapOf(
                "popup_name" to popName,
                "game_type" to repository.gameTypeName,
            )
        )
    }

    fun logFollow(toUid: String, gameName: String, tabId: String, followRefer: String) {
        val extras = hashMapOf(
            "to_uid" to toUid,
            "room_id" to repository.roomId,
            "game_mode" to repository.gameMode,
            "refer" to followRefer,
            "uid_current_room_type" to gameName
        ).apply {
            // A blank tab id leaves tab_id out instead of sending empty text.
            if (tabId.isNotBlank()) {
                put("tab_id", tabId)
            }
            // game_type is added only when roomId is non-blank and gameId matches one of the two
            // ids below. Any other id leaves the key out, so follows from outside a room never
            // carry it.
            repository.roomId?.takeIf { !it.isNullOrBlank() }?.let {
                when (repository.gameId) {
                    "1472142559912517633" -> put("game_type", "uno")
                    "1599672757949743105" -> put("game_type", "whoisspy")
                }
            }
        }

        AnalyticsTracker.logEvent("user", "follow", extras)
    }

    /**
     * game_duration is measured from repository.lastRoundTime rather than joinTime. For example,
     * lastRoundTime 20000 and a current time of 80000 give "60000".
     */
    fun logGameEnd() {
        AnalyticsTracker.logEvent("interactive_game", "game_end",
            hashMapOf(
                "round_id" to repository.pokeRoundId,
                "room_id" to repository.roomId,
                "game_id" to repository.gameId,
                "game_type" to repository.gameTypeName,
                "game_mode" to repository.gameMode,
                "game_duration" to (System.currentTimeMillis() - repository.lastRoundTime).toString(),
                "room_enter_refer" to repository.referFrom
            ))
    }

    /**
     * Carries only the caller's refer and no room state.
     */
    fun logFastEntranceClick(refer: String) {
        AnalyticsTracker.logEvent("interactive_game", "fast_entrance_click",
            hashMapOf(
                "refer" to refer
            ))
    }

    fun logFastEntranceShow(refer: String) {
        AnalyticsTracker.logEvent("interactive_game", "fast_entrance_show",
            hashMapOf(
                "refer" to refer
            ))
    }

    /**
     * Each optional field becomes a key only when non-null. For example, identity "spy", rank 2
     * and toUid null add group_type and rank "2" but no to_uid.
     */
    fun logGameOverClick(identity: String?, rank: Int?, btnName: String, toUid: String?) {
        AnalyticsTracker.logEvent(
            "popup",
            "click",
            hashMapOf(
                "popup_name" to "interactive_game_gameover",
                "room_id" to repository.roomId,
                "game_id" to repository.gameId,
                "btn_name" to btnName,
                "round_id" to repository.pokeRoundId
            ).also {
                if (identity != null) {
                    it["group_type"] = identity
                }
                if (rank != null) {
                    it["rank"] = rank.toString()
                }
                if (toUid != null) {
                    it["to_uid"] = toUid
                }
            }
        )
    }

    /**
     * Same fields as logGameOverClick minus btn_name and to_uid, so a show and its clicks share
     * popup_name, room_id and round_id.
     */
    fun logGameOverShow(identity: String?, rank: Int?) {
        AnalyticsTracker.logEvent(
            "popup",
            "pop",
            hashMapOf(
                "popup_name" to "interactive_game_gameover",
                "room_id" to repository.roomId,
                "game_id" to repository.gameId,
                "round_id" to repository.pokeRoundId
            ).also {
                if (identity != null) {
                    it["group_type"] = identity
                }
                if (rank != null) {
                    it["rank"] = rank.toString()
                }
            }
        )
    }

    fun logGift(
        giftId: Long,
        receiverUid: String,
        giftCount: Int?,
        referMap: HashMap<String, String>?
    ) {
        // Every room field is read from the repository; only the receiver, gift id and count come
        // from the caller.
        val params = HashMap<String, String>().apply {
            put("room_id", repository.roomId)
            put("game_mode", repository.gameMode)
            put("game_id", repository.gameId)
            put("game_type", repository.gameTypeName)
            put("receiver_uid", receiverUid)
            put("gift_id", giftId.toString())
            // A null count omits gift_count entirely.
            giftCount?.let { put("gift_count", it.toString()) }
            put("refer", repository.referFrom)
            // Both refer keys carry the same repository.referFrom value.
            put("KEY_INTERACTIVE_GAME_REFER", repository.referFrom)
            // referMap is applied last, so its entries replace any key set above. For example, a
            // "refer" entry in it overrides repository.referFrom.
            referMap?.let { putAll(it) }
        }
        AnalyticsTracker.logEvent("user", "gift", params)
    }

    //麦位关闭
    fun logMicClose(micDuration: Long) {
        // The event is sent from inside the block passed to DebugLog.throttle under the key
        // "mic_close". game_status is the repository's text for the current room status.
        DebugLog.throttle("mic_close") {
            AnalyticsTracker.logEvent(
                "interactive_game",
                "mic_close",
                hashMapOf(
                    "room_id" to repository.roomId,
                    "game_type" to repository.gameTypeName,
                    "game_status" to repository.roomStatusText,
                    "mic_duration" to micDuration.toString()
                )
            )
        }
    }

    //麦位开启
    fun logMicOpen() {
        // Same fields as logMicClose without mic_duration, passed to DebugLog.throttle under its
        // own key "mic_open".
        DebugLog.throttle("mic_open") {
            AnalyticsTracker.logEvent(
                "interactive_game",
                "mic_open",
                hashMapOf(
                    "room_id" to repository.roomId,
                    "game_type" to repository.gameTypeName,
                    "game_status" to repository.roomStatusText
                )
            )
        }
    }

    fun logMsgButtonClick(uid: String) {
        // Only the target uid is sent, with no room fields.
        val map = HashMap<String, String>().apply {
            put("to_uid", uid)
        }
        AnalyticsTracker.logEvent("interactive_game", "msg_btn_click", map)
    }

    fun logPageShow() {
        // A label-only event with no parameter map.
        AnalyticsTracker.logLabelEvent("page", "page_show")
    }

    //其他入口点击记录
    fun logRankEntranceClick() {
        AnalyticsTracker.logLabelEvent("interactive_game", "rank_entrance_btn_click")
    }

    fun logRecordEntranceClick() {
        AnalyticsTracker.logLabelEvent("interactive_game", "record_entrance_btn_click")
    }

    /**
     * event fills the first argument of logEvent, where other methods pass a fixed group such as
     * "interactive_game". Each nullable argument becomes a key only when non-null. refer is stored
     * as interactive_game_refer, and roomName adds room_name, which the preview map never has.
     */
    fun logRoomClick(
        event: String,//入口事件
        roomId: String? = null, // 房间id
        gameType: String? = null, // 游戏类型
        roomUserNum: String? = null, // 房间内用户数
        gameMode: String? = null, // 游戏模式
        roomStatus: String? = null, // 房间状态
        roomTag: String? = null, // 房间标签
        bottomAvatarNum: String? = null,
        refer: String? = null, // 互动游戏入口
        roomName: String? = null
    ): HashMap<String, String> {
        val map = HashMap<String, String>().apply {
            roomId?.let { put("room_id", it) }
            gameType?.let { put("game_type", it) }
            roomUserNum?.let { put("room_user_num", it) }
            gameMode?.let { put("game_mode", it) }
            roomStatus?.let { put("room_status", it) }
            bottomAvatarNum?.let { put("bottom_avatar_num", it) }
            roomTag?.let { put("room_tag", it) }
            refer?.let { put("interactive_game_refer", it) }
            roomName?.let { put("room_name", it) }
        }
        AnalyticsTracker.logEvent(event, "room_click", map)
        // Returns the same map that was logged, so callers can reuse the fields they sent.
        return map
    }

    fun logRoomCreate(roomId: String?, gameType: String?, refer: String?) {
        val params = HashMap<String, String>().apply {
            roomId?.let { put("room_id", it) }
            gameType?.let { put("game_type", it) }
            // interactive_game_refer is always the fixed text invite_friend here.
            put("interactive_game_refer", "invite_friend")
        }
        AnalyticsTracker.logEvent("interactive_game", "room_create", params)
    }

    fun logRoomEnter(info: SudGameRoom) {
        val params = HashMap<String, String>()
        // Extra fields set on the repository are copied first, so the keys written after them win.
        repository.logExtra?.let { params.putAll(it) }
        // A non-blank interactive_game_refer from logExtra is kept, and otherwise referFrom fills
        // it. For example, logExtra {"interactive_game_refer": "home"} keeps "home", while a
        // missing or blank value becomes referFrom.
        params["interactive_game_refer"]?.takeIf { it.isNotBlank() } ?: run {
            params["interactive_game_refer"] = repository.referFrom
        }
        params["refer"] = repository.referFrom
        // A null anywhere along the chain is written as the text "null", not left out, because
        // toString is called on a nullable value.
        params["room_id"] = info.room?.roomMeta?.roomId.toString()
        params["game_type"] = info.room?.roomMeta?.name.toString()
        params["game_mode"] = info.room?.roomMeta?.gameMode.toString()
        params["room_status"] = info.room?.roomStat?.gameStatus.toString()
        AnalyticsTracker.logEvent("interactive_game", "room_enter", params)
    }

    // logRoomClick under the argument names the game record list uses.
    fun logRoomClickDetail(
        currentRoomType: String, currentRoomId: String? = null, tabId: String? = null,
        currentRoomCount: String? = null, currentGameMode: String? = null, onlineStatus: String? = null,
        topuserCount: String? = null, from: String? = null
    ) {
        // tabId is sent as game_type, topuserCount as bottom_avatar_num and from as
        // interactive_game_refer. roomTag and roomName stay unset, and the returned map is
        // discarded.
        logRoomClick(
            event = currentRoomType, roomId = currentRoomId, gameType = tabId, roomUserNum = currentRoomCount,
            gameMode = currentGameMode, roomStatus = onlineStatus, bottomAvatarNum = topuserCount, refer = from
        )
    }

    // The room preview of the like list; a room without a game status reports its name, as the feed does.
    fun logRoomShow(
        event: String, roomId: String? = null, roomName: String? = null, gameMode: String? = null,
        gameStatus: String? = null, interactiveGameRefer: String? = null
    ) {
        // Passing event by name resolves to the general logRoomPreview below, since only that
        // overload has an event parameter.
        logRoomPreview(event = event, roomId = roomId, gameMode = gameMode, roomStatus = gameStatus ?: roomName, refer = interactiveGameRefer)
    }

    // The room click of the recommend module.
    fun logDevEvent(
        event: String, roomId: String? = null, roomName: String? = null, referAction: String? = null,
        gameMode: String? = null, gameStatus: String? = null
    ) {
        // Uses the same status fallback as logRoomShow but reports room_click, with referAction
        // stored as interactive_game_refer. The map logRoomClick returns is dropped.
        logRoomClick(event = event, roomId = roomId, gameMode = gameMode, roomStatus = gameStatus ?: roomName, refer = referAction)
    }

    // logRoomPreview under the argument names the game record list uses.
    fun logRoomPreview(
        currentRoomType: String, currentRoomId: String? = null, tabId: String? = null,
        currentRoomCount: String? = null, currentGameMode: String? = null, onlineStatus: String? = null,
        topuserCount: String? = null, from: String? = null
    ) {
        // The named arguments select the general overload below, which takes the same nullable
        // fields.
        logRoomPreview(
            event = currentRoomType, roomId = currentRoomId, gameType = tabId, roomUserNum = currentRoomCount,
            gameMode = currentGameMode, roomStatus = onlineStatus, bottomAvatarNum = topuserCount, refer = from
        )
    }

    /**
     * roomTag comes before roomStatus here, the reverse of logRoomClick, so positional callers
     * must follow this order. No room_name key can be set.
     */
    fun logRoomPreview(
        event: String,//入口事件
        roomId: String? = null, // 房间id
        gameType: String? = null, // 游戏类型
        roomUserNum: String? = null, // 房间内用户数
        gameMode: String? = null, // 游戏模式
        roomTag: String? = null, // 房间标签
        roomStatus: String? = null, // 房间状态
        bottomAvatarNum: String? = null,
        refer: String? = null // 互动游戏入口
    ) {
        val map = HashMap<String, String>().apply {
            roomId?.let { put("room_id", it) }
            gameType?.let { put("game_type", it) }
            roomUserNum?.let { put("room_user_num", it) }
            gameMode?.let { put("game_mode", it) }
            roomStatus?.let { put("room_status", it) }
            roomTag?.let { put("room_tag", it) }
            bottomAvatarNum?.let { put("bottom_avatar_num", it) }
            refer?.let { put("interactive_game_refer", it) }
        }
        // Shares field names with logRoomClick and differs only in the second logEvent argument,
        // room_preview.
        AnalyticsTracker.logEvent(event, "room_preview", map)
    }

    fun logRoomQuit() {
        // room_stay_duration is repository.roomUpTime multiplied by 1000. For example, roomUpTime
        // 42 gives "42000".
        AnalyticsTracker.logEvent(
            "interactive_game",
            "room_quit",
            hashMapOf(
                "room_id" to repository.roomId,
                "game_id" to repository.gameId,
                "game_type" to repository.gameTypeName,
                "game_mode" to repository.gameMode,
                "room_stay_duration" to (repository.roomUpTime * 1000).toString(),
                "refer" to repository.referFrom,
                "interactive_game_refer" to repository.referFrom
            )
        )
        // leaving while still playing also ends the game
        if (repository.isSelfPlaying) {
            // Runs after room_quit is sent, so both events go out, in that order.
            logGameEnd()
        }
    }

    //闲置座位下座记录
    fun logSatIdleSeat(model: SudMgState.PlayerIn?) {
        val params = hashMapOf(
            "room_id" to repository.roomId,
            "game_type" to repository.gameTypeName
        ).also {
            // A null model sends only room_id and game_type.
            model?.let { state ->
                if (!state.isIn) {
                    // reason is added only when the player is no longer in. For example, isIn
                    // false with reason 1 and kickUID "abc" adds reason "1" and kick_uid "abc".
                    it["reason"] = state.reason.toString()
                }
                // reason 1 carries the uid of the kicking player
                if (state.reason == 1) {
                    // A blank or null kick uid leaves kick_uid out. This check does not depend on
                    // isIn.
                    state.kickUID?.takeIf { kId -> kId.isNotBlank() }
                        ?.let { kId -> it["kick_uid"] = kId }
                }
            }
        }
        AnalyticsTracker.logEvent("interactive_game", "sat_idle_seat", params)
    }
}
