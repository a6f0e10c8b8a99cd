/*
 * Error callback that only prints the throwable's stack trace.
 */
package com.telmezo.android.renvolix.common.upload

internal object PrintStackTraceHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        it.printStackTrace()
    }
}
