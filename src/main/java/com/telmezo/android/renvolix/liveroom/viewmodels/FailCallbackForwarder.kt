/*
 * Passes each error to the optional failure callback and does nothing when the callback is null.
 */
package com.telmezo.android.renvolix.liveroom.viewmodels

internal class FailCallbackForwarder(private val fail: ((Throwable)->Unit)?) : (Throwable)->Unit {

    override fun invoke(it: Throwable) {
        fail?.invoke(it)
    }
}
