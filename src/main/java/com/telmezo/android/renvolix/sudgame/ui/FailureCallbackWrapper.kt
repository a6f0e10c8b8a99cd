/*
 * Passes the Throwable to the optional failure callback; a null callback simply drops it.
 */
package com.telmezo.android.renvolix.sudgame.ui

private class FailureCallbackWrapper(private val fail: ((Throwable) -> Unit)?) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        fail?.invoke(it)
    }
}
