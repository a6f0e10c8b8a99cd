/*
 * Error callback that discards every Throwable it receives.
 */
package com.telmezo.android.renvolix.sudgame.ui

object IgnoreErrorHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // Errors are ignored
    }
}
