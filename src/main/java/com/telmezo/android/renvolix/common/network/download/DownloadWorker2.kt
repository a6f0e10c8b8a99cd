/*
 * Runs downloads on a max-priority thread that takes DownloadInfo items from a shared priority
 * queue one at a time. Paused items are skipped, and the rest go to a new HttpDownloader. A failed
 * item goes back on the same queue until its retry budget is spent. quit sets the stopped flag and
 * then interrupts, so a blocked take wakes up and the loop ends.
 */
package com.telmezo.android.renvolix.common.network.download

import app.download.HttpDownloader
import com.telmezo.android.renvolix.common.log.DebugLog
import timber.log.Timber
import java.util.concurrent.PriorityBlockingQueue
import java.util.concurrent.atomic.AtomicInteger

class DownloadWorker2(private val queue: PriorityBlockingQueue<DownloadInfo>) : Thread() {
    @Volatile
    private var currentTask: DownloadInfo? = null
    
    @Volatile
    private var stopped = false
    
    init {
        priority = MAX_PRIORITY
    }
    
    fun quit() {
        stopped = true
        interrupt()
    }
    
    override fun run() {
        DebugLog.logMessage(Timber.tag(TAG), "DownloadWorker Run! in " + Thread.currentThread().name)
        while (!stopped) {
            try {
                currentTask = null
                val d = queue.take()
                // Paused items are dropped here and are not re-queued.
                if (d.isPaused) {
                    continue
                }
                currentTask = d
                val executor: DownloadExecutor = HttpDownloader()
                try {
                    DebugLog.logMessage(Timber.tag(TAG),
                        "worker start " + d.url + " in Thread: " + Thread.currentThread().name)
                    executor.execute(d)
                } catch (ex: Exception) {
                    val msg = ex.message
                    // Failures with a null message, or with one containing body null, are not
                    // logged but still count toward retries.
                    if (msg != null && !msg.contains("body null")) {
                        DebugLog.logException(Timber.tag(TAG), ex)
                    }
                    // errorCode counts attempts. With retryCount 2 it goes from 0 to 1 to 2, and
                    // the item is re-queued each time; a third failure drops it.
                    if (d.errorCode < d.retryCount) {
                        d.errorCode = d.errorCode + 1
                        queue.add(d)
                    }
                }
            } catch (InterruptedException: java.lang.InterruptedException) {
                DebugLog.logError(
                    Timber.tag(TAG),
                    "$name InterruptedException!! in ${Thread.currentThread().name}"
                )
                // An interrupt without quit is only logged, and the loop goes back to waiting on
                // take.
                if (stopped) {
                    DebugLog.logMessage(Timber.tag(TAG), "DownloadWorker End! in " + Thread.currentThread().name)
                    break;
                }
            }
        }
    }

    companion object {
        private const val TAG = "new_downloader"

        private val counter = AtomicInteger()
    }
}
