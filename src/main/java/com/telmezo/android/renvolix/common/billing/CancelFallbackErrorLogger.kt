/*
 * Error callback for the fallback cancel request, logging the same text as CancelErrorLogger; a
 * missing message prints as null.
 */
package com.telmezo.android.renvolix.common.billing

import com.android.billingclient.api.BillingResult

internal class CancelFallbackErrorLogger(private val billingResult: BillingResult) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        BillingManager2.instance.log("cancelMemberPaymentSubscribe by ${billingResult.b()} error:${error.message}")
    }
}
