/*
 * Forwards static calls straight to Timber and builds LogTag trees that serve as tagged loggers
 * rather than planted trees. A LogTag's level methods run through Timber.Tree's own formatting,
 * which applies the format args and appends any throwable's stack trace. They then land in its log
 * override, which reposts the finished text to the planted trees under the LogTag's name. Nothing
 * is cached: tag, withTag, forTag, getLogger and createTag each build a new LogTag.
 */
package logging

import timber.log.Timber

/**
 * The app's logger: Timber under the names the app calls it by. Lines go to the planted trees
 * (a DebugTree in debug builds, the Crashlytics tree otherwise).
 */
object Logger2 {

    /**
     * The tree that Logger2.tag(name) gives: each line it takes goes to the planted trees under
     * that tag.
     */
    class LogTag(private val name: String) : Timber.Tree() {

        /**
         * The tag that Timber offers is ignored in favour of name. A LogTag must never be passed
         * to plant, because this call goes back through Timber's forest, which would hand the line
         * to it again.
         */
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            // message already holds the stack trace of t
            Timber.tag(name).log(priority, message)
        }

        /**
         * Despite its name this logs at debug level; the four-argument log above is the one that
         * takes a priority.
         */
        fun log(message: String?, vararg args: Any?) = d(message, *args)

        fun debug(message: String?, vararg args: Any?) = d(message, *args)

        /**
         * With only a throwable, the line is its stack trace and nothing else.
         */
        fun debugThrowable(t: Throwable?) = d(t)

        fun debugWithThrowable(t: Throwable?, message: String?, vararg args: Any?) = d(t, message, *args)

        fun info(message: String?, vararg args: Any?) = i(message, *args)

        fun warn(message: String?, vararg args: Any?) = w(message, *args)

        fun verbose(message: String?, vararg args: Any?) = v(message, *args)

        fun verboseThrowable(t: Throwable?) = v(t)

        fun error(message: String?, vararg args: Any?) = e(message, *args)

        fun error(t: Throwable?) = e(t)

        fun error(t: Throwable?, message: String?, vararg args: Any?) = e(t, message, *args)

        fun logError(message: String?, vararg args: Any?) = e(message, *args)

        fun logError(t: Throwable?) = e(t)

        fun logError(t: Throwable?, message: String?, vararg args: Any?) = e(t, message, *args)

        fun logException(t: Throwable?) = e(t)

        fun logD(message: String?, vararg args: Any?) = d(message, *args)

        fun logd(message: String?, vararg args: Any?) = d(message, *args)

        fun logMessage(message: String?, vararg args: Any?) = d(message, *args)

        fun logTagged(message: String?, vararg args: Any?) = d(message, *args)

        fun logWithTag(message: String?, vararg args: Any?) = d(message, *args)

        fun logLifecycle(message: String?, vararg args: Any?) = d(message, *args)

        fun write(message: String?, vararg args: Any?) = d(message, *args)

        fun writeLog(message: String?, vararg args: Any?) = d(message, *args)

        fun printLog(message: String?, vararg args: Any?) = d(message, *args)

        fun auto(message: String?, vararg args: Any?) = d(message, *args)

        /**
         * logi and info are the only info-level methods of LogTag; warn and the verbose pair use
         * their own levels, the error names use e, and the rest use d.
         */
        fun logi(message: String?, vararg args: Any?) = i(message, *args)
    }

    /** Logs every line through android.util.Log, tagged with the calling class where no tag is given. */
    open class DebugTree : Timber.DebugTree()

    /**
     * Adds a tree to Timber; until one is planted, every call here logs nothing.
     */
    @JvmStatic
    fun plant(tree: Timber.Tree) = Timber.plant(tree)

    /**
     * Each call returns a new LogTag, and two LogTags for the same name behave alike because the
     * name is their only state.
     */
    @JvmStatic
    fun tag(name: String) = LogTag(name)

    @JvmStatic
    fun withTag(name: String) = LogTag(name)

    @JvmStatic
    fun forTag(name: String) = LogTag(name)

    @JvmStatic
    fun getLogger(name: String) = LogTag(name)

    @JvmStatic
    fun createTag(name: String) = LogTag(name)

    /**
     * With args, message is a format string: d("%d items", 3) logs "3 items". Without args it is
     * taken literally.
     */
    @JvmStatic
    fun d(message: String?, vararg args: Any?) = Timber.d(message, *args)

    @JvmStatic
    fun d(t: Throwable?) = Timber.d(t)

    @JvmStatic
    fun debug(message: String?, vararg args: Any?) = Timber.d(message, *args)

    @JvmStatic
    fun debug(t: Throwable?) = Timber.d(t)

    @JvmStatic
    fun debugThrowable(t: Throwable?) = Timber.d(t)

    /**
     * log, logFormat, logMessage and debug make this same debug call.
     */
    @JvmStatic
    fun log(message: String?, vararg args: Any?) = Timber.d(message, *args)

    @JvmStatic
    fun log(t: Throwable?) = Timber.d(t)

    @JvmStatic
    fun logd(t: Throwable?) = Timber.d(t)

    @JvmStatic
    fun logDebug(t: Throwable?) = Timber.d(t)

    @JvmStatic
    fun logFormat(message: String?, vararg args: Any?) = Timber.d(message, *args)

    @JvmStatic
    fun logMessage(message: String?, vararg args: Any?) = Timber.d(message, *args)

    @JvmStatic
    fun i(message: String?, vararg args: Any?) = Timber.i(message, *args)

    @JvmStatic
    fun info(message: String?, vararg args: Any?) = Timber.i(message, *args)

    @JvmStatic
    fun logInfo(message: String?, vararg args: Any?) = Timber.i(message, *args)

    /**
     * warn and warnThrowable are the only warning-level calls on the object.
     */
    @JvmStatic
    fun warn(message: String?, vararg args: Any?) = Timber.w(message, *args)

    @JvmStatic
    fun warnThrowable(t: Throwable?) = Timber.w(t)

    @JvmStatic
    fun verbose(message: String?, vararg args: Any?) = Timber.v(message, *args)

    @JvmStatic
    fun verboseThrowable(t: Throwable?) = Timber.v(t)

    @JvmStatic
    fun e(message: String?, vararg args: Any?) = Timber.e(message, *args)

    @JvmStatic
    fun e(t: Throwable?) = Timber.e(t)

    @JvmStatic
    fun error(message: String?, vararg args: Any?) = Timber.e(message, *args)

    @JvmStatic
    fun error(t: Throwable?) = Timber.e(t)

    @JvmStatic
    fun logError(message: String?, vararg args: Any?) = Timber.e(message, *args)

    @JvmStatic
    fun logError(t: Throwable?) = Timber.e(t)

    /**
     * This is the only object-level call that takes both a throwable and a message; the stack
     * trace is appended to the formatted text.
     */
    @JvmStatic
    fun logError(t: Throwable?, message: String?, vararg args: Any?) = Timber.e(t, message, *args)

    @JvmStatic
    fun logThrowable(t: Throwable?) = Timber.e(t)

    @JvmStatic
    fun logException(t: Throwable?) = Timber.e(t)

    @JvmStatic
    fun throwable(t: Throwable?) = Timber.e(t)

    /**
     * logThrowable, logException, throwable and logErrorStackTrace, like e(t), log only the stack
     * trace at error level.
     */
    @JvmStatic
    fun logErrorStackTrace(t: Throwable?) = Timber.e(t)
}

/** The name some files give Logger2. */
typealias Logger = Logger2

/** Logs this throwable at debug level. */
fun Throwable.logD() = Logger2.d(this)
