package com.telmezo.android.renvolix.common.billing

/** Play could not describe the products (no network or no Play Store). */
const val ERROR_QUERY_PRODUCT_DETAILS_FAIL_FOR_NETWORK = 1001

/** Where a KaraException comes from. */
object ExceptionData {
    enum class ExceptionSource {
        BILLING
    }
}

/** A failure of the app's own flows, with its source and code. */
class KaraException(
    val source: ExceptionData.ExceptionSource,
    message: String,
    val code: Int
) : Exception(message)
