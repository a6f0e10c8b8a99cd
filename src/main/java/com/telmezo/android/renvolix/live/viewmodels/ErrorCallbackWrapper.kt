/*
 * Adapts an optional no-argument callback into a Throwable handler that ignores the throwable.
 */
package com.telmezo.android.renvolix.live.viewmodels

internal class ErrorCallbackWrapper(private val errorCallBack: (() -> Unit)?) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        errorCallBack?.invoke()
    }
}
