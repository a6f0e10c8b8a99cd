/*
 * Failure callback that reports the throwable to the user as a default error toast.
 */
package com.telmezo.android.renvolix.liveroom

import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.utils.toastErrorDefault

internal object ShowErrorToastAction : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        toastErrorDefault(App.context2, it)
    }
}
