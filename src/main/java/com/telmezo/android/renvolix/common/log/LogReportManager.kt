/*
 * Queues app log events, stores them in the local database on one worker thread and uploads them
 * to the log server in batches. Callers add events to eventQueue; the single LogReportWorker takes
 * them in order, so database writes and report attempts run on that thread. A report starts when
 * enough events have been saved, when the previous batch was full, or when a report marker
 * arrives; a HandlerThread timer adds that marker every polling interval while the app is in the
 * foreground. updateConfig can change the batch size and the interval.
 */
package com.telmezo.android.renvolix.common.log

import android.os.Handler
import android.os.HandlerThread
import android.os.Process
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.config.AppConfig
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.config.ServerConfig
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.AppDatabase
import com.telmezo.android.renvolix.data.bean.LogEventConfig
import com.telmezo.android.renvolix.data.bean.LogReportData
import com.telmezo.android.renvolix.utils.unwrapData
import timber.log.Timber
import java.util.concurrent.LinkedBlockingQueue

object LogReportManager {

    /**
     * Number of rows fetched and uploaded per report, and also the count of saved events that
     * triggers a report.
     */
    private var onceMaxCount = 100
    /**
     * The default is 120000 ms, so the timer fires every two minutes until config changes it.
     */
    private var pollingIntervalMillis: Long = 120000
    private val eventQueue = LinkedBlockingQueue<LogEvent>()

    /**
     * Events can be queued before start, but they are saved to the database only after the worker
     * is running.
     */
    fun addEvent(event: LogEvent) {
        eventQueue.add(event)
    }

    /**
     * Values of zero or less are ignored and the current setting stays. pollingInterval is in
     * seconds: 60 becomes 60000 ms, applied the next time the timer reschedules itself.
     */
    fun updateConfig(config: LogEventConfig?) {
        config ?: return
        if (config.onceMaxCount > 0) {
            onceMaxCount = config.onceMaxCount
        }
        if (config.pollingInterval > 0) {
            pollingIntervalMillis = config.pollingInterval * 1000L
        }
    }

    /**
     * Calling this again is harmless: the factory returns the same worker, and safeStart does
     * nothing once running is set.
     */
    fun start() {
        LogReportWorker.factory.getInstance(eventQueue).safeStart()
    }

    fun requestReport() {
        LogReportWorker.factory.getInstance(eventQueue).requestPeriodicReport()
    }

    /**
     * The factory creates at most one instance, bound to the queue from the first call.
     */
    private class LogReportWorker private constructor(private val queue: LinkedBlockingQueue<LogEvent>) :
        Thread("hubble") {

        @Volatile
        private var running: Boolean = false

        @Volatile
        private var reporting: Boolean = false

        /**
         * Events saved but not yet counted against a batch: it drops by the batch size when a
         * report starts and is restored if the upload fails.
         */
        @Volatile
        private var reportCount: Int = 0

        /**
         * Size of the most recent batch; when it equals onceMaxCount the database may still hold
         * rows, so another report follows.
         */
        @Volatile
        private var lastReportCount: Int = 0

        companion object {
            @Volatile
            private var INSTANCE: LogReportWorker? = null

            val factory = ReportWorkerFactory()
            private val lock = Any()
        }

        class ReportWorkerFactory {
            @Synchronized
            fun getInstance(queue: LinkedBlockingQueue<LogEvent>): LogReportWorker {
                // Double-checked under an extra lock, although @Synchronized already serializes
                // calls to getInstance.
                if (INSTANCE == null) {
                    synchronized(lock) {
                        if (INSTANCE == null) {
                            INSTANCE = LogReportWorker(queue)
                        }
                    }
                }
                return INSTANCE!!
            }
        }

        /**
         * With onceMaxCount 100, the 100th saved event makes reportCount 100 and starts a report
         * if the app is in the foreground or the debug flag ignores that; at 99 it waits for the
         * timer.
         */
        fun checkAndReport() {
            val reportLog =
                (reportCount >= onceMaxCount || lastReportCount == onceMaxCount) && (App.isForeground || ClientConfigManager.xConfig.debug.ignoreForeground)
            DebugLog.logTagged(
                Timber.tag("Hubble"),
                "report count:$reportCount  lastReportCount:$lastReportCount reportCount:$onceMaxCount canReport:${App.isForeground} ${ClientConfigManager.xConfig.debug.ignoreForeground}"
            )
            if (reportLog) {
                reportLogs()
            }
        }

        // an event with row id -1001 asks the worker thread to report
        fun requestPeriodicReport() {
            queue.add(LogEvent(-1001L))
        }

        /**
         * The reporting flag blocks a second upload while one is in flight; it is cleared on an
         * empty list, on success and on failure.
         */
        fun reportLogs() {
            DebugLog.logTagged(Timber.tag("Hubble"), "report")
            if (reporting) {
                return
            }

            // Without a unique device id nothing is uploaded: the app start tag and the server
            // udid go to prefs, and the events stay in the database.
            val udid = AppConfig.extraParams["unique_device_id"]
            if (udid.isNullOrBlank()) {
                StoragePrefs.appConfigPrefs.edit().putString(
                    "app_config_last_hubble_report_udid_null",
                    "${AppLog.appStartTag},${ServerConfig.udid}"
                ).apply()
                return
            }

            reporting = true

            val list = AppDatabase.instance.appLogDao()
                .get(onceMaxCount)
            if (list.isEmpty()) {
                reporting = false
                return
            }

            DebugLog.logTagged(
                Timber.tag("Hubble"),
                "report count:$reportCount  lastReportCount:$lastReportCount reportCount:$onceMaxCount list:${list.size}"
            )

            // Counts drop before the upload result is known, and the failure handler adds the
            // batch back: reportCount 130 with a batch of 100 leaves 30, or 130 again if the
            // upload fails.
            lastReportCount = list.size
            reportCount -= lastReportCount
            if (reportCount < 0) {
                reportCount = 0
            }

            HttpManager.logApi.reportLog(LogReportData(AppConfig.extraParams, list))
                .unwrapData()
                .subscribe({
                    // Rows are deleted only after the server accepts them, so a failed upload
                    // leaves them for the next attempt.
                    AppDatabase.instance.appLogDao()
                        .deleteEvents(list)
                    reporting = false
                    DebugLog.logTagged(Timber.tag("Hubble"), "report success count:$reportCount ")
                    // A full batch suggests more rows are waiting; checkAndReport then passes its
                    // count test because lastReportCount equals onceMaxCount.
                    if (lastReportCount == onceMaxCount) {
                        checkAndReport()
                    }

                }, {
                    reportCount += lastReportCount
                    reporting = false
                    DebugLog.logTagged(
                        Timber.tag("Hubble"),
                        "report faild count:$reportCount "
                    )
                })

        }

        /**
         * Starts the thread and schedules the first timer run 10 seconds later; removeCallbacks
         * first keeps only one copy of the task pending.
         */
        fun safeStart() {
            if (!running) {
                DebugLog.logTagged(Timber.tag("Hubble"), "safeStart ")
                running = true
                start()
                if (handler == null) {
                    val handlerThread = HandlerThread("hubble-interval", Process.THREAD_PRIORITY_BACKGROUND)
                    handlerThread.start()
                    handler = Handler(handlerThread.looper)
                }
                handler?.removeCallbacks(intervalTask)
                handler?.postDelayed(intervalTask, 10000)
                if (App.isDebug) {
                    DebugLog.logTaggedInfo(Timber.tag("Hubble"), "Hubble init")
                }
            }
        }

        /**
         * reportCount rises only when the insert succeeds; if the insert throws, the event is not
         * stored.
         */
        fun saveEvent(logEvent: LogEvent) {
            try {
                AppDatabase.instance.appLogDao().insertEvents(logEvent)
                reportCount++
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        private var handler: Handler? = null

        /**
         * Reschedules itself every time, even in the background, so polling continues; it only
         * enqueues a report marker, and the upload itself runs on the worker thread.
         */
        private val intervalTask: Runnable = Runnable {
            if (App.isForeground || ClientConfigManager.xConfig.debug.ignoreForeground) {
                requestPeriodicReport()
                DebugLog.logTaggedInfo(Timber.tag("Hubble"), "Hubble report Interval runnable")
            }
            handler?.postDelayed(intervalTask, pollingIntervalMillis)
        }

        override fun run() {
            while (running) {
                // take blocks until an event arrives, so an idle worker waits here; the loop ends
                // only after a -1002 event.
                val e = queue.take()
                when (e.id) {
                    // report request
                    -1001L -> {
                        reportLogs()
                    }
                    // quit request
                    -1002L -> {
                        DebugLog.logTagged(Timber.tag("Hubble"), "quit LOG_TYPE_QUIT ...")
                        running = false
                    }
                    else -> {
                        saveEvent(e)
                        checkAndReport()
                    }
                }
            }
        }
    }
}
