/*
 * Supplies a fresh, empty CompositeDisposable on each call, as a zero-argument function object.
 */
package com.telmezo.android.renvolix.section.discover.recommend

import io.reactivex.disposables.CompositeDisposable

internal object CompositeDisposableFactory : () -> CompositeDisposable
{
    override fun invoke(): CompositeDisposable
    {
        return CompositeDisposable()
    }
}
