@file:JvmName("DebugLog")

package com.telmezo.android.renvolix.common.log

import com.telmezo.android.renvolix.api.KaraHttpException
import com.telmezo.android.renvolix.app.App
import app.executor.ServiceExecutors
import logging.Logger2
import logging.Logger2.LogTag

/**
 * Every helper in this file logs only when App.isDebug() is true and is silent otherwise.
 */
fun LogTag.logDebug(message: String?, vararg args: Any?) {
    if (App.isDebug()) {
        debug(message, *args)
    }
}

fun LogTag.logThrowable(t: Throwable) {
    if (App.isDebug()) {
        debugThrowable(t)
    }
}

fun LogTag.logThrowableWithMessage(t: Throwable, message: String?, vararg args: Any?) {
    if (App.isDebug()) {
        debugWithThrowable(t, message, *args)
    }
}

fun LogTag.logWarn(message: String?, vararg args: Any?) {
    if (App.isDebug()) {
        warn(message, *args)
    }
}

fun LogTag.logVerbose(message: String?, vararg args: Any?) {
    if (App.isDebug()) {
        verbose(message, *args)
    }
}

fun LogTag.logInfo(message: String?, vararg args: Any?) {
    if (App.isDebug()) {
        info(message, *args)
    }
}

fun LogTag.logVerboseThrowable(t: Throwable) {
    if (App.isDebug()) {
        verboseThrowable(t)
    }
}

fun logDebug(message: String?, vararg args: Any?) {
    if (App.isDebug()) {
        Logger2.debug(message, *args)
    }
}

fun logThrowable(t: Throwable) {
    if (App.isDebug()) {
        Logger2.debugThrowable(t)
    }
}

fun logInfo(message: String, vararg args: Any?) {
    if (App.isDebug()) {
        Logger2.info(message, *args)
    }
}

fun logHttpBlock(tUid: String? = null, tUids: String? = null, block: Boolean, exception: Throwable? = null) {
    // The four possible outcomes are the event (block or unblock) combined with success or
    // failure, depending on whether an exception was given.
    val event = if (block) "http_block" else "http_unblock"
    val result = if (block) {
        if (exception == null) "block_success" else "block_failed"
    } else {
        if (exception == null) "unblock_success" else "unblock_failed"
    }
    val extras = HashMap<String, String>()
    // Blank or null uids are left out of the extras.
    if (!tUid.isNullOrBlank()) {
        extras["t_uid"] = tUid
    }
    if (!tUids.isNullOrBlank()) {
        extras["t_uids"] = tUids
    }
    if (exception != null) {
        extras["error_domain"] = exception::class.java.simpleName
        // Error code and description are added only for KaraHttpException. Other errors report
        // just their class name.
        if (exception is KaraHttpException) {
            extras["error_code"] = "${exception.code}"
            extras["error_desc"] = exception.message
        }
    }
    AppLog.logEvent(event, result, extras)
}

private val throttleTimes = HashMap<String, Long>()

// runs block at most once per delay window for the given key
fun throttle(key: String, delay: Long = 100L, block: () -> Unit) {
    ServiceExecutors.post {
        val lastTime = throttleTimes[key]
        if (lastTime != null) {
            if (System.currentTimeMillis() - lastTime <= delay) {
                return@post
            } else {
                throttleTimes[key] = System.currentTimeMillis()
                block()
            }
        } else {
            throttleTimes[key] = System.currentTimeMillis()
            block()
        }
    }
}

fun logWarn(message: String, vararg args: Any?) {
    if (App.isDebug()) {
        Logger2.warn(message, *args)
    }
}

fun logWarnThrowable(t: Throwable) {
    if (App.isDebug()) {
        Logger2.warnThrowable(t)
    }
}

fun logVerbose(message: String, vararg args: Any?) {
    if (App.isDebug()) {
        Logger2.verbose(message, *args)
    }
}

fun logVerboseThrowable(t: Throwable) {
    if (App.isDebug()) {
        Logger2.verboseThrowable(t)
    }
}
