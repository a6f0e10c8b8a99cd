/*
 * Shows any throwable as an error toast through toastErrorDefault on the application context.
 */
package com.telmezo.android.renvolix.liveroom.viewmodels

import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.utils.toastErrorDefault

object ThrowableToastHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        toastErrorDefault(App.b(), error)
    }
}
