/*
 * Shows the default error toast for any throwable passed in, using the application instance as the
 * context.
 */
package com.telmezo.android.renvolix.section.ad

import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.utils.toastErrorDefault

object ThrowableLogger : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        toastErrorDefault(App.getInstance(), it)
    }
}
