/*
 * Holds pending DownloadInfo items in a priority queue that is shared with DownloadWorker2 threads
 * created by start(). enqueue stamps each item with a sequence number from an atomic counter
 * before adding it. start() calls stop() first, so calling it again replaces the workers instead
 * of adding more. stop() ends the workers but leaves queued items in place for the next start.
 * start, stop and isRunning share one lock.
 */
package com.telmezo.android.renvolix.common.network.download

import com.telmezo.android.renvolix.common.log.DebugLog
import logging.Logger2
import java.util.ArrayList
import java.util.concurrent.PriorityBlockingQueue
import java.util.concurrent.atomic.AtomicInteger

/**
 * 下载队列，针对DownloadInfo做的处理
 *
 */
class DownloadInfoQueue {
    private val queue = PriorityBlockingQueue<DownloadInfo>()
    private val workers = ArrayList<DownloadWorker2>(DEFAULT_WORKER_SIZE)
    private val sequence = AtomicInteger()
    private var started = false
    private fun nextSequence(): Int {
        return sequence.incrementAndGet()
    }

    fun enqueue(info: DownloadInfo) {
        // The sequence is set before add, so the item carries its final value when the priority
        // queue places it.
        info.sequence = nextSequence()
        queue.add(info)
    }

    /** isRunning(), for the callers that read it as a property. */
    val isRunning: Boolean
        @JvmName("isRunningValue") get() = isRunning()

    @Synchronized
    fun isRunning(): Boolean {
        return started
    }

    @Synchronized
    fun start() {
        stop()

        DebugLog.logTagged(Logger2.tag("new_downloader"), "worker size = " + workers.size)

        for (i in 0 until DEFAULT_WORKER_SIZE) {
            val worker = DownloadWorker2(queue)
            workers.add(worker)
            worker.start()
        }

        started = true
    }

    @Synchronized
    fun stop() {
        for (worker in workers) {
            worker.quit()
        }
        workers.clear()

        started = false

        DebugLog.logTagged(Logger2.tag("new_downloader"), "DownloadQueue stop!")
    }

    companion object {

        const val DEFAULT_WORKER_SIZE = 2

    }
}
