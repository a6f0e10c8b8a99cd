/*
 * Error handler that ignores any Throwable it receives.
 */
package com.telmezo.android.renvolix.section.playback

internal object IgnoreErrorHandler : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) = Unit
}
