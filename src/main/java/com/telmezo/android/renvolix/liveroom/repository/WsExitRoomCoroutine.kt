/*
 * Resumes a suspended caller from a websocket response: err_code 0 logs success and resumes with
 * true, anything else logs failure and resumes with false.
 */
package com.telmezo.android.renvolix.liveroom.repository

import com.telmezo.android.renvolix.common.network.websocket.WebSocketMessage
import com.telmezo.android.renvolix.liveroom.log.LiveRoomLog
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class WsExitRoomCoroutine(
    private val thisCoroutine: Continuation<Boolean>?
) {
    /**
     * Resuming one continuation twice throws, so call this once; with a null continuation only the
     * logging happens.
     */
    operator fun invoke(response: WebSocketMessage.Response2) {
        if (response.msg.optInt("err_code") == 0) {
            LiveRoomLog.logDismissRoomSuccess()
            thisCoroutine?.resume(true)
        } else {
            LiveRoomLog.logDismissRoomFail()
            thisCoroutine?.resume(false)
        }
    }
}
