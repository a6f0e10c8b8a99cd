/*
 * Shows the app's error toast for any throwable it receives.
 */
package com.telmezo.android.renvolix.section.playback

import com.telmezo.android.renvolix.utils.toastErrorApp

object ThrowableLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) { e.toastErrorApp() }
}
