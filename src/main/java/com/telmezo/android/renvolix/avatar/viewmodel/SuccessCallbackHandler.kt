/*
 * Ignores the result value and calls the optional no-argument callback, if set.
 */
package com.telmezo.android.renvolix.avatar.viewmodel

internal class SuccessCallbackHandler(private val successCallback: (() -> Unit)?) : Function1<Any, Unit> {
    override fun invoke(result: Any) {
        successCallback?.invoke()
    }
}
