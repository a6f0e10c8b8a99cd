/*
 * Finds the name of the running process by trying four sources in turn and taking the first
 * non-empty answer. The sources are Application.getProcessName on Android P and later,
 * ActivityThread.currentProcessName through reflection, the ActivityManager entry whose pid
 * matches, and finally /proc/<pid>/cmdline. Each source returns null on failure, so the chain
 * moves on to the next. The last source's result is returned as is.
 */
package com.telmezo.android.renvolix.utils

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.log.DebugLog
import java.io.BufferedReader
import java.io.FileInputStream
import java.io.InputStreamReader
import java.lang.reflect.Method

object ProcessNameUtils {
    private fun readProcessNameFromCmdline(): String? {
        val pid = android.os.Process.myPid()
        var reader: BufferedReader? = null
        return try {
            reader = BufferedReader(
                InputStreamReader(
                    FileInputStream("/proc/$pid/cmdline"),
                    "iso-8859-1"
                )
            )

            var ch: Int
            val b = StringBuilder()
            do {
                ch = reader.read()
                // cmdline holds NUL-separated arguments, so reading stops at the first NUL (0) or
                // at end of stream (-1), which leaves only the process name. ISO-8859-1 maps each
                // byte to one char.
                if (ch <= 0) {
                    break
                }
                b.append(ch.toChar())
            } while (true)
            if (App.isDebug()) {
                DebugLog.logDebug("Process get processName = %s", b.toString())
            }
            b.toString()
        } catch (e: Throwable) {
            // Any read error gives null, and finally still closes the reader.
            null
        } finally {
            try {
                reader?.close()
            } catch (ignored: Exception) {
            }
        }
    }

    private fun getProcessNameFromActivityManager(context: Context?): String? {
        if (context == null) {
            return null
        }
        val currentPid = android.os.Process.myPid()
        val activityManager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // A null process list yields null. Otherwise the entry whose pid equals this process's pid
        // supplies the name.
        val runningApps = activityManager.runningAppProcesses ?: return null
        for (process in runningApps) {
            if (process.pid == currentPid) {
                if (App.isDebug()) {
                    DebugLog.logDebug("Process processName = %s", process.processName)
                }
                return process.processName
            }
        }
        return null
    }

    private fun getProcessNameFromActivityThread(): String? {
        var processName: String? = null
        try {
            // initialize = false loads the class without running its static initializers.
            // currentProcessName is static, so invoke gets a null receiver. A non-String result or
            // any exception leaves processName null.
            val cls = Class.forName("android.app.ActivityThread", false, Application::class.java.classLoader)
            val method: Method = cls.getDeclaredMethod("currentProcessName")
            method.isAccessible = true
            val result = method.invoke(null)
            if (result is String) {
                if (App.isDebug()) {
                    DebugLog.logDebug("ActivityThread Process processName = %s", result)
                }
                processName = result
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        return processName
    }

    private fun getProcessNameFromApplication(): String? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Below P this source always returns null, so getProcessName falls through to the
            // reflection path.
            Application.getProcessName()
        } else null
    }

    fun getProcessName(context: Context?): String? {
        // A null context returns null before any source is tried, though only the ActivityManager
        // source uses it.
        if (context == null) {
            return null
        }
        val processName: String? = getProcessNameFromApplication()
        return if (!processName.isNullOrEmpty()) {
            processName
        } else {
            getProcessNameFromActivityThread().takeUnless { it.isNullOrEmpty() }
                ?: getProcessNameFromActivityManager(context)
                    .takeUnless { it.isNullOrEmpty() } ?: readProcessNameFromCmdline()
        }
    }
}
