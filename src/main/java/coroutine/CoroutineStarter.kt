/*
 * Starts coroutines through their context's interceptor and resumes them with Unit in cancellable
 * mode. If starting throws, the error goes to a completion continuation and is then rethrown, so
 * both that continuation and the caller see the failure.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.internal.resumeCancellableWith

/**
 * Declared Nothing because it always throws after resuming, which lets each catch block end with
 * it.
 */
private fun Continuation<*>.resumeWithFailure(e: Throwable): Nothing {
    resumeWith(Result.failure(e))
    throw e
}

/**
 * Resumes an existing continuation, and failures go to fatalCompletion instead.
 */
fun Continuation<Unit>.startCoroutineCancellable(fatalCompletion: Continuation<*>) {
    try {
        intercepted().resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        fatalCompletion.resumeWithFailure(e)
    }
}

fun <T> (suspend () -> T).startCoroutine(completion: Continuation<T>) {
    try {
        createCoroutineUnintercepted(completion).intercepted().resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        completion.resumeWithFailure(e)
    }
}

fun <R, T> (suspend R.() -> T).startCoroutineWithReceiver(receiver: R, completion: Continuation<T>, onCancellation: ((cause: Throwable) -> Unit)? = null) {
    try {
        createCoroutineUnintercepted(receiver, completion).intercepted().resumeCancellableWith(Result.success(Unit), onCancellation)
    } catch (e: Throwable) {
        completion.resumeWithFailure(e)
    }
}
