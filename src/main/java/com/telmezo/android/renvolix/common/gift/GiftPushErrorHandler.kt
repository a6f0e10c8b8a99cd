package com.telmezo.android.renvolix.common.gift

/**
 * The throwable is ignored; only the optional error callback runs.
 */
private class GiftPushErrorHandler(private val error: (() -> Unit)?) : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        error?.invoke()
    }
}
