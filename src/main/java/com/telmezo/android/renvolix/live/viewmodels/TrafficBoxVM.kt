/*
 * Holds the state behind a traffic box panel: it loads the owner's boxes into a LiveData list,
 * relays reward results from the repository's flow, opens a box by transaction id, and sends a box
 * as a one-unit paid gift. The caller must set ownerId, roomId, roomNid, refer and the other
 * context fields before calling the load or send methods, because both read them at call time.
 * Sending goes through GiftManager. On failure it logs analytics and shows a toast on the main
 * thread. On success it shows a toast, logs, and then announces the gift in a way chosen by refer.
 */
package com.telmezo.android.renvolix.live.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.api.KaraHttpException
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.gift.GiftManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.data.bean.KtvBoxItemReward2
import com.telmezo.android.renvolix.data.bean.SendPaidGiftRequest
import com.telmezo.android.renvolix.data.bean.TrafficBoxItem
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.live.api.LiveRoomApi
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository
import com.telmezo.android.renvolix.liveroom.repository.TrafficBoxRepository
import com.telmezo.android.renvolix.utils.ResponseUnwrapper
import com.telmezo.android.renvolix.utils.launchCoroutineOnMain
import com.telmezo.android.renvolix.utils.toastResource
import com.telmezo.android.renvolix.utils.toastString
import java.util.UUID

class TrafficBoxVM(
    private val roomRepository: LiveRoomRepository,
    private val trafficBoxRepository: TrafficBoxRepository,
) : ViewModelWithExceptionHandler() {
    /**
     * Any failed load posts null rather than an empty list, so observers must handle null
     * separately from a successful empty result.
     */
    val list = MutableLiveData<List<TrafficBoxItem>>()
    var ownerId: String? = null
    var roomId: String? = null
    var roomNid: Long? = null
    var refer: String? = null
    var fromInvite: String? = null
    var goldenCoinRefer: String? = null

    /**
     * Set only when a list load succeeds, so a failed load leaves the value from the last good
     * load.
     */
    var openUrl: String? = null

    /**
     * Converted with asLiveData, so the repository flow is collected only while this LiveData has
     * active observers.
     */
    val trafficRewardResult: LiveData<KtvBoxItemReward2?> =
        trafficBoxRepository.rewardFlow.asLiveData()

    var opening: Boolean = false

    fun getTrafficBoxData() {
        launchInCoroutine(
            onError = {
                list.postValue(null)
            }
        ) {
            // A null ownerId is sent as an empty string rather than skipping the request.
            val res = trafficBoxRepository.requestTrafficBoxList(ownerId ?: "")
            ResponseUnwrapper.unwrapWithCallbacks(res, {
                list.postValue(it.items)
                openUrl = it.openUrl
            }, {
                list.postValue(null)
            })
        }
    }
    fun openTrafficBox(txId: String, callback: (String) -> Unit) {
        trafficBoxRepository.openTrafficBox(txId, objCallback = callback)
    }

    fun sendTrafficBox(data: TrafficBoxItem) {
        // The same id goes into the gift request and the later room announcement, so both refer to
        // one transaction.
        val transactionId = UUID.randomUUID().toString()
        // A missing trafficBoxId becomes -1, and the amount is always 1, matching gift_count and
        // the announced count below.
        val request = SendPaidGiftRequest(
            transactionId,
            giftId = data.trafficBoxId ?: -1,
            amount = 1,
            tUid = ownerId ?: "",
            refer = refer ?: "",
            targetId = roomId ?: "",
            targetNid = roomNid,
            sourceId = fromInvite ?: ""
        )
        GiftManager.instance.sendPaidGift(
            false,
            request,
            goldenCoinRefer,
            null,
            errorCallBack = { t ->
                launchCoroutineOnMain {
                    // Only this exception type carries a code for analytics, and its own message
                    // is shown only if it is non-empty; any other error shows the generic failure
                    // string.
                    if (t is KaraHttpException) {
                        val paramsError = HashMap<String, String>()
                        paramsError["gift_id"] = data.trafficBoxId.toString()
                        // Calling toString on a null value yields the text "null", so a missing
                        // user or owner is logged literally as "null".
                        paramsError["uid"] = AccountManager.currentUser?.uid.toString()
                        paramsError["owner_id"] = ownerId.toString()
                        paramsError["error_code"] = t.code.toString()
                        paramsError["msg"] = t.message.toString()
                        AnalyticsTracker.logEvent("user", "gift_failed", paramsError)
                        if (t.message.orEmpty().isNotEmpty()) {
                            App.context.toastString(t.message ?: "")
                        }
                    } else {
                        App.context.toastString(App.context.getString(R.string.KTV_Gift_Fail))
                    }
                }
            },
            successCallBack = { response ->
                launchCoroutineOnMain {
                    // The toast is queued on the main thread, while the analytics and the
                    // announcement below run right away on the callback's thread.
                    App.context.toastResource(R.string.send_success)
                }
                val params = HashMap<String, String>()
                params["room_id"] = roomId ?: ""
                params["owner_id"] = ownerId ?: ""
                params["gift_id"] = data.trafficBoxId.toString()
                params["gift_count"] = "1"
                params["receiver_uid"] = ownerId ?: ""
                val site = "live_room"
                params["site"] = site
                params["fans_status"] = (LiveRoomApi.fansClubInfo?.state ?: -1).toString()
                params["fans_level"] = (LiveRoomApi.fansClubInfo?.level ?: 0).toString()
                AnalyticsTracker.logEvent("user", "gift", params)
                // Announce the sent box in the room it was sent from
                if (refer == "live") {
                    // The live path passes the room id explicitly, while the lounge path relies on
                    // the repository; any other refer value sends no announcement.
                    LiveRoomApi.sendGift(
                        roomId ?: "",
                        data.trafficBoxId ?: -1L,
                        1,
                        ownerId,
                        transactionId,
                        true,
                        seriesGiftInfo = response.seriesGiftInfo
                    )
                } else if (refer == "lounge") {
                    roomRepository.reportSendGift(
                        data.trafficBoxId ?: -1L,
                        1,
                        ownerId,
                        transactionId,
                        true,
                        response.seriesGiftInfo
                    )
                }
            }
        )
    }
}
