package com.telmezo.android.renvolix.utils

import com.telmezo.android.renvolix.data.bean.HttpResponse
import io.reactivex.Observable
import retrofit2.Response

/** The response's data, on the caller's schedulers (the form of [unwrapData] the live screens call). */
fun <T> Observable<Response<HttpResponse<T>>>.unwrapHttpObservable(): Observable<T> = unwrapData()
