/*
 * Accepts a Throwable and discards it, with no logging and no rethrow.
 */
package com.telmezo.android.renvolix.avatar

object NoOpErrorHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
    }
}
