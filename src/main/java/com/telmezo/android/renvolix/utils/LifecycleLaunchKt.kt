@file:JvmName("LifecycleLaunchKt")

package com.telmezo.android.renvolix.utils

import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Launches block in the lifecycle's scope under the shared exception handler (launchCoroutine);
 * it is cancelled when the lifecycle is destroyed.
 */
fun LifecycleCoroutineScope.launchInLifecycle(block: suspend CoroutineScope.() -> Unit): Job =
    launchCoroutine(block = block)

/** launchInLifecycle, on the main dispatcher whatever the scope's own (launchCoroutineByMain). */
fun LifecycleCoroutineScope.launchInLifecycleAlt(block: suspend CoroutineScope.() -> Unit): Job =
    launchCoroutineByMain(block = block)
