/*
 * Relays a join failure to the optional handler, or ignores it when none is set.
 */
package com.telmezo.android.renvolix.live.viewmodels

class JoinErrorCallback(private val error: ((Throwable) -> Unit)?) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        error?.invoke(it)
    }
}
