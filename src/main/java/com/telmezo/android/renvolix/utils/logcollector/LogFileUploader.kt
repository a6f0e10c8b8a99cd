/*
 * Uploads log files one at a time on a background thread. enqueue tags each event as an upload and
 * puts it on an unbounded queue. A single UploadThread, started by init, blocks on that queue and
 * hands each event to uploadLogFile, which sends the file over HTTP on the io scheduler. The
 * volatile uploading flag is set on the thread and cleared in the Rx callbacks, keeping at most
 * one upload in flight.
 */
package com.telmezo.android.renvolix.utils.logcollector

import android.util.Log
import com.telmezo.android.renvolix.common.config.ServerConfig
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.utils.RxUtils
import com.telmezo.android.renvolix.utils.StorageUtils
import com.telmezo.basic.utils.FileUtils
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.LinkedBlockingQueue

object LogFileUploader {

    private var queueCapacity = 50
    private var retryIntervalMillis: Long = 30 * 1000
    // events waiting for the upload thread
    private val eventQueue = LinkedBlockingQueue<LogFileEvent>()

    /**
     * Starts the upload thread.
     */
    fun init() {
        // start send thread to upload log file
        UploadThread.getInstance(eventQueue).startUploader()
        DebugLog.logDebug("LogFileUploader init")
    }


    /**
     * Queues a log file for upload.
     */
    fun enqueue(event: LogFileEvent) {
        // -1001 marks an upload request
        event.id = -1001L
        // The caller's id is overwritten so the run loop always treats the event as an upload. add
        // never blocks on this unbounded queue.
        eventQueue.add(event)
        DebugLog.logDebug("LogFileUploader, add event")
    }

    /**
     * One instance per process via getInstance. uploadLogFile runs on this thread but only starts
     * the Rx work.
     */
    private class UploadThread private constructor(private val queue: LinkedBlockingQueue<LogFileEvent>) : Thread("LogFile") {
        @Volatile
        private var running: Boolean = false
        @Volatile
        var uploading = false

        companion object {
            @Volatile
            private var INSTANCE: UploadThread? = null
            private var sLock = Any()

            /**
             * The first call builds the instance around its queue; later calls return that
             * instance and ignore their argument.
             */
            @Synchronized
            fun getInstance(queue: LinkedBlockingQueue<LogFileEvent>): UploadThread {
                if (INSTANCE == null) {
                    synchronized(sLock) {
                        if (INSTANCE == null) {
                            return UploadThread(queue).run {
                                INSTANCE = this
                                INSTANCE!!
                            }
                        }
                    }
                }
                return INSTANCE!!
            }
        }

        /**
         * The running flag keeps start() from being called twice on the same Thread while it runs.
         */
        fun startUploader() {
            priority = MIN_PRIORITY
            if (!running) {
                running = true
                start()
            }
        }

        /**
         * Events that arrive while an upload is in flight, or before a udid exists, are dropped
         * and their files kept.
         */
        fun uploadLogFile(logEvent: LogFileEvent) {
            if (uploading) {
                return
            }
            if (ServerConfig.udid.isNullOrBlank()) {
                return
            }
            uploading = true

            DebugLog.logDebug("LogFileUploader send file %s", logEvent.fileName)
            logEvent.fileName?.let { Log.d("LogFile", it) }

            val uploadTask =
                Observable.create<Boolean> { emitter ->
                    if (!FileUtils.hasFile(logEvent.fileName)) {
                        // A missing file ends the chain in onError.
                        emitter.onError(Exception("no_log_file_error"))
                    }
                    emitter.onNext(true)
                    emitter.onComplete()
                }
                    .filter { it }
                    .map { logEvent.fileName!! }
                    .filter { it.isNotEmpty() }
                    .flatMap { fileName ->
                        val filePart = StorageUtils.createTypedFilePart("file", fileName, fileType = "text/plain")
                        // A null label or value throws here, which also takes the onError path.
                        HttpManager.uploadApi.xUploadLogFile(logEvent.label!!, logEvent.value!!, StorageUtils.createFileTypeParams("txt"), filePart)
                    }

            // Both outcomes clear uploading and delete the file, so a failed upload is not
            // retried.
            RxUtils.unwrapData(uploadTask).subscribeOn(Schedulers.io()).subscribeBy(
                onError = {
                    DebugLog.logDebug("log file upload failure")
                    uploading = false
                    FileUtils.deleteFile(logEvent.fileName)
                },
                onComplete = {
                    DebugLog.logDebug("log file send successd")
                    uploading = false
                    FileUtils.deleteFile(logEvent.fileName)
                }
            )
        }

        override fun run() {
            DebugLog.logDebug("LogFileUploader, handle event")
            while (running) {
                // take blocks until an event arrives. Ids other than the two handled are skipped.
                val logEvent = queue.take()
                when (logEvent.id) {
                    -1001L -> {
                        uploadLogFile(logEvent)
                    }
                    // -1002 stops the thread
                    -1002L -> running = false
                }
            }
        }
    }

}
