/*
 * Maps the many launcher names used by screens and repositories onto three targets:
 * launchCoroutine, launchCoroutineByIO and launchCoroutineByMain. Apart from choosing a scope, no
 * alias adds behaviour, so a change to dispatching or error handling belongs in those targets, and
 * every alias picks it up. repeatCoroutine is the one exception: it collects a flow only while a
 * lifecycle owner stays in a given state.
 */
package com.telmezo.android.renvolix.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/*
 * The launch helpers of CommonCoroutineKt under the names other files give them. Each one runs
 * block with the shared exception handler (errors go to error when given): the forms without a
 * scope on the shared Default (or IO, or Main, as named) scope, the others in their scope.
 */

fun launchMain(error: ((Throwable) -> Unit)? = null, block: suspend CoroutineScope.() -> Unit): Job =
    launchCoroutineByMain(error, block)

/**
 * The receiver form of launchMain. It makes the same launchCoroutineByMain call as the top-level
 * form, so code inside a scope can use the name.
 */
fun CoroutineScope.launchMain(error: ((Throwable) -> Unit)? = null, block: suspend CoroutineScope.() -> Unit): Job =
    launchCoroutineByMain(error, block)

fun launchOnUI(error: ((Throwable) -> Unit)? = null, block: suspend CoroutineScope.() -> Unit): Job =
    launchCoroutineByMain(error, block)

fun launchOnMainDefault(error: ((Throwable) -> Unit)? = null, block: suspend CoroutineScope.() -> Unit): Job =
    launchCoroutineByMain(error, block)

fun CoroutineScope.launchOnUi(error: ((Throwable) -> Unit)? = null, block: suspend CoroutineScope.() -> Unit): Job =
    launchCoroutineByMain(error, block)

fun CoroutineScope.mainCoroutine(error: ((Throwable) -> Unit)? = null, block: suspend CoroutineScope.() -> Unit): Job =
    launchCoroutineByMain(error, block)

/**
 * From here to launchWithJob, every name makes the same Default-scope call. Passing no error
 * leaves the failure to the shared handler.
 */
fun launchCoroutineSafe(error: ((Throwable) -> Unit)? = null, block: suspend CoroutineScope.() -> Unit): Job =
    launchCoroutine(error, block = block)

fun launchOnDefaultScope(error: ((Throwable) -> Unit)? = null, block: suspend CoroutineScope.() -> Unit): Job =
    launchCoroutine(error, block = block)

fun launchCoroutineDefaultScope(error: ((Throwable) -> Unit)? = null, block: suspend CoroutineScope.() -> Unit): Job =
    launchCoroutine(error, block = block)

fun launchCoroutineUnscoped(error: ((Throwable) -> Unit)? = null, block: suspend CoroutineScope.() -> Unit): Job =
    launchCoroutine(error, block = block)

fun launchCoroutineAsync(error: ((Throwable) -> Unit)? = null, block: suspend CoroutineScope.() -> Unit): Job =
    launchCoroutine(error, block = block)

fun launchCoroutineWithDefault(error: ((Throwable) -> Unit)? = null, block: suspend CoroutineScope.() -> Unit): Job =
    launchCoroutine(error, block = block)

fun launchWithJob(error: ((Throwable) -> Unit)? = null, block: suspend CoroutineScope.() -> Unit): Job =
    launchCoroutine(error, block = block)

/** On the IO scope, or in scope (on IO) when one is given. */
fun launchIo(scope: CoroutineScope? = null, block: suspend CoroutineScope.() -> Unit): Job =
    scope?.launchCoroutineByIO(null, block) ?: launchCoroutineByIO(null, block)

/**
 * The receiver form with an error callback. The top-level launchIo above takes a nullable scope
 * instead and never passes an error callback.
 */
fun CoroutineScope.launchIO(error: ((Throwable) -> Unit)? = null, block: suspend CoroutineScope.() -> Unit): Job =
    launchCoroutineByIO(error, block)

/**
 * The given scope is always used; there is no fallback to the shared IO scope and no error
 * callback.
 */
fun launchInScopeIO(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job =
    scope.launchCoroutineByIO(null, block)

/**
 * Unlike launchOn, the caller supplies the scope. When errorHandler is null, the shared handler
 * reports the failure.
 */
fun launchWithLifecycle(
    scope: CoroutineScope,
    errorHandler: ((Throwable) -> Unit)? = null,
    block: suspend CoroutineScope.() -> Unit
): Job = scope.launchCoroutine(errorHandler, block = block)

/**
 * The same call as launchWithLifecycle, with the block named action.
 */
fun launchWithHandler(
    scope: CoroutineScope,
    error: ((Throwable) -> Unit)? = null,
    action: suspend CoroutineScope.() -> Unit
): Job = scope.launchCoroutine(error, block = action)

/** In owner's lifecycle scope (main thread). */
fun launchOn(owner: LifecycleOwner, block: suspend CoroutineScope.() -> Unit): Job =
    owner.lifecycleScope.launchCoroutine(null, block = block)

/**
 * From here to launchTimerEmit, each name launches in the receiver scope through launchCoroutine.
 * None retries, emits or times anything by itself.
 */
fun CoroutineScope.launchCoroutineWithScope(error: ((Throwable) -> Unit)? = null, block: suspend CoroutineScope.() -> Unit): Job =
    launchCoroutine(error, block = block)

fun CoroutineScope.launchCorInScope(error: ((Throwable) -> Unit)? = null, block: suspend CoroutineScope.() -> Unit): Job =
    launchCoroutine(error, block = block)

fun CoroutineScope.launchLifecycleCoroutine(error: ((Throwable) -> Unit)? = null, block: suspend CoroutineScope.() -> Unit): Job =
    launchCoroutine(error, block = block)

fun CoroutineScope.launchInLifecycleScope(error: ((Throwable) -> Unit)? = null, block: suspend CoroutineScope.() -> Unit): Job =
    launchCoroutine(error, block = block)

fun CoroutineScope.launchCatching(error: ((Throwable) -> Unit)? = null, block: suspend CoroutineScope.() -> Unit): Job =
    launchCoroutine(error, block = block)

fun CoroutineScope.launchRetry(error: ((Throwable) -> Unit)? = null, block: suspend CoroutineScope.() -> Unit): Job =
    launchCoroutine(error, block = block)

fun CoroutineScope.launchEmit(error: ((Throwable) -> Unit)? = null, block: suspend CoroutineScope.() -> Unit): Job =
    launchCoroutine(error, block = block)

fun CoroutineScope.launchRequest(error: ((Throwable) -> Unit)? = null, block: suspend CoroutineScope.() -> Unit): Job =
    launchCoroutine(error, block = block)

fun CoroutineScope.launchTimerEmit(error: ((Throwable) -> Unit)? = null, block: suspend CoroutineScope.() -> Unit): Job =
    launchCoroutine(error, block = block)

/** Collects this flow in owner's lifecycle scope while owner is at least in state. */
fun <T> Flow<T>.repeatCoroutine(owner: LifecycleOwner, state: Lifecycle.State, collector: suspend (T) -> Unit): Job =
    owner.lifecycleScope.launch {
        // repeatOnLifecycle stays suspended until owner is destroyed. Each time owner reaches
        // state it starts the block, and it cancels the block when owner falls below that state.
        // With STARTED, for example, collection stops at onStop and begins again at onStart, so a
        // cold flow runs again from its start.
        owner.repeatOnLifecycle(state) {
            // collect waits for each collector call to return before taking the next value, so a
            // slow collector slows the flow's producer.
            collect { collector(it) }
        }
    }
