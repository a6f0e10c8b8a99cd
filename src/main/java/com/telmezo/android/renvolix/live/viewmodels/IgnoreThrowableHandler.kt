package com.telmezo.android.renvolix.live.viewmodels

/**
 * Callback that takes a Throwable or null and does nothing.
 */
internal val ignoreThrowableHandler: (Throwable?) -> Unit = {
    // Ignore
}
