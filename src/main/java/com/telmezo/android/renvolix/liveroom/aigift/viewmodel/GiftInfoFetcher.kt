/*
 * Requests AI gift info for aigcId and an optional tabId over HTTP. A successful result is emitted
 * into the view model's _aiGiftInfoFlow from a coroutine started on scope, and a failed result
 * shows an error toast.
 */
package com.telmezo.android.renvolix.liveroom.aigift.viewmodel

import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.utils.launchCoroutineByIO
import com.telmezo.android.renvolix.utils.toastErrorApp
import com.telmezo.android.renvolix.utils.unwrapHttpResponse
import kotlinx.coroutines.CoroutineScope

internal suspend fun fetchGiftInfo(scope: CoroutineScope, aigcId: String, tabId: Int?, model: AiGiftViewModel) {
    val response = HttpManager.api.getAIGCGiftInfo(aigcId, tabId)
    response.unwrapHttpResponse(
        success = {
            scope.launchCoroutineByIO {
                // The emit runs in a coroutine launched on scope, not directly in the success
                // callback.
                model._aiGiftInfoFlow.emit(it)
            }
        },
        fail = {
            toastErrorApp(it)
        }
    )
}
