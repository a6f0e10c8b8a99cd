package com.telmezo.android.renvolix.utils

import io.reactivex.disposables.CompositeDisposable

/** disposeIfActive under the name the song-load screen calls. */
fun CompositeDisposable.unwrapDisposeIfActive() = disposeIfActive()
