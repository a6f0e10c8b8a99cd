@file:JvmName("LaunchCoroutineNewKt")

package com.telmezo.android.renvolix.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/** Launches block in this scope with the shared exception handler (launchCoroutine). */
fun CoroutineScope.launchCoroutineNew(block: suspend CoroutineScope.() -> Unit): Job = launchCoroutine(block = block)
