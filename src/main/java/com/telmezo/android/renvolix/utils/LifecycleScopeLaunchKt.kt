package com.telmezo.android.renvolix.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

/**
 * The form of [launchInScope] that the live screens call: starts block once the lifecycle reaches
 * state and suspends it while the lifecycle is below it.
 */
fun LifecycleCoroutineScope.launchCoroutineInScope(
    state: Lifecycle.State,
    block: suspend CoroutineScope.() -> Unit
): Job = launchInScope(state, block)

/** Launches block in this scope under the shared exception handler (as launchCoroutine). */
fun CoroutineScope.launchCoroutineOnLifecycle(block: suspend CoroutineScope.() -> Unit): Job =
    launchCoroutine(block = block)

/** Launches block in this scope on the main thread, under the shared exception handler. */
fun CoroutineScope.launchCoroutineOnMain(block: suspend CoroutineScope.() -> Unit): Job =
    launchCoroutine(block = { withContext(Dispatchers.Main) { block() } })

/** Launches block on the app's main scope, under the shared exception handler. */
fun launchCoroutineOnMain(block: suspend CoroutineScope.() -> Unit): Job =
    launchCorByMain(null, block)

/** Launches block in this scope; error gets any failure (the shared handler's report otherwise). */
fun CoroutineScope.launchCoroutineWithHandler(
    error: ((Throwable) -> Unit)? = null,
    block: suspend CoroutineScope.() -> Unit
): Job = launchCoroutine(error, block = block)

/** Launches block on the app's main scope; error gets any failure. */
fun launchCoroutineWithHandler(
    error: ((Throwable) -> Unit)? = null,
    block: suspend CoroutineScope.() -> Unit
): Job = launchCorByMain(error, block)
