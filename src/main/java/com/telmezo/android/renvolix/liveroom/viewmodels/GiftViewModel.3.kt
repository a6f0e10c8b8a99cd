/*
 * Tracks gift-sending state: the selected tab, the running group that repeated sends add to, and
 * the rollback after a failed send. needSendGiftSummary decides whether a send continues the
 * current group or starts a new one. Starting a new one flushes the previous summary, posts to
 * disposeCountDown, takes a fresh group id and records the new item in arraymap under that id.
 * onSendFail logs the failure and gives back coins or assets on the item. It then copies the asset
 * count into every cached tab entry and posts updateGiftsAndPanel. tabData sits in the companion
 * object, so every instance of the view model shares it.
 */
package com.telmezo.android.renvolix.liveroom.viewmodels

import android.util.SparseArray
import androidx.collection.ArrayMap
import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.api.KaraHttpException
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.gift.GiftManager
import com.telmezo.android.renvolix.common.gift.getGiftProbabilityCoin
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.data.bean.GiftPanelItem
import com.telmezo.android.renvolix.data.bean.UserGiftTabItemData
import com.telmezo.android.renvolix.family.data.bean.Family
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository
import com.telmezo.android.renvolix.utils.toastErrorApp

// This excerpt is part of the GiftViewModel class. It covers the private helpers for tab state,
// gift-panel bookkeeping, gift-time checks, and the failed-send handling. Members used here but
// declared elsewhere in the class, as signatures:
//   private fun refreshGroupId(): String
//   fun sendSendGiftSummary(item: GiftPanelItem? = null, info: SeriesGiftInfo? = null, extra: GiftExtra? = null)
//   fun canDoubleHitGift(panel: GiftPanelItem): Boolean
//   fun getGiftItemByGiftId(giftId: Long): GiftPanelItem?
//   fun getOwnerUidByRefer(): String
//   fun needDismissPanel(panel: GiftPanelItem): Boolean
class GiftViewModel : ViewModelWithExceptionHandler() {

    companion object {

        /**
         * Keyed by tab; each map goes from gift id to its panel item in insertion order, and
         * onSendFail walks every tab to keep asset counts in step.
         */
        private val tabData = SparseArray<LinkedHashMap<Long, GiftPanelItem>>()

    }

    private val updateGiftsAndPanel = MutableLiveData<Boolean>()

    private val disposeCountDown = MutableLiveData<Boolean>()

    private lateinit var refer: String

    private lateinit var mGroupId: String

    /**
     * Item of the group being added to; each new send is compared with it to decide whether the
     * group continues.
     */
    private var lastGiftItem: GiftPanelItem? = null

    /**
     * Units of a send that were paid in coins; onSendFail refunds this many units in coins and
     * returns the rest of giftCount to assets.
     */
    private var costCount = 0

    /**
     * Must be assigned before needSendGiftSummary runs, or the access throws
     * UninitializedPropertyAccessException; maps group id to that group's item.
     */
    private lateinit var arraymap: ArrayMap<String, GiftPanelItem>

    private lateinit var roomRepository: LiveRoomRepository

    private val resultResponse = MutableLiveData<List<UserGiftTabItemData>>()

    internal var currentTabIndex = 0

    /**
     * onSendFail refunds coins for coin-consuming gifts only while this is true.
     */
    private var isConsumedCoin = false

    private fun currentTabIsBagTab(): Boolean {
        // The bag tab is the one whose tabId is 100; unset tab data or an out-of-range
        // currentTabIndex gives false through getOrNull.
        return resultResponse.value?.getOrNull(currentTabIndex)?.let { tabItemData -> tabItemData.tabId != null && tabItemData.tabId == 100 } == true
    }

    private fun getParamByRefer(): String {
        // For example "live_audio" maps to "live" and any unlisted refer falls back to
        // "music_video"; refer must already be initialised.
        val from = when (refer) {
            "live_video", "live_audio" -> "live"
            "vip_gift_card_detail" -> "vip_gift_card_detail"
            "live_room" -> "lounge"
            "play_back" -> "music_video"
            "game" -> "gamex"
            "chat" -> "chat"
            "rcv_rank" -> "rcv_rank"
            else -> "music_video"
        }

        return from
    }

    private val family: Family?
        get() = roomRepository.family

    private val roomMicId: Long
        get() = roomRepository.roomMicId

    /**
     * Reports that the chosen gift has run out, with the remaining coins for paid gifts.
     */
    private fun giftEmpty(giftId: Long, giftCount: Int, leftCount: Int, isPaidGift: Boolean = false) {
        val attrs = HashMap<String, String>()
        attrs["gift_id"] = giftId.toString()
        attrs["count"] = giftCount.toString()
        attrs["left_count"] = leftCount.toString()
        // With no wallet value this records the text "null".
        if (isPaidGift) attrs["left_coins"] = AccountManager.instance.walletLiveData.value?.coinAmount.toString()
        if (refer == "play_back") {
            attrs["site"] = "mv"
        } else {
            attrs["site"] = "ktv"
        }
        AppLog.logEvent("user", "gift_empty", attrs)
    }
    private fun getCurrentMatchRound(): Int {
        return roomRepository.currentMatchRound
    }

    private fun isTimeGift(giftId: Long): Boolean {
        // True only when isTimeGift() returns 1; an unknown gift id or a missing config gives
        // false.
        return getGiftItemByGiftId(giftId)?.giftConfigItem?.isTimeGift()?.let { it == 1 } == true
    }

    private fun needSendGiftSummary(uid: String, sendItem: GiftPanelItem?): GiftPanelItem? {
        // A null item or a null giftId returns null without touching any group state.
        sendItem ?: return null
        sendItem.giftId ?: return null

        val isTimeGift = isTimeGift(sendItem.giftId!!)
        if (isTimeGift) {
            sendItem.toUid = uid
            // For time gifts only the gift id decides the group; a repeat carries over the
            // previous counts even when the recipient changed, since toUid is overwritten without
            // comparison.
            if (lastGiftItem?.giftId != sendItem.giftId) {
                sendSendGiftSummary()
                disposeCountDown.postValue(true)
                refreshGroupId()
                sendItem.giftCount = 0
                sendItem.receiveCoin = 0
                sendItem.receiveGiftSource = ""
            } else {
                sendItem.giftCount = lastGiftItem?.giftCount ?: 0
                sendItem.receiveCoin = lastGiftItem?.receiveCoin ?: 0
                sendItem.receiveGiftSource = lastGiftItem?.receiveGiftSource ?: ""
            }
            // Read after refreshGroupId, so a new group gets the fresh id, while a repeated time
            // gift keeps the current one.
            sendItem.groupId = mGroupId
            lastGiftItem = sendItem
            arraymap[sendItem.groupId] = sendItem
        } else {
            // Gifts that need the panel dismissed start a new group on every send.
            if (needDismissPanel(sendItem)) {
                // send old gift summary
                sendSendGiftSummary()
                disposeCountDown.postValue(true)
                refreshGroupId()
                sendItem.toUid = uid
                sendItem.giftCount = 0
                sendItem.receiveCoin = 0
                sendItem.receiveGiftSource = ""
                sendItem.groupId = mGroupId
                lastGiftItem = sendItem
                arraymap[sendItem.groupId] = sendItem
            } else {
                // The group continues only for the same recipient, the same gift id and a gift
                // that allows double hits; in that case lastGiftItem stays the earlier item and
                // sendItem is not stored.
                val hitGift = uid == lastGiftItem?.toUid && sendItem.giftId == lastGiftItem?.giftId && canDoubleHitGift(sendItem)
                if (!hitGift) {
                    // send old gift summary
                    sendSendGiftSummary()
                    disposeCountDown.postValue(true)
                    refreshGroupId()
                    sendItem.toUid = uid
                    sendItem.giftCount = 0
                    sendItem.receiveCoin = 0
                    sendItem.receiveGiftSource = ""
                    sendItem.groupId = mGroupId
                    lastGiftItem = sendItem
                    arraymap[sendItem.groupId] = sendItem
                }
            }
        }

        // The returned item can be the earlier group item rather than sendItem, so the incoming
        // userCoin flag is copied onto it.
        lastGiftItem?.userCoin = sendItem.userCoin
        return lastGiftItem
    }

    private fun onSendFail(
        e: Throwable? = null,
        giftCount: Int,
        giftItem: GiftPanelItem?,
        uid: String
    ) {
        val params = HashMap<String, String>()
        params["gift_id"] = giftItem?.giftId.toString()
        params["gift_coin"] = giftItem?.coinAmount.toString()
        params["gift_count"] = giftCount.toString()
        val accountManager = AccountManager.instance
        params["account_coin"] = accountManager.walletLiveData.value?.coinAmount.toString()
        // Records "null" when there is no exception or it has no cause.
        params["error_cause"] = e?.cause.toString()
        params["uid"] = uid
        params["owner_id"] = getOwnerUidByRefer()
        if (e is KaraHttpException) {
            params["msg"] = e.message
            params["error_code"] = e.code.toString()
        }

        AppLog.logEvent("user", "gift_failed", params)

        // Code 1009 is logged but shows no toast.
        if (e != null && e is KaraHttpException && e.code != 1009) {
            toastErrorApp(e)
        }
        giftItem ?: return
        if (GiftManager.isConsumeCoinGift(giftItem.giftConfigItem) && isConsumedCoin) {
            // Refunds the coins spent on the part paid in coins, at 5 per unit when costCoin is
            // absent, plus the lucky coins per unit when userCoin is set. For example, costCoin 10
            // and costCount 3 without userCoin add back 30 coins.
            val userCoinCount = if (giftItem.userCoin == true) getGiftProbabilityCoin() else 0
            val costCoin = ((giftItem.giftItem?.costCoin ?: 5) + userCoinCount) * costCount
            accountManager.updateWalletCoin(
                accountManager.walletLiveData.value?.uid,
                (accountManager.walletLiveData.value?.coinAmount ?: 0) + costCoin
            )
            // For example giftCount 5 with costCount 3 returns 2 units to assets; if assets is
            // null the field becomes 0.
            if (giftCount - costCount != 0) {
                giftItem.giftItem?.assets = giftItem.giftItem?.assets?.plus(giftCount - costCount)
                    ?: 0
            }
        } else {
            // Gifts that don't consume coins, or sends where no coins were spent, get the whole
            // count back as assets.
            giftItem.giftItem?.assets = giftItem.giftItem?.assets?.plus(giftCount) ?: 0
        }
        // Writes the item's new asset count into every tab map that holds the same gift id, so the
        // cached copies match the item.
        for (index in 0 until tabData.size()) {
            val tabDataList = tabData.valueAt(index) ?: continue
            val contains = tabDataList.containsKey(giftItem.giftId)
            if (contains) tabDataList[giftItem.giftId ?: 0]?.giftItem?.assets =
                giftItem.giftItem?.assets ?: 0
        }
        // Posted rather than set, so the panel refresh works even when the failure arrives off the
        // main thread.
        updateGiftsAndPanel.postValue(true)
    }

}
