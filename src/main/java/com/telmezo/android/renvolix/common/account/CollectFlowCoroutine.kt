package com.telmezo.android.renvolix.common.account

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The third collector of initCoroutine: each membership state code the database emits becomes
 * AccountManager.guideGiftNumber, set on the main thread in order.
 */
internal object CollectFlowCoroutine : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AccountManager.memberStateCodeSharedFlow.collect {
            withContext(Dispatchers.Main) {
                AccountManager.guideGiftNumber = it
            }
        }
    }
}
