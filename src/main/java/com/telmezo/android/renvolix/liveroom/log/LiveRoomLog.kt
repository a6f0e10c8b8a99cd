/*
 * Builds and sends the live room's analytics events. Each public method gathers string params,
 * mostly from the inherited roomRepository, the optional liveRoomViewModel and the static labels
 * on LiveRoomRepository, and hands them to AppLog; a few go to UmengLogger or Logger2 instead.
 * Shared builders supply the repeated parts: getCommonParams gives a fresh room snapshot,
 * addCommonExtras adds refer and social state, buildRecordParams covers singing records, and
 * getReferSource maps the visit source. HashMap puts overwrite, so the order in which a method
 * merges these decides which value of a shared key (room_id, refer, room_sub_type) is sent. The
 * view model must be set per room with setLiveRoomViewModel and dropped with clearViewModel; while
 * it is null, several fields become "null" text and some events are skipped.
 */
package com.telmezo.android.renvolix.liveroom.log

import logging.Logger2
import android.content.Context
import android.media.AudioManager
import android.text.TextUtils
import com.telmezo.android.renvolix.advancelounge.data.bean.LoungeFeedListData
import com.telmezo.android.renvolix.api.KaraHttpException
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.websocket.WebSocketManager
import com.telmezo.android.renvolix.common.network.websocket.WebSocketMessage
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.SeriesGiftInfo
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.liveroom.LiveRoomBase
import com.telmezo.android.renvolix.liveroom.RoomError
import com.telmezo.android.renvolix.liveroom.RoomMode
import com.telmezo.android.renvolix.liveroom.carriage.CarriageStatus
import com.telmezo.android.renvolix.liveroom.data.ChristmasCarriage
import com.telmezo.android.renvolix.liveroom.data.LiveRoom
import com.telmezo.android.renvolix.liveroom.data.RoomChatMic
import com.telmezo.android.renvolix.liveroom.data.RoomLevel
import com.telmezo.android.renvolix.liveroom.jank.JankEffectType
import com.telmezo.android.renvolix.liveroom.jank.JankFloatWindowMode
import com.telmezo.android.renvolix.liveroom.jank.JankItemBean
import com.telmezo.android.renvolix.liveroom.match.MatchSession
import com.telmezo.android.renvolix.liveroom.match.MatchState
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository
import com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomViewModel
import com.telmezo.android.renvolix.media.AudioParameter
import com.telmezo.android.renvolix.section.singnew.SingLogger
import com.telmezo.android.renvolix.section.singnew.SingRecordConfig
import com.telmezo.android.renvolix.section.singnew.broadcast.HeadsetPlugReceiver
import com.telmezo.android.renvolix.utils.isCodeThree
import com.telmezo.android.renvolix.utils.isValueThree
import com.telmezo.android.renvolix.utils.launchCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 【直播间】统计
 */
object LiveRoomLog : LiveRoomBase() {

    /**
     * Time in ms of the last speaking event that passed the 10 s throttle. It starts at 0 and
     * clearLog resets it to 0, so the next check after either always passes.
     */
    private var lastDetectTime: Long = 0

    /**
     * Adds the social and preference extras to the caller's map in place and overwrites same keys.
     * A caller that runs it after getCommonParams therefore sends this room_sub_type (liveRoom's
     * value) instead of the repository's. Optional keys are left out when their source is missing.
     */
    private fun addCommonExtras(extra: HashMap<String, String>) {
        liveRoomViewModel?.referMap?.get("social_refer")?.run {
            extra["social_refer"] = this
        }

        // isSelf == false is false both for a self-owned room and for an unknown owner (null), so
        // owner_relation is only sent for someone else's room.
        if (roomRepository.liveRoom?.owner?.isSelf == false) {
            roomRepository.liveRoom?.ownerRelation?.run {
                // The relation is sent as the text of its toInt() value.
                extra["owner_relation"] = this.toInt().toString()
            }
        }

        // prefer_content is only attached for a logged-in account, and only when the room carries
        // an enter preference whose content is non-null.
        if(AccountManager.isLoggedIn()) {
            roomRepository.liveRoom?.enterRoomPrefer?.run {
                this.preferContent?.run {
                    extra["prefer_content"] = this
                }
            }
        }

        // Always set to "1" or "0", from whether the current uid (or its fallback) is in the
        // social game.
        extra["is_in_social_game"] = if (roomRepository.isInSocialGame(AccountManager.currentUidOrFallback))  "1" else "0"

        // toString on a nullable chain: with no liveRoom, this sends the text "null".
        extra["room_sub_type"] = roomRepository.liveRoom?.roomSubType.toString()
    }

    /**
     * Maps the float window mode to the code sent as final_state: SHOW_ALL "0", HIDDEN_ALL "1",
     * HIDDEN_WHEN_AVATAR "2". The when has no else branch, so a new mode will not compile until it
     * gets a code here.
     */
    private fun getJankItemState(jankItemBean: JankItemBean): String {
        return when (jankItemBean.state) {
            JankFloatWindowMode.SHOW_ALL -> "0"
            JankFloatWindowMode.HIDDEN_ALL -> "1"
            JankFloatWindowMode.HIDDEN_WHEN_AVATAR -> "2"
        }
    }

    /**
     * Builds a new param map shared by the record, record_start, save and save-popup logs: audio
     * levels, ownership, headset state, and either the MV id or the song's details. Callers add
     * their own keys on top of the returned map.
     */
    private fun buildRecordParams(song: Song, isOwner: Boolean, isMv: Boolean, isPinned: Boolean?): HashMap<String, String> {
        val map = HashMap<String, String>().apply { clear() }
        map["record_id"] = song.localRecordId.toString()
        map["mix_type"] = song.localMixType.toString()

        // Voice and music levels are divided by 100 before sending; for example, a stored 80 goes
        // out as "0.8".
        map["voice"] = (AudioParameter.getRecordVoice().toFloat() / 100).toString()
        map["music"] = (AudioParameter.getRecordMusic().toFloat() / 100).toString()
        // system music stream volume
        val audioManager: AudioManager = App.context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // The raw STREAM_MUSIC volume index from AudioManager. Unlike voice and music, it is not
        // scaled.
        map["system_volume"] = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC).toString()

        map["is_owner"] = if(isOwner) "1" else "0"
        // "1" when HeadsetPlugReceiver reports a headset on; bluetooth carries whatever name
        // getHeadsetName returns.
        map["headset"] = if (HeadsetPlugReceiver.isHeadsetOn(App.context)) "1" else "0"
        map["bluetooth"] = HeadsetPlugReceiver.getHeadsetName()


        // MV records send only mv_id, taken from song.id. Song records send song_id plus the song
        // flags, so the two never share an id key.
        if (isMv) {
            map["mv_id"] = song.id.toString()
        } else {
            map["song_id"] = song.id.toString()
            map["is_early"] = song.isEarly.toString()
            map["is_hq"] = song.isHq.toString()
            // "1" only when both the midi path and the local midi path are non-empty; either one
            // missing gives "0".
            map["song_has_midi"] =
                    if (TextUtils.isEmpty(song.midiPath) || TextUtils.isEmpty(song.localMidiPath)) {
                        "0"
                    } else {
                        "1"
                    }

            // interval_status is left out when isPinned is null; true sends "fixed" and false
            // sends "movable".
            isPinned?.let {
                map["interval_status"] = if (it) {
                    "fixed"
                } else {
                    "movable"
                }
            }
        }
        return map
    }

    /**
     * Maps the effect type to the effect_type text. Like getJankItemState, it has no else branch,
     * so every JankEffectType needs a case here.
     */
    private fun getJankItemEffectType(jankItemBean: JankItemBean): String {
        return when (jankItemBean.type) {
            JankEffectType.GIFT_ANIMATION -> "gift"
            JankEffectType.ENTER_ANIMATION -> "enter"
            JankEffectType.SOUND_WAVE -> "sound"
            JankEffectType.PORTRAIT_PENDANT -> "picture"
        }
    }

    /**
     * Minimal room identity, used by logUpdateEchoEnable. The map is empty when no view model is
     * set, even though room_id and owner_id come from the repository. is_on_mic is only ever added
     * as "1", never as "0".
     */
    fun getRoomBaseParams(): HashMap<String, String> {
        val map = HashMap<String, String>()
        if (liveRoomViewModel != null) {
            map["room_id"] = roomRepository.roomId
            map["owner_id"] = roomRepository.ownerId
            map["play_way_type"] = roomRepository.playWayType.toString()
            if (liveRoomViewModel?.isMeOnChatMic == true) {
                map["is_on_mic"] = "1"
            }
        }
        return map
    }

    /**
     * duration is ms since roomRepository.pushStartTime, or 0 when that start was never stamped.
     * For example, a push started 1,500 ms earlier sends "1500".
     */
    fun logPushSuccess() {
        val duration = if (roomRepository.pushStartTime != 0L) {
            System.currentTimeMillis() - roomRepository.pushStartTime
        } else 0L
        val map = HashMap<String, String>()
        map["duration"] = duration.toString()
        map["room_id"] = roomRepository.roomId
        map["owner_id"] = roomRepository.ownerId
        AppLog.logEvent("ktv_room", "push_success", map)
    }

    /**
     * The caller picks the label; the params are always the common set.
     */
    fun logKtvRoomLabel(label: String) {
        AppLog.logEvent("ktv_room", label, getCommonParams())
    }

    /**
     * Suspends, so it must be called from a coroutine: the on-mic check for the receiver switches
     * to the main dispatcher. The map is filled in order. otherParams overwrites the gift and
     * refer keys set before it, and the match fields, play_way_type, is_new_user_room, match_state
     * and addCommonExtras set after it overwrite any same key it carried.
     */
    suspend fun logGiftEvent(mvId: String?, songId: String?, giftId: Long, receiverUid: String,
                             isFamilyRoom: Boolean, roomType: Int?, giftCount: Int?,
                             christmasCarriageStatus: CarriageStatus?,
                             christmasCarriage: ChristmasCarriage?, seriesGiftInfo: SeriesGiftInfo?,
                             isSendQuickCommnent: Boolean, chatMicList: List<RoomChatMic>?, otherParams: HashMap<String, String>?) {

        val map = HashMap<String, String>().apply {
            this["mv_id"] = mvId ?: ""
            this["song_id"] = songId ?: ""
            this["site"] = "ktv"
            this["room_id"] = roomRepository.roomId
            this["owner_id"] = roomRepository.ownerId
            // Gift id 5000 is always reported as received by the room owner; any other id uses
            // receiverUid.
            this["receiver_uid"] = when(giftId) {
                5000L -> roomRepository.ownerId
                else -> receiverUid
            }
            this["room_type"] = if(isFamilyRoom) "family" else "self"
            // family_type and family_id are only sent for roomType 2. "official" needs the view
            // model's family type to be exactly 1; any other or missing value sends "diy", and a
            // missing family id sends "".
            if(roomType != null && roomType == 2) {
                val isFamilyOfficial = if (liveRoomViewModel != null
                        && liveRoomViewModel?.family != null
                        && liveRoomViewModel?.family?.familyType != null
                        && liveRoomViewModel?.family?.familyType == 1) {
                    true
                } else {
                    false
                }
                this["family_type"] = if(isFamilyOfficial) "official" else "diy"
                this["family_id"] = liveRoomViewModel?.family?.familyId?.toString() ?: ""
            }
            this["gift_id"] = giftId.toString()
            this["ktv_room_label"] = LiveRoomRepository.roomLabel
            this["ktv_tag_content"] = LiveRoomRepository.tagContent
            giftCount?.let {
                this["gift_count"] = giftCount.toString()
            }
            // The carriage level is only reported while the status is Ongoing. Otherwise it is
            // "-1", and it is also "-1" when the carriage itself is null.
            val christmasCarriageState = christmasCarriageStatus is CarriageStatus.Ongoing
            this["activity_during_christmas_carriage"] = if (christmasCarriageState) "1" else "0"
            this["activity_christmas_carriage_level"] = if (christmasCarriageState) {
                (christmasCarriage?.level ?: -1).toString()
            } else "-1"
            // Series info is optional. set_gift_id is only sent when a parent gift id exists, and
            // if_set_effect is "1" when the series was reached.
            if(seriesGiftInfo != null) {
                seriesGiftInfo.parentGiftId?.let {
                    this["set_gift_id"] = it.toLong().toString()
                }
                this["if_set_effect"] = (if(seriesGiftInfo.isSeriesReached) 1 else 0).toString()
            }
            // Refer comes from getReferSource: the visit source mapping, falling back to the
            // referMap.
            this["refer"] = getReferSource()

            // enter_reason and scene_type are copied from the repository's referMap only when
            // present.
            roomRepository.referMap?.get("enter_reason")?.let {
                this["enter_reason"] = it
            }
            roomRepository.referMap?.get("scene_type")?.let {
                this["scene_type"] = it
            }
            this["is_sent_fast_comment"] = isSendQuickCommnent.toString()
            // The receiver counts as on chat when any mic entry's user uid equals receiverUid; a
            // null list gives "0". This block runs on the main dispatcher, and the caller suspends
            // until it returns.
            this["receiver_if_on_chat"] = withContext(Dispatchers.Main) {
                if (chatMicList?.any { it.user?.uid == receiverUid } == true) "1" else "0"
            }
            // Only the presence of tag_welcome matters: any value sends tag=welcome.
            roomRepository.referMap?.get("tag_welcome")?.let {
                this["tag"] = "welcome"
            }
            otherParams?.let { this.putAll(it) }
            // match_id is only sent when non-blank, and round only when not negative, so a
            // matchRound of -1 leaves it out.
            if (!roomRepository.matchId.isNullOrBlank()) {
                this["match_id"] = roomRepository.matchId ?: ""
            }
            if (roomRepository.matchRound >= 0) {
                this["round"] = roomRepository.matchRound.toString()
            }
            this["play_way_type"] = roomRepository.playWayType.toString()
            this["is_new_user_room"] = roomRepository.isNewUserRoom.toString()
            // Absent when there is no match state. Prepare, MatchStart and Gaming map to 0, 1 and
            // 2, and any other state maps to -1.
            roomRepository.matchState?.let {
                this["match_state"] = when (it) {
                    is MatchState.Prepare -> 0
                    is MatchState.MatchStart -> 1
                    is MatchState.Gaming -> 2
                    else -> -1
                }.toString()
            }
            // Runs last, so its keys win over any same key set above or passed in otherParams.
            addCommonExtras(this)
        }

        // Sent under the user category, not ktv_room.
        AppLog.logEvent("user", "gift", map)
    }

    /**
     * Logs leaving the room with stay time, room identity, labels, identity and refer. It also
     * sends click_quit as a plain label through UmengLogger.
     */
    fun logQuitRoom(
        roomType: Int?, isOwner: Boolean, isPresenter: Boolean
    ) {
        val map = HashMap<String, String>()
        val currentTime = System.currentTimeMillis()
        // Seconds since enterRoomTime as a float; for example, 12,300 ms gives "12.3". duration
        // below repeats the same computation from a second clock read.
        val duration = (currentTime - roomRepository.enterRoomTime) / 1000f
        map["stay_duration"] = duration.toString()
        map["duration"] = ((System.currentTimeMillis() - roomRepository.enterRoomTime)/1000f).toString()
        // The room type is sent as its number text, or "null" when null. family_id is "null"
        // without a view model.
        map["room_type"] = roomType.toString()
        map["room_id"] = roomRepository.roomId
        map["owner_id"] = roomRepository.ownerId
        map["room_label"] = LiveRoomRepository.roomLabel
        map["tag_content"] = LiveRoomRepository.tagContent
        map["family_id"] = liveRoomViewModel?.familyId.toString()
        // Owner is checked first, so a user who is both owner and presenter counts as owner.
        map["identity"] = when {
            isOwner -> "owner"
            isPresenter -> "MC"
            else -> "others"
        }
        map["refer"] = getReferSource()
        map["self_type"] = when (isOwner) {
            true -> "host"
            else -> "guest"
        }
        // log_extra is only added when the repository's referMap holds it.
        roomRepository.referMap?.get("log_extra")?.let {
            map["log_extra"] = it
        }

        AppLog.logEvent("ktv_room", "quit", map)
        UmengLogger.logUmengLabel("ktv_room", "click_quit")
    }

    fun logChooseSong() {
        AppLog.logLabelEvent("ktv_room", "choose_song")
    }

    fun logGiftRedDotShow(redDotType: String) {
        AppLog.logEvent("ktv_room", "gift_red_dot_show", hashMapOf("red_dot_type" to redDotType))
    }

    fun logKtvQuitYes() {
        AppLog.logLabelEvent("ktv_quit", "ktv_quit_yes")
    }

    /**
     * Afterwards, view-model fields read as "null" or their fallbacks, getRoomBaseParams is empty,
     * and logRoomEnterFailed and logEnterFail log nothing until setLiveRoomViewModel runs again.
     */
    fun clearViewModel() {
        liveRoomViewModel = null
    }

    fun logHttpJoinFail() {
        AppLog.logLabelEvent("ktv_room", "http_join_fail")
    }

    fun logReopenPlayer() {
        AppLog.logLabelEvent("ktv_room", "re_open_player")
    }

    fun logClearRoom() {
        AppLog.logLabelEvent("ktv_room", "clear_room")
    }

    /**
     * room_id and owner_id fall back to "" when missing. The websocket client id is sent with the
     * room type text ("" for null).
     */
    fun logHttpJoin(roomIdData: String?, owner: User?, roomType: Int?) {
        val ownerId = owner?.uid ?: ""

        val roomTypeStr = roomType?.toString() ?: ""
        val extra = hashMapOf(
                "client_id" to WebSocketManager.clientId,
                "room_type" to roomTypeStr
        )

        // extra always holds two keys, so its entries are always merged into the map.
        val map = hashMapOf(
                "room_id" to (roomIdData ?: ""),
                "owner_id" to ownerId
        ).apply { if (extra.isNotEmpty()) putAll(extra) }
        AppLog.logEvent("ktv_room", "http_join", map)
    }

    fun logReady() {
        AppLog.logLabelEvent("ktv_room", "ready")
    }

    fun logClickAction() {
        AppLog.logEvent("ktv_room", "click_action", getCommonParams())
    }

    fun logHttpJoinSuccess(onlineStatus: Int) {
        // The online status is the event value, as text.
        AppLog.logValueEvent("ktv_room", "http_join_success", onlineStatus.toString())
    }

    /**
     * Logs one finished recording under ktv_mv or ktv_sing, with the song id as value. It layers
     * record params, then common params, then caller and view-model overrides, and runs
     * addCommonExtras last. It also reads and zeroes the sing social mic durations, so each
     * accumulated duration is reported once and a second call reports 0.
     */
    fun logRecord(
        song: Song,
        isOwner: Boolean,
        isMv: Boolean,
        singDuration: Long,
        accDuration: Long,
        micOffType: Int,
        roomType: Int,
        familyType: Int?,
        roomId: String?, familyId: Long?, ownerId: String?, isPinned: Boolean?
    ) {
        val map = buildRecordParams(song, isOwner, isMv, isPinned)
        map.putAll(getCommonParams())
        // Millisecond inputs become seconds; for example, a singDuration of 95,250 gives
        // rec_duration "95.25".
        map["rec_duration"] = (singDuration.toFloat() / 1000).toString()
        map["duration"] = (accDuration.toFloat() / 1000).toString()
        // micOffType 0 is a user finish sent as complete, and 1 is a user close. Any other value
        // is sent as kick_off with no micoff_type.
        when(micOffType) {
            0, 1 -> {
                map["action"] = "user"
                map["micoff_type"] = if (micOffType == 0) {
                    "complete"
                } else "close"
            }
            else -> {
                map["action"] = "kick_off"
            }
        }
        // The song metadata (or "other") is the default refer; a refer in the view model's
        // referMap replaces it a few lines below.
        map["refer"] = song.localMetadata ?: "other"
        // Caller ids override the common params' room_id and owner_id only when non-null.
        roomId?.let { map["room_id"] = it }
        ownerId?.let { map["owner_id"] = it }
        // Family fields are only sent for roomType 2: familyType 1 is "official" and any other
        // value is "diy". Each field is left out when null.
        if (roomType == 2) {
            familyType?.let {
                map["family_type"] = if(it == 1) "official" else "diy"
            }
            familyId?.let {
                map["family_id"] = it.toString()
            }
        }
        map["room_label"] = LiveRoomRepository.roomLabel
        map["tag_content"] = LiveRoomRepository.tagContent

        liveRoomViewModel?.referMap?.get("refer")?.run {
            map["refer"] = this
        }
        liveRoomViewModel?.referMap?.get("position")?.run {
            map["position"] = this
        }
        // Replaces any earlier room_type; with no view model, it is the text "null".
        map["room_type"] = liveRoomViewModel?.roomType.toString()
        val type = if (isMv) {
            "ktv_mv"
        } else "ktv_sing"
        map["play_way_type"] = roomRepository.playWayType.toString()
        // is_avatar_auto_sing is only sent when isValueThree accepts the play way type. It is "1"
        // only when the avatar control reports that it is auto animating.
        if (isValueThree(roomRepository.playWayType)) {
            map["is_avatar_auto_sing"] = if (liveRoomViewModel?.avatarSession?.avatarControl?.isAutoAnimating() == true) {
                "1"
            } else {
                "0"
            }
        }
        // Read then zeroed: the durations accumulated for this song go out once.
        map["social_blank_mic_duration"] = roomRepository.singSocialBlankMicDuration.toString()
        roomRepository.singSocialBlankMicDuration = 0L
        map["social_game_mic_duration"] = roomRepository.singSocialGameMicDuration.toString()
        roomRepository.singSocialGameMicDuration = 0L
        // Runs after the overrides above, so its room_sub_type replaces the common one.
        addCommonExtras(map)
        AppLog.recordEvent(type, "record", song.id.toString(), map)
    }

    /**
     * Both defaults are used by callers that pass nothing; common params go in first, and type and
     * final_state are added after them.
     */
    fun logClickAvatar(type: String = "profile_photo", state: String = "open") {
        val map = HashMap<String, String>()
        map.putAll(getCommonParams())
        map["type"] = type
        map["final_state"] = state
        AppLog.logEvent("ktv_room", "click_avatar", map)
    }

    /**
     * Like logHttpJoin, but with only the client id and room type, and no room or owner.
     */
    fun logHttpNewJoin(roomType: Int?) {
        val roomTypeStr = roomType?.toString() ?: ""
        val extra = hashMapOf(
                "client_id" to WebSocketManager.clientId,
                "room_type" to roomTypeStr
        )
        AppLog.logEvent("ktv_room", "http_new_join", extra)
    }

    /**
     * Takes the prepare params from SingLogger; the extra params are merged second, so they win on
     * shared keys. The default sample ("" when null) and the recorder name are added after both.
     */
    fun logRecordPrepare(defaultSampleStr: String?) {
        val map = HashMap<String, String>().apply {
            putAll(SingLogger.getPrepareParams())
            putAll(SingLogger.getPrepareExtraParams())
            this["default_sample"] = defaultSampleStr ?: ""
            this["record_mode"] = SingRecordConfig.getRecorderName()
        }
        val sp = StoragePrefs.getDefaultPrefs()
        // A missing is_new_player preference counts as true and is sent as "yes".
        map["last_version_is_new"] = if(sp.getBoolean("is_new_player", true)) "yes" else "no"
        AppLog.logEvent("ktv_sing", "record_prepare", map)
    }

    fun logHttpRejoinFail() {
        AppLog.logLabelEvent("ktv_room", "http_rejoin_fail")
    }

    /**
     * Same layering as logRecord, minus the durations and mic-off action: record params, common
     * params, microphone state, caller ids, view-model refer and position, with addCommonExtras
     * last.
     */
    fun logRecordStart(song: Song, isOwner: Boolean, isMv: Boolean, roomId: String?, ownerId: String?, isPinned: Boolean?) {
        val map = buildRecordParams(song, isOwner, isMv, isPinned)
        map.putAll(getCommonParams())
        val type = if (isMv) {
            "ktv_mv"
        } else "ktv_sing"
        val sp = StoragePrefs.getDefaultPrefs()
        // The mic kit flag comes from default prefs. microphone_icon_status reads mic_show_in_room
        // (default 1) only when that flag is set, and is "0" otherwise.
        val isMicKit = sp.getBoolean("mic_connected_event", false)
        map["refer"] = song.localMetadata ?: "other"
        map["record_mode"] = SingRecordConfig.getRecorderName()
        map["is_microphone_user"] = if (isMicKit) "1" else "0"
        map["microphone_icon_status"] = if (isMicKit) StoragePrefs.getDefaultPrefs()
                .getInt("mic_show_in_room", 1).toString() else "0"
        roomId?.let { map["room_id"] = it }
        ownerId?.let { map["owner_id"] = it }
        map["tag_content"] = LiveRoomRepository.tagContent

        liveRoomViewModel?.referMap?.get("refer")?.run {
            map["refer"] = this
        }
        liveRoomViewModel?.referMap?.get("position")?.run {
            map["position"] = this
        }
        map["room_type"] = liveRoomViewModel?.roomType.toString()
        map["play_way_type"] = roomRepository.playWayType.toString()
        // Same avatar auto-sing rule as in logRecord.
        if (isValueThree(roomRepository.playWayType)) {
            map["is_avatar_auto_sing"] = if (liveRoomViewModel?.avatarSession?.avatarControl?.isAutoAnimating() == true) {
                "1"
            } else {
                "0"
            }
        }
        map["room_label"] = LiveRoomRepository.roomLabel
        addCommonExtras(map)
        AppLog.recordEvent(type, "record_start", song.id.toString(), map)
    }

    fun logClickCapture(mode: String) {
        val map = HashMap<String, String>()
        map.putAll(getCommonParams())
        map["final_state"] = mode
        AppLog.logEvent("ktv_room", "click_capture", map)
    }

    /**
     * Like logHttpNewJoin, under the http_rejoin label.
     */
    fun logHttpRejoin(roomType: Int?) {
        val roomTypeStr = roomType?.toString() ?: ""
        val extra = hashMapOf(
                "client_id" to WebSocketManager.clientId,
                "room_type" to roomTypeStr
        )
        AppLog.logEvent("ktv_room", "http_rejoin", extra)
    }

    fun logRefuseMicOn() {
        AppLog.logLabelEvent("ktv_room", "refuse_mic_on")
    }

    fun logClickComment() {
        val map = HashMap<String, String>()
        map.putAll(getCommonParams())
        AppLog.logEvent("ktv_room", "ktv_click_comment", map)
    }

    fun logHttpRejoinSuccess(onlineStatus: Int) {
        AppLog.logValueEvent("ktv_room", "http_rejoin_success", onlineStatus.toString())
    }

    fun logReqMicOn(song: Song, type: Int) {
        // The value packs the song id and type into one string; for example, song 42 with type 1
        // gives "song:42, type:1".
        AppLog.logValueEvent("ktv_room", "req_mic_on", "song:${song.id}, type:$type")
    }

    fun logClickDressUp() {
        AppLog.logEvent("ktv_room", "click_dress_up", getCommonParams())
    }

    fun logInitPlayer() {
        AppLog.logLabelEvent("ktv_room", "init_player")
    }

    /**
     * With a null MV, mv_id is the text "null" while the name and paths are "".
     */
    fun logReqMv(mv: MV?) {

        val map = HashMap<String, String>()
        map["mv_id"] = ((mv?.mvId).toString())
        map["mv_name"] = (mv?.title ?: "")
        map["mv_music_path"] = (mv?.localMvPath ?: "")
        map["mv_lyric_path"] = (mv?.localLyricPath?:"")
        AppLog.logEvent("ktv_room", "req_mv", map)
    }

    fun logClickEffectSettings() {
        AppLog.logEvent("ktv_room", "click_effect_settings", getCommonParams())
    }

    /**
     * final_state is "open" or "close". is_on_mic is added only as "1", on top of the common
     * params.
     */
    fun logDecreaseLagPopChange(open: Boolean) {
        val map = HashMap<String, String>()
        map.putAll(getCommonParams())
        map["final_state"] = if (open) "open" else "close"
        if (liveRoomViewModel?.isMeOnChatMic == true) {
            map["is_on_mic"] = "1"
        }
        AppLog.logEvent("ktv_room", "decrease_lag_pop_change", map)
    }

    /**
     * With a null song, song_id is the text "null" while the name and paths are "".
     */
    fun logReqSong(currentSong: Song?) {

        val map = HashMap<String, String>()

        map["song_id"] = (currentSong?.id).toString()
        map["song_name"] = (currentSong?.name ?: "")
        map["song_music_path"] = (currentSong?.localMusicPath ?: "")
        map["song_lyric_path"] = (currentSong?.localLyricPath?:"")

        AppLog.logEvent("ktv_room", "req_song", map)
    }

    /**
     * identity comes from the view model's flags, owner first, and is "others" when no view model
     * is set. room_type comes from the repository's isFamilyRoom. The common params merged after
     * contain none of these three keys.
     */
    fun logClickQuit(type: String = "icon") {
        val identity = when {
            liveRoomViewModel?.isOwner == true -> "owner"
            liveRoomViewModel?.isPresenter == true -> "MC"
            else -> "others"
        }
        val clickQuitMap = hashMapOf(
                "identity" to identity,
                "room_type" to if (roomRepository.isFamilyRoom) "family" else "self",
                "click_type" to type
        )
        clickQuitMap.putAll(getCommonParams())
        AppLog.logEvent("ktv_room", "ktv_click_quit", clickQuitMap)
    }

    /**
     * Sends both codes of the jank item: final_state from its window mode and effect_type from its
     * effect type.
     */
    fun logEffectRoomChangeSuccess(jankItemBean: JankItemBean) {
        val map = HashMap<String, String>().apply {
            putAll(getCommonParams())
            this["final_state"] = getJankItemState(jankItemBean)
            this["effect_type"] = getJankItemEffectType(jankItemBean)
            if (liveRoomViewModel?.isMeOnChatMic == true) {
                put("is_on_mic", "1")
            }
        }
        AppLog.logEvent("ktv_room", "effect_room_change_success", map)
    }

    /**
     * The three mute flags are sent as "true"/"false" text, followed by the common params.
     */
    fun logResetMuteStatus(isMeNewMute: Boolean, isMeMute: Boolean, startSing: Boolean) {
        val map = hashMapOf(
                "to_mute" to isMeNewMute.toString(),
                "me_mute" to isMeMute.toString(),
                "start_sing" to startSing.toString()
        )
        map.putAll(getCommonParams())
        AppLog.logEvent("ktv_room", "reset_mute_status", map)
    }

    /**
     * lid is the text "null" when roomData or its level detail is missing.
     */
    fun logJoinPopClick(roomData: LiveRoom?) {
        val extra = HashMap<String, String>()
        extra["room_id"] = roomRepository.roomId
        extra["owner_id"] = roomRepository.ownerId
        extra["lid"] = roomData?.levelDetail?.lid.toString()
        AppLog.logEvent("ktv_room", "join_pop_click", extra)
    }

    fun logResetSingState() {
        AppLog.logLabelEvent("ktv_room", "reset_sing_state")
    }

    fun logClickQuickAction() {
        AppLog.logEvent("ktv_room", "click_quick_action", getCommonParams())
    }

    /** A plain line of the room's log. */
    fun log(message: String) {
        Logger2.tag("LiveRoomLog").d(message)
    }

    /** The log itself (callers read the room's owner from it). */
    val instance: LiveRoomLog get() = this

    /** The owner of the room the logs describe. */
    val ownerId: String get() = roomRepository.ownerId

    /** A quick action of the avatar list was clicked (its id); event name a placeholder. */
    fun logClickQuickActionItem(actionId: String?) {
        // getCommonParams returns a new map, so it can be edited here without affecting any other
        // event.
        val params = getCommonParams()
        params["action_id"] = actionId ?: ""
        AppLog.logEvent("ktv_room", "click_quick_action_item", params)
    }

    /** A lounge of the feed list came into view; event name a placeholder. */
    fun logRoomImpression(info: LoungeFeedListData) {
        // A null position sends "", not "null".
        AppLog.logEvent("ktv_room", "room_impression", hashMapOf(
            "room_id" to (info.roomId ?: ""),
            "owner_id" to (info.ownerId ?: ""),
            "position" to (info.position?.toString() ?: "")
        ))
    }

    /**
     * The owner is sent under the key "owner". family_id is the text "null" without a view model.
     */
    fun logJoinRoom(roomType: Int?) {
        val roomTypeStr = roomType?.toString() ?: ""
        val extra = hashMapOf(
                "room_type" to roomTypeStr,
                "owner" to roomRepository.ownerId,
                "room_id" to roomRepository.roomId,
                "family_id" to liveRoomViewModel?.familyId.toString()
        )
        AppLog.logEvent("ktv_room", "join_room", extra)
    }

    fun logRestartPlayer() {
        AppLog.logLabelEvent("ktv_sing", "restart_player")
    }

    fun logSingActionSwitch(openState: String) {
        val map = HashMap<String, String>()
        map.putAll(getCommonParams())
        map["final_state"] = openState
        AppLog.logEvent("ktv_room", "click_sing_action_switch", map)
    }

    fun logChatClick(type: String, whichBtn: String?) {
        val map = HashMap<String, String>()
        map.putAll(getCommonParams())
        map["type"] = type
        whichBtn?.let { map["which_btn"] = it }
        AppLog.logEvent("ktv_room", "ktv_chat_click", map)
    }

    /**
     * Only logs with a view model, and only before the room was entered: the return inside let
     * leaves the whole function when hasEnterRoom is true. refer, match_enter_type and log_extra
     * come from the repository's referMap, "" when absent.
     */
    fun logRoomEnterFailed(reason: RoomError) {
        liveRoomViewModel?.let {
            if (it.hasEnterRoom) return
            val refer = roomRepository.referMap?.get("refer") ?: ""
            val matchEnterType = roomRepository.referMap?.get("match_enter_type") ?: ""

            val logExtra = roomRepository.referMap?.get("log_extra") ?: ""

            val map = hashMapOf(
                    "room_id" to roomRepository.roomId,
                    "log_extra" to logExtra,
                    "match_enter_type" to matchEnterType,
                    "refer" to refer,
                    "owner_id" to roomRepository.ownerId,
                    "fail_type" to reason.name)
            // Only JoinFail errors add their subCode, under the key code.
            if (reason is RoomError.JoinFail) map["code"] = reason.subCode.toString()
            AppLog.logEvent("ktv_room", "room_enter_failed", map)
        }
    }

    fun logClickSingStart() {
        val map = HashMap<String, String>()
        map.putAll(getCommonParams())
        // The position is LiveRoomRepository's static roomPosition, set outside this object.
        map["position"] = LiveRoomRepository.roomPosition
        map["room_label"] = LiveRoomRepository.roomLabel
        map["tag_content"] = LiveRoomRepository.tagContent
        AppLog.logEvent("ktv_sing", "click_sing_start", map)
    }

    fun logClickSing() {
        val map = HashMap<String, String>()
        map.putAll(getCommonParams())
        AppLog.logEvent("ktv_room", "ktv_click_sing", map)
    }

    /**
     * Returns at once. The coroutine builds the map on the IO dispatcher and logs room_click once
     * that finishes, so room id and owner are read when the block runs, not when the method was
     * called.
     */
    fun logClickAsync(clickType: String?, isNormalRoom: Boolean, hasEnterRoom: Boolean) {
        launchCoroutine {
            val extra = withContext(Dispatchers.IO) {
                HashMap<String, String>().apply {
                    put("room_id", roomRepository.roomId)
                    put("owner_id", roomRepository.ownerId)
                    put("click_type", clickType ?: "")
                    put("is_live", if (isNormalRoom) "yes" else "no")
                    put("has_enter_room", if (hasEnterRoom) "yes" else "no")
                }
            }
            AppLog.logEvent("ktv_room", "room_click", extra)
        }
    }

    fun logClickSpecificAction(id: String) {
        val map = HashMap<String, String>().apply {
            putAll(getCommonParams())
            this["avatar_action_id"] = id
        }
        AppLog.logEvent("ktv_room", "click_specific_action", map)
    }

    fun logLiveConfig(sdkConfig: String?, sdkClientConfig: String) {
        val map = HashMap<String, String>().apply {
            // A null SDK config is sent as ""; the client config is sent unchanged.
            this["sdk_config"] = sdkConfig ?: ""
            this["sdk_client_config"] = sdkClientConfig
        }
        AppLog.logEvent("ktv_room", "live_config", map)
    }

    /**
     * lid falls back to "0" when there is no view model or room level, and owner_id to "".
     */
    fun logRoomLevelBtnClick() {
        val map = HashMap<String, String>().apply {
            this["room_id"] = roomRepository.roomId
            this["lid"] = "${liveRoomViewModel?.roomLevel?.lid ?: 0L}"
            this["owner_id"] = liveRoomViewModel?.owner?.uid ?: ""
        }
        AppLog.logEvent("ktv_room", "room_level_btn_click", map)
    }

    fun logClickVolume() {
        AppLog.logEvent("ktv_room", "click_volume", getCommonParams())
    }

    fun logLyricListenerShow(show: Boolean) {
        val map = HashMap<String, String>()
        // show_status is set first, then the common params are merged.
        map["show_status"] = show.toString()
        map.putAll(getCommonParams())
        AppLog.logEvent("ktv_room", "lyric_listener_show", map)
    }

    fun logRoomQuitClearWs() {
        val map = HashMap<String, String>()
        map.putAll(getCommonParams())
        AppLog.logEvent("ktv_room", "room_quit_clear_ws", map)
    }

    fun logClosePlayer(closeToWhat: Int) {
        // The value is a single string; for example, 2 gives "closeToWhat:2".
        AppLog.logValueEvent("ktv_room", "close_player", "closeToWhat:$closeToWhat")
    }

    /**
     * The type becomes part of the label under social_game; for example, 3 logs anim_3.
     */
    fun logSocialGameAnim(type: Int) {
        val event = "anim_$type"
        val paramsMap = HashMap<String, String>()
        paramsMap.putAll(getCommonParams())
        AppLog.logEvent("social_game", event, paramsMap)
    }

    /**
     * Runs entirely in a coroutine on the IO dispatcher, so the events go out after the call
     * returns, using repository state as it is then. After click_quit_room_gotcha, it also ends
     * the mic session log: outside match mode, ktv_chat_end with type room_close; in match mode,
     * mic_off (unless the user is in the social game) and then match_mic_down.
     */
    fun logRoomClose(
        rewardTipsClickNoQuitTime: Long, liveRoom: LiveRoom?, roomType: Int?,
        isSendQuickCommnent: Boolean, isOwner: Boolean, isPresenter: Boolean,
        closeType: Int, finishReason: Int, isMatchMode: Boolean, matchSession: MatchSession,
        referMap: HashMap<String, String>?, roomLevel: RoomLevel?, giftId: Long?
    ) {
        launchCoroutine {
            withContext(Dispatchers.IO) {
                // Owner wins over presenter, as in the other identity fields.
                val identity = when {
                    isOwner -> "owner"
                    isPresenter -> "MC"
                    else -> "others"
                }

                val refer = referMap?.get("refer") ?: ""

                // Whole seconds since rewardTipsClickNoQuitTime by integer division; for example,
                // 65,400 ms sends "65".
                val duration = (System.currentTimeMillis() - rewardTipsClickNoQuitTime) / 1000
                // lid and gift_id send "null" when absent. play_way_type here is replaced by the
                // repository value when getCommonParams is merged below.
                val map = hashMapOf(
                        "identity" to identity,
                        "room_id" to roomRepository.roomId,
                        "room_type" to if (roomType == 2) "family" else "self",
                        "refer" to refer,
                        "click_quit_room_duration" to duration.toString(),
                        "play_way_type" to liveRoomViewModel?.playWayType.toString(),
                        "is_sent_fast_comment" to isSendQuickCommnent.toString(),
                        "close_type" to closeType.toString(),
                        "finish_reason" to finishReason.toString(),
                        "lid" to roomLevel?.lid.toString(),
                        "gift_id" to giftId.toString()
                ).apply {
                    referMap?.get("log_extra")?.let {
                        put("log_extra", it)
                    }
                    // Common params and then common extras run after the explicit keys, so their
                    // room_id, play_way_type and room_sub_type win.
                    putAll(getCommonParams())
                    addCommonExtras(this)
                }
                AppLog.logEvent("ktv_room", "click_quit_room_gotcha", map)

                if (!isMatchMode) {
                    // A durationIn of 0 makes logKtvChatEnd derive the time from the user's own
                    // mic onTime.
                    logKtvChatEnd(0L,"room_close", roomRepository.getChatMics())
                } else {
                    if (!roomRepository.isInSocialGame(AccountManager.currentUidOrFallback))  logMicOff()
                    // Uses the repository's current room, owner, match id and mic list, not the
                    // caller's liveRoom.
                    logMatchMicDown(durationIn = 0L, roomIdData = roomRepository.roomId, uid = roomRepository.ownerId,
                            matchId = roomRepository.matchId, chatMicList = roomRepository.getChatMics())
                }
            }
        }
    }


    fun logCommentPlayEmoji(emojiId: String?) {
        // No event at all when the emoji id is null.
        if (emojiId == null) return
        val map = HashMap<String, String>().apply {
            this["play_emoji_id"] = emojiId
            putAll(getCommonParams())
        }
        AppLog.logEvent("ktv_room", "comment_click_playemoji", map)
    }

    /**
     * Copies the session's matchParams into a new map before adding room keys, so the session's
     * own map is not changed. The begin time is "" when there is no match or no time.
     */
    fun logMatchGameEnd(matchSession: MatchSession) {
        val map = matchSession.matchParams
        val ktvMap = HashMap<String, String>()
        ktvMap.putAll(map)
        ktvMap["room_id"] = roomRepository.roomId
        ktvMap["owner_id"] = roomRepository.ownerId
        ktvMap["match_game_start_timestamp"] = matchSession.match?.matchBeginTime?.toString()
            ?: ""
        AppLog.logEvent("ktv_room", "match_game_end", ktvMap)
    }

    fun logRoomSubTypeSwitch(
        beforeRoomSubType: String,
        afterRoomSubType: String
    ) {
        val params = HashMap<String, String>()
        params.putAll(getCommonParams())
        params["before_room_sub_type"] = beforeRoomSubType
        params["after_room_sub_type"] = afterRoomSubType
        // Seconds since entering the room as a float. The two social stay durations are sent as
        // stored and are not reset here.
        params["stay_duration"] = ((System.currentTimeMillis() - roomRepository.enterRoomTime)/1000f).toString()
        params["social_blank_stay_duration"] = roomRepository.socialBlankStayDuration.toString()
        params["social_game_stay_duration"] = roomRepository.socialGameStayDuration.toString()

        AppLog.logEvent("ktv_room", "room_sub_type_switch", params)

    }


    /**
     * The owner logs click_finish; everyone else, including the case with no view model, logs
     * click_finish_user.
     */
    fun logClickFinish(detail: String) {
        val eventName = if (liveRoomViewModel?.isOwner == true) {
            "click_finish"
        } else {
            "click_finish_user"
        }
        val map = HashMap<String, String>()
        map.putAll(getCommonParams())
        map["detail"] = detail
        AppLog.logEvent("ktv_room", eventName, map)
    }

    /**
     * With a durationIn of 0, the duration is ms since the current user's onTime in chatMicList; a
     * null list, no own entry, or an onTime of 0 gives 0. For example, an onTime 90,000 ms ago
     * sends "90000". Any nonzero durationIn is sent unchanged. Null ids send "null".
     */
    fun logMatchMicDown(durationIn: Long, roomIdData: String?, uid: String?, matchId: String?, chatMicList: List<RoomChatMic>?) {
        val duration = if (durationIn == 0L) {
            val myMicTime = if (chatMicList != null) {
                chatMicList.find { it.user?.uid == AccountManager.currentUidOrFallback }?.onTime ?: 0L
            } else 0L
            if (myMicTime > 0L) System.currentTimeMillis() - myMicTime else 0L
        } else {
            durationIn
        }
        val map = hashMapOf(
                "room_id" to roomIdData.toString(),
                "owner_id" to uid.toString(),
                "match_id" to matchId.toString(),
                "is_new_user_room" to roomRepository.isNewUserRoom.toString(),
                "mic_on_duration" to duration.toString()
        )
        AppLog.logEvent("ktv_room", "match_mic_down", map)
    }

    /**
     * Caller params are merged after the common params and extras, so they override those.
     * is_quick_comment and content are then forced to "1" and "word", whatever params held.
     */
    fun logSendComment(params: HashMap<String, String>? = null) {
        val commentParams = HashMap<String, String>()
        commentParams.putAll(getCommonParams())
        addCommonExtras(commentParams)
        params?.let {
            commentParams.putAll(it)
        }
        commentParams["is_quick_comment"] = "1"
        commentParams["content"] = "word"
        AppLog.logEvent("ktv_room", "send_comment", commentParams)
    }

    /**
     * isMute false logs the closed-mic events and true logs the open-mic ones. Each gets the _user
     * suffix when the user is not the owner or no view model is set.
     */
    fun logClickMic(isMute: Boolean) {
        val isOwner = liveRoomViewModel?.isOwner == true
        val event = if (!isMute) {
            if (isOwner) {
                "click_closed_mic"
            } else {
                "click_closed_mic_user"
            }
        } else {
            if (isOwner) {
                "click_open_mic"
            } else {
                "click_open_mic_user"
            }
        }
        AppLog.logEvent("ktv_room", event, getCommonParams())
    }

    fun logMatchMicOn(roomIdData: String?, owner: User?, roomLevel: RoomLevel?, matchId: String?) {
        // invite_refer comes from the repository's referMap, "" when absent. The other nullable
        // ids are sent as "null" text.
        val inviteRefer = roomRepository.referMap?.get("invite_refer") ?: ""
        val map = hashMapOf(
                "room_id" to roomIdData.toString(),
                "owner_id" to owner?.uid.toString(),
                "lid" to roomLevel?.lid.toString(),
                "match_id" to matchId.toString(),
                "is_new_user_room" to roomRepository.isNewUserRoom.toString(),
                "invite_refer" to inviteRefer
        )
        AppLog.logEvent("ktv_room", "match_mic_on", map)
    }

    /**
     * Same keys as logJoinRoom, under the create_live_room label.
     */
    fun logCreateLiveRoom(roomType: Int?) {
        val roomTypeStr = roomType?.toString() ?: ""
        val extra = hashMapOf(
                "room_type" to roomTypeStr,
                "owner" to roomRepository.ownerId,
                "room_id" to roomRepository.roomId,
                "family_id" to liveRoomViewModel?.familyId.toString()
        )
        AppLog.logEvent("ktv_room", "create_live_room", extra)
    }

    fun logMatchQuitConfirm() {
        // Only room and owner ids are sent, no common params.
        AppLog.logEvent("ktv_room", "match_quit_confirm_btn_click", hashMapOf(
                "room_id" to roomRepository.roomId,
                "owner_id" to roomRepository.ownerId
        ))
    }

    fun logSettingBoardShow() {
        AppLog.logEvent("ktv_room", "setting_board_show", getCommonParams())
    }

    fun logCreateRole() {
        // The live stream role is the event value, as text.
        AppLog.logValueEvent("ktv_room", "create_role", "${roomRepository.liveStreamRole}")
    }

    fun logMatchQuitRematch() {
        AppLog.logEvent("ktv_room", "match_quit_rematch_btn_click", hashMapOf(
                "room_id" to roomRepository.roomId,
                "owner_id" to roomRepository.ownerId
        ))
    }

    fun logShowExitDialog(type: String) {
        val map = hashMapOf("dialog_type" to type)
        map.putAll(getCommonParams())
        AppLog.logEvent("ktv_room", "show_exit_dialog_type", map)
    }

    fun logCurrentSongNull() {
        AppLog.logLabelEvent("ktv_sing", "current_song_is_null")
    }

    /**
     * The caller names the event. Only num is always present; each optional key is added only when
     * non-null.
     */
    fun logRoomEvent(event: String, num: Int, roomId: String? = null, ownerId: String? = null, lid: Long? = null, toast: String? = null) {
        val params = HashMap<String, String>().apply {
            this["num"] = num.toString()
            roomId?.let { this["room_id"] = it }
            ownerId?.let { this["owner_id"] = it }
            lid?.let { this["lid"] = it.toString() }
            toast?.let { this["toast"] = it }
        }
        AppLog.logEvent("ktv_room", event, params)
    }

    /**
     * Record params plus durations in seconds and the audio effect position. Unlike logRecord, it
     * adds no common params, extras or view-model refer, so refer stays the song metadata or
     * "other".
     */
    fun logSaveSong(song: Song, isOwner: Boolean, isMv: Boolean, singDuration: Long, accDuration: Long, isPinned: Boolean?) {
        val map = buildRecordParams(song, isOwner, isMv, isPinned)
        map["rec_duration"] = (singDuration.toFloat() / 1000).toString()
        map["duration"] = (accDuration.toFloat() / 1000).toString()
        map["play_type"] = "2"
        map["effect_id"] = AudioParameter.getEffectPosition().toString()
        map["refer"] = song.localMetadata ?: "other"
        map["room_label"] = LiveRoomRepository.roomLabel
        map["tag_content"] = LiveRoomRepository.tagContent
        val type = if (isMv) {
            "ktv_mv"
        } else "ktv_sing"

        AppLog.recordEvent(type, "save", song.id.toString(), map)
    }

    fun logDismissRoomFail() {
        AppLog.logLabelEvent("ktv_room", "dismiss_room_fail")
    }

    fun logSingingReserveSong() {
        val map = HashMap<String, String>()
        map.putAll(getCommonParams())
        AppLog.logEvent("ktv_room", "singing_reserve_song", map)
    }

    /**
     * keep_running is sent with the websocket client id.
     */
    fun logDismissRoom(keepRunning: Boolean) {
        val map = hashMapOf(
            "client_id" to WebSocketManager.clientId,
            "keep_running" to keepRunning.toString()
        )
        AppLog.logEvent("ktv_room", "dismiss_room", map)
    }

    /**
     * lid is the text "null" without a room level; btn_name is whatever the caller passes.
     */
    fun logMcInvitePopClick(roomLevel: RoomLevel?, btnName: String) {
        val params = HashMap<String, String>()
        params["owner_id"] = roomRepository.ownerId
        params["room_id"] = roomRepository.roomId
        params["lid"] = roomLevel?.lid.toString()
        params["btn_name"] = btnName
        AppLog.logEvent("ktv_room", "mc_invite_pop_click", params)
    }

    /**
     * Extras run between the two common-param merges, so the second merge puts the common
     * room_sub_type back over the one addCommonExtras set. game_id, game_index and stay_duration
     * are not common keys, so they survive; the duration is sent as given.
     */
    fun logSocialGameEnd(gameId: String, gameIndex: Int, duration: Long) {
        val paramsMap = HashMap<String, String>()
        paramsMap.putAll(getCommonParams())
        addCommonExtras(paramsMap)
        paramsMap["game_id"] = gameId
        paramsMap["game_index"] = gameIndex.toString()
        paramsMap["stay_duration"] = duration.toString()
        paramsMap.putAll(getCommonParams())
        AppLog.logEvent("ktv_room", "social_game_end", paramsMap)
    }

    fun logDismissRoomSuccess() {
        AppLog.logLabelEvent("ktv_room", "dismiss_room_success")
    }

    /**
     * Same keys as logMcInvitePopClick, without btn_name.
     */
    fun logMcInvitePopShow(roomLevel: RoomLevel?) {
        val params = HashMap<String, String>()
        params["owner_id"] = roomRepository.ownerId
        params["room_id"] = roomRepository.roomId
        params["lid"] = roomLevel?.lid.toString()
        AppLog.logEvent("ktv_room", "mc_invite_pop_show", params)
    }

    fun logSocialGameEntranceClick() {
        val params = HashMap<String, String>()
        params.putAll(getCommonParams())
        AppLog.logEvent("ktv_room", "social_game_entrance_click", params)
    }

    fun logEnterBackground() {
        AppLog.logLabelEvent("ktv_room", "enter background")
    }

    /**
     * Logged only when the repository has a room level. A negative role is sent as "0", the same
     * rule getCommonParams uses.
     */
    fun logMic() {
        roomRepository.roomLevel?.let {
            val params = HashMap<String, String>()
            params["owner_id"] = roomRepository.ownerId
            params["room_id"] = roomRepository.roomId
            params["lid"] = it.lid.toString()
            params["role"] = if(it.role < 0) "0" else it.role.toString()
            params["is_singer"] = if (it.isSinger) "1" else "0"
            AppLog.logEvent("ktv_room", "mic", params)
        }
    }

    /**
     * stay_duration is seconds since logRoundStart stamped socialGameRoundStartTime, or since
     * entering the room when no round start was stamped; for example, 30,500 ms sends "30.5". The
     * stamp is not cleared here. mic_cnt and room_cnt are "null" when the list or status is
     * missing.
     */
    fun logRoundEnd(gameId: String, roundId: String?) {
        val paramsMap = HashMap<String, String>()
        paramsMap.putAll(getCommonParams())
        paramsMap["game_id"] = gameId
        paramsMap["round_id"] = roundId.toString()
        paramsMap["mic_cnt"] = roomRepository.chatMicList?.size.toString()
        paramsMap["room_cnt"] = roomRepository.roomStatus?.numUsers.toString()
        val current = System.currentTimeMillis()
        val startTime = if (roomRepository.socialGameRoundStartTime == 0L) {
            roomRepository.enterRoomTime
        } else roomRepository.socialGameRoundStartTime
        paramsMap["stay_duration"] = ((current - startTime) / 1000f).toString()
        addCommonExtras(paramsMap)
        AppLog.logEvent("social_game", "round_end", paramsMap)
    }

    /**
     * Records whether the http join, stream and websocket steps have completed, then adds the
     * common params.
     */
    fun logEnterCheck() {
        val map = hashMapOf(
                "join" to roomRepository.isHttpJoined.toString(),
                "stream" to roomRepository.isStreamStarted.toString(),
                "websocket" to "${WebSocketManager.isSocketConnected}"
        )
        map.putAll(getCommonParams())
        AppLog.logEvent("ktv_room", "enter_check", map)
    }

    /**
     * Reports the sing social mic durations without zeroing them, unlike logRecord, so a later
     * logRecord still includes the same amounts. stay_duration is seconds since entering, as a
     * float.
     */
    fun logMicOff() {
        val extra = HashMap<String, String>()
        extra["room_label"] = LiveRoomRepository.roomLabel

        val currentTime = System.currentTimeMillis()
        val duration = (currentTime - roomRepository.enterRoomTime) / 1000f
        extra["stay_duration"] = duration.toString()
        extra["social_blank_mic_duration"] = roomRepository.singSocialBlankMicDuration.toString()
        extra["social_game_mic_duration"] = roomRepository.singSocialGameMicDuration.toString()
        extra.putAll(getCommonParams())
        addCommonExtras(extra)
        AppLog.logEvent("ktv_room", "mic_off", extra)
    }

    /**
     * Stamps the round start before logging; logRoundEnd measures stay_duration from this time.
     */
    fun logRoundStart(gameId: String, roundId: String?, joinCount: Int) {
        roomRepository.socialGameRoundStartTime = System.currentTimeMillis()
        val paramsMap = HashMap<String, String>()
        paramsMap.putAll(getCommonParams())
        paramsMap["game_id"] = gameId
        paramsMap["round_id"] = roundId.toString()
        paramsMap["mic_cnt"] = roomRepository.chatMicList?.size.toString()
        paramsMap["room_cnt"] = roomRepository.roomStatus?.numUsers.toString()
        paramsMap["join_cnt"] = joinCount.toString()
        addCommonExtras(paramsMap)
        AppLog.logEvent("social_game", "round_start", paramsMap)
    }

    /**
     * Logged only while a view model is set. duration is ms since enterRoomTime, or 0 if unset,
     * and the http, ws and stream flags show which enter steps had completed. Any throwable adds
     * its class name. A KaraHttpException also sends its code as sub_code and its message; other
     * throwables send their message when non-null and are written to the ktv_room log with their
     * stack.
     */
    fun logEnterFail(reason: RoomError, t: Throwable? = null) {
        liveRoomViewModel?.let {
            val duration = if (roomRepository.enterRoomTime != 0L) {
                System.currentTimeMillis() - roomRepository.enterRoomTime
            } else 0L
            val map = HashMap<String, String>()
            map["duration"] = duration.toString()
            map["room_id"] = roomRepository.roomId
            map["owner_id"] = roomRepository.ownerId
            map["role"] = roomRepository.liveStreamRole.toString()

            map["http"] = roomRepository.isHttpJoined.toString()
            map["ws"] = WebSocketManager.isSocketConnected.toString()
            map["stream"] = roomRepository.isStreamStarted.toString()

            map["code"] = reason.code.toString()
            t?.let {
                map["exception"] = it.javaClass.simpleName
                if (it is KaraHttpException) {
                    map["sub_code"] = it.code.toString()
                    map["msg"] = it.message
                } else {
                    it.message?.let { msg -> map["msg"] = msg }
                    Logger2.tag("ktv_room").error(it, "enter_fail")
                }
            }
            AppLog.logEvent("ktv_room", "enter_fail", map)
        }
    }

    /**
     * Sent through recordEvent with the value "song:<id>, type:<playType>", where the id is ""
     * when there is no current song. In the apply block, extras are added before the common
     * params, so the common room_sub_type wins.
     */
    fun logMicOn(playType: Int) {
        val paramsMap = hashMapOf(
            "room_label" to LiveRoomRepository.roomLabel,
            "tag_content" to LiveRoomRepository.tagContent
        )
        AppLog.recordEvent(
                "ktv_room",
                "mic_on",
                "song:${roomRepository.currentSong?.id ?: ""}, type:$playType",
                paramsMap.apply {
                    paramsMap["room_label"] = LiveRoomRepository.roomLabel
                    addCommonExtras(this)
                    putAll(getCommonParams())
                }
        )
    }

    /**
     * Here the common params go in first and the extras second, so the extras' room_sub_type wins,
     * the opposite of logSocialGameEnd.
     */
    fun logSocialGameStart(gameId: String, gameIndex: Int, roundId: String?) {
        val paramsMap = HashMap<String, String>().apply {
            putAll(getCommonParams())
            addCommonExtras(this)
            this["game_id"] = gameId
            this["game_index"] = gameIndex.toString()
            this["mic_cnt"] = roomRepository.chatMicList?.size.toString()
            this["room_cnt"] = roomRepository.roomStatus?.numUsers.toString()
            this["round_id"] = roundId.toString()
        }


        AppLog.logEvent("ktv_room", "social_game_start", paramsMap)
    }

    fun logAftTimeout() {
        AppLog.logEvent("ktv_room", "aft_timeout", getCommonParams())
    }

    /**
     * A null isMute is sent as the text "null".
     */
    fun logMuteForChat(isMute: Boolean?, isMeMute: Boolean, newMute: Boolean) {
        val map = hashMapOf(
            "is_mute" to isMute.toString(),
            "is_me_mute" to isMeMute.toString(),
            "new_mute" to newMute.toString()
        )
        AppLog.logEvent("ktv_room", "mute_for_chat", map)
    }

    /**
     * Advances lastDetectTime only when more than 10,000 ms have passed since it;
     * logSpeakingDetected detects a pass by comparing the value before and after. For example,
     * with a stored 0 the first call passes, and a call 4 s after that leaves the time unchanged.
     */
    fun updateLastDetectTime(detected: Boolean) {
        if (System.currentTimeMillis() - lastDetectTime > 10 * 1000) {
            lastDetectTime = System.currentTimeMillis()
        }
    }

    /**
     * owner_id falls back to "", and lid is only added when the view model has a room level.
     */
    fun logNewApplyBtnClick() {
        val map = HashMap<String, String>()
        map["room_id"] = roomRepository.roomId
        map["owner_id"] = liveRoomViewModel?.owner?.uid ?: ""
        if (liveRoomViewModel?.roomLevel != null) {
            map["lid"] = (liveRoomViewModel?.roomLevel?.lid).toString()
        }
        AppLog.logEvent("ktv_room", "new_apply_btn_click", map)
    }

    /**
     * page_type is the RoomMode name, "" when null. room_id and owner_id fall back to "".
     */
    fun logEnterRoom(roomIdData: String?, owner: User?, roomType: Int?, roomPageType: RoomMode?) {
        val ownerId = owner?.uid ?: ""

        val roomTypeStr = roomType?.toString() ?: ""
        val pType = roomPageType?.name ?: ""
        val extra = hashMapOf(
                "room_type" to roomTypeStr,
                "page_type" to pType
        )

        val map = hashMapOf(
                "room_id" to (roomIdData ?: ""),
                "owner_id" to ownerId
        ).apply { if (extra.isNotEmpty()) putAll(extra) }

        AppLog.logEvent("ktv_room", "enter", map)
    }

    fun logMuteForSing(isMute: Boolean?, isMeMute: Boolean, isNewMute: Boolean) {
        val map = hashMapOf(
            "is_mute" to isMute.toString(),
            "is_me_mute" to isMeMute.toString(),
            "new_mute" to isNewMute.toString()
        )
        AppLog.logEvent("ktv_room", "mute_for_sing", map)
    }

    fun logStartAudio() {
        AppLog.logLabelEvent("ktv_room", "start_audio")
    }

    /**
     * The same map goes out twice, as family apply and family join. refer is only added when
     * non-null.
     */
    fun logFamilyApply(refer: String?) {
        val map = hashMapOf(
                "family_type" to "official",
                "family_id" to liveRoomViewModel?.familyId.toString()
        )
        refer?.run {
            map["refer"] = this
        }
        AppLog.logEvent("family", "apply", map)
        AppLog.logEvent("family", "join", map)
    }

    /**
     * duration is ms since enterRoomTime, or 0 when entering was never stamped, with the live
     * stream role.
     */
    fun logEnterSuccess() {
        val duration = if (roomRepository.enterRoomTime != 0L) {
            System.currentTimeMillis() - roomRepository.enterRoomTime
        } else 0L
        val map = HashMap<String, String>()
        map["duration"] = duration.toString()
        map["room_id"] = roomRepository.roomId
        map["owner_id"] = roomRepository.ownerId
        map["role"] = roomRepository.liveStreamRole.toString()
        AppLog.logEvent("ktv_room", "enter_success", map)
    }

    /**
     * is_me_chat_mute is the current user's micStatus in the mic list. It is -1 when the list is
     * null, the user has no entry, or the status is null.
     */
    fun logMute(isMute: Boolean?, isMeMute: Boolean, isNewMute: Boolean, chatMicList: List<RoomChatMic>?) {
        val isMeChatMute = if (chatMicList != null) {
            chatMicList.find { it.user?.uid == AccountManager.currentUidOrFallback }?.micStatus ?: -1
        } else -1
        val map = hashMapOf(
                "is_mute" to isMute.toString(),
                "is_me_mute" to isMeMute.toString(),
                "new_mute" to isNewMute.toString(),
                "is_me_chat_mute" to isMeChatMute.toString()
        )
        AppLog.logEvent("ktv_room", "mute", map)
    }

    fun logStartBgm(currentSong: Song?, songPlayType: Int) {
        // The value packs song and type; a null song gives "song:, type:<n>".
        AppLog.logValueEvent("ktv_room", "start_bgm", "song:${currentSong?.id ?: ""}, type:$songPlayType")
    }

    fun logPlayWayEntranceClick(newPlayWayType: Int) {
        val map = HashMap<String, String>()
        map.putAll(getCommonParams())
        // The requested play way type is sent as play_way_type_temp beside the current
        // play_way_type from the common params.
        map["play_way_type_temp"] = newPlayWayType.toString()
        AppLog.logEvent("room_play_way_type", "entrance_click", map)
    }

    fun logMicOnOptMute(isMeMute: Boolean) {
        // Uses the mute label with "true"/"false" as the value and from=mic_on_opt to tell it
        // apart.
        AppLog.recordEvent("ktv_room", "mute", "${isMeMute}", hashMapOf("from" to "mic_on_opt").apply {
            putAll(getCommonParams())
        })
    }

    fun logStartLive() {
        AppLog.logEvent("ktv_room", "start_live", hashMapOf(
                "room_id" to roomRepository.roomId
        ))
    }

    /**
     * Set per room with setLiveRoomViewModel and nulled by clearViewModel; the setter is private,
     * so those are the only ways to change it from outside.
     */
    var liveRoomViewModel: LiveRoomViewModel? = null
        private set

    fun setLiveRoomViewModel(liveRoomViewModel: LiveRoomViewModel) {
        this.liveRoomViewModel = liveRoomViewModel
    }

    fun logPlayWayEntranceShow(types: String) {
        val map = HashMap<String, String>()
        map.putAll(getCommonParams())
        map["play_way_types"] = types
        AppLog.logEvent("room_play_way_type", "entrance_show", map)
    }

    fun logMuteOpt(isMute: Boolean, isMeMute: Boolean, from: String?) {

        // The new mute state is both the value and new_mute; pre_mute is the state before the
        // change.
        AppLog.recordEvent("ktv_room", "mute_opt", isMute.toString(), hashMapOf(
                "pre_mute" to isMeMute.toString(),
                "new_mute" to isMute.toString(),
                "from" to (from ?: "")
        ).apply {
            putAll(getCommonParams())
        })
    }

    fun logStopAudio() {
        AppLog.logLabelEvent("ktv_room", "stop_audio")
    }

    fun logFocusChange(focusChange: Int) {
        // The focus value becomes part of the label; for example, 1 logs focusChange_1.
        AppLog.logEvent("ktv_room", "focusChange_$focusChange", HashMap<String, String>().apply {
            putAll(getCommonParams())
        })
    }

    fun logExitFinish() {
        AppLog.logEvent("ktv_room", "exit_finish", getCommonParams())
    }

    fun logMuteStatusForSing(isMeMute: Boolean) {
        val map = HashMap<String, String>()
        map["mute_status"] = isMeMute.toString()
        map.putAll(getCommonParams())
        AppLog.logEvent("ktv_room", "mute_status_for_sing_v2", map)
    }

    fun logStopBgm() {
        AppLog.logLabelEvent("ktv_room", "stop_bgm")
    }

    fun logAvatarActionQuickUse(id: String) {
        val map = HashMap<String, String>()
        map.putAll(getCommonParams())
        map["avatar_action_id"] = id
        AppLog.logEvent("ktv_room", "avatar_action_quick_use", map)
    }

    /**
     * refer=immersive_room is only set for closeType 0 in SQUARE mode. The common params merged
     * after it have no refer key, so it survives.
     */
    fun logExitRoom(closeType: Int, roomPageType: RoomMode?, finishReason: Int) {
        val params = HashMap<String, String>()
        if (closeType == 0 && roomPageType == RoomMode.SQUARE) params["refer"] = "immersive_room"
        params.putAll(getCommonParams())
        params["close_type"] = closeType.toString()
        params["finish_reason"] = finishReason.toString()
        AppLog.logEvent("ktv_room", "exit_room", params)
    }

    fun logEvent(event: String, label: String, extra: HashMap<String, String>) {
        // Passes straight to AppLog with no params added.
        AppLog.logEvent(event, label, extra)
    }

    /** The refer the room logs report (getReferSource). */
    @get:JvmName("referSourceValue")
    val referSource: String get() = getReferSource()

    /** The repository whose room state the enter and quit logs read. */
    val roomState: LiveRoomRepository get() = roomRepository

    /** Adds the room's common extras (addCommonExtras) to map. */
    fun addCommonParams(map: HashMap<String, String>) = addCommonExtras(map)

    /** A jank item's key and value in the effect_state log: its effect type and its window mode. */
    fun jankKey(item: JankItemBean): String = item.type.name

    /**
     * Sends the state's name text, not the numeric code that getJankItemState gives for
     * final_state.
     */
    fun jankValue(item: JankItemBean): String = item.state.name

    /** The room's common log params (getCommonParams), as the chat holders add them to theirs. */
    @get:JvmName("commonParamsValue")
    val commonParams: HashMap<String, String> get() = getCommonParams()

    fun logAvatarUnavailable(realAvatarWay: Boolean, shownAvatarWay: Boolean, abTesting: Boolean, notInWhiteList: Boolean) {
        // The returned map is new, so the four flags can be added directly.
        val map = getCommonParams()
        map["real_avatar_way"] = realAvatarWay.toString()
        map["show_avatar_way"] = shownAvatarWay.toString()
        map["ab_testing"] = abTesting.toString()
        map["not_in_white_list"] = notInWhiteList.toString()
        AppLog.logEvent("ktv_room", "avatar_unavailable", map)
    }

    fun logCaptureMode(mode: String) {
        AppLog.logValueEvent("ktv_room", "avatar_capture_mode", mode)
    }

    fun logChatMicAction(action: String, from: String) {
        // action and from are added to a fresh common-param map.
        val map = getCommonParams()
        map["action"] = action
        map["from"] = from
        AppLog.logEvent("ktv_room", "chat_mic_action", map)
    }

    fun logChooseSongClick() {
        AppLog.logEvent("ktv_room", "choose_song_click", getCommonParams())
    }

    fun logClickQuickComment() {
        AppLog.logEvent("ktv_room", "click_quick_comment", getCommonParams())
    }

    fun logExitOptionClick(isOwner: Boolean, isPresenter: Boolean, isFamilyRoom: Boolean) {
        // Same identity rule as the other quit logs; is_family_room is sent as "true"/"false".
        val map = getCommonParams()
        map["identity"] = when {
            isOwner -> "owner"
            isPresenter -> "MC"
            else -> "others"
        }
        map["is_family_room"] = isFamilyRoom.toString()
        AppLog.logEvent("ktv_room", "exit_option_click", map)
    }

    fun logMoreOptionClick() {
        AppLog.logEvent("ktv_room", "more_option_click", getCommonParams())
    }

    fun logRoomEnterBegin(error: RoomError) {
        // Sends both the error's code and its name.
        val map = getCommonParams()
        map["error_code"] = error.code.toString()
        map["error_name"] = error.name
        AppLog.logEvent("ktv_room", "room_enter_begin", map)
    }

    fun logSingAutoAction(action: String) {
        AppLog.logValueEvent("ktv_room", "avatar_sing_auto", action)
    }

    fun logTrafficBoxAction(action: String) {
        AppLog.logValueEvent("ktv_traffic_box", "action", action)
    }

    fun logTrafficBoxEvent(event: String) {
        AppLog.logValueEvent("ktv_traffic_box", "event", event)
    }

    /** Logs label under the room event with the common params. */
    fun logEvent(label: String) {
        AppLog.logEvent("ktv_room", label, getCommonParams())
    }

    // The play type of the song last played, reported with the play and stop events.
    private var playType: Int = 0

    /**
     * Stores the type until clearLog; reportPlay and reportStop send whatever was set last, 0 by
     * default.
     */
    fun setPlayType(type: Int) {
        playType = type
    }

    /**
     * play_type is the value from setPlayType, so call setPlayType first for the current song.
     */
    fun reportPlay() {
        val map = getCommonParams()
        map["play_type"] = playType.toString()
        AppLog.logEvent("ktv_room", "play_song", map)
    }

    fun reportStop() {
        val map = getCommonParams()
        map["play_type"] = playType.toString()
        AppLog.logEvent("ktv_room", "stop_song", map)
    }

    fun logStartTime() {
        AppLog.logEvent("ktv_room", "start_time", getCommonParams())
    }

    fun logLeaveMic() {
        AppLog.logEvent("ktv_room", "leave_mic", getCommonParams())
    }

    fun logChangeRoom(from: String, live: String, changeLive: String) {
        // All three ids are caller strings and are sent unchanged.
        AppLog.logEvent("ktv_room", "change_room", hashMapOf(
                "from" to from,
                "live_room_id" to live,
                "change_room_id" to changeLive
        ))
    }

    /** Forgets the per-room state of these logs (the play type and the speaking time). */
    fun clearLog() {
        // Zeroing lastDetectTime means the next speaking event passes the throttle at once.
        playType = 0
        lastDetectTime = 0
    }

    fun logEmoticonSend(emoticonId: String) {
        val map = getCommonParams()
        map["emoticon_id"] = emoticonId
        AppLog.logEvent("ktv_room", "emoticon_send", map)
    }

    fun reportEnterRoomPage(roomId: String, owner: User?, roomSource: Int, roomPageType: RoomMode) {
        // room_page_type uses the RoomMode's toString; room_source is sent as its number text.
        AppLog.logEvent("ktv_room", "enter_room_page", hashMapOf(
                "room_id" to roomId,
                "owner_id" to (owner?.uid ?: ""),
                "room_source" to roomSource.toString(),
                "room_page_type" to roomPageType.toString()
        ))
    }

    fun logCreateRoom(roomType: Int) {
        AppLog.logValueEvent("ktv_room", "create_room", roomType.toString())
    }

    fun logDisconnected() {
        AppLog.logEvent("ktv_room", "stream_disconnected", getCommonParams())
    }

    /** Speaking is logged at most once every 10 s (updateLastDetectTime keeps the time). */
    fun logSpeakingDetected(detected: Boolean) {
        // Only a change in lastDetectTime shows the 10 s window has passed. Inside the window the
        // event is dropped whatever detected holds, so a switch from true to false within 10 s is
        // not logged.
        val last = lastDetectTime
        updateLastDetectTime(detected)
        if (lastDetectTime != last) {
            AppLog.logValueEvent("ktv_room", "speaking_detected", detected.toString())
        }
    }

    fun logStreamEnded() {
        AppLog.logEvent("ktv_room", "stream_ended", getCommonParams())
    }

    /**
     * sub_code is the text "null" when absent, and exception is only the throwable's message.
     * Compare logPushFail, which leaves absent values out.
     */
    fun logPushFailed(code: Int, subCode: Int?, msg: String?, t: Throwable?) {
        val map = getCommonParams()
        map["code"] = code.toString()
        map["sub_code"] = subCode.toString()
        map["msg"] = msg ?: ""
        map["exception"] = t?.message ?: ""
        AppLog.logEvent("ktv_room", "push_failed", map)
    }

    fun logPublished() {
        AppLog.logEvent("ktv_room", "stream_published", getCommonParams())
    }

    fun logStartSingDirectly() {
        AppLog.logEvent("ktv_room", "start_sing_directly", getCommonParams())
    }

    /**
     * A null song sends song_id "null"; room and owner ids fall back to "".
     */
    fun logStartSing(song: Song?, isOwner: Boolean, isMv: Boolean, roomId: String?, ownerUid: String?, showMidi: Boolean) {
        AppLog.logEvent("ktv_room", "start_sing", hashMapOf(
                "song_id" to (song?.id).toString(),
                "is_owner" to isOwner.toString(),
                "is_mv" to isMv.toString(),
                "room_id" to (roomId ?: ""),
                "owner_id" to (ownerUid ?: ""),
                "show_midi" to showMidi.toString()
        ))
    }

    fun logError(msg: String) {
        AppLog.logValueEvent("ktv_room", "error", msg)
    }

    fun logMessage(msg: String) {
        AppLog.logValueEvent("ktv_room", "message", msg)
    }

    /**
     * extra is merged first, so type, code and msg overwrite same keys in it. A null code is sent
     * as "null".
     */
    fun reportEvent(type: Int, code: Int?, msg: String?, extra: HashMap<String, String>?) {
        val map = getCommonParams()
        extra?.let { map.putAll(it) }
        map["type"] = type.toString()
        map["code"] = code.toString()
        map["msg"] = msg ?: ""
        AppLog.logEvent("ktv_room", "report_event", map)
    }

    /**
     * Same enter_check event as logEnterCheck, but without the join, stream and websocket flags.
     */
    fun onEnterCheck() {
        AppLog.logEvent("ktv_room", "enter_check", getCommonParams())
    }

    fun onEnterRoom() {
        AppLog.logEvent("ktv_room", "enter_room", getCommonParams())
    }

    /**
     * Sends no common params, only code, message and the throwable's message.
     */
    fun logStreamError(code: Int, msg: String?, t: Throwable?) {
        val map = HashMap<String, String>().apply {
            this["code"] = code.toString()
            this["msg"] = msg ?: ""
            this["exception"] = t?.message ?: ""
        }
        AppLog.logEvent("ktv_room", "stream_error", map)
    }

    fun logAvatarAutoSingClick(type: Int, state: String) {
        val params = HashMap<String, String>()
        params["final_state"] = state
        params["type"] = type.toString()
        AppLog.logEvent("ktv_room", "avatar_auto_sing_click", params)
    }

    /**
     * family_id is the text "null" without a view model; invite_uid falls back to "".
     */
    fun logFamilyAgree(fromUser: User?) {
        AppLog.logEvent("family", "agree", hashMapOf(
                "family_id" to "${liveRoomViewModel?.familyId}",
                "invite_uid" to (fromUser?.uid ?: "")
        ))
    }

    fun logOpenPlayer() {
        AppLog.logLabelEvent("ktv_room", "open_player")
    }

    fun logSwitchMode() {
        // The value reads, for example, "isCompatibleMode:true" from
        // SingRecordConfig.isRecordEnabled.
        AppLog.logValueEvent("ktv_sing", "switch_mode", "isCompatibleMode:" + SingRecordConfig.isRecordEnabled())
    }

    fun logAvatarModeJudge(showMode: Boolean, realMode: Boolean, testing: Boolean, whiteList: Boolean) {
        val params = HashMap<String, String>()
        params["show_mode"] = showMode.toString()
        params["real_mode"] = realMode.toString()
        params["testing"] = testing.toString()
        params["is_white_list"] = whiteList.toString()
        params.putAll(getCommonParams())
        AppLog.logEvent("ktv_room", "avatar_mode_judge", params)
    }

    /**
     * Any nonzero err_code in the response's msg counts as failure, and a 0 from optInt counts as
     * success. Both outcomes go to UmengLogger with only room_id.
     */
    fun logFamAuthority(response: WebSocketMessage.Response, roomId: String) {
        if (response.msg.optInt("err_code") != 0) {
            UmengLogger.logUmengExtra("ktv_room", "fam_get_authority_fail", hashMapOf("room_id" to roomId))
        } else {
            UmengLogger.logUmengExtra("ktv_room", "fam_get_authority_success", hashMapOf("room_id" to roomId))
        }
    }

    fun logOrderItemMicSubmit(refer: String, singUid: String, songId: String) {
        // refer, sing_uid and song_id are added after the common params, which hold no such keys.
        val map = HashMap<String, String>()
        map.putAll(getCommonParams())
        map["refer"] = refer
        map["sing_uid"] = singUid
        map["song_id"] = songId
        AppLog.logEvent("ktv_room", "order_item_mic_submit", map)
    }

    fun logSwitchMusicTrack(on: Boolean) {
        AppLog.logValueEvent("ktv_room", "switch_music_track", on.toString())
    }

    fun logBackToForeground() {
        AppLog.logLabelEvent("ktv_room", "back_to_foreground")
    }

    /**
     * With a null item, every field is the text "null"; is_from_new_single_feed is always "1".
     */
    fun logFailureRoomPreview(item: LoungeFeedListData?) {
        AppLog.logEvent("ktv_room", "failure_room_preview",
                hashMapOf("room_id" to item?.roomId.toString(),
                        "owner_id" to item?.ownerId.toString(),
                        "is_from_new_single_feed" to "1",
                        "position" to item?.position.toString()
                ))
    }

    fun logOwnerCancelReq() {
        AppLog.logLabelEvent("ktv_room", "owner_cancel_req")
    }

    fun logSwitchSong(sPlayerRealStart: Boolean, song: Song) {
        // The player start flag is the event value, as text; the song name and id go in the
        // params.
        val map = hashMapOf(
            "song_name" to song.name,
            "song_id" to song.id.toString()
        )
        AppLog.recordEvent("ktv_room", "switch_song", "sPlayerRealStart:$sPlayerRealStart", map)
    }

    fun logLoveGiftBanner() {
        // Banner show event with fixed activity names plus the current room and owner.
        AppLog.logEvent("banner", "show", hashMapOf(
                "activity_name" to "love_gift",
                "activity_sub_name" to "love_gift_icon",
                "room_id" to roomRepository.roomId,
                "owner_id" to roomRepository.ownerId
        ))
    }

    /**
     * Same fields as logFailureRoomPreview, under loading_room_preview.
     */
    fun logLoadingRoomPreview(item: LoungeFeedListData?) {
        AppLog.logEvent("ktv_room", "loading_room_preview",
                hashMapOf("room_id" to item?.roomId.toString(),
                        "owner_id" to item?.ownerId.toString(),
                        "is_from_new_single_feed" to "1",
                        "position" to item?.position.toString()
                ))
    }

    fun logPlayCompleted() {
        AppLog.logLabelEvent("ktv_room", "play_completed")
    }

    fun logReserveMv(mvId: String?, songId: String?) {
        // Null ids are sent as "null" text, then the common params are added.
        val map = HashMap<String, String>()
        map["reserve_mv_id"] = mvId.toString()
        map["reserve_song_id"] = songId.toString()
        map.putAll(getCommonParams())
        AppLog.logEvent("ktv_room", "reserve_mv", map)
    }

    fun logBufferStart() {
        AppLog.logLabelEvent("ktv_room", "buffer_start")
    }

    /**
     * Adds the feed tag type, name and id from the item's detail; each is "null" when the item or
     * detail is missing.
     */
    fun logRoomPreview(item: LoungeFeedListData?) {
        AppLog.logEvent("ktv_room", "room_preview", hashMapOf(
                "room_id" to item?.roomId.toString(),
                "owner_id" to item?.ownerId.toString(),
                "is_from_new_single_feed" to "1",
                "new_single_feed_tag_type" to item?.detail?.feedTypeStat.toString(),
                "new_single_feed_tag_name" to item?.detail?.roomInfo?.label.toString(),
                "new_single_feed_tag_id" to item?.detail?.type.toString(),
                "position" to item?.position.toString()
        ))
    }

    fun logSingError(error: String) {
        AppLog.logValueEvent("ktv_sing", "error", error)
    }

    fun logReserveError(mvId: String?, songId: String?, error: String) {
        // Same keys as logReserveMv plus the error text.
        val map = HashMap<String, String>()
        map["error"] = error
        map["reserve_mv_id"] = mvId.toString()
        map["reserve_song_id"] = songId.toString()
        map.putAll(getCommonParams())
        AppLog.logEvent("ktv_room", "reserve_error", map)
    }

    /**
     * Logged only when the repository has a liver. duration is ms since its bufferStartTime; for
     * example, a buffer started 800 ms ago sends "800". The stream ip falls back to "".
     */
    fun logBufferStop(ip: String?, reason: Int) {
        val duration = roomRepository.liver?.run {
            val currentTime = System.currentTimeMillis()
            currentTime - this.bufferStartTime
        }
        duration?.let {
            val map = HashMap<String, String>()
            map["room_id"] = roomRepository.roomId
            map["owner_id"] = roomRepository.ownerId
            map["duration"] = duration.toString()
            map["reason"] = reason.toString()
            map["stream_ip"] = (ip ?: "")
            AppLog.logEvent("ktv_room", "buffer_stop", map)
        }
    }

    fun logFinishPage(reason: Int, tip: String?) {
        // reason and tip ("" when null) go in before the common params, which hold neither key.
        val params = HashMap<String, String>()
        params["reason"] = reason.toString()
        params["reason"] = reason.toString()
        params["tip"] = tip ?: ""
        params.putAll(getCommonParams())
        AppLog.logEvent("ktv_room", "finish_page", params)
    }

    fun logPrepared(success: Boolean) {
        AppLog.logValueEvent("ktv_room", "prepared", "success:$success")
    }

    /**
     * isSingSing is isCodeThree of roleMicState as text, or "null" with no view model. The room
     * base params go in last and add only room id, owner, play way and is_on_mic.
     */
    fun logUpdateEchoEnable(enable: Boolean, from: String?) {
        val map = HashMap<String, String>()
        map["EchoEnable"] = enable.toString()
        map["from"] = from.toString()
        map["isSingSing"] = liveRoomViewModel?.let { isCodeThree(it.roleMicState) }.toString()
        map["roleMicState"] = liveRoomViewModel?.roleMicState.toString()
        map.putAll(getRoomBaseParams())
        AppLog.logEvent("ktv_room", "updateIsEchoEnable", map)
    }

    fun logKtvQuitCancel(isOwner: Boolean, isPresenter: Boolean, isFamilyRoom: Boolean) {
        // identity uses the same owner, MC, others order; room_type is "family" or "self".
        AppLog.logEvent("ktv_quit", "ktv_quit_cancel", hashMapOf(
                "identity" to if (isOwner) "owner" else if (isPresenter) "MC" else "others",
                "room_id" to roomRepository.roomId,
                "room_type" to if (isFamilyRoom) "family" else "self"
        ))
    }

    fun logFinishSaving() {
        AppLog.logLabelEvent("ktv_room", "finish_saveing")
    }

    /**
     * The record params are sent as a popup pop event named ktv_sing_save, with the song id as
     * value.
     */
    fun logPopSingSave(song: Song, isOwner: Boolean, isMv: Boolean, isPinned: Boolean?) {
        val map = buildRecordParams(song, isOwner, isMv, isPinned)
        map["popup_name"] = ("ktv_sing_save")
        AppLog.recordEvent("popup", "pop", song.id.toString(), map)
    }

    /**
     * The old and new ids go under their own keys; room_id from the common params is whatever the
     * repository holds at call time.
     */
    fun logUpdateRoomId(refer: String, originRoomId: String, newRoomId: String) {
        val map = HashMap<String, String>()
        map.put("update_refer", refer)
        map.put("origin_room_id", originRoomId)
        map.put("new_room_id", newRoomId)
        map.putAll(getCommonParams())
        AppLog.logEvent("ktv_room", "update_room_id", map)
    }

    fun logChangeSong1() {
        AppLog.logLabelEvent("ktv_room", "change_song_1")
    }

    fun logFinishSinging() {
        AppLog.logLabelEvent("ktv_room", "finish_singing")
    }

    fun logStickQuitClick(quit: Boolean) {
        // btn_name is "quit" or "continue" for the stick_quit_room popup.
        AppLog.logEvent("popup", "click", hashMapOf(
                "popup_name" to "stick_quit_room",
                "btn_name" to if (quit) "quit" else "continue",
                "room_id" to roomRepository.roomId,
                "owner_id" to roomRepository.ownerId
        ))
    }

    fun logShowUserDetail(uid: String) {
        val map = HashMap<String, String>()
        map["show_user_uid"] = uid
        map.putAll(getCommonParams())
        AppLog.logEvent("ktv_room", "show_user_detail_fragment", map)
    }

    fun logChangeSong2() {
        AppLog.logLabelEvent("ktv_room", "change_song_2")
    }

    /**
     * Writes the status to the debug log before sending the event.
     */
    fun logPkStatus(status: String) {
        DebugLog.log(Logger2.tag("ktv_room"), "pk_status_log=$status")
        val map = HashMap<String, String>()
        map["status"] = status
        map.putAll(getCommonParams())
        AppLog.logEvent("ktv_room", "pk_status", map)
    }

    fun logStickQuitPop() {
        AppLog.logEvent("popup", "pop", hashMapOf(
                "popup_name" to "stick_quit_room",
                "room_id" to roomRepository.roomId,
                "owner_id" to roomRepository.ownerId
        ))
    }

    /**
     * The button list is sent as one caller-built string.
     */
    fun logUserDetailBtns(list: String) {
        val map = HashMap<String, String>()
        map["btns"] = list
        map.putAll(getCommonParams())
        AppLog.logEvent("ktv_room", "user_detail_fragment_btns", map)
    }

    fun logKtvChatEndActive(roomLevel: RoomLevel?, roomIdData: String?, uid: String?, chatNumber: Int, duration: Long) {
        // Takes ids and counts from the caller; a null lid, room or owner is sent as "".
        AppLog.logEvent("ktv_room", "ktv_chat_end_active", hashMapOf(
                "lid" to (roomLevel?.lid?.toString() ?: ""),
                "room_id" to (roomIdData ?: ""),
                "owner_id" to (uid ?: ""),
                "ktv_chat_num" to chatNumber.toString(),
                "ktv_chat_duration" to duration.toString()
        ))
    }

    /**
     * Returns a new map on each call, so callers may edit it. Missing values become text: "null"
     * for level, current song and singer, and a presenter fallback of the literal "null". lid,
     * role and is_singer appear only with a room level, and a negative role is sent as "0".
     * is_sing is "1" only when a view model exists and reports a current song.
     */
    fun getCommonParams(): HashMap<String, String> {
        val map = HashMap<String, String>()
        map["lvl"] = roomRepository.roomLevel?.level.toString()
        map["presenter_mc_id"] = roomRepository.presenter?.uid ?: "null"
        map["current_song_id"] = roomRepository.current?.songId.toString()
        map["current_singer_id_"] = roomRepository.current?.user?.uid.toString()
        map["room_id"] = roomRepository.roomId
        map["owner_id"] = roomRepository.ownerId
        map["is_sing"] = if (liveRoomViewModel != null && liveRoomViewModel?.hasCurrent() == true) "1" else "0"
        map["play_way_type"] = roomRepository.playWayType.toString()
        map["room_type_log"] = roomRepository.roomTypeLog.toString()
        map["live_stream_role"] = roomRepository.liveStreamRole.toString()
        map["room_sub_type"] = roomRepository.roomSubType.value.toString()
        map["is_new_user_room"] = roomRepository.isNewUserRoom.toString()
        map["is_login"] = if (AccountManager.isLoggedIn()) "1" else "0"
        roomRepository.roomLevel?.let {
            map["lid"] = it.lid.toString()
            map["role"] = if(it.role < 0) "0" else it.role.toString()
            map["is_singer"] = if (it.isSinger) "1" else "0"
        }
        map["room_label"] = LiveRoomRepository.roomLabel
        map["is_foreground"] = App.isForeground.toString()
        return map
    }

    fun logPreparedButStopToRestart() {
        AppLog.logLabelEvent("ktv_sing", "prepared_but_stop_to_restart")
    }

    /**
     * Copies up to six referMap entries when present. room_type and play_way_type come from the
     * view model ("null" without one), and addCommonExtras runs last. Sent under the user
     * category.
     */
    fun logFollow(uid: String) {
        val followParams = HashMap<String, String>()
        followParams["room_id"] = roomRepository.roomId
        followParams["ktv_room_label"] = LiveRoomRepository.roomLabel
        followParams["ktv_tag_content"] = LiveRoomRepository.tagContent
        followParams["uid"] = uid
        roomRepository.referMap?.get("enter_reason")?.let {
            followParams["enter_reason"] = it
        }
        roomRepository.referMap?.get("scene_type")?.let {
            followParams["scene_type"] = it
        }
        roomRepository.referMap?.get("refer")?.let {
            followParams["refer"] = it
        }
        roomRepository.referMap?.get("log_extra")?.let {
            followParams["log_extra"] = it
        }
        roomRepository.referMap?.get("rcmd_refer")?.let {
            followParams["rcmd_refer"] = it
        }

        roomRepository.referMap?.get("position")?.let {
            followParams["position"] = it
        }
        followParams["room_type"] = liveRoomViewModel?.roomType.toString()
        followParams["play_way_type"] = liveRoomViewModel?.playWayType.toString()
        followParams["room_label"] = LiveRoomRepository.roomLabel
        followParams["is_new_user_room"] = roomRepository.isNewUserRoom.toString()
        addCommonExtras(followParams)
        AppLog.logEvent("user", "follow", followParams)
    }

    /**
     * With a durationIn of 0, the duration is ms since the user's own onTime in chatMicList, or 0
     * when the list, entry or time is missing; a nonzero durationIn is sent as is. The chat social
     * mic durations are read and zeroed, so each is reported once.
     */
    fun logKtvChatEnd(durationIn:Long, type: String, chatMicList: List<RoomChatMic>?) {
        val duration = if (durationIn == 0L) {
            val myMicTime = if (chatMicList != null) {
                chatMicList.find { it.user?.uid == AccountManager.currentUidOrFallback }?.onTime ?: 0L
            } else 0L
            if (myMicTime > 0L) System.currentTimeMillis() - myMicTime else 0L
        } else {
            durationIn
        }
        val map = hashMapOf(
                "ktv_chat_duration" to duration.toString(),
                "type" to type
        )
        map.putAll(LiveRoomLog.getCommonParams())
        map["social_blank_mic_duration"] = roomRepository.chatSocialBlankMicDuration.toString()
        roomRepository.chatSocialBlankMicDuration = 0L
        map["social_game_mic_duration"] = roomRepository.chatSocialGameMicDuration.toString()
        roomRepository.chatSocialGameMicDuration = 0L
        // Counts mic entries that are not the current user. The count is left out for room_close,
        // so the call from logRoomClose sends none.
        if (type != "room_close") map["ktv_chat_num"] = (chatMicList?.count { it.user?.uid != AccountManager.currentUidOrFallback }
                ?: 0).toString()

        // Refer and position from the view model's referMap override any common value;
        // addCommonExtras still runs last.
        liveRoomViewModel?.referMap?.get("refer")?.run {
            map["refer"] = this
        }
        liveRoomViewModel?.referMap?.get("position")?.run {
            map["position"] = this
        }
        map["room_type"] = liveRoomViewModel?.roomType.toString()
        map["room_label"] = LiveRoomRepository.roomLabel
        addCommonExtras(map)
        AppLog.logEvent("ktv_room", "ktv_chat_end", map)
    }

    fun logWebsocketConnected() {
        AppLog.logLabelEvent("ktv_room", "websocket_connected")
    }

    /**
     * play_way_type is the caller's value, "null" when null. Refer, position and room_type come
     * from the view model, with addCommonExtras last.
     */
    fun logKtvChatStart(roomLevel: RoomLevel?, roomIdData: String?, owner: User?, chatNum: Int, playWayType: Int?, type: String) {
        val map = hashMapOf(
                "lid" to (roomLevel?.lid?.toString() ?: ""),
                "room_id" to (roomIdData ?: ""),
                "owner_id" to (owner?.uid ?: ""),
                "ktv_chat_num" to chatNum.toString(),
                "play_way_type" to playWayType.toString(),
                "is_new_user_room" to roomRepository.isNewUserRoom.toString(),
                "type" to type
        )
        liveRoomViewModel?.referMap?.get("refer")?.run {
            map["refer"] = this
        }
        liveRoomViewModel?.referMap?.get("position")?.run {
            map["position"] = this
        }
        map["room_type"] = liveRoomViewModel?.roomType.toString()
        map["room_label"] = LiveRoomRepository.roomLabel
        addCommonExtras(map)
        AppLog.logEvent("ktv_room", "ktv_chat_start", map)
    }

    /**
     * duration is ms since pushStartTime, or 0 if unset. sub_code, msg and exception are left out
     * when null, and exception is the throwable's toString, which gives its class name and
     * message.
     */
    fun logPushFail(code: Int, subCode: Int?, msg: String?, t: Throwable?) {
        val duration = if (roomRepository.pushStartTime != 0L) {
            System.currentTimeMillis() - roomRepository.pushStartTime
        } else 0L
        val map = HashMap<String, String>()
        map["duration"] = duration.toString()
        map["room_id"] = roomRepository.roomId
        map["owner_id"] = roomRepository.ownerId

        map["code"] = code.toString()
        subCode?.let { map["sub_code"] = it.toString() }
        msg?.let { map["msg"] = it }
        t?.let { map["exception"] = it.toString() }

        AppLog.logEvent("ktv_room", "push_fail", map)
    }

    fun logWebsocketDisconnected() {
        AppLog.logLabelEvent("ktv_room", "websocket_disconnected")
    }

    /**
     * count_down is "null" when not given. tx_id is read from the current value of the view
     * model's trafficBoxPreOpen, "null" when any link is missing.
     */
    fun logTrafficBox(state: String, countDown: Int? = null) {
        val params = HashMap<String, String>()
        params.putAll(getCommonParams())
        params["state"] = state
        params["count_down"] = countDown.toString()
        params["tx_id"] = liveRoomViewModel?.trafficBoxPreOpen?.value?.tx_id.toString()
        AppLog.logEvent("ktv_traffic_box", "ktv_traffic_box", params)
    }

    /**
     * Maps the view model's visit_source to a refer name. A null view model, an unmapped code, or
     * code 7 with no screen id leaves it empty, and then the referMap refer is used, or "" if
     * none. A feed refer, even one taken from referMap, gets the room label appended; for example,
     * code 0 with roomLabel "hot" gives "feed_hot".
     */
    fun getReferSource(): String {
        val integer: Int? = liveRoomViewModel?.visit_source

        var refer: String = when (integer) {
            0 -> "feed"
            2 -> "friends"
            3 -> "profile"
            4 -> "minisite"
            5 -> "message"
            10 -> "song_detail"
            14 -> "song_detail_recommend"
            11 -> "api_feed_recommend"
            12 -> "api_feed_following"
            13 -> "history"
            16 -> "family_tab_mine"
            17 -> "family_tab_mejoin"
            18 -> "family_tab_friends"
            19 -> "family_tab_like"
            20 -> "ktv_tab_hot"
            21 -> "artist"
            22 -> "notice_board"
            23 -> "search"
            24 -> "hot_ktv"
            // Code 7 uses the view model's screen id; an empty or missing one falls through to the
            // referMap lookup below.
            7 -> liveRoomViewModel?.screenId ?: ""
            25 -> "song_detail_sing_finish"
            26 -> "special_topic"
            27 -> "immersive_room"
            28 -> "immersive_mv"
            29 -> "carriage_guide"
            32 -> "monster_box"
            34 -> "mine_lounge"
            36 -> "flow_giftpack_entrance"
            37 -> "recommend_search_rank"
            38 -> "search_result"
            31 -> "small_window"
            39 -> "match_room"
            40 -> "immersive_room_square"
            else -> ""
        }
        if (refer.isEmpty()) {
            roomRepository.referMap?.let {
                refer = it["refer"] ?: ""
            }
        }
        if (refer == "feed") {
            refer = "feed_" + LiveRoomRepository.roomLabel
        }
        return refer
    }

    /**
     * Only a label. The push durations in logPushSuccess and logPushFail come from
     * roomRepository.pushStartTime, which this call does not set.
     */
    fun logPushStart(){
        AppLog.logLabelEvent("ktv_room", "push_start")
    }

}
