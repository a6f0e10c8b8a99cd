/*
 * Supplies RxJava schedulers and a transformer that subscribes upstream on IoScheduler.io() and
 * delivers results on MainScheduler.mainThread(). SchedulersTransformer implements both
 * transformer interfaces, so the same instance works with compose on a Single or an Observable.
 */
package com.telmezo.android.renvolix.utils

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import mainthread.MainScheduler
import schedulers.IoScheduler

object RxSchedulers {

    /** RxSchedulers itself, for the callers that write RxSchedulers.instance.x(). */
    val instance: RxSchedulers
        get() = this

    fun io(): Scheduler = IoScheduler.io()

    /**
     * Each call returns a new transformer bound to these two schedulers.
     */
    fun <T> applySchedulers(): SchedulersTransformer<T> {
        val subscribeScheduler: Scheduler = IoScheduler.io()
        val observeScheduler: Scheduler = MainScheduler.mainThread()
        return SchedulersTransformer<T>(subscribeScheduler, observeScheduler)
    }

    class SchedulersTransformer<T> constructor(subscribeSchedulers: Scheduler, observeSchedulers: Scheduler) :
        SingleTransformer<T, T>, ObservableTransformer<T, T> {
        private val mSubscribeScheduler: Scheduler
        private val mObserveScheduler: Scheduler

        init {
            mSubscribeScheduler = subscribeSchedulers
            mObserveScheduler = observeSchedulers
        }

        override fun apply(upstream: Single<T>): SingleSource<T> {
            // subscribeOn moves the source's subscription and work to the subscribe scheduler,
            // while observeOn switches only the downstream emissions to the observe scheduler.
            return upstream.subscribeOn(mSubscribeScheduler).observeOn(mObserveScheduler)
        }

        override fun apply(upstream: Observable<T>): ObservableSource<T> {
            return upstream.subscribeOn(mSubscribeScheduler).observeOn(mObserveScheduler)
        }
    }
}
