/*
 * Accepts any throwable and does nothing with it, so the failure is neither shown nor rethrown.
 */
package com.telmezo.android.renvolix.section.me.personal

internal object IgnoreErrorHandler : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
    }
}
