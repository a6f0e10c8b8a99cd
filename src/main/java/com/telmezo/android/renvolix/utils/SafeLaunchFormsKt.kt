@file:JvmName("SafeLaunchFormsKt")

package com.telmezo.android.renvolix.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/* The dispatcher forms of CoroutineScope.safeLaunch (shared exception handler) under the names the web page and game screens use. */

/** Launches block in this scope on the main thread (launchCoroutineByMain). */
fun CoroutineScope.safeLaunchUi(
    error: ((Throwable) -> Unit)? = null,
    block: suspend CoroutineScope.() -> Unit
): Job = launchCoroutineByMain(error, block)

/** Launches block in this scope on the IO dispatcher (launchCoroutineByIO). */
fun CoroutineScope.safeLaunchIo(
    error: ((Throwable) -> Unit)? = null,
    block: suspend CoroutineScope.() -> Unit
): Job = launchCoroutineByIO(error, block)

/** Launches block on the shared Default scope (launchCoroutine). */
fun launchInDefault(block: suspend CoroutineScope.() -> Unit): Job = launchCoroutine(block = block)
