/*
 * Throwable callback that takes any error and does nothing with it.
 */
package com.telmezo.android.renvolix.live.viewmodels

object AvatarAwardErrorHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        // Error silently ignored
    }
}
