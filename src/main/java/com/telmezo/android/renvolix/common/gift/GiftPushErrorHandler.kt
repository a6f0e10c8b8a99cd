/*
 * Ignores the throwable, which may be null, and calls the optional error callback only if one is
 * set.
 */
package com.telmezo.android.renvolix.common.gift

internal class GiftPushErrorHandler(private val error: (() -> Unit)?) : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        error?.invoke()
    }
}
