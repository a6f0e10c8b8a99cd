package tracelog

import android.util.Log

/** A trace line of the config loading, in the debug log. */
object TraceLog {
    private const val TAG = "TraceLog"

    @JvmStatic
    fun log(message: String) {
        Log.d(TAG, message)
    }
}
