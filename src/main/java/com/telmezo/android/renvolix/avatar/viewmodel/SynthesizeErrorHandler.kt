/*
 * On a synthesis error, shows the default error toast through the application context, then
 * reports false to the optional callback.
 */
package com.telmezo.android.renvolix.avatar.viewmodel

import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.utils.toastErrorDefault

internal class SynthesizeErrorHandler(private val callback: ((Boolean) -> Unit)?) : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        App.appContext().toastErrorDefault(error)

        callback?.invoke(false)
    }
}
