/*
 * Fetches the default receiver for the lucky_scrolls game through HttpManager.api and passes the
 * returned user to the caller's callback. Errors are not thrown to the caller: each error message
 * is emitted into the repository's toast flow, launched on the scope the caller supplies.
 */
package com.telmezo.android.renvolix.luckilyreel.data

import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.utils.safeLaunch
import com.telmezo.android.renvolix.utils.unwrapWithCallbacks
import kotlinx.coroutines.CoroutineScope

/**
 * 默认收礼人获取工具。
 * 封装 API 调用、Response 解包和错误处理。
 */
class GameDefaultReceiverFetcher(
    private val reelRepository: ReelRepository,
) {

    /**
     * The callback runs only when the response unwraps successfully and carries a non-null user. A
     * success with a null user ends silently, with neither a callback nor a toast.
     */
    suspend fun fetch(
        sourceType: String,
        sourceId: String,
        isFirstOpen: Int,
        callback: (User) -> Unit,
        scope: CoroutineScope,
    ) {
        val api = HttpManager.api
        val response = api.getGameDefaultReceiver("lucky_scrolls", sourceType, sourceId, isFirstOpen)
        response.unwrapWithCallbacks(
            onSuccess = { it.user?.let(callback) },
            onError = { err ->
                // 错误时通过 toast 提示
                scope.safeLaunch { reelRepository.toastFlow.emit(err.message to null) }
            },
        )
    }
}
