/*
 * Wraps the app's loggers so that messages are written only when App.isDebug() is true. It offers
 * extension functions on Logger2.LogTag and Timber.Tree, top-level functions that write through
 * Logger2 without a tag, and the DebugLog object. DebugLog repeats these as @JvmStatic methods
 * under many names and sends each through one private write, which falls back to Timber.asTree()
 * when no tree is given. logHttpBlock turns the outcome of a block or unblock request into an
 * AppLog event with the target ids and error details. throttle runs a block only when its key has
 * not run within a delay window.
 */
package com.telmezo.android.renvolix.common.log

import com.telmezo.android.renvolix.api.KaraHttpException
import com.telmezo.android.renvolix.app.App
import app.executor.ServiceExecutors
import logging.Logger2
import logging.Logger2.LogTag
import timber.log.Timber
import android.util.Log

/**
 * The LogTag forms call the tag's own method of the same level; args are spread with * so they
 * reach the formatter as separate values rather than one array.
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

// The same helpers on the Timber.Tree that Timber.tag(...) gives.
fun Timber.Tree.logDebug(message: String?, vararg args: Any?) {
    // These map to Timber's d, w, v and i members; the debug check keeps each call out of every
    // planted tree in release builds.
    if (App.isDebug()) d(message, *args)
}

fun Timber.Tree.logThrowable(t: Throwable) {
    if (App.isDebug()) d(t)
}

fun Timber.Tree.logThrowableWithMessage(t: Throwable, message: String?, vararg args: Any?) {
    if (App.isDebug()) d(t, message, *args)
}

fun Timber.Tree.logWarn(message: String?, vararg args: Any?) {
    if (App.isDebug()) w(message, *args)
}

fun Timber.Tree.logVerbose(message: String?, vararg args: Any?) {
    if (App.isDebug()) v(message, *args)
}

fun Timber.Tree.logInfo(message: String?, vararg args: Any?) {
    if (App.isDebug()) i(message, *args)
}

fun Timber.Tree.logVerboseThrowable(t: Throwable) {
    if (App.isDebug()) v(t)
}

/** logDebug with the tag first. */
@JvmName("logDebugTagFirst")
fun logDebug(tag: LogTag, message: String?, vararg args: Any?) = tag.logDebug(message, *args)

/**
 * These untagged forms write through Logger2 itself rather than a tag.
 */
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
    // Event and label come from block and exception. block = true with no exception gives
    // http_block / block_success; block = false with an exception gives http_unblock /
    // unblock_failed. Null or blank ids are left out of the extras. Any exception adds its simple
    // class name as error_domain, and a KaraHttpException also adds its code and message.
    val event = if (block) "http_block" else "http_unblock"
    val result = if (block) {
        if (exception == null) "block_success" else "block_failed"
    } else {
        if (exception == null) "unblock_success" else "unblock_failed"
    }
    val extras = HashMap<String, String>()
    if (!tUid.isNullOrBlank()) {
        extras["t_uid"] = tUid
    }
    if (!tUids.isNullOrBlank()) {
        extras["t_uids"] = tUids
    }
    if (exception != null) {
        extras["error_domain"] = exception::class.java.simpleName
        if (exception is KaraHttpException) {
            extras["error_code"] = "${exception.code}"
            extras["error_desc"] = exception.message
        }
    }
    AppLog.logEvent(event, result, extras)
}

/**
 * Last run time in milliseconds for each throttle key. Entries are never removed, and the map is
 * touched only inside the task that throttle posts.
 */
private val throttleTimes = HashMap<String, Long>()

// runs block at most once per delay window for the given key
fun throttle(key: String, delay: Long = 100L, block: () -> Unit) {
    // The check and the run happen in the posted task, on whatever thread ServiceExecutors.post
    // uses. With delay 100 and a run at 1000 ms, calls at 1080 and 1100 are dropped (80 and 100
    // are ≤ 100), while a call at 1101 runs and becomes the new start. A dropped call is
    // discarded, not deferred.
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

/** The same on any tree: each logs message under the tree's tag when App.isDebug() is true. */
private fun Timber.Tree.write(priority: Int, t: Throwable?, message: String?, args: Array<out Any?>) {
    if (App.isDebug()) {
        // Uses the member log that takes a priority first, so the helpers below differ only in the
        // level and throwable they pass.
        log(priority, t, message, *args)
    }
}

/**
 * From debugLog through auto, these twelve names all write identically at DEBUG level.
 */
fun Timber.Tree.debugLog(message: String?, vararg args: Any?) = write(Log.DEBUG, null, message, args)

/**
 * The member Tree.log starts with a priority Int, so a call whose first argument is a message
 * string resolves to this extension instead.
 */
fun Timber.Tree.log(message: String?, vararg args: Any?) = write(Log.DEBUG, null, message, args)

fun Timber.Tree.logTagged(message: String?, vararg args: Any?) = write(Log.DEBUG, null, message, args)

fun Timber.Tree.logMessage(message: String?, vararg args: Any?) = write(Log.DEBUG, null, message, args)

fun Timber.Tree.printLog(message: String?, vararg args: Any?) = write(Log.DEBUG, null, message, args)

fun Timber.Tree.logD(message: String?, vararg args: Any?) = write(Log.DEBUG, null, message, args)

fun Timber.Tree.logWithTag(message: String?, vararg args: Any?) = write(Log.DEBUG, null, message, args)

fun Timber.Tree.logd(message: String?, vararg args: Any?) = write(Log.DEBUG, null, message, args)

fun Timber.Tree.debug(message: String?, vararg args: Any?) = write(Log.DEBUG, null, message, args)

fun Timber.Tree.writeLog(message: String?, vararg args: Any?) = write(Log.DEBUG, null, message, args)

fun Timber.Tree.logLifecycle(message: String?, vararg args: Any?) = write(Log.DEBUG, null, message, args)

fun Timber.Tree.auto(message: String?, vararg args: Any?) = write(Log.DEBUG, null, message, args)

/**
 * logi and infoLog write at INFO, and logError at ERROR.
 */
fun Timber.Tree.logi(message: String?, vararg args: Any?) = write(Log.INFO, null, message, args)

fun Timber.Tree.infoLog(message: String?, vararg args: Any?) = write(Log.INFO, null, message, args)

fun Timber.Tree.logError(message: String?, vararg args: Any?) = write(Log.ERROR, null, message, args)

/**
 * Writes only the throwable at ERROR; emptyArray fills the vararg slot.
 */
fun Timber.Tree.logException(t: Throwable?) = write(Log.ERROR, t, null, emptyArray())

/**
 * Tag-first forms of the same writer, for call sites that hold the tree as an argument.
 */
fun asDebugLog(tag: Timber.Tree, message: String?, vararg args: Any?) = tag.write(Log.DEBUG, null, message, args)

fun logStep(tag: Timber.Tree, message: String?, vararg args: Any?) = tag.write(Log.DEBUG, null, message, args)

fun logTask(tag: Timber.Tree, message: String?, vararg args: Any?) = tag.write(Log.DEBUG, null, message, args)

/**
 * Needed because the extension Tree.logError(message, args) above compiles to the same static
 * signature, (Tree, String, Object[]), in this file's class.
 */
@JvmName("logErrorOf")
fun logError(tag: Timber.Tree, message: String?, vararg args: Any?) = tag.write(Log.ERROR, null, message, args)

/**
 * Both go to the untagged Logger2 logDebug above, not to Timber.
 */
fun debugLog(message: String?, vararg args: Any?) = logDebug(message, *args)

fun logMessage(message: String?, vararg args: Any?) = logDebug(message, *args)

/**
 * Passes target as the single tUid; tUids stays null.
 */
fun logUserEvent(target: String?, isBlock: Boolean, exception: Throwable? = null) =
    logHttpBlock(tUid = target, block = isBlock, exception = exception)

/**
 * The helpers above under the names that callers give them: DebugLog.x(tag, message) logs under
 * the tag's tree, DebugLog.x(message) under no tag. Like them, each logs only when App.isDebug()
 * is true.
 */
object DebugLog {

    // With no tree, Timber.asTree() writes to every planted tree; with one, the call goes to the
    // given tree alone.
    private fun write(priority: Int, tree: Timber.Tree?, t: Throwable?, message: String?, args: Array<out Any?>) {
        if (App.isDebug()) {
            (tree ?: Timber.asTree()).log(priority, t, message, *args)
        }
    }

    // The first seven names, logDebug through logError, come in pairs: an untagged form and one
    // taking the tree first. Only the level and the tree differ.
    @JvmStatic
    fun logDebug(message: String?, vararg args: Any?) = write(Log.DEBUG, null, null, message, args)

    @JvmStatic
    fun logDebug(tag: Timber.Tree, message: String?, vararg args: Any?) = write(Log.DEBUG, tag, null, message, args)

    @JvmStatic
    fun log(message: String?, vararg args: Any?) = write(Log.DEBUG, null, null, message, args)

    @JvmStatic
    fun log(tag: Timber.Tree, message: String?, vararg args: Any?) = write(Log.DEBUG, tag, null, message, args)

    @JvmStatic
    fun logMessage(message: String?, vararg args: Any?) = write(Log.DEBUG, null, null, message, args)

    @JvmStatic
    fun logMessage(tag: Timber.Tree, message: String?, vararg args: Any?) = write(Log.DEBUG, tag, null, message, args)

    @JvmStatic
    fun d(message: String?, vararg args: Any?) = write(Log.DEBUG, null, null, message, args)

    @JvmStatic
    fun d(tag: Timber.Tree, message: String?, vararg args: Any?) = write(Log.DEBUG, tag, null, message, args)

    @JvmStatic
    fun logInfo(message: String?, vararg args: Any?) = write(Log.INFO, null, null, message, args)

    @JvmStatic
    fun logInfo(tag: Timber.Tree, message: String?, vararg args: Any?) = write(Log.INFO, tag, null, message, args)

    @JvmStatic
    fun e(message: String?, vararg args: Any?) = write(Log.ERROR, null, null, message, args)

    @JvmStatic
    fun e(tag: Timber.Tree, message: String?, vararg args: Any?) = write(Log.ERROR, tag, null, message, args)

    @JvmStatic
    fun logError(message: String?, vararg args: Any?) = write(Log.ERROR, null, null, message, args)

    @JvmStatic
    fun logError(tag: Timber.Tree, message: String?, vararg args: Any?) = write(Log.ERROR, tag, null, message, args)

    // Everything from logTagged to bindTree is the same DEBUG write under another name.
    @JvmStatic
    fun logTagged(tag: Timber.Tree, message: String?, vararg args: Any?) = write(Log.DEBUG, tag, null, message, args)

    @JvmStatic
    fun debug(tag: Timber.Tree, message: String?, vararg args: Any?) = write(Log.DEBUG, tag, null, message, args)

    @JvmStatic
    fun logWithTag(tag: Timber.Tree, message: String?, vararg args: Any?) = write(Log.DEBUG, tag, null, message, args)

    @JvmStatic
    fun logDebugTag(tag: Timber.Tree, message: String?, vararg args: Any?) = write(Log.DEBUG, tag, null, message, args)

    @JvmStatic
    fun logTag(tag: Timber.Tree, message: String?, vararg args: Any?) = write(Log.DEBUG, tag, null, message, args)

    @JvmStatic
    fun print(tag: Timber.Tree, message: String?, vararg args: Any?) = write(Log.DEBUG, tag, null, message, args)

    @JvmStatic
    fun logToTree(tag: Timber.Tree, message: String?, vararg args: Any?) = write(Log.DEBUG, tag, null, message, args)

    @JvmStatic
    fun logDebugTagged(tag: Timber.Tree, message: String?, vararg args: Any?) = write(Log.DEBUG, tag, null, message, args)

    @JvmStatic
    fun logWithTree(tag: Timber.Tree, message: String?, vararg args: Any?) = write(Log.DEBUG, tag, null, message, args)

    @JvmStatic
    fun logD(tag: Timber.Tree, message: String?, vararg args: Any?) = write(Log.DEBUG, tag, null, message, args)

    @JvmStatic
    fun logTagDebug(tag: Timber.Tree, message: String?, vararg args: Any?) = write(Log.DEBUG, tag, null, message, args)

    @JvmStatic
    fun logDebugWithTag(tag: Timber.Tree, message: String?, vararg args: Any?) = write(Log.DEBUG, tag, null, message, args)

    @JvmStatic
    fun logLaunch(tag: Timber.Tree, message: String?, vararg args: Any?) = write(Log.DEBUG, tag, null, message, args)

    @JvmStatic
    fun logEvent(tag: Timber.Tree, message: String?, vararg args: Any?) = write(Log.DEBUG, tag, null, message, args)

    @JvmStatic
    fun bindTree(tag: Timber.Tree, message: String?, vararg args: Any?) = write(Log.DEBUG, tag, null, message, args)

    // logTaggedInfo, info, i and logNotice write at INFO; warn and logTaggedWarn write at WARN; v
    // writes at VERBOSE.
    @JvmStatic
    fun logTaggedInfo(tag: Timber.Tree, message: String?, vararg args: Any?) = write(Log.INFO, tag, null, message, args)

    @JvmStatic
    fun info(tag: Timber.Tree, message: String?, vararg args: Any?) = write(Log.INFO, tag, null, message, args)

    @JvmStatic
    fun i(tag: Timber.Tree, message: String?, vararg args: Any?) = write(Log.INFO, tag, null, message, args)

    @JvmStatic
    fun logNotice(tag: Timber.Tree, message: String?, vararg args: Any?) = write(Log.INFO, tag, null, message, args)

    @JvmStatic
    fun warn(tag: Timber.Tree, message: String?, vararg args: Any?) = write(Log.WARN, tag, null, message, args)

    @JvmStatic
    fun logTaggedWarn(tag: Timber.Tree, message: String?, vararg args: Any?) = write(Log.WARN, tag, null, message, args)

    @JvmStatic
    fun v(tag: Timber.Tree, message: String?, vararg args: Any?) = write(Log.VERBOSE, tag, null, message, args)

    @JvmStatic
    fun logErrorMessage(tag: Timber.Tree, message: String?, vararg args: Any?) = write(Log.ERROR, tag, null, message, args)

    @JvmStatic
    fun logErrorWithTag(tag: Timber.Tree, message: String?, vararg args: Any?) = write(Log.ERROR, tag, null, message, args)

    // The same DEBUG write with a throwable attached, chosen over the message-only logWithTag when
    // the second argument is a Throwable.
    @JvmStatic
    fun logWithTag(tag: Timber.Tree, t: Throwable?, message: String?, vararg args: Any?) = write(Log.DEBUG, tag, t, message, args)

    // Takes the tag as a string and wraps it with Timber.tag; no format args are passed.
    @JvmStatic
    fun d(tag: String, message: String?) = write(Log.DEBUG, Timber.tag(tag), null, message, emptyArray())

    @JvmStatic
    fun logWarn(message: String?, vararg args: Any?) = write(Log.WARN, null, null, message, args)

    @JvmStatic
    fun logVerbose(message: String?, vararg args: Any?) = write(Log.VERBOSE, null, null, message, args)

    // These five write only the throwable at ERROR under the given tree. This logError is picked
    // over logError(tag, message) when the second argument is a Throwable.
    @JvmStatic
    fun logError(tag: Timber.Tree, t: Throwable?) = write(Log.ERROR, tag, t, null, emptyArray())

    @JvmStatic
    fun logTaggedThrowable(tag: Timber.Tree, t: Throwable?) = write(Log.ERROR, tag, t, null, emptyArray())

    @JvmStatic
    fun logException(tag: Timber.Tree, t: Throwable?) = write(Log.ERROR, tag, t, null, emptyArray())

    @JvmStatic
    fun logTagThrowable(tag: Timber.Tree, t: Throwable?) = write(Log.ERROR, tag, t, null, emptyArray())

    @JvmStatic
    fun logThrowableWithTag(tag: Timber.Tree, t: Throwable?) = write(Log.ERROR, tag, t, null, emptyArray())

    // The package-qualified name is required here: inside this object, an unqualified
    // logThrowable(t) would resolve to this member and call itself. The same holds for the
    // forwards below.
    @JvmStatic
    fun logThrowable(t: Throwable) = com.telmezo.android.renvolix.common.log.logThrowable(t)

    @JvmStatic
    fun logVerboseThrowable(t: Throwable) = com.telmezo.android.renvolix.common.log.logVerboseThrowable(t)

    @JvmStatic
    fun logWarnThrowable(t: Throwable) = com.telmezo.android.renvolix.common.log.logWarnThrowable(t)

    // Forwards with the same default delay of 100 ms.
    @JvmStatic
    fun throttle(key: String, delay: Long = 100L, block: () -> Unit) = com.telmezo.android.renvolix.common.log.throttle(key, delay, block)

    // A CharSequence argument is passed as tUids, the multi-id field, while the String overloads
    // below pass tUid. In each wrapper the boolean becomes block.
    @JvmStatic
    fun logHttpBlock(content: CharSequence?, isBlock: Boolean, error: Throwable? = null) = com.telmezo.android.renvolix.common.log.logHttpBlock(tUids = content?.toString(), block = isBlock, exception = error)

    @JvmStatic
    fun logHttpBlock(tUid: String?, isAdd: Boolean, error: Throwable? = null) = com.telmezo.android.renvolix.common.log.logHttpBlock(tUid = tUid, block = isAdd, exception = error)

    @JvmStatic
    fun logUser(tUid: String?, isBlack: Boolean, throwable: Throwable? = null) = com.telmezo.android.renvolix.common.log.logHttpBlock(tUid = tUid, block = isBlack, exception = throwable)

    @JvmStatic
    fun logBlockUser(tUid: String?, isBlock: Boolean, throwable: Throwable? = null) = com.telmezo.android.renvolix.common.log.logHttpBlock(tUid = tUid, block = isBlock, exception = throwable)

    @JvmStatic
    fun logBlockOperation(tUid: String?, isBlock: Boolean, error: Throwable? = null) = com.telmezo.android.renvolix.common.log.logHttpBlock(tUid = tUid, block = isBlock, exception = error)

    @JvmStatic
    fun logRemoveBlackList(tUid: String?, isBlock: Boolean, exception: Throwable? = null) = com.telmezo.android.renvolix.common.log.logHttpBlock(tUid = tUid, block = isBlock, exception = exception)

    // Positional form that fills both id fields.
    @JvmStatic
    fun logUserError(tUid: String?, tUids: String?, block: Boolean, exception: Throwable?) = com.telmezo.android.renvolix.common.log.logHttpBlock(tUid, tUids, block, exception)
}
