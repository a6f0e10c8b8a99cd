/*
 * Sends the escape-shark game's analytics events through AppLog.logEvent, each under the
 * "social_game" category. The four session events share one parameter map built by
 * buildCommonParams from the live room view model and the session's game bean. The rotate,
 * start-fail and tooth events instead take owner, room and round ids directly. The small helpers
 * turn game codes into the text values the tooth event reports. Values are sent as text, so a
 * missing nullable field often arrives as the string "null" instead of being left out.
 */
package com.telmezo.android.renvolix.liveroom.social.game.escapeshark.helper

import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.liveroom.social.game.escapeshark.EscapeSharkSession
import com.telmezo.android.renvolix.liveroom.social.game.escapeshark.data.PelsaBexData
import app.pelsabex.EsgGameState

object EscapeSharkAnalytics {

    /** EscapeSharkAnalytics itself, for the callers that write EscapeSharkAnalytics.instance.x(...). */
    val instance: EscapeSharkAnalytics
        get() = this

    fun trackRoundClickJoin(session: EscapeSharkSession) {
        AppLog.logEvent("social_game", "round_click_join", buildCommonParams(session))
    }

    fun trackRoundJoinSuccess(session: EscapeSharkSession) {
        AppLog.logEvent("social_game", "round_join_success", buildCommonParams(session))
    }

    fun trackRoundStartClick(session: EscapeSharkSession) {
        AppLog.logEvent("social_game", "round_start_click", buildCommonParams(session))
    }

    /**
     * The reason is fixed to "lack_joiner", so this event cannot carry any other failure reason.
     */
    fun trackRoundStartFail(ownerId: String, roomId: String, roundId: String) {
        AppLog.logEvent("social_game", "round_start_fail", hashMapOf(
                "owner_id" to ownerId,
                "room_id" to roomId,
                "round_id" to roundId,
                "reason" to "lack_joiner"
        ))
    }

    fun trackRoundQuit(session: EscapeSharkSession) {
        AppLog.logEvent("social_game", "round_quit", buildCommonParams(session))
    }

    fun trackRoundRotateClick(ownerId: String, roomId: String, roundId: String) {
        AppLog.logEvent("social_game", "shark_escape_round_rotate_click", hashMapOf(
                "owner_id" to ownerId,
                "room_id" to roomId,
                "round_id" to roundId
        ))
    }

    /**
     * Each value comes from a string template, so a null log or player record appears as the text
     * "null" in lost_hp, rest_hp or is_auto. is_out treats missing health as 0 and reports "1";
     * health 35 reports "0". tooth_number is one-based, so currTooth 0 is sent as "1".
     */
    fun trackToothClick(ownerId: String, roomId: String, roundId: String,
                        time: Long, data: PelsaBexData) {
        AppLog.logEvent("social_game", "shark_escape_round_tooth_click", hashMapOf(
                "owner_id" to ownerId,
                "room_id" to roomId,
                "round_id" to roundId,
                "tooth_type" to toothTypeName(data.action),
                "lost_hp" to "${data.log?.healthDecrease}",
                "rest_hp" to "${data.currPlayerData?.health}",
                "is_out" to if ((data.currPlayerData?.health ?: 0) <= 0) "1" else "0",
                "duration" to "$time",
                "is_auto" to "${data.log?.isAuto}",
                "turns" to "${countTurns(data)}",
                "tooth_number" to "${data.currTooth + 1}",
                "view" to toothViewName(data.currAngle)
        ))
    }

    /**
     * Builds a fresh map on each call, so a caller may add keys to it freely. The user counts as
     * on mic if the current uid is either the current mic user or on the chat mic. A missing bean
     * gives empty round_id and game_id, and a missing mic list gives mic_cnt "0". A missing room
     * status or level, however, sends the text "null" for room_cnt, lvl and lid.
     */
    fun buildCommonParams(session: EscapeSharkSession): HashMap<String, String?> {
        val viewModel = session.liveRoomViewModel
        val isOnMic = viewModel.isCurrentMicUser(AccountManager.instance.getCurrentUidOrFallback())
                || viewModel.isOnChatMic(AccountManager.instance.getCurrentUidOrFallback())
        val map: HashMap<String, String?> = hashMapOf(
                "owner_id" to viewModel.ownerUid,
                "room_id" to viewModel.roomId,
                "round_id" to (session.socialGameBean?.roundId ?: ""),
                "is_on_mic" to if (isOnMic) "1" else "0",
                "mic_cnt" to "${viewModel.chatMicList?.size ?: 0}",
                "room_cnt" to viewModel.roomRepository.roomStatus?.numUsers.toString(),
                "game_id" to (session.socialGameBean?.gameId ?: ""),
                "lvl" to "${viewModel.roomLevel?.level}",
                "lid" to "${viewModel.roomLevel?.lid}"
        )
        return map
    }

    /**
     * Only the pass state counts as safe; every other action value, including unknown ones, is
     * reported as danger.
     */
    fun toothTypeName(action: Int): String {
        return if (action == EsgGameState.ESG_SELECT_PASS.type)
            "safe"
        else "danger"
    }

    /**
     * Starts at 1 and adds one for each tooth status equal to 1. For example, statuses {3=1, 7=0,
     * 9=1} give 3, and an empty map gives 1.
     */
    fun countTurns(data: PelsaBexData): Int {
        var turns = 1
        for (entry in data.toothStatus.entries) {
            if (entry.value == 1) turns++
        }
        return turns
    }

    /**
     * Codes 1 to 3 map to a view name; any other code gives an empty string rather than null, so
     * the view key is still sent.
     */
    fun toothViewName(orientationType: Int): String =
        when (orientationType) {
            1 -> "center"
            2 -> "left"
            3 -> "right"
            else -> ""
        }
}
