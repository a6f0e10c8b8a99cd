/*
 * Join watchdog: after 6 seconds, if loadingWSState is still 0 or unset, it logs a timeout and
 * posts 1.
 */
package com.telmezo.android.renvolix.live.viewmodels

import com.telmezo.android.renvolix.common.log.AppLog
import kotlinx.coroutines.delay

suspend fun joinTimeout(model: LiveViewModel) {
    delay(6000)
    if ((model.loadingWSState.value ?: 0) == 0) {
        AppLog.logLabelEvent("live_enter", "join fail: ${model.roomIdData.value} ,ws disconnect timeout")
        model.loadingWSState.postValue(1)
    }
}
