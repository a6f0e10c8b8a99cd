/*
 * Requests a room match from the server, publishes the matched room, scene type and server log
 * extra through LiveData, and logs match success or failure events. getLoungeRoomMatchResult
 * resets startLoadTime and waitDuration when it starts. It fills waitDuration when the response or
 * error arrives, and both event builders then read it. judgeRoomIsAlive is a separate check that
 * publishes a room's alive flag. Setting isDismiss stops any later event from being logged.
 */
package com.telmezo.android.renvolix.section.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.telmezo.android.renvolix.common.base.BaseViewModel
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.data.bean.RoomInfo
import com.telmezo.android.renvolix.utils.launchCoroutine
import com.telmezo.android.renvolix.utils.unwrapHttpResponse

import logging.Logger2

import java.util.HashMap

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MatchRoomViewModel : BaseViewModel() {

    val matchRoomResultData by lazy {
        MutableLiveData<RoomInfo>()
    }

    val matchSceneTypeData by lazy {
        MutableLiveData<Int>()
    }

    val roomAliveData by lazy {
        MutableLiveData<Boolean>()
    }

    val logExtra by lazy {
        MutableLiveData<String>()
    }

    /**
     * When true, both event methods return at once, so events still waiting in their 2.5-second
     * delay are dropped.
     */
    var isDismiss: Boolean = false

    //统计使用 不关注是否已经异常
    var startLoadTime = 0L
    /**
     * Milliseconds from request start to response or error; while it is 0 the events leave out
     * wait_duration.
     */
    var waitDuration: Long = 0
    var enterRoomType = "auto"

    fun getLoungeRoomMatchResult(isReMatch: Boolean = false, isReMatchClick: Boolean = false, type: Int = 0) {
        launchCoroutine {
            waitDuration = 0
            startLoadTime = System.currentTimeMillis()
            HttpManager.api.run {
                // Any nonzero type uses the social match endpoint; 0 uses the lounge endpoint with
                // the lounge feed config.
                if (type != 0) getLoungeRoomMatchSocialResult() else getLoungeRoomMatchResult(ClientConfigManager.getLoungeFeedCfg())
            }.unwrapHttpResponse({
                waitDuration = System.currentTimeMillis() - startLoadTime
                DebugLog.logWithTag(Logger2.tag("MatchRoomViewModel"), "waitDuration=======$waitDuration")
                matchRoomResultData.value = it.matchRoom
                matchSceneTypeData.value = it.recType
                logExtra.value = it.matchRoom?.serverLogExtra
                // A null room is treated as fail code 1; if the rematch button started the call, a
                // success event under the rematch-click name is logged after it.
                if (it.matchRoom == null) {
                    //匹配不到房间相当于匹配失败
                    viewModelScope.launch {
                        // isDismiss is checked only after this delay, so dismissing during the
                        // wait suppresses the event.
                        delay(2500L)
                        matchFailEvent(1, isReMatch)
                        if (isReMatchClick) {
                            matchSuccessEvent(isReMatch, true)
                        }
                    }
                } else {
                    viewModelScope.launch {
                        delay(2500L)
                        matchSuccessEvent(isReMatch, isReMatchClick)
                    }
                }
            }, {
                waitDuration = System.currentTimeMillis() - startLoadTime
                matchRoomResultData.value = null
                // A failed request is fail code 2, and the rematch-click flag is passed on so the
                // extra click event is logged too.
                matchFailEvent(2, isReMatch, isReMatchClick)
                DebugLog.logWithTag(Logger2.tag("MatchRoomViewModel"), "waitDuration=======$waitDuration")
            })
        }
    }

    fun judgeRoomIsAlive(roomId: String) {
        launchCoroutine {
            HttpManager.api.judgeRoomIsAlive(roomId).unwrapHttpResponse({
                roomAliveData.value = it.isAlive
            }, {
                // A failed check is published as not alive.
                roomAliveData.value = false
            })
        }
    }

    private fun matchSuccessEvent(isReMatch: Boolean = false, isReMatchClick: Boolean = false) {
        if (isDismiss) return
        val eventName = if (isReMatchClick) "match_success_click_rematch_btn" else "match_success"
        val map = HashMap<String, String>()
        // scene_type is added whenever recType is not 0, which includes a null value, since null
        // != 0 is true.
        if (matchSceneTypeData.value != 0) {
            map["scene_type"] = if (isReMatch) "rematch" else "first_match"
        }
        if (waitDuration != 0L) {
            map["wait_duration"] = "$waitDuration"
        }
        // Missing room, owner or mic user ids are sent as empty strings rather than left out.
        map["room_id"] = matchRoomResultData.value?.roomId ?: ""
        map["owner_id"] = matchRoomResultData.value?.owner?.uid ?: ""
        map["mic_uid"] = matchRoomResultData.value?.current?.user?.uid ?: ""
        logExtra.value?.apply {
            map["log_extra"] = this
        }
        AppLog.logEvent("match_room", eventName, map)
    }

    private fun matchFailEvent(errCode: Int, isReMatch: Boolean = false, isReMatchClick: Boolean = false) {
        if (isDismiss) return
        //第一打个当前页失败点击埋点
        if (isReMatchClick) {
            val map = HashMap<String, String>()
            if (matchSceneTypeData.value != 0) {
                map["scene_type"] = if (!isReMatch) "first_match" else "rematch"
            }
            if (waitDuration != 0L) {
                map["wait_duration"] = "$waitDuration"
            }
            logExtra.value?.apply {
                map["log_extra"] = this
            }
            AppLog.logEvent("match_room", "match_success_click_rematch_btn", map)
        }

        val map = HashMap<String, String>()
        if (matchSceneTypeData.value != 0) {
            map["scene_type"] = if (isReMatch) "rematch" else "first_match"
        }
        if (waitDuration != 0L) {
            map["wait_duration"] = "$waitDuration"
        }
        // The callers pass 1 when no room came back and 2 when the request failed.
        map["err_code"] = "$errCode"
        AppLog.logEvent("match_room", "match_fail", map)
    }

}
