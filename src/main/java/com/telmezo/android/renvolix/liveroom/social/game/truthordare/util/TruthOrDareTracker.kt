/*
 * Sends truth-or-dare analytics events through AnalyticsTracker, each under the social_game
 * category with a flat map of string values. One shared instance is reached through the companion,
 * whose logButtonClick forwards to it. Most methods read owner, room, mic count, audience count
 * and room level from the LiveRoomViewModel at call time, so the logged values reflect the model's
 * state at the moment the event fires.
 */
package com.telmezo.android.renvolix.liveroom.social.game.truthordare.util

import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomViewModel
import gamedata.TruthOrDareGameData

/**
 * The private constructor leaves the companion's instance as the only way to get a tracker.
 */
class TruthOrDareTracker private constructor() {

    companion object {
        @JvmField
        val instance = TruthOrDareTracker()

        /** The form the presenter calls: logs through the shared instance. */
        fun logButtonClick(ownerId: String, roomId: String, btnName: String) =
            instance.logButtonClick(ownerId, roomId, btnName)
    }

    /**
     * Values are built with string templates, so a missing round id, mic list, room status or room
     * level is logged as the text "null" instead of being left out.
     */
    fun logRoundCreated(model: LiveRoomViewModel, gameRoundId: String?, createBody: TruthOrDareGameData) {
        AnalyticsTracker.logEvent("social_game", "truth_or_dare_create_round_success", HashMap<String, String>().apply {
            put("owner_id", model.ownerUid)
            put("room_id", model.roomId)
            put("game_id", "truth_or_dare")
            put("round_id", "$gameRoundId")
            put("mic_cnt", "${model.getChatMicList()?.size}")
            put("room_cnt", "${model.roomStatusLiveData.value?.numUsers}")
            put("lvl", "${model.roomLevel?.level}")
            put("lid", "${model.roomLevel?.lid}")
            put("cards_num", "${createBody.cardCnt}")
            put("punish_num", "${createBody.punishCnt}")
            // style is sent as the text TruthOrDareUtil.getQuestionTypeName returns for the
            // question type, not as the raw number.
            put("style", TruthOrDareUtil.getQuestionTypeName(createBody.questionType))
        })
    }

    fun logRoundClickJoin(model: LiveRoomViewModel, gameRoundId: String?, isOnMic: Boolean) {
        AnalyticsTracker.logEvent("social_game", "round_click_join", HashMap<String, String>().apply {
            put("owner_id", model.ownerUid)
            put("room_id", model.roomId)
            // The boolean is sent as "1" or "0".
            put("is_on_mic", if (isOnMic) "1" else "0")
            put("game_id", "truth_or_dare")
            put("round_id", "$gameRoundId")
            put("mic_cnt", "${model.getChatMicList()?.size}")
            put("room_cnt", "${model.roomStatusLiveData.value?.numUsers}")
            put("lvl", "${model.roomLevel?.level}")
            put("lid", "${model.roomLevel?.lid}")
        })
    }

    fun logRoundQuit(model: LiveRoomViewModel, gameRoundId: String?) {
        AnalyticsTracker.logEvent("social_game", "round_quit", HashMap<String, String>().apply {
            put("owner_id", model.ownerUid)
            put("room_id", model.roomId)
            put("game_id", "truth_or_dare")
            put("round_id", "$gameRoundId")
            put("mic_cnt", "${model.getChatMicList()?.size}")
            put("room_cnt", "${model.roomStatusLiveData.value?.numUsers}")
            put("lvl", "${model.roomLevel?.level}")
            put("lid", "${model.roomLevel?.lid}")
        })
    }

    /**
     * Unlike the round events, the punish events carry no mic, audience or level fields.
     */
    fun logPunishChoose(model: LiveRoomViewModel, gameRoundId: String?, punishId: String) {
        AnalyticsTracker.logEvent("social_game", "truth_or_dare_punish_choose", HashMap<String, String>().apply {
            put("owner_id", model.ownerUid)
            put("room_id", model.roomId)
            put("game_id", "truth_or_dare")
            put("round_id", "$gameRoundId")
            put("punish_id", punishId)
        })
    }

    fun logPunishDone(model: LiveRoomViewModel, gameRoundId: String?, punishId: String,
                      cardIndex: Int?, duration: Long) {
        AnalyticsTracker.logEvent("social_game", "truth_or_dare_punish_done", HashMap<String, String>().apply {
            put("owner_id", model.ownerUid)
            put("room_id", model.roomId)
            put("game_id", "truth_or_dare")
            put("round_id", "$gameRoundId")
            put("punish_id", punishId)
            // card_index is sent one-based: index 0 becomes "1", and a null index is also logged
            // as "1".
            put("card_index", "${(cardIndex ?: 0) + 1}")
            put("duration", "$duration")
        })
    }

    /**
     * Takes plain ids instead of the view model, so callers need only the owner and room ids.
     */
    fun logButtonClick(ownerId: String, roomId: String, btnName: String) {
        AnalyticsTracker.logEvent("social_game", "truth_or_dare_btn_click", HashMap<String, String>().apply {
            put("owner_id", ownerId)
            put("room_id", roomId)
            put("btn_name", btnName)
        })
    }

}
