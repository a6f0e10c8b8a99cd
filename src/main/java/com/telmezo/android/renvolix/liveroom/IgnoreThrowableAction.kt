/*
 * Error callback that discards any Throwable, null included, and does nothing.
 */
package com.telmezo.android.renvolix.liveroom

internal object IgnoreThrowableAction : (Throwable?) -> Unit {

    override fun invoke(e: Throwable?) {
        //ignored
    }
}
