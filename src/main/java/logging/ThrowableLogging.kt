package logging

/** Logs a caught throwable with its stack trace (ThrowableLogger), as a call on the throwable. */
fun Throwable.logging() = ThrowableLogger.log(this)
