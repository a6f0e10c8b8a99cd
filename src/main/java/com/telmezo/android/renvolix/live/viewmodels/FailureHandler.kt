/*
 * Wraps an optional failure callback as a Throwable handler. In debug builds it first shows the
 * error as a toast, then passes the error to the callback if one was given.
 */
package com.telmezo.android.renvolix.live.viewmodels

import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.utils.toastErrorDefault

internal class FailureHandler(
    private val fail: ((Throwable) -> Unit)?
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        if (App.isDebug) {
            toastErrorDefault(App.context, it)
        }
        fail?.invoke(it)
    }
}
