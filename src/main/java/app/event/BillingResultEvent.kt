package app.event

/**
 * Posted when the billing screen closes: whether it paid, the start token that the opener passed
 * (empty when none) and whether an ad reward took the place of a payment.
 */
class BillingResultEvent(val isResult: Boolean, val token: String, val isAdReward: Boolean) {
    val isSuccess: Boolean
        get() = isResult

    val startToken: String
        get() = token
}
