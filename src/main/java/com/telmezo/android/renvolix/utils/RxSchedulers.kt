package com.telmezo.android.renvolix.utils

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer

object RxSchedulers {
    /**
     * Builds a new transformer on each call. The first scheduler is used for subscribeOn, the
     * second for observeOn.
     */
    fun <T> applySchedulers(): SchedulersTransformer<T> {
        val subscribeScheduler: Scheduler = ad.a_2.c()
        val observeScheduler: Scheduler = sc.a_2.a()
        return SchedulersTransformer<T>(subscribeScheduler, observeScheduler)
    }

    /**
     * Implements both transformer types, so one instance works with compose() on a Single or an
     * Observable.
     */
    class SchedulersTransformer<T> constructor(subscribeSchedulers: Scheduler, observeSchedulers: Scheduler) :
        SingleTransformer<T, T>, ObservableTransformer<T, T> {
        private val mSubscribeScheduler: Scheduler
        private val mObserveScheduler: Scheduler

        init {
            mSubscribeScheduler = subscribeSchedulers
            mObserveScheduler = observeSchedulers
        }

        override fun apply(upstream: Single<T>): SingleSource<T> {
            // subscribeOn sets where upstream work runs. observeOn affects only the operators and
            // subscriber after it.
            return upstream.subscribeOn(mSubscribeScheduler).observeOn(mObserveScheduler)
        }

        override fun apply(upstream: Observable<T>): ObservableSource<T> {
            return upstream.subscribeOn(mSubscribeScheduler).observeOn(mObserveScheduler)
        }
    }
}
