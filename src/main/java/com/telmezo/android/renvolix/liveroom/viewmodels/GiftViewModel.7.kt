/*
 * Sends an ordinary gift to a user and reports the request and its outcome. realSendCommonGift
 * picks the room, mv, song, anchor and part ids by the current refer scene, logs a "request" track
 * event, and stores the item by group id in arraymap. It then posts sendGift on RxUtils
 * schedulers, and the reply handlers read the item back from arraymap to update its counters and
 * call onSendSuccess or onSendFail. The companion holds gift-panel data that every instance
 * shares, and onCleared drops pending requests.
 */
package com.telmezo.android.renvolix.liveroom.viewmodels

import android.util.SparseArray
import androidx.collection.ArrayMap
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.GiftPanelItem
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.data.bean.UserGiftTabItemData
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.live.api.LiveRoomApi
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository
import com.telmezo.android.renvolix.utils.NumberUtils
import com.telmezo.android.renvolix.utils.RxUtils
import io.reactivex.disposables.CompositeDisposable
import java.util.HashMap
import java.util.LinkedHashMap

class GiftViewModel : ViewModelWithExceptionHandler() {
    /**
     * Scene values read by key: target_id and target_nid in game scenes, live_id and live_id_long
     * in live scenes.
     */
    private var extras: HashMap<String, String>? = null
    var mv: MV? = null
    private var roomType: Int? = null
    private var subRefer: String? = null

    private var roomRepository: LiveRoomRepository = LiveRoomRepository()
    private val disposable: CompositeDisposable = CompositeDisposable()
    /**
     * When blank, live sends fall back to LiveRoomApi.getAnchorUid() for the anchor.
     */
    private var currentUid: String = ""
    private var refer = ""
    private var fromInvite: String? = null
    /**
     * Keyed by group id so the reply callbacks can find the sent item; a second send with the same
     * group id replaces the earlier entry.
     */
    private var arraymap = ArrayMap<String, GiftPanelItem>()

    private var trackId = ""

    /**
     * These fields are static, so every GiftViewModel sees the same values, and the getters hand
     * out the live mutable collections rather than copies.
     */
    companion object {
        private var giftData: List<UserGiftTabItemData>? = null

        private var otherExtra: HashMap<String, String> = HashMap()
        //子系列礼物tab
        private val subSeriesData = LinkedHashMap<Long, GiftPanelItem>()
        //礼物tab列表
        private val tabData = SparseArray<LinkedHashMap<Long, GiftPanelItem>>()
        fun setGiftData(str: List<UserGiftTabItemData>?) {
            giftData = str
        }
        fun getGiftData(): List<UserGiftTabItemData>? {
            return giftData
        }

        fun getOtherExtra(): HashMap<String, String> {
            return otherExtra
        }

        fun getSubSeriesData(): LinkedHashMap<Long, GiftPanelItem> {
            return subSeriesData
        }

        fun getTabData(): SparseArray<LinkedHashMap<Long, GiftPanelItem>> {
            return tabData
        }

    }

    fun realSendCommonGift(uid: String, giftCount: Int, sendItem: GiftPanelItem?) {
        val paramByRefer = getParamByRefer()
        var targetId: String?
        var songId: Long
        var mvId: Long
        var liveIdLong: Long?
        var anchorUid: String?
        var partId: Long

        // The request ids depend on the scene the gift is sent from
        if (refer == "rcv_rank") {
            // Rank scene: every id is sent as zero or null.
            partId = 0
            songId = 0
            mvId = 0
            targetId = null
            liveIdLong = null
            anchorUid = null

        } else if (referIsSudGame()) {
            targetId = extras?.get("target_id")
            liveIdLong = extras?.get("target_nid")?.let { NumberUtils.parseLong(it) }
            mvId = liveIdLong ?: 0
            songId = 0
            anchorUid = null
            partId = 0
        } else if (refer == "play_back") {
            // A parseable mvIdStr wins, then mvId, then 0.
            mvId = mv?.mvIdStr?.toLongOrNull() ?: mv?.mvId ?: 0
            songId = mv?.songId ?: 0
            targetId = null
            anchorUid = null
            liveIdLong = null
            partId = 0
        } else if (referIsLive()) {
            targetId = extras?.get("live_id")
            // True when targetId is null or blank, so the room id from LiveRoomApi is used
            // instead.
            if (targetId?.isBlank() != false) {
                targetId = LiveRoomApi.getRoomId()
            }
            liveIdLong = extras?.get("live_id_long")?.let { NumberUtils.parseLong(it) }

            // A missing or zero id falls back to LiveRoomApi.getLastActionTime(), which then also
            // serves as mvId.
            if (liveIdLong == null || liveIdLong == 0L) {
                liveIdLong = LiveRoomApi.getLastActionTime()
            }
            mvId = liveIdLong
            anchorUid = this.currentUid.let {
                if (it.isNotBlank()) {
                    it
                } else {
                    LiveRoomApi.getAnchorUid()
                }
            }
            partId = 0
            songId = 0
        } else {
            // 房间送礼
            songId = 0
            partId = roomMicId
            liveIdLong = roomNidByRefer
            // A positive mic id is used as mvId; for example roomMicId 3 gives mvId 3, while 0
            // gives roomNidByRefer.
            mvId = partId.takeIf { it > 0 } ?: liveIdLong
            targetId = roomRepository.getRoomId()
            anchorUid = roomRepository.getOwnerUid()
        }


        // Logged before the request so it can be matched with the response event through trackId.
        val trackParam = HashMap<String, String>()
        trackParam.put("send_state", "request")
        trackParam.put("gift_id", sendItem?.getGiftId().toString())
        trackParam.put("group_id", sendItem?.groupId ?: "")
        trackParam.put("track_id", trackId)
        trackParam.put("time", System.currentTimeMillis().toString())
        AppLog.logEventWithExtra("send_gift_track", trackParam)

        val groupId = sendItem?.groupId
        if (groupId != null && sendItem != null) {
            arraymap.put(groupId, sendItem)
        }
        // A non-empty subRefer takes priority, then fromInvite; the trailing elvis makes the
        // result "" when both are absent.
        var realSubRefer: String = when {
            subRefer?.isNotEmpty() == true -> subRefer!!
            fromInvite != null -> fromInvite
            else -> ""
        } ?: ""
        // The flag after paramByRefer is 1 only when more than one gift is sent, and the next one
        // is 1 only for roomType 2.
        val observable = RxUtils.applySchedulers(
            HttpManager.getApi().sendGift(
                "",
                mvId,
                songId,
                uid,
                sendItem?.getGiftId() ?: 0L,
                targetId,
                liveIdLong,
                anchorUid,
                groupId,
                partId,
                giftCount,
                paramByRefer,
                if (giftCount > 1) 1 else 0,
                if (roomType == 2) 1 else 0,
                trackId,
                sendItem?.giftItem?.limitId,
                sendItem?.giftItem?.realGiftId ?: 0L,
                realSubRefer
            )
        )

        disposable.add(observable.subscribe({
            // Looked up by group id at reply time; with no stored entry realItem is null and the
            // counter updates are skipped.
            val realItem = arraymap.get(groupId)
            val trackParam = HashMap<String, String>()
            trackParam.put("send_state", "response")
            trackParam.put("gift_id", it.stat?.giftId.toString())
            trackParam.put("group_id", it.stat?.groupId.toString())
            trackParam.put("track_id", it.stat?.trackId.toString())
            trackParam.put("time", System.currentTimeMillis().toString())
            AppLog.logEventWithExtra("send_gift_track", trackParam)

            umengEvent("send_gift_" + realItem?.getGiftId() + "_success", giftCount)
            umengEventNew((realItem?.getGiftId() ?: 0L), giftCount, mv?.mvIdStr ?: mv?.mvId.toString(), (mv?.songId ?: 0L).toString(), uid, 0, realItem?.partCount ?: 0)
            // Adds this send to the running count, for example 5 already sent plus 3 gives 8; a
            // null count starts at giftCount.
            realItem?.giftCount = if (realItem?.giftCount == null) giftCount else realItem.giftCount!! + giftCount
            realItem?.receiveCoin = if (realItem?.receiveCoin == null) giftCount else realItem.receiveCoin!! + giftCount
            realItem?.receiveGiftSource = realItem?.receiveGiftSource
            onSendSuccess(giftCount, User(uid), null, realItem, it.gifList)

        }, {
            // The failure path looks up the same stored item so onSendFail gets the gift that was
            // sent.
            val realItem = arraymap.get(groupId)
            onSendFail(it, giftCount, realItem, uid)
        }))
    }

    override fun onCleared() {
        // Disposes pending send requests so their callbacks do not run after the ViewModel is
        // gone.
        disposable.clear()
        super.onCleared()
    }
}
