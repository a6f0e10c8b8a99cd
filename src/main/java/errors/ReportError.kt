package errors

import android.util.Log

/**
 * Logs a caught error that the caller goes on past (a player or sound pool that failed to act).
 */
fun Throwable.reportError() {
    Log.e("reportError", message ?: javaClass.name, this)
}
