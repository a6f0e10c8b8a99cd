/*
 * Wraps an optional no-argument callback as a Throwable handler, discarding the error.
 */
package com.telmezo.android.renvolix.liveroom.repository

class ThrowableCallbackAdapter(private val callback: (() -> Unit)?) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        callback?.invoke()
    }
}
