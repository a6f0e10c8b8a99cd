/*
 * Turns any error into a false result for an optional callback.
 */
package com.telmezo.android.renvolix.section.ad

internal class ErrorCallback(
    private val callback: ((Boolean) -> Unit)?
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        callback?.invoke(false)
    }
}
