package thread

import android.os.Handler
import android.os.Looper

/** The main thread's handler. */
object UiThread {
    val handler: Handler by lazy { Handler(Looper.getMainLooper()) }
}
