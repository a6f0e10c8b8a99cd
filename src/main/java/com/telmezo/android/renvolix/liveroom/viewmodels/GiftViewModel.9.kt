/*
 * Holds the gift panel's selection state (tab, gift, child gift, cost count, group id) and sends
 * gifts on the user's behalf. realSendVipPaidGift shows a loading dialog and logs a request track
 * event. It then hands a request and two callbacks to GiftManager.api.sendPaidGift; the callbacks
 * dismiss the dialog, log and update the wallet. sendSendGiftSummary takes a panel item and routes
 * a summary send to the live, KTV, room or game API according to refer. Tab and gift data in the
 * companion object are shared by every instance, so refer and extras should be set before any
 * send.
 */
package com.telmezo.android.renvolix.liveroom.viewmodels

import android.content.Context
import android.util.SparseArray
import androidx.collection.ArrayMap
import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.api.KaraHttpException
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.gift.GiftManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.data.bean.GiftExtra
import com.telmezo.android.renvolix.data.bean.GiftPanelItem
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.SendPaidGiftRequest
import com.telmezo.android.renvolix.data.bean.SendPaidGiftsResponse
import com.telmezo.android.renvolix.data.bean.SeriesGiftInfo
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.data.bean.UserGiftTabItemData
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.liveroom.data.MemberDurationCard
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository
import com.telmezo.android.renvolix.live.api.LiveRoomApi
import com.telmezo.android.renvolix.sudgame.repository.SudGameRepository
import com.telmezo.android.renvolix.utils.LoadingDialogManager
import com.telmezo.android.renvolix.utils.findActivity
import com.telmezo.android.renvolix.utils.launchCoroutine
import com.telmezo.android.renvolix.utils.runOnMainThread
import event.MvGiftCoinEvent
import app.eventbus.EventBusHelper
import java.util.HashMap
import java.util.LinkedHashMap
import timber.log.Timber

// View model of the gift panel: it holds the gift tab and gift data, the paid
// VIP gift send flow and the summary reporting, plus setters for its state.
class GiftViewModel : ViewModelWithExceptionHandler() {

    /**
     * Used only to find an activity for the loading dialog; if no activity is found, the send
     * still runs without a dialog.
     */
    var mContext: Context?= null

    var fromInvite: String? = null

    var hasBagGift: Boolean = false
        private set
    var isConsumedCoin: Boolean = false
        private set

    var currentTabIndex = 0
        private set
    var currentTabName: String? = null
        private set
    var tabIndex = 0
    var currentGiftId = 0L
        private set
    var currentChildGiftId = 0L
        private set

    var firstHotGiftDuration = 0f
        private set

    private var authPolicy: Int? = null
    var currentUser: User? = null
        private set

    var currentUid = ""

    /**
     * Compared as an exact string by the referIs helpers and by the play_back checks, so it
     * decides where each send is routed.
     */
    var refer = ""

    var lastGiftItem: GiftPanelItem? = null

    var mGroupId:String = ""
       private set

    /**
     * Sent as track_id in the request track event of a paid send.
     */
    var trackId: String = ""

    var costCount = 1
        private set

    var mv:MV? = null

    /**
     * Its live_id entry, when present, takes priority over LiveRoomApi.roomId for live sends.
     */
    var extras: HashMap<String, String>? = null

    var displayListStats: Set<Long> = mutableSetOf()

    /**
     * Keyed by group id; sendSendGiftSummary removes the item's group entry before it sends.
     */
    private var arraymap = ArrayMap<String, GiftPanelItem>()

    companion object {
        // Maps a tab index to that tab's gifts. The maps keep insertion order, so the first key is
        // the tab's first gift.
        val tabData = SparseArray<LinkedHashMap<Long, GiftPanelItem>>()
        var giftData: List<UserGiftTabItemData>? = null
        val subSeriesData = LinkedHashMap<Long, GiftPanelItem>()

        var otherExtra: HashMap<String, String> = HashMap()
            private set

    }

    /**
     * Tab list read by position in resetCurrentGiftId, so a tab index must fall inside this list.
     */
    val resultResponse = MutableLiveData<List<UserGiftTabItemData>>()

    var mRepository: SudGameRepository = SudGameRepository()

    var roomRepository: LiveRoomRepository = LiveRoomRepository()

    /**
     * Does nothing when the index is already current. For index 2, a tabId of 100 gives tabIndex
     * -1, while tabId 5 or null gives 2. If the list has no value yet, the tab name and tabIndex
     * stay as they were.
     */
    fun resetCurrentGiftId(index: Int){
        if(currentTabIndex == index) return
        currentTabIndex = index
        resultResponse.value?.get(index)?.let {
          currentTabName = it.tabTitle
            // tab id 100 maps to tab index -1
            tabIndex = it.tabId?.let {
                if(it == 100) -1  else index
            } ?: index
        }

        // Selects the tab's first gift, or 1000 when that tab has no data or an empty map.
        currentGiftId = tabData.get(currentTabIndex)?.keys?.firstOrNull() ?: 1000L
    }

    /**
     * 重置groupId 和 上次送的礼物点击信息
     */
    fun resetParams() {
        mGroupId = refreshGroupId()
        lastGiftItem = null
    }

    fun setCurrentGiftId(id: Long) {
        currentGiftId = id
    }

    fun setCurrentChildGiftId(id: Long) {
        currentChildGiftId = id
    }

    fun setCurrentTabName(name: String?){
        currentTabName = name
    }

    fun setFirstHotGiftDuration(firstHotGiftDuration: Float){
        this.firstHotGiftDuration = firstHotGiftDuration
    }

    fun setCurrentUser(user: User?){
        currentUser = user
    }

    fun setHasBagGift(hasBag: Boolean) {
        hasBagGift = hasBag
    }

    fun setCostCount(count: Int){
        costCount = count
    }

    fun setAuthPolicy(policy: Int?){
        authPolicy = policy
    }

    fun setConsumedCoin(isConsumedCoin : Boolean){
        this.isConsumedCoin = isConsumedCoin
    }

    /**
     * Both live_audio and live_video count as live; any refer matching none of these helpers gets
     * no summary send.
     */
    fun referIsKtv() = refer == "live_room"
    fun referIsLive() = refer == "live_audio" || refer == "live_video"
    fun referIsMV() = refer == "play_back"
    fun referIsSudGame() = refer == "game"
    fun referIsVipCardDetail() = refer == "vip_gift_card_detail"

    /**
     * Pays for a VIP gift with the given request and runs success once the server accepts it.
     */
    fun realSendVipPaidGift(
        sendItem: GiftPanelItem?,
        request: SendPaidGiftRequest,
        curMemberDurationData: MemberDurationCard,
        success: () -> Unit,
    ) {
        mContext.findActivity()?.also {
            LoadingDialogManager.show(it, cancelable = false)
        }
        // Logs the request side of the track, and onSuccess logs the matching response, so the two
        // can be paired by group and track id.
        AppLog.logEventWithExtra("send_gift_track",  hashMapOf<String, String>(
            "send_state" to "request",
            "gift_id" to request.giftId.toString(),
            "group_id" to request.groupId,
            "track_id" to trackId,
            "time" to System.currentTimeMillis().toString(),
        ))

        // Dismisses the dialog and calls onSendFail with the request amount and target. Error code
        // 1009 also shows the VIP gift tip on the main thread.
        val onFail: (Throwable) -> Unit = {
            launchCoroutine {
                LoadingDialogManager.dismiss()
            }
            onSendFail(it,request.amount, null,request.tUid)
            if (it is KaraHttpException && it.code == 1009) {
                runOnMainThread {
                    showVipGiftTip()
                }
            }
        }

        // Dismisses the dialog and then calls success in the same coroutine, so success runs after
        // the dismissal. The local wallet drops by card cost times amount: a cost of 10 with
        // amount 3 removes 30 coins, and a missing balance is treated as 0.
        val onSuccess:(SendPaidGiftsResponse) -> Unit = {
            launchCoroutine {
                LoadingDialogManager.dismiss()
                success()
            }
            AppLog.logEventWithExtra("send_gift_track", hashMapOf<String, String>(
                "send_state" to "response",
                "gift_id" to it.stat?.giftId.toString(),
                "group_id" to it.stat?.groupId.toString(),
                "track_id" to it.stat?.trackId.toString(),
                "time" to System.currentTimeMillis().toString(),
            ))
            umengEvent("send_gift_" + sendItem?.giftId.toString() + "_success", request.amount)
            val coinCount = curMemberDurationData.cost * request.amount
            umengEventNew(sendItem?.giftId ?: 0L, request.amount, mv?.mvIdStr ?: mv?.mvId.toString(), mv?.songId?.toString() ?: "0", request.tUid, coinCount, sendItem?.partCount ?: 0, it.seriesGiftInfo)
            AccountManager.updateWalletCoin(AccountManager.currentUser?.uid, (AccountManager.walletLiveData.value?.coinAmount ?: 0L) - coinCount)
            onSendSuccess(request.amount,
                target = User(uid = request.tUid),
                stats = it.giftStat,
                sendItem,
                gifList = it.gifList,
                rankInfo = it.rankInfo?.apply {
                    // Tags the returned rank info with the current mv id before it is handed to
                    // onSendSuccess.
                    mvId = mv?.mvIdStr ?: mv?.mvId.toString()
                },
                seriesGiftInfo = it.seriesGiftInfo,
                giftExtra = it.giftExtra
                )
            if (refer == "play_back") {
                // For playback only: when the target id is set and the gift has a resource entry
                // with a positive coinCount, posts that coin count for the target.
                request.targetId?.let { target ->
                    if(GiftManager.resourceMap.containsKey(sendItem?.giftId ?: 0L)){
                        val resourceItem = GiftManager.resourceMap[sendItem?.giftId ?: 0L]
                        if(resourceItem?.coinCount  ?: 0 > 0){
                            EventBusHelper.post(MvGiftCoinEvent(target, resourceItem?.coinCount ?: 0))
                        }
                    }
                }
            }
        }

        val api = GiftManager.api
        // The paid send reports its result only through the two callbacks above.
        api.sendPaidGift(true, request, refer, null, onFail, onSuccess)
    }

    /**
     * Playback never sends a summary. Without an item or a last item, or without a gift id, the
     * method returns.
     */
    fun sendSendGiftSummary(sendItem: GiftPanelItem?,seriesGiftInfo: SeriesGiftInfo?,giftExtra: GiftExtra?) {
        if (refer == "play_back") return
        val result = sendItem ?: lastGiftItem ?: return
        val giftId = result.giftItem?.giftId ?: return
        val realGiftId = result.giftItem?.realGiftId ?: 0L
        val limitId = result.giftItem?.limitId ?: ""
        // Missing count, coin, source, uid and group fields fall back to 0 or an empty string.
        val sendCount = result.giftCount ?: 0
        val receiveCoin = result.receiveCoin ?: 0
        val receiveGiftSource = result.receiveGiftSource ?: ""
        val toUid = result.toUid ?: ""
        val groupId = result.groupId ?: ""
        DebugLog.log(Timber.tag("GiftViewModel"),"groupId--------${groupId}")
        // Only a positive count of a non-toy gift is sent; a missing toyGiftType counts as
        // non-toy.
        if (sendCount > 0 && (result.giftConfigItem?.toyGiftType ?: 0) <= 0) {
            arraymap.remove(result.groupId)
            // Time gifts go to the anchor in live rooms and to the owner found by refer elsewhere.
            // They return early, so they need no toUid.
            if (result.giftConfigItem?.isTimeGift == 1) {
                if (referIsLive()) {
                    LiveRoomApi.sendGift(extras?.get("live_id") ?: LiveRoomApi.roomId, giftId, sendCount, LiveRoomApi.getAnchorUid(), groupId, true, seriesGiftInfo = seriesGiftInfo)
                } else {
                    roomRepository.sendRoomGift(giftId, sendCount, getOwnerUidByRefer(), groupId, true, seriesGiftInfo, realGiftId = realGiftId, limitId = limitId)
                }
                return
            }
            // A star-recommended gift in KTV goes to the room owner as a room gift, not to the
            // chosen user.
            if(result.giftItem?.isStarRecommend == true && referIsKtv()){
                roomRepository.sendRoomGift(giftId, sendCount, getOwnerUidByRefer(), groupId, true, seriesGiftInfo, realGiftId = realGiftId, limitId = limitId)
                return
            }
            // From here on a receiver is required; a blank uid sends nothing.
            if (toUid.isBlank()) return
            if (referIsLive()) {
                LiveRoomApi.sendGift(extras?.get("live_id") ?: LiveRoomApi.roomId, giftId, sendCount, toUid, groupId, true, seriesGiftInfo = seriesGiftInfo, realGiftId = realGiftId, limitId = limitId,receiveCoin = receiveCoin, receiveGiftSource = receiveGiftSource)
            } else if (referIsKtv()) {
                roomRepository.sendKtvGift(giftId, sendCount, toUid, groupId, true, seriesGiftInfo, realGiftId = realGiftId, limitId = limitId, receiveCoin = receiveCoin, receiveGiftSource = receiveGiftSource)
            } else if (referIsSudGame()) {
                mRepository.sendSudGift(giftId, sendCount, toUid, groupId, true, seriesGiftInfo, realGiftId = realGiftId, limitId = limitId,receiveCoin = receiveCoin, receiveGiftSource = receiveGiftSource)
            }
        } else if (sendCount <= 0) {
            // With no count, the item is only flagged with needSendWs; a toy gift with a positive
            // count gets neither a send nor the flag.
            result.needSendWs = true
        }
    }

}
