/*
 * Sends the purchase token to the server's cancel-subscription endpoint and passes the unwrapped
 * response to a success or error logger.
 */
package com.telmezo.android.renvolix.common.billing

import com.android.billingclient.api.BillingResult
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.CancelGoogleSubscriptionRequestBody
import com.telmezo.android.renvolix.utils.unwrapHttpResponse

/** Tells the server to cancel the member subscription and logs the outcome. */
suspend fun cancelSubscriptionCoroutine(purchaseToken: String, billingResult: BillingResult) {
    // A new logger pair is built on each call, so every log line carries the billing result passed
    // to this call.
    HttpManager.instance.api.cancelMemberPaymentSubscribe(CancelGoogleSubscriptionRequestBody(purchaseToken))
        .unwrapHttpResponse(
            success = CancelSuccessLogger(billingResult),
            error = CancelErrorLogger(billingResult)
        )
}
