/*
 * Sends the purchase token to the same cancel-subscription endpoint as cancelSubscriptionCoroutine
 * and passes the unwrapped response to the fallback loggers.
 */
package com.telmezo.android.renvolix.common.billing

import com.android.billingclient.api.BillingResult
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.CancelGoogleSubscriptionRequestBody
import com.telmezo.android.renvolix.utils.unwrapHttpResponse

/** Tells the server to cancel the member subscription and logs the outcome. */
suspend fun cancelSubscriptionFallbackCoroutine(purchaseToken: String, billingResult: BillingResult) {
    // Only the logger classes differ from cancelSubscriptionCoroutine, and the log lines they
    // write have the same wording.
    HttpManager.instance.api.cancelMemberPaymentSubscribe(CancelGoogleSubscriptionRequestBody(purchaseToken))
        .unwrapHttpResponse(
            success = CancelFallbackSuccessLogger(billingResult),
            error = CancelFallbackErrorLogger(billingResult)
        )
}
