/*
 * Failure callback that only prints the throwable's stack trace and leaves the UI unchanged.
 */
package com.telmezo.android.renvolix.liveroom

internal object PrintStackTraceAction : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        it.printStackTrace()
    }
}
