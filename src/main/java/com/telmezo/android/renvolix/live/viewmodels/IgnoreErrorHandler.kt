package com.telmezo.android.renvolix.live.viewmodels

/**
 * Callback that takes any Throwable and does nothing with it.
 */
internal val ignoreErrorHandler: (Throwable) -> Unit = {
    // ignore
}
