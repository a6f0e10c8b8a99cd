/*
 * Logs any throwable it receives through Logger2.d; it is shaped as a one-argument error callback.
 */
package com.telmezo.android.renvolix.section.singnew

import logging.Logger2

private object ThrowableLogger : Function1<Throwable, Unit> {
    override fun invoke(t: Throwable) {
        Logger2.d(t)
    }
}
