package com.telmezo.android.renvolix.utils

/**
 * Runs block; when it throws, the exception goes to onError (which callers use as a fallback
 * path). Exceptions thrown by onError itself reach the caller.
 */
inline fun tryLaunch(block: () -> Unit, onError: (Throwable) -> Unit) {
    try {
        block()
    } catch (e: Throwable) {
        onError(e)
    }
}
