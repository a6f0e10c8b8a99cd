/*
 * Non-null Throwable callback whose invoke body does nothing with the error.
 */
package com.telmezo.android.renvolix.live.viewmodels

object LuckyBagErrorHandler : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        // Silently ignore errors
    }
}
