/*
 * Wraps an optional toast callback so that invoking it with a null callback does nothing.
 */
package com.telmezo.android.renvolix.live.viewmodels

import com.telmezo.android.renvolix.live.data.ResponseToast

class ToastResultCallback(private val success: ((ResponseToast) -> Unit)?) :
        (ResponseToast) -> Unit {
    override fun invoke(toast: ResponseToast) {
        success?.invoke(toast)
    }
}
