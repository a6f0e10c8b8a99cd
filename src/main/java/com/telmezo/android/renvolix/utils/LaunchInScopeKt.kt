@file:JvmName("LaunchInScopeKt")

package com.telmezo.android.renvolix.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/** launchCoroutine (the shared Default scope, shared exception handler) under the repositories' name. */
fun launchInDefaultScope(block: suspend CoroutineScope.() -> Unit): Job = launchCoroutine(block = block)

/** launchCoroutineByIO (the shared IO scope) under the repositories' name. */
fun launchInIoScope(block: suspend CoroutineScope.() -> Unit): Job = launchCoroutineByIO(block = block)

/** launchCoroutineByMain (the shared Main scope) under the repositories' name. */
fun launchInMainScope(block: suspend CoroutineScope.() -> Unit): Job = launchCoroutineByMain(block = block)

/** Launches block on the app-wide Default scope, outliving the caller's own scope (launchCoroutine). */
fun globalLaunch(block: suspend CoroutineScope.() -> Unit): Job = launchCoroutine(block = block)
