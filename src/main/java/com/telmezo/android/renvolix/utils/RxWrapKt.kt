package com.telmezo.android.renvolix.utils

import com.telmezo.android.renvolix.data.bean.HttpResponse
import io.reactivex.Observable
import retrofit2.Response

/** The response's data, delivered on the main thread (unwrapOnMainThread under the private-message screens' name). */
fun <T> Observable<Response<HttpResponse<T>>>.wrap(): Observable<T> = unwrapOnMainThread()

/** The response's data on the caller's schedulers (unwrapData under the private-message screens' name). */
fun <T> Observable<Response<HttpResponse<T>>>.wrapData(): Observable<T> = unwrapData()

/** unwrapOnMainThread under ChristmasMedalDialog's name (a null data already unwraps to Any()). */
fun <T> Observable<Response<HttpResponse<T>>>.safeUnWrapOnMainThread(): Observable<T> = unwrapOnMainThread()
