/*
 * Prints the stack trace of each uncaught coroutine exception and takes no other action. It is
 * stored in the context under CoroutineExceptionHandler.Key, the key coroutines use to find their
 * handler.
 */
package com.telmezo.android.renvolix.live.fragment

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class PrintingExceptionHandler(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key),
	CoroutineExceptionHandler {

	override fun handleException(context: CoroutineContext, exception: Throwable) {
		exception.printStackTrace()
	}

}
