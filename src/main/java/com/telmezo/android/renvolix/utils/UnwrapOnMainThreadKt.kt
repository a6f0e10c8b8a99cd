@file:JvmName("UnwrapOnMainThreadKt")

package com.telmezo.android.renvolix.utils

import com.telmezo.android.renvolix.data.bean.HttpResponse
import io.reactivex.Observable
import retrofit2.Response

/** observable.unwrapOnMainThread(), for the callers that pass the observable in. */
@JvmName("unwrapOnMainThreadOf")
fun <T> unwrapOnMainThread(observable: Observable<Response<HttpResponse<T>>>): Observable<T> =
    observable.unwrapOnMainThread()
