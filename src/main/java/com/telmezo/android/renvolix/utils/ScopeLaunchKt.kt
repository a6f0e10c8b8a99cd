@file:JvmName("ScopeLaunchKt")

package com.telmezo.android.renvolix.utils

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Launches block in this scope under the shared exception handler, as launchCoroutine does.
 */
fun CoroutineScope.launchInScope(block: suspend CoroutineScope.() -> Unit): Job =
    launchCoroutine(block = block)

@JvmName("launchInScopeOf")
fun launchInScope(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job =
    scope.launchInScope(block)

/**
 * The named form for a collector: launches it in this scope as launchInScope does a block; error,
 * when given, receives what the collector throws.
 */
@JvmName("launchCollectorInScope")
fun CoroutineScope.launchInScope(
    collector: suspend CoroutineScope.() -> Unit,
    error: ((Throwable) -> Unit)? = null
): Job = launchCoroutine(error = error, block = collector)

/**
 * Starts block once the lifecycle reaches minState and suspends it while the lifecycle is below
 * that state.
 */
fun LifecycleCoroutineScope.launchInScope(
    minState: Lifecycle.State,
    block: suspend CoroutineScope.() -> Unit
): Job = when (minState) {
    Lifecycle.State.RESUMED -> launchWhenResumed(block)
    Lifecycle.State.STARTED -> launchWhenStarted(block)
    else -> launchWhenCreated(block)
}

/**
 * Runs block each time the fragment's view lifecycle reaches minActiveState and cancels it when
 * the view lifecycle drops below that state.
 */
fun Fragment.launchAndRepeatWithVLF(
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
    block: suspend CoroutineScope.() -> Unit
): Job = viewLifecycleOwner.launchAndRepeatWithVLF(minActiveState, block)

fun LifecycleOwner.launchAndRepeatWithVLF(
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
    block: suspend CoroutineScope.() -> Unit
): Job = lifecycleScope.launch {
    repeatOnLifecycle(minActiveState, block)
}

/**
 * Sets the value on the main thread, as nPostValue does.
 */
infix fun <T> MutableLiveData<T>.postMainLiveValue(newValue: T) = nPostValue(newValue)

@JvmName("postMainLiveValueTo")
fun <T> postMainLiveValue(liveData: MutableLiveData<T>, newValue: T) = liveData.nPostValue(newValue)

infix fun <T> UnPeekLiveData<T>.postMainUnPeekValue(newValue: T) = postMain(newValue)

@JvmName("postMainUnPeekValueTo")
fun <T> postMainUnPeekValue(liveData: UnPeekLiveData<T>, newValue: T) = liveData.postMain(newValue)
