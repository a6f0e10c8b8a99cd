package com.telmezo.android.renvolix.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow

// Other names that the live-room screens give to the launchers of CommonCoroutineKt; all launch with
// its shared exception handler.

/** Runs block on the shared Default scope, off the main thread. */
fun launchBackground(block: suspend CoroutineScope.() -> Unit): Job = launchCoroutine(block = block)

fun launchWithDefaultScope(block: suspend CoroutineScope.() -> Unit): Job = launchCoroutine(block = block)

fun launchCoroutineWithDefaults(block: suspend CoroutineScope.() -> Unit): Job = launchCoroutine(block = block)

/** Runs block on the shared scope, not bound to any screen. */
fun launchGlobal(block: suspend CoroutineScope.() -> Unit): Job = launchCoroutine(block = block)

/** Runs block on the shared main-thread scope. */
fun launchCoroutineMain(block: suspend CoroutineScope.() -> Unit): Job = launchCoroutineByMain(block = block)

fun launchOnMain(block: suspend CoroutineScope.() -> Unit): Job = launchCoroutineByMain(block = block)

fun launchCoroutineIn(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job =
    scope.launchCoroutine(block = block)

/** Launches in this scope on its own dispatcher: a main-immediate scope starts block at once. */
fun CoroutineScope.launchInScopeNow(block: suspend CoroutineScope.() -> Unit): Job = launchCoroutine(block = block)

fun CoroutineScope.launchInScopeIo(block: suspend CoroutineScope.() -> Unit): Job = launchCoroutineByIO(block = block)

fun CoroutineScope.launchSafelyInMain(
    error: ((Throwable) -> Unit)? = null,
    block: suspend CoroutineScope.() -> Unit
): Job = launchCoroutineByMain(error, block)

/** Launches in this scope; error gets what block throws. */
fun CoroutineScope.launchWithErrorHandler(
    exceptionHandler: (Throwable) -> Unit,
    block: suspend CoroutineScope.() -> Unit
): Job = launchCoroutine(exceptionHandler, block = block)

/** Runs block in this owner's scope each time it reaches state, and cancels it when it falls below. */
fun LifecycleOwner.launchRepeatOnLifecycle(
    state: Lifecycle.State,
    block: suspend CoroutineScope.() -> Unit
): Job = lifecycleScope.launchCoroutine { repeatOnLifecycle(state, block) }

fun <T> Flow<T>.launchCollect(scope: CoroutineScope, callback: suspend (value: T) -> Unit) = observe(scope, callback)

fun <T> Flow<T>.collectWithScope(scope: CoroutineScope, callback: suspend (value: T) -> Unit) = observe(scope, callback)

fun <T> Flow<T>.collectFlowIn(scope: CoroutineScope, callback: suspend (value: T) -> Unit) = observe(scope, callback)
