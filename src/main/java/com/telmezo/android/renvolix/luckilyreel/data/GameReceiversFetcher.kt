/*
 * Fetches the lucky_scrolls receiver list through HttpManager.api and hands it to the caller's
 * callback. On error it sends a toast through the repository's toast flow, but only for some
 * errors. The toast is launched on the caller's scope.
 */
package com.telmezo.android.renvolix.luckilyreel.data

import com.telmezo.android.renvolix.api.KaraHttpException
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.utils.safeLaunch
import com.telmezo.android.renvolix.utils.unwrapWithCallbacks
import kotlinx.coroutines.CoroutineScope

/**
 * 房间成员列表获取工具。
 * 封装 API 调用和错误处理。
 * 注意：空 message 不 toast，有 message 时正常 toast。
 */
class GameReceiversFetcher(
    private val reelRepository: ReelRepository,
) {

    /**
     * Every successful unwrap invokes the callback exactly once. A null users field is delivered
     * as an empty list, so the callback never receives null.
     */
    suspend fun fetch(
        sourceType: String,
        sourceId: String,
        isFirstOpen: Int,
        callback: (List<User>) -> Unit,
        scope: CoroutineScope,
    ) {
        val api = HttpManager.api
        val response = api.getGameReceivers("lucky_scrolls", sourceType, sourceId, isFirstOpen)
        // Errors other than KaraHttpException are dropped with no toast and no log. So are
        // KaraHttpException errors with an empty message, unlike the default-receiver fetcher,
        // which toasts every error.
        response.unwrapWithCallbacks(
            onSuccess = { callback(it.users.orEmpty()) },
            onError = { err ->
                // 仅 KaraHttpException 且 message 非空时 toast
                if (err is KaraHttpException && err.message.isNotEmpty())
                    scope.safeLaunch { reelRepository.toastFlow.emit(err.message to null) }
            },
        )
    }
}
