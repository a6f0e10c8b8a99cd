/*
 * Fetches and opens traffic boxes through HttpManager.api and publishes the results on two shared
 * flows. openTrafficBox blocks overlapping calls with a flag and calls the open endpoint. On each
 * outcome it emits a reward, which is a hasCleared placeholder when nothing was won, and reports a
 * status string to the optional callback and, for the "ktv_room" referrer, to LiveRoomLog.
 */
package com.telmezo.android.renvolix.liveroom.repository

import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.HttpResponse
import com.telmezo.android.renvolix.data.bean.KtvBoxItemReward2
import com.telmezo.android.renvolix.data.bean.TrafficBoxResponse
import com.telmezo.android.renvolix.data.bean.TrafficRequestBean
import com.telmezo.android.renvolix.liveroom.log.LiveRoomLog
import com.telmezo.android.renvolix.utils.ResponseUnwrapper
import com.telmezo.android.renvolix.utils.launchCoroutine
import com.telmezo.android.renvolix.utils.launchCoroutineDefault
import kotlinx.coroutines.flow.MutableSharedFlow
import retrofit2.Response

class TrafficBoxRepository {
    /**
     * With default settings these flows keep no replay, so a value emitted while nobody collects
     * is lost.
     */
    val textFlow = MutableSharedFlow<String>()
    val rewardFlow = MutableSharedFlow<KtvBoxItemReward2?>()

    /**
     * Set before the request and reset in every branch; while it is true, further openTrafficBox
     * calls return at once.
     */
    private var opening = false

    suspend fun requestTrafficBoxList(ownerId: String): Response<HttpResponse<TrafficBoxResponse>> =
        HttpManager.api.trafficBoxList(ownerId)

    fun openTrafficBox(txId: String, refer: String? = null, objCallback: ((String) -> Unit)? = null) {
        if (opening) {
            return
        } else {
            opening = true
        }
        launchCoroutine({
            if (refer == "ktv_room") {
                LiveRoomLog.logEvent("receive_resp_error")
            }
            objCallback?.invoke("receive_resp_error")
            launchCoroutineDefault{
                rewardFlow.emit(KtvBoxItemReward2(hasCleared = true))
            }
            opening = false
        }) {
            val response = HttpManager.api.openTrafficBox(TrafficRequestBean(txId))
            ResponseUnwrapper.unwrapWithCallbacks(response, success = {
                if (it?.giftId == null && it?.pic == null) {
                    launchCoroutineDefault{
                        rewardFlow.emit(KtvBoxItemReward2(hasCleared = true))
                    }
                    opening = false
                } else {
                    launchCoroutineDefault{
                        rewardFlow.emit(it)
                    }
                    opening = false
                    // Only items with a giftId are logged: giftId 1000 is reported as free_gift
                    // and any other value as paid_gift.
                    if (it?.giftId != null) {
                        AppLog.logEvent("flow_giftpack", "complete_task",
                            hashMapOf("obtained_flow_giftpack_type" to if(it.giftId==1000L) "free_gift" else "paid_gift")
                        )

                    }
                }
                if (refer == "ktv_room") {
                    // For example, giftId 1000 with reachLimit false gives
                    // "receive_resp_success_1000_false"; null fields print as "null".
                    LiveRoomLog.logEvent("receive_resp_success_${it?.giftId}_${it?.reachLimit}")
                }
                objCallback?.invoke("receive_resp_success_${it?.giftId}_${it?.reachLimit}")
            }, failure = {
                launchCoroutineDefault{
                    rewardFlow.emit(KtvBoxItemReward2(hasCleared = true))
                }
                if (refer == "ktv_room") {
                    LiveRoomLog.logEvent("receive_resp_fail")
                }
                objCallback?.invoke("receive_resp_fail")
                opening = false
            })
        }
    }

    fun postTrafficText(text: String?) {
        launchCoroutineDefault{
            // A null text is emitted as an empty string, so textFlow never carries null.
            textFlow.emit(text ?: "")
        }
    }

    fun postTrafficReward(result: KtvBoxItemReward2?) {
        launchCoroutineDefault{
            rewardFlow.emit(result)
        }
    }
}
