/*
 * Supplies a new CompositeDisposable on each call, for use as a lazy initializer.
 */
package com.telmezo.android.renvolix.section.me.personal

import io.reactivex.disposables.CompositeDisposable

object DisposableInitializer : () -> CompositeDisposable {

    override fun invoke(): CompositeDisposable {
        return CompositeDisposable()
    }
}
