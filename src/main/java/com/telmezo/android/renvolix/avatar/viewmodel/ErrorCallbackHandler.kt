/*
 * Passes each error to the optional callback, or does nothing when it is null.
 */
package com.telmezo.android.renvolix.avatar.viewmodel

internal class ErrorCallbackHandler(private val errorCallback: ((Throwable) -> Unit)?) : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        errorCallback?.invoke(error)
    }
}
