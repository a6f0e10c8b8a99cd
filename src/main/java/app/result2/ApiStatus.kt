package app.result2

/**
 * ApiResult.initial sets INITIAL, ApiResult.loading sets LOADING and ApiResult.error sets ERROR.
 */
enum class ApiStatus {
    SUCCESS, ERROR, LOADING, INITIAL
}
