package com.telmezo.android.renvolix.utils

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * This moves subscription to the IO pool only. Unlike ioToMain, no main-thread delivery is added.
 */
fun <R> Observable<R>.subscribeOnIo(): Observable<R> {
    return subscribeOn(Schedulers.io())
}

fun <R> Observable<R>.ioToMain(): Observable<R> {
    return compose(RxSchedulers.instance.applySchedulers())
}

fun <R> Single<R>.ioToMainSingle(): Single<R> {
    return compose(RxSchedulers.instance.applySchedulers())
}

/** Subscribes on the IO pool and delivers on the main thread, as ioToMain does. */
fun <R> Observable<R>.applySchedulers(): Observable<R> = ioToMain()
