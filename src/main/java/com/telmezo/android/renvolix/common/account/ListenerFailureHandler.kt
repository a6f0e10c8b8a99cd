/*
 * Adapts a Throwable callback so each error reaches the listener's onFailure.
 */
package com.telmezo.android.renvolix.common.account

private class ListenerFailureHandler(private val listener: AccountListener) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        listener.onFailure(e)
    }
}
