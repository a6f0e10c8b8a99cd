/*
 * Shows the given error as the default toast through the application context.
 */
package com.telmezo.android.renvolix.liveroom.viewmodels

import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.utils.toastErrorDefault

internal object ShowErrorToastHandler : (Throwable)->Unit {

    override fun invoke(it: Throwable) {
        toastErrorDefault(App.appContext, it)
    }
}
