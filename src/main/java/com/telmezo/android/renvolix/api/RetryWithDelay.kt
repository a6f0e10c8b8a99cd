/*
 * Serves as an RxJava retryWhen handler. Each upstream error either resubscribes after a fixed
 * delay or is passed on as the final error. An error is passed on once maxRetries is exceeded, and
 * a FileNotFoundException is passed on at once. Every decision is logged as a dev event, together
 * with the retry count and the caller's extras.
 */
package com.telmezo.android.renvolix.api

import com.telmezo.android.renvolix.common.log.AppLog
import io.reactivex.Observable
import io.reactivex.functions.Function
import java.io.FileNotFoundException
import java.util.concurrent.TimeUnit

class RetryWithDelay(private val maxRetries: Int,
                     private val retryDelayMillis: Int,
                     private val logEvent: String,
                     private val logLabelTag: String,
                     private val logValue: String? = null,
                     private val logExtra: HashMap<String, String>? = null)
    : Function<Observable<out Throwable>, Observable<*>> {
    /**
     * Counts errors for the whole life of the instance and is never reset, so a reused instance
     * carries its old count forward.
     */
    private var currentRetries = 0

    @Throws(Exception::class)
    override fun apply(observable: Observable<out Throwable>): Observable<*> {
        return observable.flatMap { throwable ->
            currentRetries++
            return@flatMap if (currentRetries <= maxRetries && throwable !is FileNotFoundException) {
                logRetryEvent(throwable, 1)
                // Emitting the timer's value tells retryWhen to resubscribe after the delay.
                Observable.timer(retryDelayMillis.toLong(), TimeUnit.MILLISECONDS)
            } else {
                logRetryEvent(throwable, 0)
                // Emitting an error here ends the retried chain with the original throwable.
                Observable.error<Any>(throwable)
            }
        }
    }

    private fun logRetryEvent(ex: Throwable, willRetry: Int) {
        val loggerValue = logEvent
        // The label ends in _retry_1 when a retry follows and in _retry_0 when the error is given
        // up.
        val loggerLabel = logLabelTag + "_retry_" + willRetry
        val labelValue = logValue
        val extra = hashMapOf(
                "currentRetryTimes" to currentRetries.toString(),
                "retryTimes" to maxRetries.toString(),
                "error" to ex.message.toString())
        // Caller extras are added last, so they can replace the built-in keys.
        logExtra?.let {
            extra.putAll(it)
        }
        AppLog.logDevEvent(loggerValue, loggerLabel, labelValue, extra)
    }

}
