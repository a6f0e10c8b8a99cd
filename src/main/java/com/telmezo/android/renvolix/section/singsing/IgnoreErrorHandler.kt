package com.telmezo.android.renvolix.section.singsing

/**
 * A single shared instance for callbacks that require an error handler.
 */
internal object IgnoreErrorHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // Errors are deliberately ignored.
    }
}
