/*
 * Requests a random inspiration from the API, tags it with the caller's type and emits it to
 * _aiGiftInspirationsRandomFlow on an IO coroutine. The error callback given is
 * InspirationErrorHandler.
 */
package com.telmezo.android.renvolix.liveroom.aigift.viewmodel

import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.utils.launchCoroutineByIO
import com.telmezo.android.renvolix.utils.unwrapHttpResponse
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.RandomTipWordsLoader(
    type: Int,
    model: AiGiftViewModel,
) {
    HttpManager.instance.getApi().getAIGCInspirationsRandom()
        .unwrapHttpResponse(
            {
                launchCoroutineByIO {
                    // The type is written onto the result so collectors can tell which type was
                    // requested.
                    it.type = type
                    model._aiGiftInspirationsRandomFlow
                        .emit(
                            it
                        )
                }
            },
            InspirationErrorHandler
        )
}
