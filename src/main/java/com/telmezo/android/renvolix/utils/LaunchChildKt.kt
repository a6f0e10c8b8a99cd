package com.telmezo.android.renvolix.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Launches block as a child coroutine of this scope (so it is cancelled with it). */
fun CoroutineScope.launchChild(block: suspend CoroutineScope.() -> Unit): Job = launch(block = block)

/** Launches block in this scope (KtvHomeFragment's name for launch). */
fun CoroutineScope.launchByScope(block: suspend CoroutineScope.() -> Unit): Job = launch(block = block)

/** Launches block in this scope on the IO dispatcher. */
fun CoroutineScope.launchOnIO(block: suspend CoroutineScope.() -> Unit): Job = launch(Dispatchers.IO, block = block)

/** Launches blockAction on the app-wide scope, outside any lifecycle (launchCoroutine). */
fun launchDetached(blockAction: suspend CoroutineScope.() -> Unit): Job = launchCoroutine(block = blockAction)
