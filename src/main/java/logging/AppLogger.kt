package logging

import android.util.Log

/**
 * Log lines of the game hub and the sing screen, written through android.util.Log under the
 * caller's tag (prefixed with config.logPrefix when one is set).
 */
object AppLogger {

    class Config {
        @JvmField
        var logPrefix: String = ""
    }

    @JvmStatic
    val config = Config()

    private fun tagOf(tag: String): String =
        if (config.logPrefix.isEmpty()) tag else config.logPrefix + "-" + tag

    @JvmStatic
    fun log(tag: String, msg: String) {
        Log.d(tagOf(tag), msg)
    }

    @JvmStatic
    fun log(msg: String) {
        Log.d(tagOf("AppLogger"), msg)
    }

    @JvmStatic
    fun info(tag: String, msg: String) {
        Log.i(tagOf(tag), msg)
    }

    @JvmStatic
    fun logWithTag(tag: Logger2.LogTag, msg: String) {
        tag.d(msg)
    }

    /** "  name:value", to append to a log line. */
    @JvmStatic
    fun field(name: String, value: Any?): String = "  $name:$value"

    @JvmStatic
    fun throwableToString(t: Throwable?): String = Log.getStackTraceString(t)

    @JvmStatic
    fun describe(t: Throwable?): String = Log.getStackTraceString(t)

    @JvmStatic
    fun stackTraceOf(t: Throwable?): String = Log.getStackTraceString(t)

    @JvmStatic
    fun formatStackTrace(t: Throwable?): String = Log.getStackTraceString(t)
}
