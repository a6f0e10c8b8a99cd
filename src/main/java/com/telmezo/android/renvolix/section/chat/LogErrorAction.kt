package com.telmezo.android.renvolix.section.chat

import logging.Logger2

/**
 * Logs the error under the ChatFragment tag.
 */
internal object LogErrorAction : (Throwable) -> Unit {
    override fun invoke(err: Throwable) {
        // Logged at debug level only; the error is not rethrown or shown.
        Logger2.tag("ChatFragment").d("error=$err")
    }
}
