/*
 * Error callback that swallows any throwable without logging or rethrowing it.
 */
package com.telmezo.android.renvolix.section.singnew

class IgnoreErrorHandler internal constructor() : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
    }
}
