/*
 * Adapts an optional no-argument callback into a Throwable handler that ignores the exception.
 */
package com.telmezo.android.renvolix.liveroom.repository

private class ErrorCallback(private val error: (() -> Unit)?) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        error?.invoke()
    }
}
