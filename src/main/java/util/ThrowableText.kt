package util

import android.util.Log

/**
 * A throwable's stack trace as text, for status messages.
 */
object ThrowableText {

    @JvmStatic
    fun stackTraceString(t: Throwable?): String = Log.getStackTraceString(t)
}
