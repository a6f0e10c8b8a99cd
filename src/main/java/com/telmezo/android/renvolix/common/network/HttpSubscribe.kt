package com.telmezo.android.renvolix.common.network

import com.telmezo.android.renvolix.data.bean.HttpResponse
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import retrofit2.Response

/** Subscribes to an API call: its data to onSuccess on the main thread, any failure (HTTP or server error) to onError. */
fun <T> Observable<Response<HttpResponse<T>>>.subscribeHttp(
    onSuccess: (T) -> Unit,
    onError: (Throwable) -> Unit = {}
): Disposable = unwrapOnMainThread().subscribe({ onSuccess(it) }, { onError(it) })
