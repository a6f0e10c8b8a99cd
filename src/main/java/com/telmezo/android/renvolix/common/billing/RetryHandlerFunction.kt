/*
 * Builds the retry policy in the shape RxJava's retryWhen expects, mapping each emitted error
 * either to a timer that triggers another attempt or to an error that ends retrying. Only a
 * KaraHttpException with code 910 is retried. The per-purchase count lives in
 * repository.retryCounts, keyed by purchase token, and BuyConsumableErrorHandler later reads the
 * same map.
 */
package com.telmezo.android.renvolix.common.billing

import com.android.billingclient.api.Purchase
import com.telmezo.android.renvolix.api.KaraHttpException
import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import io.reactivex.Observable
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.TimeUnit

internal class RetryHandlerFunction(
    private val repository: BillingRepository,
    private val purchase: Purchase,
    private val launchScope: CoroutineScope
) : (Observable<Throwable>) -> Observable<*> {
    override fun invoke(errorEmitter: Observable<Throwable>): Observable<*> {
        return errorEmitter
            .flatMap { throwable ->
                val exception = if (throwable is KaraHttpException) {
                    throwable
                } else {
                    null
                }
                // A missing entry is first stored as 0, so the map holds the token from the first
                // error onward.
                var currentRetryCount = repository.retryCounts[purchase.purchaseToken] ?: {
                    repository.retryCounts[purchase.purchaseToken] = 0
                    0
                }()
                AnalyticsTracker.logValueEvent("gold", "retry_server", "times_$currentRetryCount")
                if (exception != null && exception.code == 910) {
                    // continue
                } else {
                    // Any other error raises the count to the configured maximum, so the check
                    // below fails and the error is passed on at once.
                    currentRetryCount = ConfigManager.xConfig.billing.consumableMaxRetry
                    repository.retryCounts[purchase.purchaseToken] = currentRetryCount
                }
                if (currentRetryCount < ConfigManager.xConfig.billing.consumableMaxRetry) {
                    currentRetryCount += 1
                    repository.retryCounts[purchase.purchaseToken] = currentRetryCount
                    // The delay grows linearly after the increment: a count of 1 waits 2000 ms and
                    // a count of 3 waits 4000 ms.
                    Observable.timer(
                        (currentRetryCount * 1000L + 1000L),
                        TimeUnit.MILLISECONDS
                    )
                } else {
                    // Emitting the error stops retrying and sends the throwable downstream to the
                    // error handler.
                    Observable.error(throwable)
                }
            }
    }
}
