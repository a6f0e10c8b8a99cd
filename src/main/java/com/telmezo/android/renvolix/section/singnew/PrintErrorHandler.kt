/*
 * Error callback that only prints the throwable's stack trace.
 */
package com.telmezo.android.renvolix.section.singnew

class PrintErrorHandler internal constructor() : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        it.printStackTrace()
    }
}
