/*
 * Shows the throwable's message as a default toast through the application instance. It is passed
 * as onError to repository calls.
 */
package com.telmezo.android.renvolix.liveroom.viewmodels

import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.utils.toastMessageDefault

internal object ToastErrorHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        App.getInstance().toastMessageDefault(throwable.message)
    }
}
