/*
 * A (Throwable) -> Unit function object that discards any error it receives, so a failure passed
 * to it is silently dropped.
 */
package com.telmezo.android.renvolix.section.main

private object NoOpThrowableHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) = Unit
}
