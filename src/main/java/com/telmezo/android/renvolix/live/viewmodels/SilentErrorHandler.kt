/*
 * Callback taking a nullable Throwable that ignores every error, null included.
 */
package com.telmezo.android.renvolix.live.viewmodels

object SilentErrorHandler : (Throwable?) -> Unit {
    override fun invoke(p1: Throwable?) {
        // Silently ignore errors
    }
}
