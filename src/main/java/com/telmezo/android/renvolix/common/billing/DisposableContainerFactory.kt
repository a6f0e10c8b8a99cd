package com.telmezo.android.renvolix.common.billing

import io.reactivex.disposables.CompositeDisposable

/**
 * Each call returns a new CompositeDisposable instance, so holders never share one.
 */
private object DisposableContainerFactory : () -> CompositeDisposable {
    override fun invoke(): CompositeDisposable = CompositeDisposable()
}
