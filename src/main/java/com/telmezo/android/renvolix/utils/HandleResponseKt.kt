@file:JvmName("HandleResponseKt")

package com.telmezo.android.renvolix.utils

import com.telmezo.android.renvolix.data.bean.HttpResponse
import retrofit2.Response

/**
 * unwrapHttpResponse with the response as its first argument and callbacks that may suspend
 * (emit into flows): success gets the data, fail the error, after the unwrap has finished.
 */
suspend fun <T> handleResponse(
    response: Response<HttpResponse<T>>,
    success: suspend (T) -> Unit,
    fail: suspend (Throwable) -> Unit
) {
    var ok = false
    var data: T? = null
    var error: Throwable? = null
    response.unwrapHttpResponse({ data = it; ok = true }, { error = it })
    @Suppress("UNCHECKED_CAST")
    if (ok) success(data as T) else error?.let { fail(it) }
}
