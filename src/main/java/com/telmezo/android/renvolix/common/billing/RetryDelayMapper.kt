/*
 * Maps each upstream error of a purchase report into a retry decision, shaped as an RxJava
 * retryWhen handler: a timer emission asks for another attempt, and an error ends retrying. The
 * attempt count for each purchase token is kept in repository.purchaseRetryTimes, the same map
 * PurchaseCallbackHandler reads.
 */
package com.telmezo.android.renvolix.common.billing

import com.android.billingclient.api.Purchase
import com.telmezo.android.renvolix.api.KaraHttpException
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.common.log.AppLog
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.io.Serializable
import java.util.concurrent.TimeUnit

private class RetryDelayMapper(
    private val repository: BillingRepository,
    private val purchase: Purchase,
) : (Observable<Throwable>) -> ObservableSource<*> {
    override fun invoke(errors: Observable<Throwable>): ObservableSource<*> {
        val calculator = RetryDelayCalculator(repository, purchase)
        // One calculator serves every error; flatMap turns each error into its timer or its error.
        return errors.flatMap<Serializable> { calculator(it) }
    }

    private class RetryDelayCalculator(
        private val repository: BillingRepository,
        private val purchase: Purchase,
    ) : (Throwable) -> ObservableSource<out Serializable> {
        override fun invoke(throwable: Throwable): ObservableSource<out Serializable> {
            val exception = throwable as? KaraHttpException
            // Tokens without an entry start at 0.
            var times = repository.purchaseRetryTimes[purchase.purchaseToken] ?: 0
            AppLog.logValueEvent("billing", "retry_server", "times_$times")
            // Only server error code 910 is retried; anything else exhausts the retries at once.
            if (exception?.code != 910) {
                repository.purchaseRetryTimes[purchase.purchaseToken] =
                    ConfigManager.xConfig.billing.subscriptionMaxRetry
                times = ConfigManager.xConfig.billing.subscriptionMaxRetry
                AccountManager.instance.refreshUserInfo()
            }
            // Below the configured max, the count is bumped before waiting (1 + times) seconds
            // plus one more second: times 0 waits 2000 ms, and times 2 waits 4000 ms.
            return if (times < ConfigManager.xConfig.billing.subscriptionMaxRetry) {
                repository.purchaseRetryTimes[purchase.purchaseToken] = times + 1
                Observable.timer((1 + times) * 1_000L + 1_000L, TimeUnit.MILLISECONDS)
            } else {
                // Passes the original throwable on, which ends retries.
                Observable.error(throwable)
            }
        }
    }
}
