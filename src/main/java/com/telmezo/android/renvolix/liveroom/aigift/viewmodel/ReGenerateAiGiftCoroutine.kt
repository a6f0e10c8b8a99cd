/*
 * Asks the server through HttpManager.api to regenerate an AI gift from the request body, then
 * passes the response to unwrapHttpResponse with two handlers, ReGenerateHandler and
 * ReGenerateFailureHandler, each built from this scope, the view model, gift id and position.
 */
package com.telmezo.android.renvolix.liveroom.aigift.viewmodel

import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.liveroom.aigift.bean.AiGiftReGenerateRequestBody
import com.telmezo.android.renvolix.utils.unwrapHttpResponse
import kotlinx.coroutines.CoroutineScope

/**
 * 重新生成礼物：通知服务端重新生成
 */
internal suspend fun CoroutineScope.reGenerateAiGiftCoroutine(
    body: AiGiftReGenerateRequestBody,
    viewModel: AiGiftViewModel,
    aigcGid: String,
    pos: Int
) {
    val response = HttpManager.api.getAIGCGiftReGenerate(body)
    response.unwrapHttpResponse(
        { ReGenerateHandler(this, viewModel, aigcGid, pos).invoke(it) },
        { ReGenerateFailureHandler(this, viewModel, aigcGid, pos).invoke(it) }
    )
}
