/*
 * Singleton error callback that discards any throwable it receives and does nothing else.
 */
package com.telmezo.android.renvolix.common.manager.dialog

internal object ThrowableIgnoreHandler : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) = Unit
}
