/*
 * Accepts a Throwable and discards it, so nothing is reported to the user.
 */
package com.telmezo.android.renvolix.section.me.personal

internal object NoOpErrorHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        // no imp
    }
}
