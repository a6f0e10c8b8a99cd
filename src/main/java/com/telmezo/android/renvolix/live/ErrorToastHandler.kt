/*
 * Shows a throwable's message as a default toast, using the application context rather than an
 * activity.
 */
package com.telmezo.android.renvolix.live

import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.utils.toastMessageDefault

object ErrorToastHandler : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        toastMessageDefault(App.context(), e.message)
    }
}
