/*
 * Passes any throwable it receives straight to Logger2.d, with no tag.
 */
package com.telmezo.android.renvolix.section.chat

import logging.Logger2

/**
 * Logs the throwable.
 */
internal object LogThrowableAction : (Throwable) -> Unit {
    override fun invoke(err: Throwable) {
        Logger2.d(err)
    }
}
