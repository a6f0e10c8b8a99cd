/*
 * Requests one page of AI gift inspirations starting at cursor. A successful page is emitted into
 * the view model's _aiGiftInspirationFlow through a coroutine on scope, and a failed response
 * shows an error toast.
 */
package com.telmezo.android.renvolix.liveroom.aigift.viewmodel

import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.utils.launchCoroutineByIO
import com.telmezo.android.renvolix.utils.toastErrorApp
import com.telmezo.android.renvolix.utils.unwrapHttpResponse
import kotlinx.coroutines.CoroutineScope

internal suspend fun fetchInspirationList(scope: CoroutineScope, cursor: Int, model: AiGiftViewModel) {
    val response = HttpManager.api.getAIGCInspirationsList(cursor)
    response.unwrapHttpResponse(
        success = {
            scope.launchCoroutineByIO {
                // The cursor is not advanced here, so callers must pass the next cursor for each
                // page.
                model._aiGiftInspirationFlow.emit(it)
            }
        },
        fail = {
            toastErrorApp(it)
        }
    )
}
