/*
 * Error callback that does nothing with the non-null throwable it receives.
 */
package com.telmezo.android.renvolix.section.me

object IgnoreThrowableHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {

    }
}
