/*
 * Accepts a Throwable and does nothing with it, so any error passed in is dropped.
 */
package com.telmezo.android.renvolix.section.billing

internal object ThrowableIgnorer : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {}
}
