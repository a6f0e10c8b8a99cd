/*
 * Runs a repeating game-match request loop and reports its state and outcome through LiveData.
 * startMatch sends a start request, stores the returned matchId, then waits a configured delay and
 * sends the request again with that id. The loop ends when a request fails or when stopMatch
 * cancels it and asks the server to cancel the match. Separately, a websocket collector started at
 * construction watches broadcast commands. A qualifying command stops matching and, for 9701, is
 * parsed into a result posted to matchResult. isMatching guards start and stop so each runs once
 * per session.
 */
package com.telmezo.android.renvolix.liveroom.match.game

import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.network.websocket.WebSocketMessage
import com.telmezo.android.renvolix.common.network.websocket.getEventStateFlowPublic
import com.telmezo.android.renvolix.common.network.websocket.isTimeoutCommand
import com.telmezo.android.renvolix.data.bean.LiveMatchGameMatchCancelRequestBean
import com.telmezo.android.renvolix.data.bean.LiveMatchGameMatchResult
import com.telmezo.android.renvolix.data.bean.LiveMatchGameMatchStartBean
import com.telmezo.android.renvolix.data.bean.LiveMatchGameMatchStartRequestBean
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import jsonutil.JsonFieldReader
import com.telmezo.android.renvolix.utils.toastErrorDefault
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class LiveMGMatchingViewModel: ViewModelWithExceptionHandler() {


    /**
     * Posted true when matching starts and false when it stops; postValue allows updates from any
     * thread.
     */
    val matchStatus: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    /**
     * Receives the parsed result of a 9701 broadcast, or null when its action is not one of the
     * handled values.
     */
    val matchResult: MutableLiveData<LiveMatchGameMatchResult> by lazy {
        MutableLiveData<LiveMatchGameMatchResult>()
    }

    val finishAc: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    var gameType: String? = null


    /**
     * Null until the first start response arrives; later start requests send it back, and
     * stopMatch clears it.
     */
    private var matchId: String? = null

    /**
     * 是否正在匹配
     */
    @Volatile
    var isMatching = false



    private val disposables = CompositeDisposable()

    val referMap: HashMap<String, String> by lazy {
        HashMap<String, String>()
    }

    /**
     * The pending delay-then-retry coroutine; cancelMatching cancels it so no further start
     * request is scheduled.
     */
    private var loopMatchingJob: Job? = null

    init {
        initWS()
    }


    private fun cancelMatching() {
        loopMatchingJob?.cancel()
        disposables.clear()
        // clear() first disposes any in-flight start request, so its success handler cannot
        // reschedule the loop; the cancel request then reads the current matchId.
        disposables.add(HttpManager.api.cancelMatching(LiveMatchGameMatchCancelRequestBean(matchId = matchId)).unwrapOnMainThread().subscribe({ }) { throwable: Throwable ->
            toastErrorDefault(App.instance, throwable)
        })
    }

    private fun initWS() {
        launchInCoroutine {
            getEventStateFlowPublic().collect {
                when (it) {
                    is WebSocketMessage.Broadcast -> {
                        // Any command passing this check stops matching first, even if it is not
                        // 9701.
                        if (isTimeoutCommand(it.command)) {
                            stopMatch()
                            when (it.command) {
                                9701 -> {
                                    // If the data field is missing or parses to null, nothing is
                                    // posted.
                                    JsonFieldReader.getField(it.message,"data")?.toString()?.let { json->
                                        GsonUtils.getInstance().gson.fromJson(json, LiveMatchGameMatchResult::class.java)?.let {
                                            // Actions 2, 3 and 4 log success, 1 logs failure with
                                            // errMsg, 10 only posts, and any other value posts
                                            // null and logs failure.
                                            when(it.action) {
                                                1 -> {
                                                    //匹配结果
                                                    matchResult.postValue(it)
                                                    AppLog.logEvent("ktv_room","ktv_match_match_fail", hashMapOf("toast" to it.errMsg.toString(),))
                                                }
                                                2 -> {
                                                    matchResult.postValue(it)
                                                    AppLog.logLabelEvent("ktv_room","ktv_match_match_success")
                                                }
                                                3 -> {
                                                    matchResult.postValue(it)
                                                    AppLog.logLabelEvent("ktv_room","ktv_match_match_success")
                                                }
                                                4 -> {
                                                    matchResult.postValue(it)
                                                    AppLog.logLabelEvent("ktv_room","ktv_match_match_success")
                                                }
                                                10 -> matchResult.postValue(it)
                                                else -> {
                                                    matchResult.postValue(null)
                                                    AppLog.logEvent("ktv_room","ktv_match_match_fail", hashMapOf("toast" to it.errMsg.toString(),))
                                                }
                                            }
                                        }

                                    }
                                }
                            }
                        }
                    }
                    else -> {}
                }
            }

        }

    }

    private fun requestMatching() {
        // A null gameType yields null without throwing, "3" gives 3, and a non-numeric value such
        // as "abc" throws and falls back to 0.
        val type = try {
            gameType?.toInt()
        }catch (e: Exception){
            0
        }
        disposables.add(HttpManager.api.startMatching(LiveMatchGameMatchStartRequestBean(type, this.matchId)).unwrapOnMainThread().subscribe({ res: LiveMatchGameMatchStartBean ->
            this.matchId = res.matchId
            loopMatchingJob = launchInCoroutine {
                // A configured interval of 0 or less falls back to 2000 ms, while 1500 is used as
                // is. The error branch schedules no retry, so the loop ends there.
                val interval = if (ConfigManager.xConfig.matchConfig.matchingInterval <= 0L) 2000L else ConfigManager.xConfig.matchConfig.matchingInterval
                delay(interval)
                requestMatching()
            }
        }) { throwable: Throwable ->
            toastErrorDefault(App.instance, throwable)
            AppLog.logEvent("ktv_room","ktv_match_match_fail", hashMapOf("toast" to throwable.message.toString(),))
        })
    }

    fun startMatch(){
        if(!isMatching){
            matchStatus.postValue(true)
            requestMatching()
            // The guard above keeps a second call from starting a parallel loop while this flag is
            // true.
            isMatching=true
            AppLog.logLabelEvent("ktv_room","ktv_match_match_start")
        }
    }

    fun stopMatch(){
        if(isMatching){
            isMatching=false
            matchStatus.postValue(false)
            cancelMatching()
            // Cleared only after cancelMatching has built its request from the current matchId, so
            // the next start sends null.
            matchId = null
        }
    }
}
