/*
 * Runs as a thread that keeps taking the first-ordered DownloadTask from a shared queue, runs it,
 * and reports the outcome through the task's callback. A successful response goes to onResponse. A
 * failed task that is not cancelled and has retries left is reset and put back in the queue;
 * otherwise onTaskError receives its exception. requestStop sets a volatile flag and interrupts
 * the thread so that a blocked take() returns.
 */
package com.telmezo.android.renvolix.common.network.download

import com.telmezo.android.renvolix.common.log.DebugLog
import logging.Logger2
import java.util.concurrent.PriorityBlockingQueue
import java.util.concurrent.atomic.AtomicInteger

class DownloadWorker(private val downloadQueue: PriorityBlockingQueue<DownloadTask>) : Thread() {
    @Volatile private var stopRequested: Boolean = false

    companion object {
        private val workerCounter = AtomicInteger()
    }

    init {
        priority = Thread.MAX_PRIORITY
    }

    fun requestStop() {
        stopRequested = true
        interrupt()
    }

    override fun run() {
        DebugLog.logTagged(Logger2.tag("new_downloader"), "DownloadWorker Run! in " + Thread.currentThread().name)
        // The flag is checked only between tasks, so a task already inside download() is not
        // stopped by it.
        while (!stopRequested) {
            var task: DownloadTask?
            try {
                task = downloadQueue.take()
            } catch (e: InterruptedException) {
                DebugLog.logTaggedWarn(Logger2.tag("new_downloader"), name + " InterruptedException!!" + " in " + Thread.currentThread().getName())
                // An interrupt that comes without a stop request is ignored and the worker waits
                // again.
                if (stopRequested) {
                    DebugLog.logTagged(Logger2.tag("new_downloader"), "DownloadWorker End!" + " in " + Thread.currentThread().getName())
                    return
                }
                continue
            }

            // Cancelled tasks are dropped without any callback.
            if (task.cancelled) {
                continue
            }

            DebugLog.logTagged(Logger2.tag("new_downloader"), "worker start ${task.url} in Thread: ${Thread.currentThread().name}")
            try {
                val response = task.download()
                if (response != null) {
                    if (response.isSuccessful) {
                        task.callback?.onResponse(response)
                    } else {
                        if (!task.cancelled && task.canRetry()) {
                            task.reset()
                            // Re-added directly instead of through enqueue, so the task keeps its
                            // original sequence and, at equal priority, goes ahead of tasks queued
                            // after it.
                            downloadQueue.add(task)
                        } else {
                            task.callback?.onTaskError(task, response.exception ?: Exception("response error"))
                        }
                    }
                }
            } catch (e: Exception) {
                task.callback?.onTaskError(task, e)
            }
        }
    }
}
