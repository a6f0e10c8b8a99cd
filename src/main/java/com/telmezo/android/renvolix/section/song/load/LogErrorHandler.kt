/*
 * Error callback that passes the Throwable to Logger2.d and does nothing else.
 */
package com.telmezo.android.renvolix.section.song.load

import logging.Logger2

object LogErrorHandler : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Logger2.d(e)
    }
}
