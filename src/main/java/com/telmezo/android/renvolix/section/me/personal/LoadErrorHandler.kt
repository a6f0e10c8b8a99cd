package com.telmezo.android.renvolix.section.me.personal

import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.utils.toastErrorDefault

/**
 * Shows the default error toast for a failed load, through the application context.
 */
internal object LoadErrorHandler : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        App.context2.toastErrorDefault(e)
    }
}
