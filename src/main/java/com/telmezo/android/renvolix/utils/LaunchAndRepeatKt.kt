package com.telmezo.android.renvolix.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Launches block in scope; the block itself repeats its collection with the lifecycle (repeatOnLifecycle). */
fun launchAndRepeat(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = scope.launch(block = block)
