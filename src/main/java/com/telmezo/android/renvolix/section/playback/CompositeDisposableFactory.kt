/*
 * Factory that builds a new, empty CompositeDisposable each time it is invoked.
 */
package com.telmezo.android.renvolix.section.playback

import io.reactivex.disposables.CompositeDisposable

internal object CompositeDisposableFactory : () -> CompositeDisposable {
    override fun invoke(): CompositeDisposable = CompositeDisposable()
}
