/*
 * Shows the default error toast for any throwable through the application instance.
 */
package com.telmezo.android.renvolix.section.playback

import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.utils.toastErrorDefault

object ErrorToastHandler : (Throwable) -> Unit {
    override fun invoke(e: Throwable) { App.instance.toastErrorDefault(e) }
}
