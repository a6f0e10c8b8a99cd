/*
 * Builds a paid-gift request and sends it through GiftManager, then handles the result. The sender
 * path picks the receiver uid, target id, live id and mic id from the `refer` entry source.
 * Tracking events are logged before the request and after the response. On success it updates the
 * sent panel item's counters and the wallet, then passes the response to onSendSuccess.
 * roomRepository, currentUid, refer, arraymap and trackId are lateinit and must be assigned before
 * realSendPaidGift runs, or reading them throws UninitializedPropertyAccessException.
 */
package com.telmezo.android.renvolix.liveroom.viewmodels

import android.util.SparseArray
import androidx.collection.ArrayMap
import com.telmezo.android.renvolix.api.KaraHttpException
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.gift.GiftManager
import com.telmezo.android.renvolix.common.gift.getGiftProbabilityCoin
import com.telmezo.android.renvolix.common.log.AppLog
import app.event.MvSendGiftEvent
import app.eventbus.EventBusHelper
import com.telmezo.android.renvolix.data.bean.GiftPanelItem
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.SendPaidGiftRequest
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.data.bean.UserGiftTabItemData
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.liveroom.aigift.bean.AiGiftSendBean
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository
import com.telmezo.android.renvolix.live.api.LiveRoomApi
import com.telmezo.android.renvolix.utils.NumberUtils
import com.telmezo.android.renvolix.utils.runOnMainThread
import java.util.HashMap
import java.util.LinkedHashMap

/**
 * Panel items in arraymap are keyed by group id, and the send callbacks look them up by the
 * request's groupId.
 */
class GiftViewModel : ViewModelWithExceptionHandler() {

    private lateinit var roomRepository: LiveRoomRepository
    private lateinit var currentUid: String
    private lateinit var refer: String
    private var subRefer: String? = null
    private var fromInvite: String? = null
    private var extras: HashMap<String, String>? = null
    private var mv: MV? = null
    private var roomType: Int? = null
    private lateinit var arraymap: ArrayMap<String, GiftPanelItem>
    private lateinit var trackId: String

    /**
     * These collections live in the companion, so every GiftViewModel in the process shares them.
     * The getters return the live mutable objects rather than copies, so any caller's changes are
     * seen by all. giftData starts as an empty list and can later be set to null.
     */
    companion object {
        private var giftData: List<UserGiftTabItemData>? = listOf<UserGiftTabItemData>()
        private val tabData = SparseArray<LinkedHashMap<Long, GiftPanelItem>>()
        private val subSeriesData = LinkedHashMap<Long, GiftPanelItem>()
        private var otherExtra = HashMap<String, String>()
        fun getGiftData(): List<UserGiftTabItemData>? {
            return giftData
        }

        fun setGiftData(value: List<UserGiftTabItemData>?) {
            giftData = value
        }

        fun getTabData(): SparseArray<LinkedHashMap<Long, GiftPanelItem>> {
            return tabData
        }

        fun getSubSeriesData(): LinkedHashMap<Long, GiftPanelItem> {
            return subSeriesData
        }

        fun getOtherExtra(): HashMap<String, String> {
            return otherExtra
        }
    }

    /**
     * uid is the receiver for direct-user sources. aigcSendBean, when given, overrides limitId and
     * realGiftId and supplies aigcGid.
     */
    fun realSendPaidGift(
        uid: String,
        giftCount: Int,
        sendItem: GiftPanelItem?,
        aigcSendBean: AiGiftSendBean? = null
    ) {
        var parameterOwnerUid = uid
        var parameterTargetId :String? = ""
        var liveId:Long? = 0L
        var receiverMicId:Long? = 0L
         // The request's refer value comes from getParamByRefer, while the branch below is chosen
         // on the raw refer field.
         val recvReferResult = getParamByRefer()
        val realReferResult = refer

        // For rank, chat and gift-card-detail sources, the receiver uid itself is the target id
        // and liveId stays 0.
        if (realReferResult == "rcv_rank" || realReferResult == "chat" || realReferResult == "vip_gift_card_detail"){
            parameterTargetId = uid
            receiverMicId = 0L
        }else if (realReferResult == "game") {
            // liveId becomes null when "target_nid" is absent from extras.
            parameterTargetId = extras?.get("target_id")
            liveId = extras?.get("target_nid")?.let { NumberUtils.parseLong(it) }
            receiverMicId = 0L
        }else if (realReferResult == "play_back"){
            // The MV's string id is preferred over its numeric mvId. liveId uses the string id
            // when it parses as a Long, falls back to mvId, and is 0 when there is no MV. The
            // receiver is replaced by the MV's uid, or "" when there is no MV.
            parameterTargetId = mv?.mvIdStr ?: mv?.mvId.toString()
            liveId = mv?.mvIdStr?.toLongOrNull() ?: if (mv == null) 0L else mv!!.mvId
            parameterOwnerUid = mv?.uid?:""
            receiverMicId = 0L
        }else if (realReferResult == "live_audio" || realReferResult == "live_video") {
            // A blank extras id falls back to LiveRoomApi.getRoomId. A missing or zero
            // "live_id_long" falls back to getLastActionTime. A blank currentUid is replaced by
            // the anchor uid.
            parameterTargetId = extras?.get("live_id")
            if (parameterTargetId.isNullOrBlank()) parameterTargetId = LiveRoomApi.getRoomId()

            liveId = extras?.get("live_id_long")?.let { NumberUtils.parseLong(it) }
            if (liveId == null || liveId == 0L) liveId = LiveRoomApi.getLastActionTime()
            parameterOwnerUid = currentUid.ifBlank { LiveRoomApi.getAnchorUid() }
            receiverMicId = 0
        }else {
            // For every other source, the room and live ids come from the repository and the mic
            // id from getRoomMicId.
            parameterTargetId = roomRepository.getRoomId()
            liveId = roomRepository.getRoomIdLong()
            // For these three gift kinds, the receiver is the repository's target uid instead of
            // the passed uid.
            if (sendItem?.giftConfigItem?.isTimeGift == 1 || sendItem?.giftConfigItem?.isLuckyBagGift == 1 || sendItem?.giftItem?.isStarRecommend == true) {
                //私聊时长礼物 & 幸运福袋 & 明星通话包
                parameterOwnerUid = roomRepository.getTargetUid()
            }
            receiverMicId = if (realReferResult == "live_audio" || realReferResult == "live_video") {
                0
            } else {
                getRoomMicId()
            }
        }

        // Example: giftCount 5 gives 1 and giftCount 1 gives 0.
        val multiSend = if (giftCount > 1) 1 else 0

        val coinXyf =if (sendItem?.userCoin == true) getGiftProbabilityCoin() else 0

        // subRefer wins when non-empty. Example: subRefer "" and fromInvite "x" give "x". Both
        // null give "".
        val relateStatName = subRefer.let { if (it.isNullOrEmpty()) fromInvite else it } ?: ""
        // roomType 2 sends flag 1 and any other value sends 0. fromPushNew is true only for
        // play_back with extras send_from "playback" and a subRefer other than "book_video".
        val request = SendPaidGiftRequest(
            sendItem?.groupId ?: "",
            sendItem?.giftId ?: 0,
            giftCount,
            parameterOwnerUid,
            recvReferResult,
            parameterTargetId,
            liveId,
            receiverMicId,
            multiSend,
            if (roomType == 2) 1 else 0,
            sendItem?.coinAmount,
            sendItem?.partCount,
            traceId =  trackId,
            fromPushNew = realReferResult == "play_back" && extras?.get("send_from") == "playback" && subRefer != "book_video",
            userCoin = sendItem?.userCoin,
            sendGiftProbabilityCoin = coinXyf,
            relateStatName = relateStatName,
            limitId = aigcSendBean?.aigcId ?: sendItem?.giftItem?.limitId,
            realGiftId = aigcSendBean?.realGiftId ?: sendItem?.giftItem?.realGiftId ?: 0L,
            aigcGid = aigcSendBean?.aigcGid
        )
        // The request-side track event; the response-side event below carries the same track_id
        // taken from response.stat.
        val extra = HashMap<String, String>()
        extra["send_state"] = "request"
        extra["gift_id"] = sendItem?.giftId.toString()
        extra["group_id"] = sendItem?.groupId ?: ""
        extra["track_id"] = trackId
        extra["time"] = System.currentTimeMillis().toString()
        AppLog.logEventWithExtra("send_gift_track", extra)
        // On failure, onSendFail receives the panel item found by groupId. Error code 1009 also
        // shows a tip, posted to the main thread.
        GiftManager.getInstance().sendPaidGift(true, request, refer, null, { error ->
            onSendFail(error, giftCount, arraymap[request.groupId], uid)
            if (error is KaraHttpException && error.code == 1009) {
                runOnMainThread { showKnowTip() }
            }
        }, { response ->
            val thisItem = arraymap[request.groupId] ?: sendItem
            val extra = HashMap<String, String>()
            extra["send_state"] = "response"
            extra["gift_id"] = response.stat?.giftId.toString()
            extra["group_id"] = response.stat?.groupId.toString()
            extra["track_id"] = response.stat?.trackId.toString()
            extra["time"] = System.currentTimeMillis().toString()
            AppLog.logEventWithExtra("send_gift_track", extra)
            umengEvent("send_gift_${thisItem?.giftId}_success", giftCount)
            // Example: coinAmount 0, costCoin 20 and giftCount 3 give 60. The total is narrowed
            // with toInt when passed to umengEventNew.
            var amount = thisItem?.coinAmount ?: 0L
            if (amount == 0L) {
                // free item: derive the spent coins from the gift's unit cost
                amount = (((thisItem?.let { getGiftItemByGiftId(it.giftId ?: 0L) })?.giftItem?.costCoin
                    ?: 0) * giftCount).toLong()
            }

            val umGiftId = thisItem?.giftId ?: 0
            val umMvId = getMv()
                ?.mvIdStr ?: getMv()?.mvId.toString()
            val umSongId = (getMv()?.songId ?: 0L).toString()
            umengEventNew(umGiftId,giftCount,umMvId,umSongId,uid,amount.toInt(),thisItem?.partCount?:0, response.seriesGiftInfo, aigcSendBean?.aigcRefer)

            // receiveCoin from the response is added both to the item and to the wallet. Example:
            // wallet 100 and receiveCoin 30 give 130. The wallet is left untouched when the value
            // is 0.
            var deduct = response.giftExtra?.receiveCoin ?: 0
            if (thisItem != null) thisItem.giftCount = (thisItem.giftCount ?: 0) + giftCount
            if (thisItem != null) thisItem.receiveCoin = (thisItem.receiveCoin ?: 0) + deduct
            if (thisItem != null) thisItem.receiveGiftSource = response.giftExtra?.giftSource?: ""
            if (deduct != 0) {
                AccountManager.updateWalletCoin(AccountManager.currentUser?.uid,
                    (AccountManager.walletLiveData.value?.coinAmount ?: 0L) + deduct)
            }
            // The user handed to onSendSuccess is the resolved owner uid, so for play_back it is
            // the MV's uid.
            val lastUser = User(parameterOwnerUid)
            onSendSuccess(
                giftCount,
                lastUser,
                response.giftStat,
                thisItem,
                response.gifList,
                response.rankInfo?.apply { mvId = getMv()?.mvIdStr ?: getMv()?.mvId.toString() },
                response.seriesGiftInfo,
                response.giftExtra,
                aigcSendBean
            )
            // Only for playback, with the gift id taken from sendItem rather than thisItem. The
            // event is posted only when the configured gift exists and its coinCount is above 0.
            if (getRefer() == "play_back" && parameterTargetId != null) {
                val giftId = sendItem?.giftId ?: 0L
                if (GiftManager.getGiftConfigMap().containsKey(giftId)) {
                    val gift = GiftManager.getGiftConfigMap()[giftId]
                    if ((gift?.coinCount ?: 0) > 0) {
                        EventBusHelper.post(MvSendGiftEvent(parameterTargetId, gift?.coinCount ?: 0))
                    }
                }
            }
        })
    }
}
