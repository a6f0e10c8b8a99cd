/*
 * Holds DownloadTask items in a priority queue shared with two DownloadWorker threads that start()
 * creates. enqueue numbers each task from an atomic counter before adding it, and
 * DownloadTask.compareTo uses that number to keep tasks of equal priority in arrival order.
 * start() first calls stop(), so restarting replaces the workers. stop() asks each worker to end
 * but keeps queued tasks for the next start.
 */
package com.telmezo.android.renvolix.common.network.download

import com.telmezo.android.renvolix.common.log.DebugLog
import logging.Logger2
import java.util.ArrayList
import java.util.concurrent.PriorityBlockingQueue
import java.util.concurrent.atomic.AtomicInteger

/**
 * 新的下载队列
 *
 */
class DownloadTaskQueue {
    private val queue: PriorityBlockingQueue<DownloadTask> = PriorityBlockingQueue()
    private val workers = ArrayList<DownloadWorker>(DEFAULT_WORKER_SIZE)
    private val sequence = AtomicInteger()
    private var started = false

    private fun nextSequence(): Int {
        return sequence.incrementAndGet()
    }

    fun enqueue(task: DownloadTask) {
        // The sequence must be set before add, because the queue places the task when it is
        // inserted.
        task.setSequence(nextSequence())
        queue.add(task)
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
            val worker = DownloadWorker(queue)
            workers.add(worker)
            worker.start()
        }

        started = true
    }

    @Synchronized
    fun stop() {
        for (worker in workers) {
            worker.requestStop()
        }
        workers.clear()
        started = false

        DebugLog.logTagged(Logger2.tag("new_downloader"), "DownloadQueue stop!")
    }

    companion object {
        const val DEFAULT_WORKER_SIZE = 2
    }
}
