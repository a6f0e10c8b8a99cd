/*
 * Coroutine exception handler whose context key comes from the caller; it only prints each
 * uncaught throwable's stack trace and does nothing else.
 */
package com.telmezo.android.renvolix.app

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class LaunchExceptionHandler(key: CoroutineContext.Key<*>): AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
    }

}
