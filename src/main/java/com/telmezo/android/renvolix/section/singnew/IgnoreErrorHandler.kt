package com.telmezo.android.renvolix.section.singnew

/**
 * Error callback that discards every throwable without logging it.
 */
internal object IgnoreErrorHandler: (Throwable) -> Unit {
    override fun invoke(e: Throwable) {}
}
