/*
 * Error callback that swallows the given Throwable without logging or rethrowing it.
 */
package com.telmezo.android.renvolix.section.main

internal object NoOpErrorHandler : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
    }
}
