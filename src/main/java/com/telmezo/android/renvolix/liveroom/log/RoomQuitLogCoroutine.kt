/*
 * Builds the analytics event sent when a user leaves a live room and logs it as "room_quit" under
 * "ktv_room". It reads timing and room state from `LiveRoomLog.roomRepository` and
 * `LiveRoomLog.liveRoomViewModel`, then adds the caller's arguments and any entries from the refer
 * map. After the common params are added, it starts a child coroutine in which
 * `RoomQuitJankCollector` fills a separate map. It waits for that coroutine, then attaches the map
 * as a JSON string.
 */
package com.telmezo.android.renvolix.liveroom.log

import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.liveroom.data.RoomLevel
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository
import com.telmezo.android.renvolix.utils.safeLaunch
import com.telmezo.android.renvolix.utils.toJsonString
import kotlinx.coroutines.CoroutineScope

/**
 * Suspends until the collector coroutine completes, and needs a `CoroutineScope` receiver so that
 * `safeLaunch` can start it.
 */
suspend fun CoroutineScope.roomQuitLogEvent(
    rewardTipsClickNoQuitTime: Long,
    roomType: Int?,
    isSendQuickComment: Boolean,
    isOwner: Boolean,
    isPresenter: Boolean,
    closeType: Int,
    finishReason: Int,
    isMatchMode: Boolean,
    referMap: HashMap<String, String>?,
    roomLevel: RoomLevel?,
    giftId: Long?
) {
    val params = hashMapOf<String, String>()
    // Elapsed milliseconds since the room was entered; "duration" takes whole seconds from this
    // value, while "stay_duration" reads the clock again and keeps fractions, so 12500 ms gives
    // "12" and "12.5".
    val leftTime = System.currentTimeMillis() - LiveRoomLog.roomRepository.enterRoomTime
    params.put("social_blank_stay_duration", "${LiveRoomLog.roomRepository.socialBlankStayDuration }")
    params.put("social_game_stay_duration", "${LiveRoomLog.roomRepository.socialGameStayDuration}")
    params.put("stay_duration", "${(System.currentTimeMillis() - LiveRoomLog.roomRepository.enterRoomTime) / 1000F}")
    params.put("duration", "${leftTime / 1000}")

    // the stay time of the current play way is still running, so add the time since it started
    val staySingTime = if (LiveRoomLog.roomRepository.playWayType == 0) {
        // For example, a stored 30000 ms plus 10000 ms since the current play way started gives
        // 40000, reported as "40".
        LiveRoomLog.roomRepository.ktvModeStayTime + System.currentTimeMillis() - LiveRoomLog.roomRepository.playWayStartTime
    } else LiveRoomLog.roomRepository.ktvModeStayTime
    params.put("ktv_mode_stay_duration", "${staySingTime / 1000}")

    // Only play way type 1 adds the running interval here, and type 3 does the same for the avatar
    // time below.
    var stayMatchTime = if (LiveRoomLog.roomRepository.playWayType == 1) {
        LiveRoomLog.roomRepository.matchModeStayTime + System.currentTimeMillis() - LiveRoomLog.roomRepository.playWayStartTime
    } else LiveRoomLog.roomRepository.matchModeStayTime
    params.put("match_mode_stay_duration", "${stayMatchTime / 1000}")

    var stayAvatarTime = if (LiveRoomLog.roomRepository.playWayType == 3) {
        LiveRoomLog.roomRepository.avatarModeStayTime + System.currentTimeMillis() - LiveRoomLog.roomRepository.playWayStartTime
    } else LiveRoomLog.roomRepository.avatarModeStayTime
    params.put("avatar_mode_stay_duration", "${stayAvatarTime / 1000}")
    // Sent only when a click time was recorded (greater than zero), as float seconds since that
    // timestamp.
    if (rewardTipsClickNoQuitTime > 0) {
        params.put("stick_stay_duration", "${(System.currentTimeMillis() - rewardTipsClickNoQuitTime) / 1000F}")
    }
    params.put("room_type", "$roomType")
    params.put("room_id", LiveRoomLog.roomRepository.roomId)
    params.put("owner_id", LiveRoomLog.roomRepository.ownerId)
    with(LiveRoomRepository.RoomPosition) {
        params.put("room_label", roomLabel)
        params.put("tag_content", tagContent())
    }
    params.put("is_sent_fast_comment", "$isSendQuickComment")
    // A null view model or family id ends up as the literal text "null".
    params.put("family_id", "${LiveRoomLog.liveRoomViewModel?.familyId}")
    // Owner takes precedence over presenter when both flags are set.
    params.put("identity", if (isOwner) "owner" else if (isPresenter) "MC" else "others")
    // Only close type 5 maps to "save"; every other value maps to "close".
    params.put("quit_type", if (closeType == 5) "save" else "close")
    LiveRoomLog.roomRepository.freeTimes?.let {
        params.put("free_times", LiveRoomLog.roomRepository.freeTimes.toString())
    }
    params.put(
        "guest_quit_type", when (finishReason) {
            6 -> "room_closed"
            2 -> "kicked_out"
            else -> "active"
        }
    )
    params.put(
        "guest_quit_type_int", finishReason.toString()
    )
    params.put(
        "refer", LiveRoomLog.referSource
    )
    params.put("self_type",if (isOwner) "host" else "guest")
    params.put("play_way_type", LiveRoomLog.roomRepository.playWayType.toString())
    params.put("room_sub_type", LiveRoomLog.roomRepository.roomSubType.value.toString())
    params.put("is_new_user_room", LiveRoomLog.roomRepository.isNewUserRoom.toString())
    if (isMatchMode) {
        val matchState =
            if (LiveRoomLog.liveRoomViewModel == null || LiveRoomLog.liveRoomViewModel!!.matchGameState == null) 0
            else LiveRoomLog.liveRoomViewModel!!.matchGameState!!.serverState
        params.put("match_state", matchState.toString())

    }
    // Keys missing from the map are skipped, and later puts replace earlier values for the same
    // key.
    referMap?.get("log_extra")?.apply { params.put("log_extra", this) }
    referMap?.get("rec_module_refer")?.apply { params.put("rec_module_refer", this) }
    referMap?.get("enter_reason")?.apply { params.put("enter_reason", this) }
    referMap?.get("scene_type")?.apply { params.put("scene_type", this) }
    // Only the presence of "tag_welcome" matters here; its value is ignored and "tag" is set to
    // "welcome".
    referMap?.get("tag_welcome")?.apply { params.put("tag", "welcome") }
    referMap?.get("log_extra")?.apply { params.put("log_extra", this) }
    referMap?.get("match_enter_type")?.apply { params.put("match_enter_type", this) }
    referMap?.get("refer")?.apply { params.put("refer", this) }
    referMap?.get("position")?.apply { params.put("position", this) }
    roomLevel?.apply {
        params.put("lid", lid.toString())
        params.put("role", role.toString())
        params.put("is_singer", if (isSinger) "1" else "0")
    }
    giftId?.let {
        // Gift id 1000 means "free_gift"; any other non-null id means "paid_gift".
        params.put("obtained_flow_giftpack_type", if (it == 1000L) "free_gift" else "paid_gift")
    }
    LiveRoomLog.addCommonParams(params)
    // collected by a child coroutine and reported as a json string
    val logParams = hashMapOf<String, String>()
    val job = safeLaunch {
        RoomQuitJankCollector(logParams).run()
    }
    // Joining guarantees the collector has finished writing `logParams` before it is serialized.
    job.join()
    // Falls back to "{}" when serialization returns null.
    params.put("effect_state", logParams.toJsonString() ?: "{}")
    AppLog.logEvent("ktv_room", "room_quit", params)
}
