@file:JvmName("RxMainThreadKt")

package com.telmezo.android.renvolix.utils

import com.telmezo.android.renvolix.data.bean.HttpResponse
import io.reactivex.Observable
import retrofit2.Response
import mainthread.MainScheduler

/** An API call's data, unwrapped, worked on the IO scheduler and delivered on the main thread. */
@JvmName("unwrapOnMain")
fun <T> Observable<Response<HttpResponse<T>>>.onMainThread(): Observable<T> = unwrapOnMainThread()

/** Delivers the items on the main thread. */
fun <T> Observable<T>.onMainThread(): Observable<T> = observeOn(MainScheduler.mainThread())
