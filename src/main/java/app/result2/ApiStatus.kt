package app.result2

/**
 * ApiResult.loading sets LOADING and ApiResult.error sets ERROR.
 */
enum class ApiStatus {
    SUCCESS, ERROR, LOADING
}
