/*
 * Installs a Cockroach crash-catching layer whose callbacks all funnel into handleException. That
 * method either records the exception to Firebase Crashlytics as non-fatal, or forwards it to the
 * previous default uncaught-exception handler and may then kill the process. A catch level decides
 * which callback kinds count as non-fatal: 1 or more for uncaught exceptions on any thread, 2 or
 * more for main-thread exceptions, and 3 or more for activity lifecycle exceptions. The default
 * handler is captured when install runs, so that handler is the one that later receives fatal
 * crashes.
 */
package com.telmezo.android.renvolix.app

import android.content.Context
import android.os.Looper
import android.os.Process
import android.os.SystemClock
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import pagepath.PathTracker
import logging.Logger2
import ja.Cockroach
import ja.ExceptionHandler
import kotlin.system.exitProcess

object CrashHandler {

    /**
     * A config value of 0 counts as unset and falls back to the "catch_exception_level"
     * preference, which itself defaults to 0, meaning no catching; for example, config 0 with the
     * preference at 2 gives level 2.
     */
    private fun readCatchLevel(context: Context): Int {
        return ClientConfigManager.xConfig.debug.exceptionCatchLevel.let { cfgCatchLevel ->
            if (cfgCatchLevel == 0) {
                val defaultLevelUnUsed = StoragePrefs.defaultPrefs.getInt("catch_exception_level", 0)
                return@let defaultLevelUnUsed
            } else {
                return@let cfgCatchLevel
            }
        }
    }

    /**
     * Changes the given throwable's stack trace in place, prefixing only the top frame's class
     * name with tag, for example "Force-Close-Exception:com.x.Foo". It then returns a new
     * Throwable with message "tag:original message" and the original as its cause; a null input
     * still yields a Throwable, with message "tag:null" and no cause.
     */
    private fun wrapThrowable(throwable: Throwable?, tag: String): Throwable {
        //将第一条stack信息规格化
        throwable?.stackTrace?.let {
            throwable.stackTrace = it.mapIndexed { index, element ->
                if (index == 0) {
                    return@mapIndexed StackTraceElement("$tag:${element.className}", element.methodName,
                            element.fileName, element.lineNumber)
                } else {
                    return@mapIndexed element
                }
            }.toTypedArray()
        }
        return Throwable("$tag:${throwable?.message}", throwable)
    }

    fun install(context: Context) {
        val catchLevel = readCatchLevel(context)
        DebugLog.log(Logger2.tag("Cockroach"), "install catchLevel$catchLevel")
        // At level 0, or when App.shouldSkipCrashCatch() is true, nothing is installed and default
        // crash handling stays in place.
        if (catchLevel > 0 && !App.shouldSkipCrashCatch()) {
            Cockroach.install(context, CatchCallback(Thread.getDefaultUncaughtExceptionHandler(), catchLevel))
        }
    }

    class CatchCallback(private val handler: Thread.UncaughtExceptionHandler?,
                        private val catchLevel: Int) : ExceptionHandler() {
        override fun onActivityLifecycleException(throwable: Throwable?, sIsSafeMode: Boolean) {
            Logger2.tag("Cockroach").write("onActivityLifecycleException $sIsSafeMode")
            // These two lifecycle messages are only logged, never reported or forwarded, whatever
            // the catch level; the !! below holds because ignored is true only when the message is
            // non-null.
            val ignored = (throwable?.message?.contains("Activity top position already set to onTop") == true
                    || "Already released" == throwable?.message)
            if (ignored) {
                Logger2.tag("Cockroach").write(throwable!!.message.orEmpty())
            } else {
                handleException(handler, Looper.getMainLooper().thread, throwable, catchLevel >= 3)
            }
        }

        override fun onSafeModeState(safeMode: Boolean) {
            DebugLog.log(Logger2.tag("Cockroach"), "onSafeModeState:$safeMode")
        }

        override fun onUncaughtExceptionHappened(thread: Thread, throwable: Throwable?) {
            DebugLog.log(Logger2.tag("Cockroach"), "onUncaughtExceptionHappened:${thread.name}")
            handleException(handler, thread, throwable, catchLevel >= 1)
        }

        override fun onMainThreadExceptionHappened(throwable: Throwable, sIsSafeMode: Boolean) {
            Logger2.tag("Cockroach").write("onMainThreadExceptionHappened $sIsSafeMode")
            handleException(handler, Looper.getMainLooper().thread, throwable, catchLevel >= 2)
        }

        override fun onMayBeBlackScreen(thread: Thread, throwable: Throwable?) {
            DebugLog.log(Logger2.tag("Cockroach"), "onMayBeBlackScreen:$thread")
            // Possible black-screen cases pass notFatal as false, so they are fatal unless
            // isIgnoredFatal matches.
            handleException(handler, thread, throwable, false)
        }
    }

    /**
     * Matches known exception types by message substring, except ArrayIndexOutOfBoundsException,
     * which is matched against its full stack-trace text; a null throwable or any other type
     * returns false.
     */
    private fun isIgnoredFatal(throwable: Throwable?): Boolean {
        val e = throwable
        if (e is IllegalStateException) {
            if (e.message?.contains("recycled") == true) return true
            if (e.message?.contains("zay.c") == true) return true
            if (e.message?.contains("AwContents") == true) return true
            if (e.message?.contains("onSaveInstanceState") == true) return true
        }
        if (e is NullPointerException) {
            if (e.message?.contains("handleLaunchActivity") == true) return true
            if (e.message?.contains("TransitionManager") == true) return true
        }
        if (e is ArrayIndexOutOfBoundsException) {
            if (e.stackTraceToString()?.contains("DynamicLayout") == true) return true
        }
        return false
    }


    fun handleException(handler: Thread.UncaughtExceptionHandler?, thread: Thread, throwable: Throwable?, notFatal: Boolean) {
        Logger2.tag("Cockroach").log("exception path : ${PathTracker.getPath()}")
        when {
            // A null throwable here records nothing.
            notFatal || isIgnoredFatal(throwable) -> {
                //非致命错误，通过 FirebaseCrashlytics 收发上报
                DebugLog.log(Logger2.tag("Cockroach"), "NotFatal error")
                throwable?.let {
                    val throwable1 = wrapThrowable(throwable, "Catch-Crash-Exception")
                    Firebase.crashlytics.recordException(throwable1)
                }
            }
            else -> {
                //不进行crash捕获
                DebugLog.log(Logger2.tag("Cockroach"), "default error,kill app $throwable")
                // If the captured handler is null, nothing is forwarded, and the process ends only
                // through the exit branch below.
                handler?.uncaughtException(thread, wrapThrowable(throwable, "Force-Close-Exception"))
                // Only when config useSystemExit is 1 does the code sleep 1500 ms, kill its own
                // process, and then call exitProcess(0).
                if (ClientConfigManager.xConfig.debug.useSystemExit == 1) {
                    SystemClock.sleep(1500)
                    Process.killProcess(Process.myPid())
                    exitProcess(0)
                }
            }
        }
    }

}
