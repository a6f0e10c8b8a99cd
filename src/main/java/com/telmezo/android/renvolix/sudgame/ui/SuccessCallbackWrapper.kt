/*
 * Calls the optional success callback; a null callback turns the call into nothing.
 */
package com.telmezo.android.renvolix.sudgame.ui

private class SuccessCallbackWrapper(private val success: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        success?.invoke()
    }
}
