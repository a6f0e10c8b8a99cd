/*
 * Error callback that discards any throwable, including null.
 */
package com.telmezo.android.renvolix.section.me

object IgnoreErrorHandler : (Throwable?) -> Unit {
    override fun invoke(it: Throwable?) {
    }
}
