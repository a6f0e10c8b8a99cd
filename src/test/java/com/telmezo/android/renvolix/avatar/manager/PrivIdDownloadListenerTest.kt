/*
 * Checks that the download listener puts the downloaded package into the shared results queue
 * before it completes the deferred that a waiting task awaits. An unconfined coroutine resumes
 * inside the completion call, so it sees the queue exactly as it was at that moment, on the same
 * thread.
 */
package com.telmezo.android.renvolix.avatar.manager

import android.app.Application
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.jvm.internal.Ref.IntRef

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // a plain Application: this part needs no app start
class PrivIdDownloadListenerTest {

    @Test
    fun theTaskWaitingForADownloadedPackageFindsItAmongTheResults() {
        val results = ConcurrentLinkedQueue<String>()
        val completion = CompletableDeferred<String>()
        // -1 shows the coroutine never resumed, and 0 shows it resumed before the package was
        // queued.
        var resultsWhenResumed = -1
        // resumes as soon as the download is reported, as a waiting task on another thread may
        CoroutineScope(Dispatchers.Unconfined).launch {
            completion.await()
            resultsWhenResumed = results.size
        }
        val total = IntRef().apply { element = 100 }
        // The listener's id and the id given to onExists are both "42". The other queue and
        // counter are fresh, so they carry no state in from elsewhere.
        PrivIdDownloadListener("42", completion, results, ConcurrentLinkedQueue(), IntRef(), total,
            CoroutineScope(Dispatchers.Unconfined)) {}.onExists("42", false)
        assertEquals(1, resultsWhenResumed)
    }
}
