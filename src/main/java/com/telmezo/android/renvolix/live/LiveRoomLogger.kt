/*
 * Turns live room actions into analytics events and debug log lines. Most methods read the room's
 * current state from the LiveViewModel at call time, such as room id, owner, video or avatar mode,
 * singing and refer data. They start from a shared map built by buildBaseParams or
 * roomLogBaseExtra, add event-specific fields and pass a category, a label and the map to
 * AnalyticsTracker. Because later puts overwrite earlier ones, the order in which a method fills
 * its map decides which value wins for a shared key. The class also keeps state across calls:
 * seenKeys, which limits live_message events, and the PK fields that logQuitPk reads and then
 * clears; logRoomQuit calls logQuitPk before its own event.
 */
package com.telmezo.android.renvolix.live

import android.util.Log
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.data.bean.AudioEffect
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.live.data.HttpLiveInfo
import com.telmezo.android.renvolix.live.data.LiveCreate
import com.telmezo.android.renvolix.live.data.LiveCreateResponse
import com.telmezo.android.renvolix.live.data.LiveInfo
import com.telmezo.android.renvolix.live.viewmodels.LiveViewModel
import com.telmezo.android.renvolix.liveroom.data.HamburgerInfo
import com.telmezo.android.renvolix.liveroom.data.PkInfo
import com.telmezo.android.renvolix.media.AudioParameter
import logging.Logger2

class LiveRoomLogger(private val viewModel: LiveViewModel) {

    /**
     * Messages already reported by logEventWithCount; its size after each add becomes the count
     * sent with the event. It lives as long as this logger instance.
     */
    private var seenKeys = HashSet<String>()

    /**
     * The event category depends only on viewModel.isVideo: live_room for video rooms, radio_room
     * otherwise. The label and the red_dot_type field stay the same.
     */
    fun logGiftIconClick(redDotType: String) {
        if (viewModel.isVideo) {
            AnalyticsTracker.logEvent("live_room", "click_gift_icon", hashMapOf("red_dot_type" to redDotType))
        } else {
            AnalyticsTracker.logEvent("radio_room", "click_gift_icon", hashMapOf("red_dot_type" to redDotType))
        }
    }

    /**
     * The base params go in first and paramExtra is added after them, so an extra pair with a base
     * key such as room_id replaces the base value.
     */
    fun logEvent(label: String, vararg paramExtra: Pair<String, String>) = AnalyticsTracker.logEvent(
        viewModel.referForData, label, buildBaseParams().apply { putAll(paramExtra) }
    )

    fun logEffectUse(effect: AudioEffect, canUse: Boolean) {
        // Privilege effects and ordinary effects use different id mappings, so effect_id is only
        // comparable within one kind; is_wealth_effect tells the two apart.
        val effectId = if (effect.isUserPrivilege)
            AudioParameter.tempUserPrivilegeEffectMap(effect.id)
        else AudioParameter.mapToSpEffectId(effect.id)
        val params = viewModel.roomLogBaseExtra()
        params["effect_id"] = "$effectId"
        params["effect_is_unlocked"] = if (canUse) "1" else "0"
        params["is_wealth_effect"] = if (effect.isUserPrivilege) "1" else "0"
        AnalyticsTracker.logEvent(viewModel.referForData, "click_effect", params)
    }

    fun logPkStatus(status: String) {
        DebugLog.logWithTag(
            tag = Logger2.tag(viewModel.referForData),
            message = "pk_status_log=${status}"
        )
        // The map starts with status and then takes the base params; none of the base keys is
        // "status", so the status value is kept.
        AnalyticsTracker.logEvent(viewModel.referForData, "pk_status", hashMapOf(
            "status" to status
        ).apply {
            putAll(buildBaseParams())
        })
    }

    fun logPkEnd(info: PkInfo) {
        // Status 5 maps to "win", 6 to "lose" and every other value, including unexpected ones, to
        // "draw".
        val action = when (info.status) {
            5 -> "win"
            6 -> "lose"
            else -> "draw"
        }
        // The PK participants come from the PkInfo argument, not the view model. A missing owner
        // or pkUser is written as the string "null", because the values come from string
        // templates.
        AnalyticsTracker.logEvent("pk_event", action, hashMapOf(
                "room_type" to if (viewModel.isVideo) "video" else "audio",
                "room_id" to "${info.owner?.roomId}",
                "pk_room_id" to "${info.pkUser?.roomId}",
                "uid" to "${info.owner?.uid}",
                "pk_uid" to "${info.pkUser?.uid}"
        ))
    }

    fun logGiftSent(giftId: String, tUid: String, otherParams: HashMap<String, String>?) {
        // Filling order matters: roomLogBaseExtra first, then buildBaseParams overwrites any
        // shared keys, then the fixed gift fields, and otherParams last, so a caller can override
        // gift_count, site or the fans fields.
        val params = viewModel.roomLogBaseExtra().apply {
            putAll(buildBaseParams())
            put("gift_id", giftId)
            put("gift_count", "1")
            put("receiver_uid", tUid)
            put("site", "live_room")
            val info = viewModel.fansClubInfo.value
            // Without fans club info, fans_status is -1 and fans_level is 0, the same defaults
            // that logQuickSendGift and logRoomQuit use.
            put("fans_status", "${info?.state ?: -1}")
            put("fans_level", "${info?.level ?: 0}")
            otherParams?.let {
                putAll(it)
            }
        }
        AnalyticsTracker.logEvent("user", "gift", params)
    }

    fun logGiftBadge(para: String) {
        AnalyticsTracker.logEvent(
            viewModel.referForData,
            "gift_red_dot_show",
            hashMapOf("red_dot_type" to para)
        )
    }

    /**
     * record_id is added to roomLogBaseExtra under the fixed live_room category, not under
     * referForData.
     */
    fun logProduceFragment(para: String) {
        val params = viewModel.roomLogBaseExtra()
        params.put("record_id", para)
        AnalyticsTracker.logEvent("live_room", "produce_fragment", params)
    }

    /**
     * Null fields become empty strings so that every key is present, except push, which counts as
     * true when null. The full stack trace goes in alongside the message.
     */
    fun logCreateError(create: LiveCreate, error: Throwable) = AnalyticsTracker.logEvent(
        "live_room_dev", "create_live_error", hashMapOf(
        "name" to (create.name ?: ""),
        "desc" to (create.notice ?: ""),
        "notify" to (create.push ?: true).toString(),
        "cover" to (create.cover ?: ""),
        "background" to (create.background ?: ""),
        "share_channel" to create.shareChannel.toString(),
        "live_mode" to create.live_mode.toString(),
        "msg" to (error.message ?: ""),
        "stack" to Log.getStackTraceString(error)
    ))

    fun logRoomEnterFailed(finishReasonString: String, errorCode: Int?) {
        AnalyticsTracker.logEvent(viewModel.referForData,
                "room_enter_failed",
                hashMapOf<String, String>(
                        "room_id" to "${viewModel.roomIdData.value}",
                        "owner_id" to "${viewModel.owner.value?.uid}",
                        "is_owner" to if (viewModel.isAnchor) "1" else "0",
                        "fail_type" to finishReasonString
                ).apply {
                    // code is sent only when an error code exists. Without one the key is absent,
                    // not "null".
                    errorCode?.let {
                        put("code", "$it")
                    }
                })
    }

    /**
     * Unlike most methods here, no base params are used. Room details come from the create
     * response, and a missing liveInfo field shows up as "null".
     */
    fun logCreateSuccess(it: LiveCreateResponse, create: LiveCreate, enableHighlight: Boolean?) {
        val params = hashMapOf<String, String>(
            "owner_id" to "${AccountManager.currentUser?.uid}",
            "name" to "${it.liveInfo?.name}",
            "describe" to "${it.liveInfo?.notice}",
            "auto_notify_fans" to if (create.push == true) "1" else "0",
            "cover" to "${it.liveInfo?.cover}",
            "share_channel" to "${create.shareChannel}",
            "is_avatar_open" to "${create.isAvatar}",
            "room_id" to "${it.liveInfo?.roomId}"
        )
        // automatic_fragment_status is sent only for video rooms when the caller passed a flag.
        // Audio rooms and a null flag leave the key out.
        if (viewModel.isVideo && enableHighlight != null) {
            params["automatic_fragment_status"] = if (enableHighlight) "1" else "0"
        }
        AnalyticsTracker.logEvent(viewModel.referForData, "create_room", params)
    }

    /**
     * The whole stack trace of the exception is stored under "error", next to the base params.
     */
    fun logStartExpressionError(ex: Exception) = AnalyticsTracker.logEvent(
            viewModel.referForData, "start_expression", hashMapOf<String, String>().let {
        it.putAll(buildBaseParams())
        it["error"] = ex.stackTraceToString()
        it
    })

    /**
     * can_chat is written as Kotlin's "true" or "false", not the "1" or "0" used by other flags in
     * this class.
     */
    fun logDisableChat(canChat: Boolean, scene: String) = AnalyticsTracker.logEvent(viewModel.referForData, "disable_chat", hashMapOf<String, String>().apply {
        putAll(buildBaseParams())
        put("can_chat", "$canChat")
        put("scene", scene)
    })

    /**
     * This goes through logEventWithExtra, which takes no category argument, unlike the other
     * events here.
     */
    fun logStickerDownloadStatus(status: String, bundleName: String) = AnalyticsTracker.logEventWithExtra(
            "download_sticker_status", hashMapOf<String, String>().apply {
        putAll(buildBaseParams())
        put("bundle_name", bundleName)
        put("state", status)
    })

    /**
     * Same result as logEvent: base params first, then each pair put in order, so a later pair
     * with the same key wins over an earlier one.
     */
    fun logEventWithExtras(label: String, vararg paramExtra: Pair<String, String>) = AnalyticsTracker.logEvent(
        viewModel.referForData, label, hashMapOf<String, String>().apply {
        putAll(buildBaseParams())
        paramExtra.forEach {
            put(it.first, it.second)
        }
    })

    fun logLiveFinish(finishReason: Int, tip: String?, errorCode: Int?) {
        val referForData = viewModel.referForData
        val params = viewModel.roomLogBaseExtra()
        // finish_reason is always sent. tip and error_code are added only when not null, so
        // consumers see absent keys rather than "null".
        params["finish_reason"] = "$finishReason"
        tip?.let {
            params["tip"] = it
        }
        errorCode?.let {
            params["error_code"] = "$it"
        }
        AnalyticsTracker.logEvent(referForData, "live_finish", params)
    }

    /**
     * PK session state that logQuitPk reads; it is cleared after a report.
     */
    private var pkId: String? = null
    private var gameType: String? = null
    private var pkStartTime: Long? = null
    fun logQuitPk(){
        // With no PK id, nothing is logged, so logRoomQuit can call this every time without
        // sending an empty quit_pk_model event.
        if (pkId.isNullOrEmpty())return
        AnalyticsTracker.logEvent(viewModel.referForData, "quit_pk_model", hashMapOf<String, String>().apply {
            putAll(buildBaseParams())
            put("pk_id", "$pkId")
            put("game_type", "$gameType")
            // Elapsed milliseconds since pkStartTime. coerceAtLeast(0) turns a start time later
            // than the current clock into 0 instead of a negative duration.
            put("duration", (System.currentTimeMillis() - (pkStartTime ?: 0L)).coerceAtLeast(0L).toString())
        })

        // Clearing pkId makes a second call return early, so one PK session is reported at most
        // once.
        pkStartTime = null
        pkId = null
    }

    fun logBoxEntryClick() = AnalyticsTracker.logEvent(
        "banner", "click", hashMapOf<String, String>().apply {
        putAll(buildBaseParams())
        // The box type comes from the isNewAnchor flag: new_box when it is set, live_box
        // otherwise.
        put("open_url", if (viewModel.isNewAnchor) "new_box" else "live_box")
        // The value is inverted the same way as in logEnterRoom: "0" when iconRotate is true, "1"
        // otherwise.
        put("if_icon_fixed_user", if (viewModel.iconRotate.value == true) "0" else "1")
    })

    /**
     * Builds the same task_icon params as logTaskIconClick; the two differ only in the action,
     * "show" here and "click" there.
     */
    fun setTaskUnreadFlag(para: String) {
        val params = viewModel.roomLogBaseExtra().apply {
            put("banner_name", "task_icon")
            put("if_digital", para)
        }
        AnalyticsTracker.logEvent(
            "banner", "show", params
        )
    }

    fun logTaskIconClick(para: String) {
        val params = viewModel.roomLogBaseExtra().apply {
            put("banner_name", "task_icon")
            put("if_digital", para)
        }
        AnalyticsTracker.logEvent(
            "banner", "click", params
        )
    }

    /**
     * Shares its params with setBottleFlag; this one sends the "show" action and that one the
     * "click" action.
     */
    fun logWishBottle(para: String) {
        val params = viewModel.roomLogBaseExtra().apply {
            put("is_wished", para)
        }
        AnalyticsTracker.logEvent(
            "wishing_bottle", "show", params
        )
    }

    fun setBottleFlag(para: String) {
        val params = viewModel.roomLogBaseExtra().apply {
            put("is_wished", para)
        }
        AnalyticsTracker.logEvent(
            "wishing_bottle", "click", params
        )
    }

    fun logStartBoxManager() = AnalyticsTracker.logEvent(
        viewModel.referForData, "start_box_manager", buildBaseParams()
    )

    fun logQuickSendGift() {
        // No base params here: the map holds only the quick gift type and site, plus the fans
        // fields added below.
        val params = hashMapOf("gift_type" to "sing_quick_gift", "site" to "sing_quick_gift")
        // With fans club info, its state and level are sent. Without it the fallback writes -1 and
        // 0, the same defaults used by logGiftSent.
        viewModel.fansClubInfo.value?.run {
            params["fans_status"] = "$state"
            params["fans_level"] = "$level"
        } ?: kotlin.run {
            params["fans_status"] = "-1"
            params["fans_level"] = "0"
        }
        AnalyticsTracker.logEvent(
            "user", "gift", params
        )
    }

    fun recordSong(currentSong: Song?) {
        val params = viewModel.referForData
        val value = buildBaseParams().apply {
            put("song_id", currentSong?.id.toString())
            put("song_is_hq", currentSong?.isHq.toString())
            put("mix_type", currentSong?.localMixType.toString())
            // The play duration is in milliseconds and is integer-divided before the float
            // conversion, so 12345 ms becomes 12 and is sent as "12.0"; a null value gives "0.0".
            put("record_duration", ((viewModel.songPlayDuration.value?.first ?: 0L) / 1000).toFloat().toString())
        }
        AnalyticsTracker.logEvent(
            params, "record", value
        )
    }

    fun logSongPrepare(currentSong: Song?) {
        val params = viewModel.referForData
        val value = buildBaseParams().apply {
            put("song_id", currentSong?.id.toString())
            put("song_is_hq", currentSong?.isHq.toString())
            // Unlike recordSong, the mix type here is aimMixType rather than localMixType.
            put("mix_type", currentSong?.aimMixType.toString())
            put("is_member", if (AccountManager.instance.isMember()) "1" else "0")
            // is_auto_action_open is added only in avatar mode; in other rooms the key is absent.
            if (viewModel.isAvatarMode) put("is_auto_action_open", if (viewModel.avatarDS.isAutoActionOpen()) "1" else "0")
        }
        AnalyticsTracker.logEvent(
            params, "record_start", value
        )
    }

    fun logCreate() = AnalyticsTracker.logEvent(
        viewModel.referForData, "create", buildBaseParams()
    )

    fun logRoomPreview() {
        val params = viewModel.referForData
        val value = buildBaseParams().apply {
            // The current value of playWayTypeFlow is read once, when the event is sent.
            put("play_way_type", viewModel.playWayTypeFlow.value.toString())
        }
        AnalyticsTracker.logEvent(params, "room_preview", value)
    }

    fun logPlayWayEntrance(types: String) {
        AnalyticsTracker.logEvent(
            "room_play_way_type", "entrance_show", buildBaseParams().apply {
                put("play_way_types", types)
            }
        )
    }

    /**
     * A null burger is reported as level "null", not skipped.
     */
    fun logHamburgerShow(burger: HamburgerInfo?) {
        val params = buildBaseParams().apply {
            put("level", burger?.level.toString())
        }
        AnalyticsTracker.logEvent(
            "activity", "burger:popup_show", params
        )
    }

    fun logHamburgerClick(burger: HamburgerInfo?) {
        val params = buildBaseParams().apply {
            put("level", burger?.level.toString())
        }
        AnalyticsTracker.logEvent(
            "activity", "burger:popup_click", params
        )
    }

    fun logQuickActionClick() {
        AnalyticsTracker.logEvent(
            viewModel.referForData,
            "click_quick_action",
            buildBaseParams()
        )
    }

    fun logSpecificActionClick(id: String) {
        AnalyticsTracker.logEvent(
            viewModel.referForData,
            "click_specific_action",
            buildBaseParams().apply { put("avatar_action_id", id) }
        )
    }


    /**
     * The same base params plus is_owner, sent under the avatar category with a fixed label.
     */
    fun report() {
        AnalyticsTracker.logEvent(
            "avatar", "avatar_load_show", buildBaseParams().apply {
                put("is_owner", if (viewModel.isAnchor) "1" else "0")
            }
        )
    }

    fun logAvatarActionQuickUse(id: String) {
        AnalyticsTracker.logEvent(
            viewModel.referForData,
            "avatar_action_quick_use",
            buildBaseParams().apply { put("avatar_action_id", id) }
        )
    }

    fun reportOnlineUsersClick() = AnalyticsTracker.logEvent(
        viewModel.referForData,
        "rank_enter",
        buildBaseParams().apply { put("rank_type", "online") }
    )

    /**
     * No base params: only a single fixed sp_effect_type value is sent.
     */
    fun logSpEffect() = AnalyticsTracker.logEvent(
        viewModel.referForData, "sp_effect", hashMapOf("sp_effect_type" to "30_likes")
    )

    /**
     * Room position fields come from the HTTP room data and owner and play way from the LiveInfo
     * argument, while room_id and avatar mode come from the view model.
     */
    fun logEnterRoom(roomData: HttpLiveInfo, it: LiveInfo) = AnalyticsTracker.logEvent(viewModel.referForData, "room_enter", hashMapOf<String, String>().apply {
        put("room_id", "${viewModel.roomIdData.value}")
        put("is_avatar_open", if (viewModel.isAvatarMode) "1" else "0")
        // The fans fields are read from roomData's fans club info and only when the view model
        // reports an anchor.
        if (viewModel.isAnchor) {
            put("fans_status", "${roomData.fansClubInfo?.state ?: -1}")
            put("fans_level", "${roomData.fansClubInfo?.level ?: 0}")
        }
        put("owner_id", "${it.owner?.uid}")
        put("play_way_type", "${it.playWayType}")
        put("hot_score", "${roomData.liveInfo?.feedScore}")
        put("hot_score_rank", "${roomData.liveInfo?.feedRank}")
        put("position", "${roomData.liveInfo?.statPosition}")
        put("row", "${roomData.liveInfo?.extras}")
        put("is_avatar_open", "${it.isAvatar}")

        viewModel.referMap?.get("category")?.run {
            put("category", this)
        }

        viewModel.referMap?.get("site")?.run {
            put("site", this)
        }

        // The refer sources below are checked in order and each one found overwrites the previous
        // one. For example, with both monster_level and enter_live_refer present, "refer" ends up
        // as the enter_live_refer value.
        viewModel.referMap?.get("room_log_refer")?.let {
            put("refer", it)
        }

        viewModel.referMap?.get("monster_level")?.let {
            put("monster_level", it)
            put("refer", "monster_box")
        }

        viewModel.referMap?.get("from_play_box_entry")?.let {
            put("refer", "flow_giftpack_entrance")
        }

        viewModel.referMap?.get("enter_live_from_feed_rec")?.let {
            put("refer", it)
        }

        viewModel.referMap?.get("enter_live_refer")?.let {
            put("refer", it)
        }

        viewModel.referMap?.get("friend_source_type")?.let {
            put("friend_source_type", it)
        }
        viewModel.referMap?.get("user_room_type")?.let {
            put("user_room_type", it)
        }
        // The plain "refer" entry is a fallback, used only when none of the sources above set a
        // value.
        if (get("refer") == null) {
            viewModel.referMap?.get("refer")?.let {
                put("refer", it)
            }
        }

        viewModel.referMap?.get("log_extra")?.let {
            put("log_extra", it)
        }

        // Here iconRotate comes from the HTTP room data, not from the view model's iconRotate used
        // by logBoxEntryClick.
        put("if_icon_fixed_user", if (roomData.iconRotate == true) "0" else "1")
        // 头像框信息
        AccountManager.currentUser?.avatarModifiers?.getOrNull(0)?.id?.let {
            put("head_frame", "${it.toLong()}")
        }
    })

    fun logRoomQuit(finishReasonString: String, stayDuration: Long) {
        // Any open PK session is reported and cleared before the room quit event.
        logQuitPk()
        AnalyticsTracker.logEvent(viewModel.referForData, "room_quit", hashMapOf<String, String>().apply {
            put("room_id", "${viewModel.roomIdData.value}")
            put("is_avatar_open", if (viewModel.isAvatarMode) "1" else "0")
            // Fans fields are sent for audience members only. With no fans club info they fall
            // back to -1 and 0.
            if (viewModel.isAudience) {
                viewModel.fansClubInfo.value?.apply {
                    put("fans_status", "$state")
                    put("fans_level", "$level")
                } ?: kotlin.run {
                    put("fans_status", "-1")
                    put("fans_level", "0")
                }
            }
            put("owner_id", "${viewModel.owner.value?.uid}")
            put("guest_quit_type", finishReasonString)
            put("stay_duration", stayDuration.toString())
            put("hot_score", "${viewModel.liveInfo?.feedScore}")
            put("hot_score_rank", "${viewModel.liveInfo?.feedRank}")
            put("position", "${viewModel.liveInfo?.statPosition}")
            put("row", "${viewModel.liveInfo?.extras}")

            viewModel.referMap?.get("friend_source_type")?.let {
                put("friend_source_type", it)
            }
            // put returns the previous value, so the following sources are still consulted
            // unless "refer" had already been set
            val enterFromFeedRec = viewModel.referMap?.get("enter_live_from_feed_rec")
            enterFromFeedRec?.let {
                viewModel.referMap?.let {
                    put("refer", enterFromFeedRec)
                }
            }?:kotlin.run {
                val enterLiveRefer = viewModel.referMap?.get("enter_live_refer")
                enterLiveRefer?.let {
                    viewModel.referMap?.let {
                        put("refer", enterLiveRefer)
                    }
                }?:kotlin.run {
                    viewModel.referMap?.get("monster_level")?.let {
                        put("refer", "monster_box")
                    } ?: kotlin.run {
                        viewModel.referMap?.get("refer")?.let {
                            put("refer", it)
                        }
                    }
                }
            }
            // Both sources write log_extra; the refer map entry is put last, so it replaces the
            // live info's value when both exist.
            viewModel.liveInfo?.logExtra?.let {
                put("log_extra", it)
            }
            viewModel.referMap?.get("log_extra")?.let {
                put("log_extra", it)
            }
            viewModel.trafficRewardResult.value?.giftId?.apply {
                // A gift id of 1000 is reported as free_gift and any other id as paid_gift.
                // Without a traffic reward gift, the key is left out.
                val type = if (toLong() == 1000L) "free_gift" else "paid_gift"
                put("obtained_flow_giftpack_type", type)
            }
        })
    }

    fun logTrafficBox(state: String, countDown: Int? = null) {
        // The room id is used as the event label; "null" when no room id is set yet.
        val key = "${viewModel.roomIdData.value}"
        AnalyticsTracker.logEvent("live_traffic_box", key, hashMapOf<String, String>().apply {
            putAll(buildBaseParams())
            put("state", state)
            // countDown defaults to null, which is written as the string "null".
            put("count_down", "$countDown")
            put("tx_id", "${viewModel.trafficBoxPreOpen.value?.tx_id}")
        })
    }

  // region base params generation
    fun getRoomParams() = buildBaseParams()

    /** Debug-log lines of the room, under the room's refer tag. */
    fun log(msg: String) = DebugLog.logWithTag(tag = Logger2.tag(viewModel.referForData), message = msg)

    /**
     * A static entry point that forwards to the given logger's log method, so callers outside the
     * instance use the same room tag.
     */
    companion object {
        /** The traffic box countdown's start, a line in the room's log (TrafficBoxPreOpenAction). */
        fun logCountDownInit(logger: LiveRoomLogger, msg: String) = logger.log(msg)
    }

    /**
     * Prefixes the text with step= so steps can be found in the room's debug log.
     */
    fun logStep(step: String) = log("step=$step")

    /**
     * Prefixes the text with error= in the same room-tagged debug log.
     */
    fun logError(msg: String) = log("error=$msg")

    /** A message is logged once per room: seenKeys keeps the ones already sent. */
    fun logEventWithCount(message: String) {
        // HashSet.add returns false for a message already in the set, so repeats are dropped. The
        // third distinct message is sent with count "3".
        if (seenKeys.add(message)) logEventWithExtras("live_message", "message" to message, "count" to "${seenKeys.size}")
    }

    fun logResume() = logEvent("resume")

    fun logItemClick() = logEvent("exit_guide_click")

    fun logGiftFirstChargeShow(type: String) = logEventWithExtras("gift_first_charge_show", "type" to type)

    /**
     * Each call builds a fresh map, so callers can add to it or change it without affecting other
     * events. A null room id, owner or page type is written as "null".
     */
    fun buildBaseParams() = hashMapOf<String, String>().apply {
        put("room_id", "${viewModel.roomIdData.value}")
        put("owner_id", "${viewModel.owner.value?.uid}")
        put("play_way_type", "${viewModel.playWayTypeValue}")
        put("is_avatar_open", if (viewModel.isAvatarMode) "1" else "0")
        put("is_sing", if (viewModel.isSinging) "1" else "0")
        put("page_type", "${viewModel.livePageType.value?.name}")
    }
    // endregion base params generation

}
