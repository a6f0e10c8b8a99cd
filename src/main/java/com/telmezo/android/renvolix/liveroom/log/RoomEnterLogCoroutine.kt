/*
 * Builds the string map for the ktv_room room_enter analytics event from LiveRoomLog's room state,
 * LiveRoomRepository fields, the constructor flags and the current account, then sends it through
 * AnalyticsTracker. Everything goes into one HashMap in a fixed order, so on equal keys a later
 * source replaces an earlier one: first the selected logExtra keys, then every extraParams entry,
 * then the addCommonParams call. Jank items are gathered last in a joined child job and stored as
 * JSON under effect_state just before logging, so run suspends until that collection ends.
 */
package com.telmezo.android.renvolix.liveroom.log

import android.text.TextUtils
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.network.websocket.WebSocketManager
import com.telmezo.android.renvolix.family.data.bean.Family
import com.telmezo.android.renvolix.liveroom.data.LiveRoom
import com.telmezo.android.renvolix.liveroom.jank.JankItemBean
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository
import com.telmezo.android.renvolix.utils.launchJob
import com.telmezo.android.renvolix.utils.toJsonString
import kotlinx.coroutines.coroutineScope

/**
 * 上报 room_enter。
 */
class RoomEnterLogCoroutine(
    private val clickType: String?,
    private val isNormalRoom: Boolean,
    private val hasEnterRoom: Boolean
) {

    suspend fun run() {
        val referSource = LiveRoomLog.referSource
        val roomState = LiveRoomLog.roomState
        val map = HashMap<String, String>()
        map["room_id"] = roomState.roomId
        map["owner_id"] = roomState.ownerId
        map["position"] = LiveRoomRepository.position
        val liveRoom: LiveRoom? = roomState.liveRoom
        // Falls back to the state's default level detail when there is no live room; if both are
        // null, lid and role below become the literal text "null".
        val levelDetail = liveRoom?.levelDetail ?: roomState.defaultLevelDetail
        map["lid"] = "${levelDetail?.lid}"
        map["refer"] = referSource
        map["room_label"] = LiveRoomRepository.roomLabel
        map["tag_content"] = LiveRoomRepository.tagContent
        map["click_type"] = clickType ?: ""
        map["socket_connect"] = "${WebSocketManager.isSocketConnected()}"
        map["live_stream_ready"] = "${roomState.isLiveStreamReady}"
        map["normal_room"] = "$isNormalRoom"
        map["has_enter"] = "$hasEnterRoom"
        val familyInfo: Family? = roomState.family
        if (familyInfo != null) {
            // Only familyType 1 maps to official; any other value, null included, reports diy.
            map["family_type"] = if (familyInfo.familyType == 1) "official" else "diy"
            map["family_id"] = familyInfo.familyId?.toString() ?: ""
        }
        val site = roomState.site
        // TextUtils.isEmpty is true for null, so site is non-null at the !! and an empty site adds
        // no key.
        if (!TextUtils.isEmpty(site)) {
            map["site"] = site!!
        }
        // logExtra
        val logExtra = roomState.logExtra
        if (logExtra != null) {
            // Only listed keys present in logExtra are copied; absent ones leave earlier entries
            // alone, while present refer or position values replace the ones set above.
            for (key in arrayOf(
                "category", "log_extra", "monster_level", "enter_reason", "scene_type",
                "refer", "match_enter_type", "match_logic_type", "invite_refer",
                "roulette_entrance_type", "room_tag",
                "room_status", "room_user_num",
                "bottom_avatar_num", "user_room_type",
                "create_from", "is_from_new_single_feed",
                "tag_load_status", "new_single_feed_type",
                "new_single_feed_tag_name", "new_single_feed_tag_id", "tag_load_status",
                "new_single_feed_position", "rec_uid",
                "similar_tag", "similar_tag_num",
                "position", "refer", "position",
                "interactive_game_refer"
            )) {
                val value = logExtra[key]
                if (value != null) {
                    map[key] = value
                }
            }
        }
        // Only the presence of tag_welcome matters; its value is never reported.
        if (logExtra != null && logExtra["tag_welcome"] != null) {
            map["tag"] = "welcome"
        }
        map["role"] = "${levelDetail?.role}"
        map["is_singer"] = if (levelDetail?.isSinger == true) "1" else "0"
        val avatar = AccountManager.currentUser?.avatarModifiers?.getOrNull(0)?.id
        if (avatar != null) {
            map["head_frame"] = "${avatar.toLong()}"
        }
        map["play_way_type"] = "${roomState.playWayType}"
        map["room_sub_type"] = "${roomState.roomSubType.value}"
        map["is_new_user_room"] = "${roomState.isNewUserRoom}"
        map["room_type"] = "${LiveRoomLog.liveRoomViewModel?.roomType}"
        // Match fields are added only for match rooms; a missing match gives an empty match_id and
        // match_state 0.
        if (roomState.isMatchRoom) {
            map["match_id"] = liveRoom?.match?.matchId ?: ""
            map["match_state"] = "${liveRoom?.match?.matchState ?: 0}"
            if (logExtra != null) {
                val matchGameRefer = logExtra["match_game_refer"]
                if (matchGameRefer != null) {
                    map["match_game_refer"] = matchGameRefer
                }
            }
            // round is reported only when matchState is 3 and defaults to 0 when round info is
            // absent.
            if (liveRoom?.match?.matchState == 3) {
                val roundIndex = liveRoom.match?.roundInfo?.roundIndex ?: 0
                map["round"] = "$roundIndex"
            }
        }
        // extraParams
        val extraParams = roomState.extraParams
        if (extraParams != null) {
            // extraParams are copied after all fields above and overwrite any equal key, e.g. a
            // click_type entry here replaces the constructor value.
            for ((key, value) in extraParams) {
                map[key] = value
            }
        }
        LiveRoomLog.addCommonParams(map)
        // effect state, collected in a child job that is awaited before reporting
        val stateJanks = HashMap<String, String>()
        // coroutineScope returns only after its children finish, and the explicit join also
        // ensures stateJanks is complete before it is serialized below.
        coroutineScope {
            val job = launchJob {
                val currentCheckedItems: List<JankItemBean>? =
                    LiveRoomLog.liveRoomViewModel?.roomRepository?.getJankItems()
                if (currentCheckedItems != null) {
                    for (item in currentCheckedItems) {
                        stateJanks[LiveRoomLog.jankKey(item)] = LiveRoomLog.jankValue(item)
                    }
                }
            }
            job.join()
        }
        // A null serialization result falls back to the empty JSON object text.
        map["effect_state"] = stateJanks.toJsonString() ?: "{}"
        AnalyticsTracker.logEvent("ktv_room", "room_enter", map)
    }
}
