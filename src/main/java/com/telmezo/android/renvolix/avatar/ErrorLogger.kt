/*
 * Passes every Throwable it receives to Logger2.logThrowable, nothing else.
 */
package com.telmezo.android.renvolix.avatar

import logging.Logger2

object ErrorLogger : (Throwable) -> Unit{
    override fun invoke(e: Throwable) {
        Logger2.logThrowable(e)
    }
}
