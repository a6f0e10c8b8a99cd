/*
 * Handles the outcome of a join-room WebSocket request. A send failure either ends the join at
 * once by posting 1 to loadingWSState, or, when retries are allowed, schedules another joinLive
 * after 3 seconds. Retries stop once the shared retry counter on the model passes 5. A reply is
 * first handed to the join logger through runIfAppFlag, then processed on an IO coroutine by
 * SocketResponseHandler with the room id and rejoin flag.
 */
package com.telmezo.android.renvolix.live.viewmodels

import androidx.lifecycle.viewModelScope
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.network.RequestListener
import com.telmezo.android.renvolix.common.network.WebSocketRequest
import com.telmezo.android.renvolix.utils.launchInScope
import com.telmezo.android.renvolix.utils.launchInScopeIO
import com.telmezo.android.renvolix.utils.runIfAppFlag
import kotlinx.coroutines.delay
import org.json.JSONObject

class JoinLiveSocketCallback(
    private val model: LiveViewModel,
    private val roomId: String,
    private val isRejoin: Boolean,
    private val canRetry: Boolean
) : RequestListener {
    override fun onSocketSendException(raw: WebSocketRequest) {
        if (!canRetry) {
            AppLog.logLabelEvent("live_enter", "join fail: ${model.roomIdData.value} ,ws error, ${!canRetry}")
            model.loadingWSState.postValue(1)
        } else {
            // The counter lives on the model and is not reset here, so it limits retries across
            // every callback: counts 1 through 5 retry, and the sixth failure gives up.
            model.changeToLoginRetryCount++
            if (model.changeToLoginRetryCount > 5) {
                AppLog.logLabelEvent("live_enter", "join fail: ${model.roomIdData.value} ,ws error")
                model.loadingWSState.postValue(1)
            } else {
                // Retry joining after a short pause
                launchInScope(model.viewModelScope) {
                    delay(3000)
                    model.joinLive(false, true)
                }
            }
        }
    }

    override fun onRequest(raw: WebSocketRequest, msg: JSONObject) {
        runIfAppFlag(JoinSuccessLogger(msg))
        launchInScopeIO(model.viewModelScope, block = SocketResponseHandler(msg, model, roomId, isRejoin))
    }
}
