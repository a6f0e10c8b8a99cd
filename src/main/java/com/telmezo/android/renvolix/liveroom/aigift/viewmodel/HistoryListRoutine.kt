/*
 * Requests one page of AI gift history for the given history type and cursor. On success, it
 * stamps the bean with that history type, so collectors can tell the lists apart, and emits it
 * into the view model's history flow. On failure, it emits nothing and shows no error.
 */
package com.telmezo.android.renvolix.liveroom.aigift.viewmodel

import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.utils.unwrapHttpResponse
import com.telmezo.android.renvolix.utils.launchInScope
import kotlinx.coroutines.CoroutineScope

/**
 * 获取历史记录，成功时在内部 emit _aiGiftHistoryListFlow
 */
  class HistoryListRoutine(
    private val historyType: Int,
    private val cursor: Long,
    private val viewModel: AiGiftViewModel
) {
     suspend operator fun invoke(scope: CoroutineScope) {
         val res =
             HttpManager.api.getAIGCGiftHistory(historyType, cursor)

         res.unwrapHttpResponse(
             onSuccess = { bean ->
                 scope.launchInScope {
                     bean.historyType = historyType
                     viewModel._aiGiftHistoryListFlow.emit(bean)
                 }

             },
             onFailure = {
             }
         )
     }
}
