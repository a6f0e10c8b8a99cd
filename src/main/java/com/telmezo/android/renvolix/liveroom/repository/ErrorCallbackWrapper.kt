/*
 * Forwards each Throwable passed to invoke to the wrapped error lambda unchanged.
 */
package com.telmezo.android.renvolix.liveroom.repository

private class ErrorCallbackWrapper(private val error: (Throwable) -> Unit) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        error(e)
    }
}
