package com.telmezo.android.renvolix.section.playback

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/** The playback screen's subscriptions, disposed together when the screen goes. */
class DisposableManager {
    private val disposables = CompositeDisposable()

    fun add(disposable: Disposable): Boolean = disposables.add(disposable)

    fun dispose() = disposables.dispose()

    /** dispose(), under the short name the playback screen calls. */
    fun e() = dispose()
}
