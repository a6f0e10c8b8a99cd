/*
 * Starts coroutines on three shared app-wide scopes, or on a caller's scope, and routes every
 * uncaught failure through one handler built by createExceptionHandler. The handler logs the
 * failure, calls the caller's callback, may send bug events depending on ConfigManager settings,
 * and passes non-IO failures to ToastThrottle inside runIfAppFlag. Most public functions differ
 * only in their name, their dispatcher or whether they take a scope, and they end in
 * launchCoroutine, launchCoroutineByDefault, launchCorByMain or a direct launch. The Flow helpers
 * collect through launchCoroutine, so a failing callback is reported the same way.
 */
@file:JvmName("CommonCoroutineKt")

package com.telmezo.android.renvolix.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.common.config.ServerConfig
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.DebugLog
import logging.Logger2
import java.io.IOException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException
import javax.net.ssl.SSLException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Each scope has a SupervisorJob, so one failing child does not cancel its siblings, and the
 * handler on each launch sees that child's failure. None of these scopes is cancelled here, so
 * their jobs run until they finish or the process ends.
 */
private val defaultScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
private val ioScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
private val mainScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

/**
 * async keeps its failure in the returned Deferred and does not pass it to a
 * CoroutineExceptionHandler, so the handler in the context is not what reports failures here.
 */
fun asyncIO(
    error: ((Throwable) -> Unit)? = null,
    block: suspend CoroutineScope.() -> Unit
) = ioScope.async(createExceptionHandler(error)) {
    // The catch reports the failure itself and then rethrows, so the Deferred still completes
    // exceptionally and await throws the same error.
    try {
        block()
    } catch (t: Throwable) {
        // Cancellation is not reported as an error but is still rethrown below, so the Deferred
        // ends as cancelled.
        if (t !is CancellationException) {
            createExceptionHandler(error).handleException(coroutineContext, t)
        }
        throw t
    }
}

/**
 * Builds a new handler on each call, so each launch gets its own error callback. On launch it runs
 * only for root coroutines or direct children of a SupervisorJob.
 */
private fun createExceptionHandler(error: ((Throwable) -> Unit)?) =
    CoroutineExceptionHandler { _, throwable ->
        // cancellation is passed on instead of being reported
        if (throwable is CancellationException) {
            throw throwable
        }

        // Logs the full stack trace first, so the log entry is written even if the callback below
        // throws.
        DebugLog.e(
            Logger2.tag("launch_task"),
            "Caught-launchCoroutineByIO ${throwable.stackTraceToString()}"
        )
        // A null callback is skipped, and the failure is still logged and reported.
        error?.invoke(throwable)
        // A null list sends nothing. Each list entry equal to the current udid sends one event, so
        // a udid listed twice sends two. A null message is sent as the text "null".
        ConfigManager.xConfig.debug.reportCoroutineExceptionHandlerErrorUdidList?.forEach { debugUdid ->
            if (debugUdid == ServerConfig.RequestUdidCoroutine.udid) {
                AppLog.logEvent(
                    "app_buginfo",
                    "coroutine_exception_handler_error",
                    hashMapOf(
                        "err_msg" to throwable.message.toString(),
                        "stack_trace" to throwable.stackTraceToString().toString()
                    )
                )
            }
        }

        // This flag gates a second event that is independent of the udid list, so one failure can
        // send both events.
        if (ConfigManager.xConfig.debug.chatActivityFinishReport) {
            AppLog.logEvent(
                "app_buginfo",
                "coroutine_error",
                hashMapOf(
                    "message" to throwable.message.toString(),
                    "stack_trace" to throwable.stackTraceToString().toString()
                )
            )
        }


        runIfAppFlag {
            // Every listed network and SSL type is a subclass of IOException, so any IOException
            // is left out and never reaches ToastThrottle.
            if (throwable !is java.net.ConnectException
                && throwable !is java.net.UnknownHostException
                && throwable !is javax.net.ssl.SSLHandshakeException
                && throwable !is javax.net.ssl.SSLProtocolException
                && throwable !is SSLException
                && throwable !is SocketTimeoutException
                && throwable !is SocketException
                && throwable !is IOException
            ) {
                ToastThrottle.instance.shouldShow(throwable.message, 0)
            }
        }
    }

/**
 * Dispatchers.Main is the Android main thread, so block may touch views but must not block.
 */
fun launchCorByMain(
    error: ((Throwable) -> Unit)? = null,
    block: suspend CoroutineScope.() -> Unit
) = mainScope.launch(createExceptionHandler(error)) {
    block()
}

/**
 * Only exceptionHandler reaches the handler, and error only sets its default. For example,
 * launchCoroutine(error = f) calls f on failure, but launchCoroutine(error = f, exceptionHandler =
 * g) calls only g.
 */
fun launchCoroutine(
    error: ((Throwable) -> Unit)? = null,
    exceptionHandler: ((Throwable) -> Unit)? = error,
    block: suspend CoroutineScope.() -> Unit
) = defaultScope.launch(createExceptionHandler(exceptionHandler)) {
    block()
}

/**
 * The handler only runs if this scope's job is a SupervisorJob, as in lifecycleScope. Under a
 * plain Job parent, the failure goes to the parent and also cancels it and the siblings.
 */
fun CoroutineScope.launchCoroutine(
    error: ((Throwable) -> Unit)? = null,
    exceptionHandler: ((Throwable) -> Unit)? = error,
    block: suspend CoroutineScope.() -> Unit
) = launch(createExceptionHandler(exceptionHandler)) {
    block()
}

/** launchCoroutineByDefault outside a scope: on the app's default scope, as launchCoroutine. */
fun launchCoroutineByDefault(
    error: ((Throwable) -> Unit)? = null,
    block: suspend CoroutineScope.() -> Unit
) = defaultScope.launchCoroutineByDefault(error, block)

/**
 * A dispatcher passed to launch overrides the scope's dispatcher, so block runs on Default even in
 * a Main scope, while its job still belongs to this scope.
 */
fun CoroutineScope.launchCoroutineByDefault(
    error: ((Throwable) -> Unit)? = null,
    block: suspend CoroutineScope.() -> Unit
) = launch(createExceptionHandler(error) + Dispatchers.Default) {
    block()
}

fun launchCoroutineByIO(
    error: ((Throwable) -> Unit)? = null,
    block: suspend CoroutineScope.() -> Unit
) = ioScope.launch(createExceptionHandler(error)) {
    block()
}

/**
 * Same as launchCoroutineByDefault, with Dispatchers.IO taking the place of the scope's
 * dispatcher.
 */
fun CoroutineScope.launchCoroutineByIO(
    error: ((Throwable) -> Unit)? = null,
    block: suspend CoroutineScope.() -> Unit
) = launch(createExceptionHandler(error) + Dispatchers.IO) {
    block()
}

/**
 * Forces Dispatchers.Main whatever dispatcher this scope has.
 */
fun CoroutineScope.launchCoroutineByMain(
    error: ((Throwable) -> Unit)? = null,
    block: suspend CoroutineScope.() -> Unit
) = launch(createExceptionHandler(error) + Dispatchers.Main) {
    block()
}

/** launchCoroutine under the name some screens use. */
fun runCoroutine(
    error: ((Throwable) -> Unit)? = null,
    block: suspend CoroutineScope.() -> Unit
) = launchCoroutine(error, block = block)

/**
 * Same as launchCorByMain, on the shared main scope.
 */
fun launchCoroutineByMain(
    error: ((Throwable) -> Unit)? = null,
    block: suspend CoroutineScope.() -> Unit
) = mainScope.launch(createExceptionHandler(error)) {
    block()
}

/**
 * Same as launchCoroutine, but without a separate exceptionHandler parameter.
 */
fun launchCoroutineNew(
    error: ((Throwable) -> Unit)? = null,
    block: suspend CoroutineScope.() -> Unit
) = defaultScope.launch(createExceptionHandler(error)) {
    block()
}

/** launchCoroutine, on the shared Default scope, under the name some files use. */
fun launchCoroutineDefault(
    error: ((Throwable) -> Unit)? = null,
    block: suspend CoroutineScope.() -> Unit
) = launchCoroutine(error, block = block)

/** launchCoroutine, on the shared Default scope, under the name the live core uses. */
fun launchCoroutineScoped(
    error: ((Throwable) -> Unit)? = null,
    block: suspend CoroutineScope.() -> Unit
) = launchCoroutine(error, block = block)

fun CoroutineScope.launchCoroutineDefault(
    error: ((Throwable) -> Unit)? = null,
    block: suspend CoroutineScope.() -> Unit
) = launchCoroutineByDefault(error, block)

/** Launches in this scope with the shared exception handler, as launchCoroutine does. */
fun CoroutineScope.safeLaunch(
    error: ((Throwable) -> Unit)? = null,
    block: suspend CoroutineScope.() -> Unit
) = this.launchCoroutine(error, block = block)

/**
 * Runs on the shared main scope through launchCorByMain.
 */
fun launchInMain(
    error: ((Throwable) -> Unit)? = null,
    block: suspend CoroutineScope.() -> Unit
) = launchCorByMain(error, block)

/** Launches block in this scope with the shared exception handler. */
fun CoroutineScope.launchTask(
    error: ((Throwable) -> Unit)? = null,
    block: suspend CoroutineScope.() -> Unit
) = this.launchCoroutine(error, block = block)

/**
 * All of these scope extensions go through this.launchCoroutine, so the rule on SupervisorJob
 * above applies to each of them.
 */
fun CoroutineScope.launchWithScope(
    error: ((Throwable) -> Unit)? = null,
    block: suspend CoroutineScope.() -> Unit
) = this.launchCoroutine(error, block = block)

fun CoroutineScope.launchCoroutineInScope(
    error: ((Throwable) -> Unit)? = null,
    block: suspend CoroutineScope.() -> Unit
) = this.launchCoroutine(error, block = block)

/**
 * No callback is passed, so failures are only logged and reported through the handler.
 */
fun launchCoroutineInScope(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit) =
    scope.launchCoroutine(null, block = block)

fun CoroutineScope.launchSafely(
    error: ((Throwable) -> Unit)? = null,
    block: suspend CoroutineScope.() -> Unit
) = this.launchCoroutine(error, block = block)

fun CoroutineScope.launchSafe(
    error: ((Throwable) -> Unit)? = null,
    block: suspend CoroutineScope.() -> Unit
) = this.launchCoroutine(error, block = block)

fun CoroutineScope.launchOnScope(
    error: ((Throwable) -> Unit)? = null,
    block: suspend CoroutineScope.() -> Unit
) = this.launchCoroutine(error, block = block)

fun CoroutineScope.launchJob(
    error: ((Throwable) -> Unit)? = null,
    block: suspend CoroutineScope.() -> Unit
) = this.launchCoroutine(error, block = block)

fun CoroutineScope.launchScoped(
    error: ((Throwable) -> Unit)? = null,
    block: suspend CoroutineScope.() -> Unit
) = this.launchCoroutine(error, block = block)

fun CoroutineScope.launchCoroutineOn(
    error: ((Throwable) -> Unit)? = null,
    block: suspend CoroutineScope.() -> Unit
) = this.launchCoroutine(error, block = block)

/** Launches block in scope, or in the shared Default scope when none is given. */
fun launchScoped(scope: CoroutineScope? = null, block: suspend CoroutineScope.() -> Unit) =
    scope?.launchCoroutine(null, block = block) ?: launchCoroutine(null, block = block)

/**
 * A null scope falls back to the shared Default scope. launch always returns a Job, so the elvis
 * only acts when scope is null.
 */
fun launchDefault(scope: CoroutineScope? = null, block: suspend CoroutineScope.() -> Unit) =
    scope?.launchCoroutine(null, block = block) ?: launchCoroutine(null, block = block)

/**
 * Same fallback as launchDefault: the given scope if present, otherwise the shared Default scope.
 */
fun launchCoroutineOn(scope: CoroutineScope? = null, block: suspend CoroutineScope.() -> Unit) =
    scope?.launchCoroutine(null, block = block) ?: launchCoroutine(null, block = block)

/** Runs block in scope each time this owner reaches state, and cancels it when it falls below. */
fun LifecycleOwner.launchWithScope(scope: CoroutineScope, state: Lifecycle.State, block: suspend CoroutineScope.() -> Unit) =
    scope.launchCoroutine(null) { repeatOnLifecycle(state, block) }

/**
 * Returns nothing, so the caller cannot cancel this collection alone, and it stops only when scope
 * is cancelled or the flow completes.
 */
fun <T> Flow<T>.observe(scope: CoroutineScope, callback: suspend (value: T) -> Unit) {
    // If the flow or the callback throws, collection stops for good and the error goes to the
    // shared handler with no callback.
    scope.launchCoroutine {
        collect {
            callback(it)
        }
    }
}

/**
 * collectFlow, collectIn and collectInScope are plain aliases of observe.
 */
fun <T> Flow<T>.collectFlow(scope: CoroutineScope, callback: suspend (value: T) -> Unit) = observe(scope, callback)

fun <T> Flow<T>.collectIn(scope: CoroutineScope, callback: suspend (value: T) -> Unit) = observe(scope, callback)

fun <T> Flow<T>.collectInScope(scope: CoroutineScope, callback: suspend (value: T) -> Unit) = observe(scope, callback)

/** Collects this flow while owner is at least state, as repeatOnLifecycle does. */
fun <T> Flow<T>.launchAndCollectIn(
    owner: LifecycleOwner,
    state: Lifecycle.State = Lifecycle.State.STARTED,
    callback: suspend (value: T) -> Unit
) = owner.lifecycleScope.launchCoroutine(null) {
    // Each time owner reaches state again, the flow is collected again from the start, so a cold
    // flow re-runs its upstream work.
    owner.repeatOnLifecycle(state) {
        collect { callback(it) }
    }
}
