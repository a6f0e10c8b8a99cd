/*
 * A function object that passes any throwable it receives to Logger2.logError.
 */
package com.telmezo.android.renvolix.section.main

import logging.Logger2

internal object ErrorLogger : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        Logger2.logError(throwable)
    }
}
