// Stand-in for the Cockroach crash catcher (short names ja.Cockroach / ja.ExceptionHandler): install() routes uncaught exceptions to the handler; it does not keep the main looper alive after a crash (no safe mode).
package ja

import android.content.Context

/** The callbacks the crash catcher reports to. */
abstract class ExceptionHandler {
    open fun onActivityLifecycleException(throwable: Throwable?, sIsSafeMode: Boolean) {}

    open fun onSafeModeState(safeMode: Boolean) {}

    open fun onUncaughtExceptionHappened(thread: Thread, throwable: Throwable?) {}

    open fun onMainThreadExceptionHappened(throwable: Throwable, sIsSafeMode: Boolean) {}

    open fun onMayBeBlackScreen(thread: Thread, throwable: Throwable?) {}
}

object Cockroach {
    @Volatile
    private var installed = false

    /** Hands every uncaught exception to the handler; a second install does nothing. */
    @JvmStatic
    fun install(context: Context, handler: ExceptionHandler) {
        if (installed) return
        installed = true
        Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
            handler.onUncaughtExceptionHappened(thread, throwable)
        }
    }
}
