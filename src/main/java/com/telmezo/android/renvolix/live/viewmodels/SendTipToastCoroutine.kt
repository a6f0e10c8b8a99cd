/*
 * When run as a coroutine block, shows the tip text as a toast through the application context and
 * ignores the scope.
 */
package com.telmezo.android.renvolix.live.viewmodels

import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.utils.toastMessage
import kotlinx.coroutines.CoroutineScope

class SendTipToastCoroutine(val tip:String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        App.appContext.toastMessage(tip)
    }
}
