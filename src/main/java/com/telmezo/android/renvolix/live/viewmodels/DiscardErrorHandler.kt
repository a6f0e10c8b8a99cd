/*
 * Callback taking a nullable Throwable that ignores any error, including null.
 */
package com.telmezo.android.renvolix.live.viewmodels

object DiscardErrorHandler : (Throwable?) -> Unit {
        override fun invoke(it: Throwable?) {
            // Silently ignore errors
        }
    }
