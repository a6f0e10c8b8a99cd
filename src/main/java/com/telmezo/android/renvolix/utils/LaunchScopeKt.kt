package com.telmezo.android.renvolix.utils

import kotlinx.coroutines.CoroutineScope

/** CoroutineScope.launchWithScope with the scope as the first argument (as launchCoroutineInScope). */
fun launchWithScope(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit) =
    scope.launchCoroutine(null, block = block)

/** launchCoroutineInScope with an error handler: errors thrown by block go to error. */
fun launchCoroutineInScope(
    scope: CoroutineScope,
    error: ((Throwable) -> Unit)?,
    block: suspend CoroutineScope.() -> Unit
) = scope.launchCoroutine(error, block = block)
