package errorlog

import logging.Logger2

/** Sends a caught throwable to the error log (Logger2). */
object ErrorLog {
    fun log(t: Throwable?) = Logger2.logError(t)
}
