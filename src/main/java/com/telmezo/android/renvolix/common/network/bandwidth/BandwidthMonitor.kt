/*
 * Measures network throughput in the background by downloading a test file and then uploading that
 * same file, reporting each rate in megabits per second to analytics and the app event log.
 * start() lets a run begin only once six hours have passed since the last successful upload. It
 * then polls every five seconds until the shared HTTP client has no running calls, and the
 * download's finish callback triggers the upload. The enabled and polling flags are shared across
 * the executor, download and upload callbacks and block a new poller or test while one is
 * underway. fileTotalSize carries the downloaded byte count into the upload rate.
 */
package com.telmezo.android.renvolix.common.network.bandwidth

import analytics.AnalyticsTracker
import android.annotation.SuppressLint
import com.telmezo.android.renvolix.api.UploadProgressListener
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.network.HttpClientManager
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.network.download.DownloadInfo
import com.telmezo.android.renvolix.common.network.download.DownloadManager
import com.telmezo.android.renvolix.common.network.download.DownloadStateAdapter
import com.telmezo.android.renvolix.common.storage.BANDWIDTH_PATH
import com.telmezo.android.renvolix.data.bean.HttpResponse
import com.telmezo.android.renvolix.data.bean.UploadFileResponse
import com.telmezo.android.renvolix.utils.createFileTypeParams
import com.telmezo.android.renvolix.utils.createUploadPart
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.basic.utils.FileUtils
import com.tencent.mmkv.MMKV
import io.reactivex.disposables.Disposable
import logging.Logger2
import retrofit2.Response
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class BandwidthMonitor {
    companion object {
        /**
         * Created on first access under a lock, so concurrent callers share one monitor and its
         * flags.
         */
        private val lazyHolder = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { BandwidthMonitor() }
        val instance by lazyHolder
    }

    private var startTime: Long = 0
    private var fileTotalSize: Long = 0
    /**
     * Cleared when a test begins and set again by the download error or an upload callback;
     * start() and the poller both refuse to launch a test while it is false.
     */
    @Volatile
    private var enabled = true
    /**
     * True from scheduling the poller until it launches a test, so repeated start() calls do not
     * create extra executors.
     */
    @Volatile
    private var polling = false

    /**
     * Rounds the seconds and the result to two decimals, half up; e.g. 10,485,760 bytes over 4.00
     * s gives 10485760 / 4 / 1024 / 1024 * 8 = 20.00.
     */
    private fun toMegabitsPerSecond(time: Float): Float {
        val decimalFormat = DecimalFormat("0.00", DecimalFormatSymbols(Locale.US))
        decimalFormat.roundingMode = RoundingMode.HALF_UP
        // Formatting with Locale.US keeps '.' as the decimal separator, so the formatted strings
        // parse back with toFloat().
        return (decimalFormat.format(fileTotalSize.toFloat() / decimalFormat.format(time).toFloat() / 1024 / 1024 * 8)).toFloat()
    }

    private fun logBandwidth(lable: String, bandwidth: Float) {
        val map = hashMapOf("bandwidth" to "${bandwidth}MB")
        AppLog.recordEvent("bandwidth", lable, "$bandwidth", map)
    }

    private fun startDownloadTest() {
        enabled = false
        val path = BANDWIDTH_PATH
        val info = DownloadInfo(
            "http://cdn.example/sp0/video_edit/16184048139048c82e4aa68cfa1f9c8719b03fd319.bundle",
            downloadDir = path,
            fileName = "bandwidth_test.m4a"
        )
        // Removes any earlier test output so the download starts into an empty directory.
        FileUtils.deleteDirectory(path)
        DownloadManager.instance.startDownloadWithListener(
            info,
            true,
            object : DownloadStateAdapter() {
                override fun onStart(downloadInfo: DownloadInfo) {
                }

                override fun onFinish(downloadInfo: DownloadInfo) {
                    val end = System.currentTimeMillis()
                    // Stored in the field because the upload rate later divides this same byte
                    // count by the upload time.
                    fileTotalSize = info.totalSize
                    // Seconds since the start time recorded on the download info; e.g. 2500 ms
                    // gives 2.5.
                    val time = (end - info.startTime) / 1000f
                    val bandwidth = toMegabitsPerSecond(time)
                    Logger2.tag("BandwidthMonitor").d("downloadBandwidth======$bandwidth")
                    AnalyticsTracker.trackEvent("event_download_bandwidth", bandwidth)
                    logBandwidth("download", bandwidth)
                    // Chains the upload only after the download rate is reported; enabled is left
                    // false here for the upload callbacks to reset.
                    uploadIfExists()
                }

                override fun onError(throwable: Throwable) {
                    // Reset so a later start() can try again; no rate or timestamp is recorded.
                    enabled = true
                }
            }
        )
    }

    @SuppressLint("CheckResult")
    private fun uploadFile(
        filePath: String,
        listener: UploadProgressListener<Response<HttpResponse<UploadFileResponse>>>
    ) {
        val upload = HttpManager.uploadApi.uploadFile(
            createFileTypeParams("m4a"),
            arrayOf(createUploadPart(filePath, listener)),
            mediaType = 1,
            source = "bandwidth"
        )
            .switchIfEmpty {
                // Turns an upload that completes without a value into an error, so the error
                // branch still resets enabled.
                it.onError(Throwable("upload mp3 not started"))
            }
            .unwrapOnMainThread()

        upload.subscribe({
            // Written only on upload success, so a failed run leaves the six-hour check open for
            // the next start().
            MMKV.defaultMMKV()?.putLong("bandwidth_test_time", System.currentTimeMillis())
            val duration = it.duration
            // Measured from startTime, which onProgress sets, not from subscription.
            val time = (System.currentTimeMillis() - startTime) / 1000f
            val bandwidth = toMegabitsPerSecond(time)
            Logger2.tag("BandwidthMonitor").d("uploadBandwidth======$bandwidth")
            AnalyticsTracker.trackEvent("event_upload_bandwidth", bandwidth)
            enabled = true
            logBandwidth("upload", bandwidth)
        }, {
            enabled = true
        })
    }

    private fun uploadIfExists() {
        val filePath = "$BANDWIDTH_PATH/bandwidth_test.m4a"
        if (FileUtils.hasFile(filePath)) {
            uploadFile(
                filePath,
                object : UploadProgressListener<Response<HttpResponse<UploadFileResponse>>>() {
                    override fun onSubscribe(d: Disposable) {
                        Logger2.tag("BandwidthMonitor").d("onSubscribe")
                    }

                    override fun onValue(t: Response<HttpResponse<UploadFileResponse>>) {
                        Logger2.tag("BandwidthMonitor").d("onUploadSuccess")
                        enabled = true
                    }

                    override fun onFailure(throwable: Throwable) {
                        Logger2.tag("BandwidthMonitor").d("onUploadFail----${throwable.message}")
                        enabled = true
                    }

                    override fun onProgress(progress: Int) {
                        // Starts the upload clock when the listener reports progress 1, so time
                        // before that report is not counted.
                        if (progress == 1) {
                            startTime = System.currentTimeMillis()
                        }
                    }
                })
        }
    }

    fun start() {
        val current = System.currentTimeMillis()
        // Defaults to 0 when no test has succeeded, which makes the six-hour check pass on the
        // first run.
        val time = MMKV.defaultMMKV()?.getLong("bandwidth_test_time", 0)!!
        // The limit is 21,600 seconds; e.g. a last test 5 hours (18,000 s) ago skips the run.
        if ((current - time) / 1000 >= 6 * 60 * 60L && enabled && !polling) {
            polling = true
            // Each polling round gets its own single-thread scheduler, which is shut down once a
            // test is launched.
            val scheduledExecutorService = Executors.newScheduledThreadPool(1)
            scheduledExecutorService.scheduleAtFixedRate({
                val dispatcher =
                    HttpClientManager.getInstance(App.getAppContext()).apiClient.dispatcher
                Logger2.tag("BandwidthMonitor").d("queueCount :: ${dispatcher.queuedCallsCount()},runningCount :: ${dispatcher.runningCallsCount()}")
                // Waits until the shared API client has no running calls, and checks enabled again
                // in case a test is already in progress.
                if (dispatcher.runningCallsCount() == 0 && enabled) {
                    startDownloadTest()
                    // Stops further ticks; clearing polling lets a future start() schedule a new
                    // round.
                    scheduledExecutorService.shutdown()
                    polling = false
                }
            }, 0, 5, TimeUnit.SECONDS)
        }
    }
}
