/*
 * Turns an optional failure callback into a plain function that does nothing when the callback is
 * null.
 */
package com.telmezo.android.renvolix.sudgame.ui

internal class FailureCallbackWrapper(private val fail: ((Throwable) -> Unit)?) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {

        fail?.invoke(it)

    }

}
