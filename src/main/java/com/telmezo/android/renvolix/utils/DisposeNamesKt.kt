package com.telmezo.android.renvolix.utils

import io.reactivex.disposables.CompositeDisposable

/** disposeIfActive under the name the song-load screen calls. */
fun CompositeDisposable.unwrapDisposeIfActive() = disposeIfActive()

/** Disposes the screen's subscriptions (disposeIfActive), under the name the rank screen calls. */
fun unSubscribe(disposables: CompositeDisposable) = disposables.disposeIfActive()
