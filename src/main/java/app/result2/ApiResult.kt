/*
 * Pairs a request status with optional data, a message and an optional exception; the factories
 * build the initial, loading and error states.
 */
package app.result2

data class ApiResult<out T>(val status: ApiStatus, val data: T?, val message: String?, val exception: Throwable? = null) {
    companion object {
        /**
         * The result before any request: INITIAL, with the given data.
         */
        fun <T> initial(data: T?): ApiResult<T> = ApiResult(ApiStatus.INITIAL, data, null)
        fun <T> loading(data: T?): ApiResult<T> = ApiResult(ApiStatus.LOADING, data, null)
        /**
         * Error results never carry data, so stale data must be kept by the caller.
         */
        fun <T> error(msg: String, exception: Throwable?): ApiResult<T> = ApiResult(ApiStatus.ERROR, null, msg, exception)
    }
}
