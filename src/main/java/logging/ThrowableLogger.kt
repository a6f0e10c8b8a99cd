package logging

import android.util.Log

/**
 * Logs a caught throwable with its stack trace.
 */
object ThrowableLogger {

    private const val TAG = "ThrowableLogger"

    @JvmStatic
    fun log(t: Throwable) {
        Log.e(TAG, t.message, t)
    }
}
