package com.telmezo.android.renvolix.live.viewmodels

/**
 * Callback that takes any Exception and does nothing with it.
 */
internal val ignoreExceptionHandler: (Exception) -> Unit = {
    // Ignore
}
