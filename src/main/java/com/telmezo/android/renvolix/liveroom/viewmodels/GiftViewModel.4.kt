/*
 * Runs the gift-sending flow for a live room. sendGift picks a path (lucky-bag dialog, paid send
 * or common send), then updates local assets and posts LiveData signals that start or end a resend
 * countdown. onSendSuccess plays one or more animations through showSendAnimation and decides
 * whether to post a send summary and reset parameters. It also records analytics, may close the
 * panel and posts a room event for some refer values. The recipients, group id, track id and
 * child-gift tracking are shared lateinit state, so they must be set before these methods run.
 */
package com.telmezo.android.renvolix.liveroom.viewmodels

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.common.calendar.AddCalendarDialog
import com.telmezo.android.renvolix.common.gift.GiftFileCopyFilter
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.notification.NotificationManager2
import com.telmezo.android.renvolix.data.bean.GiftExtra
import com.telmezo.android.renvolix.data.bean.GiftPanelItem
import com.telmezo.android.renvolix.data.bean.GiftRankInfo
import com.telmezo.android.renvolix.data.bean.GiftStat
import com.telmezo.android.renvolix.data.bean.SendPaidResponseGift
import com.telmezo.android.renvolix.data.bean.SeriesGiftInfo
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.liveroom.SendLuckyBagDialog
import com.telmezo.android.renvolix.liveroom.aigift.bean.AiGiftSendBean
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository
import com.telmezo.android.renvolix.section.playback.view.GiftAnimator
import com.telmezo.android.renvolix.utils.launchCoroutine
import com.telmezo.android.renvolix.utils.postMainLiveValue
import app.event.RoomLiveSendGiftEvent
import app.eventbus.EventBusHelper
import java.util.UUID

class GiftViewModel : ViewModelWithExceptionHandler() {

    // users to send the gift
    private lateinit var users: List<User>

    /**
     * In the code shown, this is read only to get the room id for the analytics map.
     */
    private lateinit var roomRepository: LiveRoomRepository

    // 拆分礼物累积的集合
    private var currentChildGiftId: Long = -1
    /**
     * Emptied by clearChildGift together with resetting currentChildGiftId to -1.
     */
    private lateinit var displayListStats: MutableSet<Long>

    /**
     * Set to true for a lucky-bag gift, an AI gift send, or any gift whose sendingDismissPanel is
     * 1.
     */
    private lateinit var closeGiftPanel: MutableLiveData<Boolean>

    private lateinit var updateGiftsAndPanel: MutableLiveData<Boolean>

    /**
     * Animations play only when this context is a GiftAnimator; any other context or null shows
     * nothing.
     */
    var mContext: Context? = null

    /**
     * Each sendGift call that gets past the lucky-bag check posts exactly one of this or
     * endCountDown.
     */
    private lateinit var startCountDown: MutableLiveData<Boolean>

    private lateinit var endCountDown: MutableLiveData<Boolean>

    private lateinit var refer: String

    /**
     * Animations of the gift actually sent share this id; refreshGroupId swaps in a new random
     * UUID.
     */
    private lateinit var mGroupId: String

    /**
     * clearChildGift removes the "child_gift_id" key only when called with true.
     */
    private var extras: HashMap<String, String>? = null

    private lateinit var showSendLuckyBagDialog: MutableLiveData<Boolean>

    private lateinit var onSendGift: MutableLiveData<GiftPanelItem>

    private lateinit var trackId: String

    /**
     * Chooses which animations to play from the response, then handles summary, analytics,
     * dialogs, panel closing and the room event, in that order.
     */
    private fun onSendSuccess(giftCount: Int, toUser: User, giftState: GiftStat?,
                              sendItem: GiftPanelItem?, gifList: ArrayList<SendPaidResponseGift>?,
                              rankInfo: GiftRankInfo? = null, seriesGiftInfo: SeriesGiftInfo? = null,
                              giftExtra: GiftExtra? = null,
                              aigcSendBean: AiGiftSendBean? = null) {
        onSendGift.postValue(sendItem)
        // 如果是玩偶机，服务端一次返回多个礼物的情况
        val sendGiftId: Number?
        if ((sendItem?.giftConfigItem?.toyGiftType ?: 0) > 0 && !gifList.isNullOrEmpty()) {
            for (index in 0..gifList.size - 1) {
                val gift = gifList[index]
                showSendAnimation(gift.giftId, 1, toUser.uid, mGroupId,
                        gift.accDays ?: 1, if (index == 0) rankInfo else null, giftExtra)
            }
        } else {
            val displayGiftIds = seriesGiftInfo?.displayGiftIds
            if ((displayGiftIds?.size ?: 0) > 0) {  // 连送场景，此时必有SeriesGiftInfo
                val sendingGiftId = sendItem?.giftId
                for ((index, displayGiftId) in seriesGiftInfo!!.displayGiftIds.orEmpty().withIndex()) {
                    // When the series is reached, the last display id gets 360 days. For [11, 12,
                    // 13], index 2 gets 360 and the rest use giftState accDays or 1.
                    val days = if ((seriesGiftInfo.isSeriesReached && index == displayGiftIds!!.size - 1)) 360 else (giftState?.accDays
                            ?: 1)
                    var count = giftCount
                    var gid = mGroupId
                    var accDays = days
                    var rInfo = rankInfo
                    // Display ids other than the sent gift animate as separate single gifts: fresh
                    // group UUID, count 1, accDays 1, no rank info. This override replaces the 360
                    // computed above when the last id is not the sent gift.
                    if (sendingGiftId == null || displayGiftId != sendingGiftId) {
                        gid = UUID.randomUUID().toString()
                        accDays = 1
                        count = 1
                        rInfo = null
                    }
                    showSendAnimation(displayGiftId, count, toUser.uid, gid, accDays, rInfo, giftExtra)
                }
            } else {
                // 单次送礼场景
                if (sendItem != null && sendItem.isVipCardGift) {
                    sendGiftId = sendItem.giftId
                } else {
                    sendGiftId = if (aigcSendBean != null) {
                        aigcSendBean.realGiftId
                    } else {
                        sendItem?.giftItem?.realGiftId ?: sendItem?.giftId
                    }
                }
                if (sendGiftId != null) {
                    showSendAnimation(sendGiftId.toLong(), giftCount, toUser.uid, mGroupId,
                            giftState?.accDays ?: 1, rankInfo, giftExtra)
                }
            }
        }

        // check if send gift to update exp
        val sendId = sendItem?.giftId ?: 0L
        // A missing sendItem passes id 0.
        checkUpdateExperience(sendId, giftCount)

        // For double-hit or fast-send gifts, the summary and reset run only if the panel
        // dismisses, the count is not 1, or needSendWs is true. A lone single send skips both.
        // Every other gift always gets them.
        if ((canDoubleHitGift(sendItem) || canFastSend(sendItem))) {
            // 如果 景框双击礼物 且sendingDismissPanel=1，那么在任何情况下都要关闭，无法双击。
            val needShutdownPanel = sendItem?.giftConfigItem?.sendingDismissPanel == 1
            if (needShutdownPanel || giftCount != 1) {
                sendSendGiftSummary(sendItem, seriesGiftInfo, giftExtra)
                resetParams()
            } else if (sendItem?.needSendWs == true) {
                sendSendGiftSummary(sendItem, seriesGiftInfo, giftExtra)
                resetParams()
            }
        } else {
            sendSendGiftSummary(sendItem, seriesGiftInfo, giftExtra)
            resetParams()
        }

        val map = mutableMapOf<String, Any?>().apply {
            put("room_id", roomRepository.getRoomId())
            put("position", LiveRoomRepository.RoomPosition.value())
        }
        val isTimeGift = sendItem?.giftConfigItem?.isTimeGift == 1

        if (isTimeGift) {
            AnalyticsTracker.instance.trackBuildKtvRoom()
        }

        AnalyticsTracker.instance.trackGiftKtvRoom()
        // Only gift id 5001 with accDays 1 opens the calendar dialog (type 4), and only when there
        // is a current activity.
        if (giftState?.giftId != null && giftState.giftId == 5001L && giftState.accDays == 1)
            KaraBaseActivity.currentActivity()?.run {
                AddCalendarDialog.showAddCalendar(this, type = 4)
            }

        if (aigcSendBean != null) {
            // order is asserted non-null, so a bean without an order throws inside the coroutine.
            launchCoroutine { aigcRepo.aigiftSendSuccess(aigcSendBean.order!!) }
            closeGiftPanel.postMainLiveValue(true)
        }

        if (sendItem?.giftConfigItem?.sendingDismissPanel == 1) {
            closeGiftPanel.postValue(true)
        }

        // The permission guide is skipped when there is no current activity or it is finishing.
        KaraBaseActivity.currentActivity()?.let {
            if (!it.isFinishing) {
                NotificationManager2.showPermissionGuide(it, 5)

            }
        }
        // Only these three refer values post RoomLiveSendGiftEvent.
        if (refer == "live_room" || refer == "live_audio" || refer == "live_video") {
            EventBusHelper.post(RoomLiveSendGiftEvent(true))
        }
    }

    private fun refreshGroupId(): String {
        mGroupId = UUID.randomUUID().toString()
        return mGroupId
    }

    private fun refreshTrackId(): String {
        trackId = UUID.randomUUID().toString()
        return trackId
    }


    /**
     * Lucky-bag gifts return early, so they skip the asset change, panel update and countdown
     * signals.
     */
    private fun sendGift(uid: String, giftCount: Int, sendItemParam: GiftPanelItem?) {
        if (App.isDebugBuild()) {
            DebugLog.logDebug("sendGift: ${sendItemParam?.groupId}")
        }
        val sendGift = needSendGiftSummary(uid, sendItemParam)
        if (sendGift?.giftConfigItem?.isLuckyBagGift == 1) {
            SendLuckyBagDialog.setSendItem(sendGift)
            // This uses setValue rather than postValue, so this path must run on the main thread.
            showSendLuckyBagDialog.value = true
            closeGiftPanel.postValue(true)
            return
        } else {
            // needPaidSend decides between the paid path (with a null extra argument) and the
            // common path.
            if(GiftFileCopyFilter.needPaidSend(sendGift?.giftConfigItem)) {
                realSendPaidGift(uid, giftCount, sendGift, null)
            } else {
                realSendCommonGift(uid, giftCount, sendGift)
            }
        }

        changeLocalGiftAsset(giftCount, sendGift)
        updateGiftsAndPanel.postValue(true)
        // double-hit gifts that keep the panel open start the resend countdown
        if (canDoubleHitGift(sendGift) &&
                sendGift?.giftConfigItem?.sendingDismissPanel != 1 &&
                giftCount == 1) {
            // The countdown starts under the same case in which onSendSuccess skips the summary:
            // double-hit, panel kept open, count 1. Every other send ends it.
            startCountDown.postValue(true)
        }
        else {
            endCountDown.postValue(true)
        }
    }

    private fun showSendAnimation(giftId: Long, giftCount: Int, uid: String,
                                  groupId: String, accDays: Int,
                                  rankInfo: GiftRankInfo? = null,
                                  giftExtra: GiftExtra? = null) {
        // Uses the matching recipient if there is one. Otherwise it builds a User from the uid,
        // with the current user's screen name only for gift id 5000 and an empty name otherwise.
        val user = users.firstOrNull { it.uid == uid } ?:
        User(uid = uid, screenName = if (giftId == 5000L) AccountManager.currentUser?.screenName
                ?: "" else "")
        (mContext as? GiftAnimator)?.showGiftAnimation(AccountManager.currentUser ?: User(),
                user, giftId, giftCount, groupId, accDays, giftCount > 1, rankInfo, giftExtra)
    }
    /**
     * 某个礼物是否是双击礼物
     */
    fun canDoubleHitGift(panel: GiftPanelItem?): Boolean {
        return panel?.giftItem?.isDoubleHitGift == 1
    }

    fun canFastSend(panel: GiftPanelItem?): Boolean {
        return panel?.giftItem?.isFastSend == 1
    }

    /**
     * A null or false argument keeps extras and only resets the child id and the display set.
     */
    fun clearChildGift(total: Boolean?) {
        if (total == true) {
            extras?.remove("child_gift_id")
        }
        currentChildGiftId = -1
        displayListStats.clear()
    }

}
