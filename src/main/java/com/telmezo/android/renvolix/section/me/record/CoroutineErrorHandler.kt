/*
 * Handles uncaught coroutine failures for the history screen by posting a list-redraw runnable
 * onto the historyRv view; the exception is neither logged nor rethrown.
 */
package com.telmezo.android.renvolix.section.me.record

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class CoroutineErrorHandler(private val activity: HistoryActivity)
    : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        /**
         * View.post runs the runnable later on the UI thread, so the redraw does not run on the
         * failing coroutine's thread.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            activity.mViewBinding.historyRv.post(NotifyDataSetChangedRunnable(activity))
        }

    }
