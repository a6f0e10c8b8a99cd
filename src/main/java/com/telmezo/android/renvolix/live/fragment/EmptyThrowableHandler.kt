/*
 * Error callback that discards every throwable, without logging or rethrowing.
 */
package com.telmezo.android.renvolix.live.fragment

object EmptyThrowableHandler : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) = Unit
}
