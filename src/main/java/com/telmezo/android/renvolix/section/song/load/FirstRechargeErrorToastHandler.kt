/*
 * Error callback that shows the app's default error toast for the Throwable, using the application
 * context from App.
 */
package com.telmezo.android.renvolix.section.song.load

import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.utils.toastErrorDefault

object FirstRechargeErrorToastHandler : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        toastErrorDefault(App.getContext(), e)
    }
}
