/*
 * Turns the listener-based getPackageResouce call into a suspending call for one id, so a caller
 * can await it like any other coroutine.
 */
package com.telmezo.android.renvolix.avatar.manager

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.jvm.internal.Ref.IntRef

suspend fun CoroutineScope.privIdDownloadCoroutine(
    manager: AvatarResourceManager,
    privId: String, results: ConcurrentLinkedQueue<String>,
    failResults: ConcurrentLinkedQueue<String>, completeProgress: IntRef,
    totalProgress: IntRef,
    progressCallback: (Int) -> Unit
) {
    val completion = CompletableDeferred<String>()
    // The listener gets this scope for launching progress reports, plus the deferred that it must
    // complete to release the await below.
    manager.getPackageResouce(privId, PrivIdDownloadListener(privId, completion, results, failResults, completeProgress, totalProgress, this, progressCallback))
    // wait until the listener reports success or failure
    completion.await()
}
