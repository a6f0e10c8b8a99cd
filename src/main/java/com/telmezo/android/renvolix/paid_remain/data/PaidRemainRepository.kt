/*
 * Keeps a paid coin remain current from two sources: WebSocket broadcasts with command 1038 and an
 * HTTP fetch through getRemainData. Both paths store the value in currentRemain and remainState,
 * then restart a one-second countdown toward its countDownEndTime. The countdown's ticks go out
 * through countDownEvents. Callers read the latest remain from the StateFlow or getPaidRemainData,
 * and the milliseconds left from the SharedFlow.
 */
package com.telmezo.android.renvolix.paid_remain.data

import android.annotation.SuppressLint
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ServerConfig
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.network.websocket.WebSocketMessage
import com.telmezo.android.renvolix.common.network.websocket.getEventStateFlowPublic
import com.telmezo.android.renvolix.paid_remain.data.bean.PaidRemainData
import com.telmezo.android.renvolix.utils.CountDownTimerBase
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.launchInDefaultScope
import com.telmezo.android.renvolix.utils.launchInIoScope
import com.telmezo.android.renvolix.utils.launchInMainScope
import com.telmezo.android.renvolix.utils.launchInScope
import com.telmezo.android.renvolix.utils.unwrapHttpResponse
import com.telmezo.android.renvolix.utils.unwrapOnIoThread
import jsonutil.JsonFieldReader
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import org.json.JSONObject

class PaidRemainRepository {

    var currentRemain: PaidRemainData? = null

    /**
     * Set before a request and cleared in both callbacks, so a non-forced call made while a
     * request is in flight is dropped.
     */
    @Volatile
    private var isFetching = false
    private var countDownTimer: CountDownTimerBase? = null

    private val remainState = MutableStateFlow<PaidRemainData?>(null)
    val remainStateFlow: StateFlow<PaidRemainData?> = remainState

    init {
        launchInDefaultScope {
            getEventStateFlowPublic().collect {
                if (it !is WebSocketMessage.Broadcast) return@collect
                // 1038: coin remain change broadcast
                if (it.command != 1038) return@collect

                val json = it.message
                val data = JsonFieldReader.getField(json, "data")
                // A broadcast without a JSON object under "data" is ignored and leaves the current
                // remain unchanged.
                if (data == null || data !is JSONObject) return@collect

                val remain = GsonUtils.getInstance().fromJson(data.toString(), PaidRemainData::class.java)
                currentRemain = remain
                remainState.emit(remain)
                launchInScope(scope = this) {
                    startCountDown(remain)
                }
            }
        }
    }

    private val countDownEvents = MutableSharedFlow<Long>()

    val countDownFlow: SharedFlow<Long> = countDownEvents

    /**
     * The old timer is always cancelled first, so a null bean, a missing end time, a positive
     * signInDay or a passed deadline each leaves no countdown running.
     */
    private fun startCountDown(bean: PaidRemainData?) {
        cancelCountDown()
        bean ?: return
        if (bean.countDownEndTime == null) return
        if ((bean.signInDay ?: 0) > 0) return

        val nowTime = ServerConfig.getCurrentTime()
        // For example, an end time of 10000 with a server time of 4000 gives a 6000 ms timer that
        // ticks every 1000 ms.
        val deltaTime = bean.countDownEndTime!! - nowTime
        // A delta of exactly zero still starts a timer; only a negative one returns.
        if (deltaTime < 0) return
        countDownTimer = object : CountDownTimerBase(deltaTime, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // emit suspends, so each tick launches a coroutine; with no collector at that
                // moment, a MutableSharedFlow without replay drops the value.
                launchInIoScope {
                    countDownEvents.emit(millisUntilFinished)
                }
            }

            override fun onFinish() {
            }
        }
        countDownTimer!!.start()
    }

    private fun cancelCountDown() {
        countDownTimer?.cancel()
    }

    @SuppressLint("CheckResult")
    suspend fun getRemainData(forceUpdate: Boolean) {
        // A logged-out account clears the cached value and the flow and stops the countdown,
        // without a request.
        if (AccountManager.getInstance().isLoggedIn.not()) {
            currentRemain = null
            remainState.emit(null)
            cancelCountDown()
            return
        }

        // forceUpdate bypasses the in-flight guard, so two requests can overlap and the last
        // callback wins.
        if (isFetching && !forceUpdate) {
            return
        }
        isFetching = true

        val api = HttpManager.getInstance().getApi()
        val observable = api.getCoinRemain()
            .unwrapOnIoThread()
        observable.subscribe(
            { remain ->
                isFetching = false
                currentRemain = remain
                // The state emit runs on the default scope, and the countdown restarts on the main
                // scope.
                launchInDefaultScope {
                    remainState.emit(remain)
                }
                launchInMainScope {
                    startCountDown(remain)
                }
            },
            { _ ->
                isFetching = false
                cancelCountDown()
                currentRemain = null
                launchInDefaultScope {
                    remainState.emit(null)
                }
            },
        )
    }

    /** The countdown's milliseconds left, one value a tick, as the view model reads them. */
    fun remainTimeFlow(): SharedFlow<Long> = countDownFlow

    /** The latest remain (broadcast or fetched); null when logged out or the fetch failed. */
    fun signInDataFlow(): StateFlow<PaidRemainData?> = remainStateFlow

    /**
     * Returns the cached value without fetching.
     */
    fun getPaidRemainData(): PaidRemainData? = currentRemain

    suspend fun refresh(forceUpdate: Boolean) = getRemainData(forceUpdate)

    /** Marks the pay-fail popup shown (the name the mine page calls). */
    fun onFailDialogShown() = postPaidRemainFailDialogShow()

    fun postPaidRemainFailDialogShow() {
        launchInDefaultScope {
            val api = HttpManager.getInstance().getApi()
            // Both callbacks are empty, so the response and any error are ignored.
            unwrapHttpResponse(api.postPaidRemainFailDialogShow(), { }, { })
        }
    }
}
