/*
 * Describes a failed purchase by retry count, code and message, and errorSubCode defaults to null
 * when omitted.
 */
package app.event

data class PurchaseError(
    val retryTimes: Int,
    val errorCode: Int,
    val errorMessage: String,
    val errorSubCode: Int? = null,
)
