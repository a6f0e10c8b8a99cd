/*
 * Logs a generation event with the request keywords, then calls the AI gift generate API with the
 * request body. On success, it stamps the returned bean with the caller's type and with pre's
 * modelId, and emits the bean into the view model's generate flow. On failure, it logs an error
 * event, emits null into the same flow and shows the error as a toast. Both emissions run inside
 * coroutines launched on the passed scope.
 */
package com.telmezo.android.renvolix.liveroom.aigift.viewmodel

import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.liveroom.aigift.bean.AiGCGiftModelItem
import com.telmezo.android.renvolix.liveroom.aigift.bean.AiGiftGenerateRequestBody
import com.telmezo.android.renvolix.utils.unwrapHttpResponse
import com.telmezo.android.renvolix.utils.launchInScope
import com.telmezo.android.renvolix.utils.toastErrorApp
import kotlinx.coroutines.CoroutineScope

/**
 * 生成AI礼物，成功时在内部 emit _aiGiftGenerateFlow，失败时 emit null
 */
  class GenerateAiGiftRoutine(
     val body: AiGiftGenerateRequestBody,
    private val type: Int,
    private val viewModel: AiGiftViewModel,
    val pre: AiGCGiftModelItem
) {

     suspend operator fun invoke(scope: CoroutineScope) {
         AppLog.logEvent(
             "aigc_gift",
             "generate_ai_gift",
             hashMapOf("keywords" to body.keywords)
         )
         val res = HttpManager.api.getAIGCGiftGenerate(body)
         res.unwrapHttpResponse(
             onSuccess = { bean ->
                 scope.launchInScope {
                     if(type==1){
                         // Only type 1 updates the view model's chooseModel, and the !! throws if
                         // pre has no modelId, so nothing is emitted.
                         viewModel.chooseModel = pre.modelId!!
                     }
                     bean.type = type
                     // Every type copies modelId, and here a null modelId passes through.
                     bean.modelId = pre.modelId
                     viewModel._aiGiftGenerateFlow.emit(bean)
                 }

             },
             onFailure = { error ->
                 AppLog.logEvent(
                     "aigc_gift",
                     "generate_ai_gift_error",
                     hashMapOf("keywords" to body.keywords)
                 )
                 scope.launchInScope {
                     // Null is the failure signal on the same flow that carries successful beans.
                     viewModel._aiGiftGenerateFlow.emit(null)
                 }
                 error.toastErrorApp()
             }
         )
     }
}
