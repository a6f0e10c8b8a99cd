/*
 * Returns a new CompositeDisposable per call, as a lazy initializer.
 */
package com.telmezo.android.renvolix.section.invite

import io.reactivex.disposables.CompositeDisposable

internal object DisposablesFactory : () -> CompositeDisposable {
    override fun invoke() = CompositeDisposable()
}
