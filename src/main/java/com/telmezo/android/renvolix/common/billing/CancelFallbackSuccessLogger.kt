/*
 * Success callback for the fallback cancel request; it ignores the response value and logs only
 * the stored billing result.
 */
package com.telmezo.android.renvolix.common.billing

import com.android.billingclient.api.BillingResult

internal class CancelFallbackSuccessLogger(private val billingResult: BillingResult) : (Any) -> Unit {
    override fun invoke(value: Any) {
        BillingManager2.instance.log("cancelMemberPaymentSubscribe by ${billingResult.b()}")
    }
}
