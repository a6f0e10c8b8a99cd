/*
 * Singleton (Throwable) -> Unit handler that shows the default error toast for the error, using
 * the application context.
 */
package com.telmezo.android.renvolix.section.webview

import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.utils.toastErrorDefault

object ErrorToastConsumer: (Throwable) -> Unit {
    override fun invoke(err: Throwable) {
        toastErrorDefault(App.appContext(), err)
    }
}
