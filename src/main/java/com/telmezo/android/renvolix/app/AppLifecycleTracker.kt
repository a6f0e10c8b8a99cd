/*
 * Tracks foreground sessions and their analytics. Creating or starting the app stamps launchTime
 * and begins a delayed active-user report. Stopping the app cancels that report, logs how long the
 * session lasted and saves the end time. reportLaunch logs the launch and then gathers disk and
 * account details on a background executor. launchTime and activeReportJob are shared between
 * these calls, so onAppStopped measures from the most recent create or start.
 */
package com.telmezo.android.renvolix.app

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.executor.ServiceExecutors
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.network.NetworkManager
import com.telmezo.android.renvolix.common.storage.StoragePaths
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.section.save.AutoSaveManager
import com.telmezo.android.renvolix.utils.daysBetween
import com.telmezo.android.renvolix.utils.looprequest.AppStatusLoop
import com.telmezo.android.renvolix.utils.unwrapData
import java.io.File
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

object AppLifecycleTracker {

    @JvmStatic
    var launchTime: Long = 0L
        private set
    var stayEndTime: Long = 0L
        private set

    /**
     * Holds the pending report so that onAppStopped can cancel it. Each new start replaces the
     * reference.
     */
    private var activeReportJob: Deferred<Unit>? = null

    fun onAppCreated(){
        launchTime = System.currentTimeMillis()
        startActiveReport()
    }

    /** Back in the foreground: the stay is measured, and the active report runs, from here. */
    fun onAppStarted(){
        launchTime = System.currentTimeMillis()
        startActiveReport()
    }

    /**
     * The report runs only if a positive seconds value is stored and daysBetween from the last
     * report time to launchTime is positive. It then waits that many seconds. For example, 30
     * gives a delay of 30000 ms. If the app stops first, the job is cancelled during the delay and
     * nothing is sent.
     */
    private fun startActiveReport(){
        // Runs in the process lifecycle scope, which is tied to the whole process rather than to
        // one screen.
        activeReportJob = ProcessLifecycleOwner.get().lifecycleScope.async<Unit> {
            val needReportActiveSec = StoragePrefs.getPrefs("tip_record")
                    .getInt("need_report_active_user_sec", 0)
            if (needReportActiveSec <= 0) {
                return@async
            }
            val nextReportTime = StoragePrefs.getPrefs("tip_record")
                    .getLong("last_report_active_sec", 0) //获取上次上报时间
            val interval = nextReportTime.daysBetween(launchTime)
            if (interval <= 0) {
                return@async
            }
            delay(needReportActiveSec * 1000L)
            withContext(Dispatchers.Default) {
                // The timestamp is saved before the request goes out, and request errors are
                // ignored. A failed send still counts as done for the interval check.
                StoragePrefs.getPrefs("tip_record").edit()
                        .putLong("last_report_active_sec", System.currentTimeMillis())
                        .apply()
                HttpManager.api.reportActiveUser(needReportActiveSec)
                        .unwrapData()
                        .subscribe({
                            //here nothing
                        }, {
                        })
            }
        }
    }

    fun reportLaunch(){
        AppLog.logLabelEvent("app", "launch")
        // Moves the disk and file-system work off the calling thread.
        ServiceExecutors.componentExecutor.execute{
            logDiskInfo()
        }
    }

    private fun logDiskInfo(){
        val props: MutableMap<String, String> = HashMap()
        // Refreshes the status first, so the three disk fields read below are current.
        AppStatusLoop.refreshStatus(false)
        props["app_disk_usage"] = AppStatusLoop.appDiskUsage.toString()
        props["disk_capacity"] = AppStatusLoop.diskCapacity.toString()
        props["free_disk"] = AppStatusLoop.diskFreeUsage.toString()
        props["is_login"] = if (AccountManager.isLoggedIn()) "1" else "0"
        props["network"] = NetworkManager.proxyHost

        props["hardware_valid"] = AutoSaveManager.instance.hasRequiredSdk().toString()
        try {
            val storagePath = StoragePaths.externalRecordPath
            val defaultDir = File(storagePath)
            props["record_file_exists"] = defaultDir.exists().toString()
            if (defaultDir.exists() && defaultDir.isDirectory) {
                val files = defaultDir.listFiles()
                // If listFiles() returns null, this stores the text "null".
                props["record_size"] = files?.size.toString()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        AppLog.logEvent("disk_info", "usage", props)
    }

    private fun cancelActiveReport(){
        activeReportJob?.cancel()
    }

    fun onAppStopped(){
        cancelActiveReport()
        stayEndTime = System.currentTimeMillis()
        // Converts to seconds as a float. For example, launchTime 10000 and stayEndTime 75500 give
        // 65.5.
        val duration = (stayEndTime - launchTime) / 1000f
        AnalyticsTracker.trackUsageDuration(duration)
        val props: MutableMap<String, String> = HashMap()
        props["duration"] = duration.toString()
        AppLog.logEvent("app", "stay", props)
        StoragePrefs.getDefaultPrefs().edit()
                .putLong("default_last_stay_timestamp", stayEndTime).apply()
    }
}
