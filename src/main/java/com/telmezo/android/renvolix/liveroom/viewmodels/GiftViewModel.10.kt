/*
 * Builds analytics parameter maps for gift sending and forwards them to the loggers. umengEvent
 * makes a category, label and extra map for UmengLogger. umengEventNew builds a larger map,
 * picking a branch from the entry context, and sends it through AppLog. Both read mutable
 * properties such as mv, extras, tabIndex and roomRepository, so callers set these before logging;
 * an unassigned lateinit such as roomRepository throws when it is read. Tab-tag updates go out
 * through a shared flow, gift-visit subscriptions are cleared in onCleared, and the companion
 * keeps caches shared by all instances.
 */
package com.telmezo.android.renvolix.liveroom.viewmodels

import android.util.SparseArray
import androidx.lifecycle.MutableLiveData
import app.stats.VisitTracker
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.gift.GiftManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.data.bean.GiftPanelItem
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.SeriesGiftInfo
import com.telmezo.android.renvolix.data.bean.UserGiftTabItemData
import com.telmezo.android.renvolix.data.bean.UserWealthHierarchyData
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.live.LiveActivity
import com.telmezo.android.renvolix.live.api.LiveRoomApi
import com.telmezo.android.renvolix.live.data.LiveRepository
import com.telmezo.android.renvolix.liveroom.carriage.CarriageHolder2
import com.telmezo.android.renvolix.liveroom.match.MatchState
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository
import com.telmezo.android.renvolix.sudgame.repository.SudGameRepository
import io.reactivex.disposables.CompositeDisposable
import java.util.HashMap
import java.util.LinkedHashMap
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class GiftViewModel : ViewModelWithExceptionHandler() {

    lateinit var mRepository: SudGameRepository
    lateinit var roomRepository: LiveRoomRepository
    /**
     * Holds the subscriptions returned by updateGiftVisit so that onCleared can cancel them along
     * with the view model.
     */
    private val disposable = CompositeDisposable()
    private lateinit var currentUid: String
    lateinit var liveRepository: LiveRepository
    lateinit var refer: String
    lateinit var mGroupId: String
    var roomType: Int? = null
    var subRefer: String? = null
    var lastGiftItem: GiftPanelItem? = null
    var needObserveAvatarReady = false
    /**
     * Has no replay and no buffer, so an emit with no active collector is dropped rather than kept
     * for a later subscriber.
     */
    private val _updateTabTagStatusByPosition = MutableSharedFlow<Int?>()
    val updateTabTagStatusByPosition = _updateTabTagStatusByPosition.asSharedFlow()

    var useCoinOrDiamond = false
    var isHotGift = false

    // 热门礼物的页面停留时间
    private var firstHotGiftDuration: Float = 0F

    private var currentTabName: String? = null
    /**
     * Sent as gift_tab_index; updateGiftVisit takes its own tabIndex parameter and does not read
     * this one.
     */
    var tabIndex: Int = 0

    /**
     * 行为打点
     */
    fun umengEvent(label: String, giftCount: Int?, refer: String?) {
        // Defaults to ktv_room; for play_back a vocalType of 1 gives minisite_chorus, otherwise
        // minisite, and a null mv sends the string "null" as vocal_type.
        var category = "ktv_room"
        val extra = HashMap<String, String>()
        // This compares the refer parameter, not the refer property of the same name.
        if (refer == "play_back") {
            category = if (mv?.vocalType == 1) "minisite_chorus" else "minisite"
            extra["vocal_type"] = mv?.vocalType.toString()
        } else {
            extra["room_id"] = roomRepository.roomId
            // Copied into a local so the null check smart-casts and family is read only once.
            val family = this.family
            extra["room_type"] = if (family != null) "family" else "self"
            family?.run {
                extra["family_type"] = if (familyType == 1) "official" else "diy"
                // A null familyId is sent as an empty string.
                extra["family_id"] = familyId?.toString() ?: ""
            }
        }
        giftCount?.let {
            extra["gift_num"] = it.toString()
        }
        // The extra map passed here is never null, so the private overload always takes its
        // onEventWithExtra path.
        umengEvent(category, label, extra)
    }

    var mv: MV? = null
    var time: Long = 0L

    var paidClosed: Boolean = false

    /**
     * 新的打点SA
     */
    fun umengEventNew(
        giftId: Long, giftCount: Int?,
        mvId: String?,
        songId: String?,
        receiverUid: String,
        goldCount: Int,
        receiverNum: Int,
        seriesGiftInfo: SeriesGiftInfo?,
        aigcRefer: String?,
    ) {
        // The map is seeded from extras, so later assignments overwrite any same-named key from
        // extras; relationship is the one key the MV branch keeps if it is already present.
        val params = HashMap<String, String>()
        extras?.let { params.putAll(it) }

        params["mv_id"] = mvId ?: ""
        params["song_id"] = songId ?: ""
        params["gift_tab_index"] = tabIndex.toString()
        params["gift_tab_name"] = currentTabName ?: ""
        // The dwell time is sent only for a hot gift with a nonzero value, and it is reset at the
        // end of this method.
        if (isHotGift && firstHotGiftDuration != 0f) {
            params["first_hot_gift_duration"] = firstHotGiftDuration.toString()
        }
        if (receiverNum > 0) {
            params["receiver_num"] = receiverNum.toString()
        }
        params["gold_count"] = goldCount.toString()
        if (aigcRefer != null) {
            params["aigc_refer"] = aigcRefer
        }
        when {
            // Conditions are tried in order and the first match wins; a refer that matches none of
            // them falls through to the ktv branch.
            referIsVipCardDetail() -> {
                params["site"] = "gift_return"
            }

            referIsMV() -> {
                params["site"] = "mv"
                // With a null mv, each of these toString calls yields the literal "null".
                params["vocal_type"] = mv?.vocalType.toString()
                params["receiver_uid"] = receiverUid
                params["play_type"] = mv?.playType.toString()
                params["play_subtype"] = mv?.playSubtype.toString()
                params["mv_type"] = mv?.mvType.toString()
                if (!params.containsKey("relationship")) {
                    params["relationship"] = VisitTracker.getRelationship(mv)
                }
                // Uses mv.uid when it is set and otherwise mv.user.uid; if both are null the value
                // is "null".
                params["anchor_id"] = (mv?.uid ?: mv?.user?.uid).toString()
                if (mv?.isVideoBook == true) {
                    params["book_id"] = mv?.bookId ?: ""
                    params["book_video_id"] = mv?.bookVideoId ?: ""
                }
            }

            referIsSudGame() -> {
                // A sud game room's id and mode come only from extras, and each missing key
                // becomes an empty string.
                params["room_id"] = extras?.get("target_id") ?: ""
                params["game_type"] = extras?.get("game_type") ?: ""
                params["game_mode"] = extras?.get("game_mode") ?: ""
                params["receiver_uid"] = receiverUid
            }
            referIsLive() -> {
                params["room_id"] = LiveRoomApi.roomId
                params["owner_id"] = LiveRoomApi.anchorUid
                // The singing, avatar and song fields are added only when the top page is a
                // LiveActivity; otherwise those keys stay absent.
                KaraBaseActivity.getTopPageStack()?.let { topStack ->
                    if (topStack is LiveActivity) {
                        params["room_is_singing"] =
                            if (topStack.viewModel.currentSong != null) "1" else "0"
                        params["is_avatar_open"] = if (topStack.viewModel.isAvatarMode) "1" else "0"
                        topStack.viewModel.currentSong?.run {
                            params["song_id"] = this.id.toString()
                        }
                        topStack.viewModel.referMap?.let {
                            it.get("enter_live_refer")?.let { referMapValue -> params["enter_live_refer"] = referMapValue }
                        }
                        params["play_way_type"] = topStack.viewModel.playWayTypeFlow.value.toString()
                    }
                }
                params["site"] = if (refer == "live_video") "live_room" else "radio_room"
                // otherExtra is merged after the LiveActivity fields, so it can replace song_id
                // and similar keys, but receiver_uid and gift_type are written afterwards and
                // always win.
                params.putAll(otherExtra)
                params["receiver_uid"] = receiverUid
                params["gift_type"] = ""
            }

            refer == "chat" -> {
                params["site"] = "chat"
                params["receiver_uid"] = receiverUid
            }

            else -> {
                params["site"] = "ktv"
                params["receiver_uid"] = receiverUid
                params["room_id"] = roomRepository.roomId
                params["owner_id"] = roomRepository.ownerUid
                // gift 5000 is always credited to the room owner
                val receiver = if (giftId == 5000L) {
                    roomRepository.ownerUid
                } else {
                    receiverUid
                }
                params["receiver_uid"] = receiver
                val room = family
                params["room_type"] = roomType.toString()
                if (room != null) {
                    params["family_type"] =
                        if (room.familyType == 1) "official" else "diy"
                    params["family_id"] = room.familyId?.toString() ?: ""
                }
                val uniStatus = roomRepository.carriage
                // A Showing carriage gives "1" and its level, or -1 when there is no
                // christmasCarriage; any other state gives "0" and "-1".
                params["activity_during_christmas_carriage"] =
                    if (uniStatus is CarriageHolder2.Showing) "1" else "0"
                params["activity_christmas_carriage_level"] =
                    if (uniStatus is CarriageHolder2.Showing) {
                        "${roomRepository.christmasCarriage?.level ?: -1}"
                    } else {
                        "-1"
                    }

                params["ktv_room_label"] = LiveRoomRepository.roomLabel
                params["ktv_tag_content"] = LiveRoomRepository.tagContent
                // Yields "1" when any mic entry's user uid equals receiverUid; a null list or no
                // match yields "0".
                val isOn = chatMicList?.firstOrNull {
                    it?.user?.uid == receiverUid
                }
                params["receiver_if_on_chat"] = if (isOn != null) "1" else "0"
                // extraParams can replace earlier ktv keys, but play_way_type and is_new_user_room
                // are written after it and override it.
                roomRepository.extraParams?.let { params.putAll(it) }
                params["play_way_type"] = roomRepository.playWayType.toString()
                params["is_new_user_room"] = roomRepository.isNewUserRoom.toString()
            }
        }
        // These common keys are written after the branch, so they override any same-named value
        // from extras, otherExtra or extraParams.
        params["gift_id"] = giftId.toString()
        giftCount?.let {
            params["gift_count"] = it.toString()
        }
        // type and refer from extras are written again here so they win over values merged in by
        // the branches.
        extras?.get("type")?.let {
            params["type"] = it
        }
        extras?.get("refer")?.let {
            params["refer"] = it
        }
        seriesGiftInfo?.let {
            // A null or zero parent means the gift is its own set: giftId 12 with parent 0 gives
            // "12", and with parent 7 gives "7".
            if (it.parentGiftId == null || it.parentGiftId == 0L) {
                params["set_gift_id"] = giftId.toString()
            } else {
                params["set_gift_id"] = seriesGiftInfo.parentGiftId.toString()
            }

            // Sent as "1" when the series is reached, otherwise "0".
            params["if_set_effect"] = if (it.isSeriesReached) 1.toString() else 0.toString()
        }
        roomLevel?.let {
            params["lid"] = it.lid.toString()
            params["role"] = it.role.toString()
            params["is_singer"] = if ((it.isSinger)) "1" else "0"
        }
        if (giftId == ClientConfigManager.defaultSelectGiftId) {
            params["limited_special_gift_site"] = "gift_panel"
        }

        if (!roomRepository.matchId.isNullOrBlank()) {
            params["match_id"] = roomRepository.matchId ?: ""
        }
        if (currentMatchRound >= 0) {
            params["round"] = currentMatchRound.toString()
        }

        // Without fans-club info the status is -1 and the level is 0; the info is fetched
        // separately for each key.
        params["fans_status"] = "${LiveRoomApi.getFansClubInfo()?.state ?: -1}"
        params["fans_level"] = "${LiveRoomApi.getFansClubInfo()?.level ?: 0}"
        if (roomRepository.matchState != null) {
            // Maps Prepare to 0, MatchStart to 1, Gaming to 2 and any other state to -1; the key
            // is sent only when a state exists.
            params["match_state"] = when (roomRepository.matchState) {
                is MatchState.Prepare -> {
                    0
                }
                is MatchState.MatchStart -> {
                    1
                }
                is MatchState.Gaming -> {
                    2
                }
                else -> {
                    -1
                }
            }.toString()
        }
        applySociallogs(params)
        AppLog.logEvent("user", "gift", params)
        // Cleared after each send, so a hot-gift dwell time is reported with one gift event only.
        this.firstHotGiftDuration = 0F
    }

    /**
     * Base parameters supplied by the caller; umengEventNew copies them first and also reads
     * target_id, game_type, game_mode, type and refer from them.
     */
    var extras: HashMap<String, String>? = null
    lateinit var wealthHierarchyData: MutableLiveData<UserWealthHierarchyData>

    /**
     * 主动调用礼物请求行为数据打点
     */
    fun updateGiftVisit(tabIndex: Int) {
        // The result callback is empty, so the request only records the visit; a null disposable
        // is simply not tracked.
        val dispose = GiftManager.instance.updateGiftVisit(
            paramByRefer,
            roomIdByRefer,
            ownerUidByRefer,
            tabIndex, {
            })
        dispose?.let {
            disposable.add(it)
        }
    }

    fun updateTabTagStatusByPosition(pos: Int?) {
        // emit is a suspend call, so it runs in a main-thread coroutine instead of blocking the
        // caller.
        launchCoroutineInMain {
            _updateTabTagStatusByPosition.emit(pos)
        }
    }

    override fun onCleared() {
        disposable.clear()
        super.onCleared()
    }

    /**
     * A null extra sends the event with the label only.
     */
    private fun umengEvent(event: String, label: String, extra: HashMap<String, String>? = null) {
        if (extra == null) {
            UmengLogger.onEvent(event, label)
        } else {
            UmengLogger.onEventWithExtra(event, label, extra)
        }
    }

    companion object {
        /**
         * Companion fields are shared by every GiftViewModel and survive onCleared; each int key
         * maps to gift items kept in insertion order by gift id.
         */
        val tabData = SparseArray<LinkedHashMap<Long, GiftPanelItem>>()
        val subSeriesData = LinkedHashMap<Long, GiftPanelItem>()

        var giftData: List<UserGiftTabItemData>? = null

        /**
         * Only this class can replace the map, but its contents stay mutable from outside, and
         * umengEventNew merges them into every live-room event.
         */
        var otherExtra = HashMap<String, String>()
            private set
    }
}
