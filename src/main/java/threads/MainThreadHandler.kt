package threads

import android.os.Handler
import android.os.Looper

/** A handler on the main looper, shared by callers that post work to the main thread. */
object MainThreadHandler {
    val handler: Handler by lazy { Handler(Looper.getMainLooper()) }
}
