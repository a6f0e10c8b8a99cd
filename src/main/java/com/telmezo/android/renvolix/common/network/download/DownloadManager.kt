/*
 * Coordinates downloads as a lazily created singleton. Infos and tasks are routed by priority:
 * IMMEDIATE goes to an immediate queue and everything else to a normal queue, and a queue is
 * started on enqueue when it is not running. createDownloadObservable instead builds a reactive
 * chain for one info. That chain skips infos already in flight, resumes from a temp file when a
 * range request is asked for, and hands the response to a subscriber that writes the file. Each
 * info's state and its membership in downloadingInfos are kept in step on completion, error and
 * dispose.
 */
package com.telmezo.android.renvolix.common.network.download

import android.annotation.SuppressLint
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.section.sing.download.SongFileDownloadSubscriber
import com.telmezo.android.renvolix.utils.NetworkDiagnose
import com.telmezo.basic.utils.FileUtils
import io.reactivex.Observable
import java.io.File

class DownloadManager private constructor() {
    private val normalQueue: DownloadInfoQueue = DownloadInfoQueue()
    private val immediateQueue: DownloadInfoQueue = DownloadInfoQueue()

    private val normalTaskQueue: DownloadTaskQueue = DownloadTaskQueue()
    private val immediateTaskQueue: DownloadTaskQueue = DownloadTaskQueue()

    // Infos that are currently being downloaded
    val downloadingInfos: HashSet<DownloadInfo> = HashSet(8)

    companion object {
        @SuppressLint("StaticFieldLeak")
        @Volatile private var sInstance: DownloadManager? = null

        @get:JvmName("instanceOf")
        val instance: DownloadManager
            get() = getInstance()

        fun getInstance(): DownloadManager {
            return sInstance ?: synchronized(DownloadManager::class.java) {
                sInstance ?: DownloadManager().also { sInstance = it }
            }
        }
    }

    private fun scheduleDownload(downloadInfo: DownloadInfo) {
        // Only the normal path catches and prints exceptions from enqueue or start; a failure on
        // the immediate path reaches the caller.
        if (downloadInfo.priority == DownloadPriority.IMMEDIATE) {
            immediateQueue.enqueue(downloadInfo)
            if (!immediateQueue.isRunning) immediateQueue.start()
        } else {
            try {
                normalQueue.enqueue(downloadInfo)
                if (!normalQueue.isRunning) normalQueue.start()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun startDownloadWithListener(
        downloadInfo: DownloadInfo,
        isRangeRequest: Boolean = false,
        listener: DownloadListener? = null,
        enableListeners: Boolean = true
    ) {
        // The range flag is stored on the info, overwriting any earlier value, before it is
        // queued.
        downloadInfo.isRangeRequest = isRangeRequest
        // A null listener keeps whatever listener the info already has; with enableListeners
        // false the given one is not attached.
        listener?.takeIf { enableListeners }?.let {
            downloadInfo.listener = it
        }
        scheduleDownload(downloadInfo)
    }

    // startDownloadWithListener under the names other callers use.
    fun download(downloadInfo: DownloadInfo, listener: DownloadListener? = null) =
        startDownloadWithListener(downloadInfo, listener = listener)

    fun startDownload(downloadInfo: DownloadInfo, listener: DownloadListener? = null) =
        startDownloadWithListener(downloadInfo, listener = listener)

    fun enqueue(downloadInfo: DownloadInfo, listener: DownloadListener? = null) =
        startDownloadWithListener(downloadInfo, listener = listener)

    fun enqueueTask(task: DownloadTask) {
        // Same priority split as scheduleDownload, but over the separate task queues.
        if (task.priority == DownloadPriority.IMMEDIATE) {
            immediateTaskQueue.enqueue(task)
            if (!immediateTaskQueue.isRunning) {
                immediateTaskQueue.start()
            }
        } else {
            try {
                normalTaskQueue.enqueue(task)
                if (!normalTaskQueue.isRunning) {
                    normalTaskQueue.start()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun isDownloading(downloadInfo: DownloadInfo): Boolean {
        // contains relies on the URL-based equals, which never matches empty URLs, while the scan
        // compares URLs directly, so any in-flight info with the same URL counts.
        return downloadingInfos.contains(downloadInfo)
                || downloadingInfos.any { it.url == downloadInfo.url }
    }

    fun createDownloadObservable(
        downloadInfo: DownloadInfo,
        isRangeRequest: Boolean = false
    ): Observable<DownloadInfo> {
        // Nothing runs until subscription; doOnSubscribe then sets PREPARING and creates the
        // directory before the request.
        return Observable.just(downloadInfo)
            .filter {
                // A duplicate is dropped here, so the observable completes empty without a
                // request, and the inner doOnComplete never runs for it.
                return@filter if (isDownloading(it)) {
                    DebugLog.logWarn("${it.getFinalFilePath()} is downloading")
                    false
                } else true
            }.flatMap {

                // Registered before the request starts, so a later call for the same URL is
                // filtered out while this one is in flight.
                downloadingInfos.add(it)
                it.state = DownloadState.DOWNLOADING
                it.startTime = System.currentTimeMillis()

                // The resume offset is the temp file's length when it exists; for example, a
                // 1024-byte temp file gives 1024.
                it.downloadedBytes = if (it.isDownloaded()) {
                    File(it.getTempFilePath()).length()
                } else {
                    0
                }

                if (it.downloadedBytes != 0L) {
                    DebugLog.logWarn("is range download, already ${it.downloadedBytes}")
                }
                // Without a range request the download restarts at 0 even when temp bytes exist.
                val startPosition = if (isRangeRequest) it.downloadedBytes else 0L

                // begin build url from download url and etag
                val b = StringBuilder(it.url)
                // The etag is appended as a src parameter, joined with "&" when the URL contains
                // "?dt=" and with "?" otherwise.
                it.etag?.let { etag ->
                    if (b.contains("?dt=")) {
                        b.append("&src=").append(etag)
                    } else {
                        b.append("?src=").append(etag)
                    }
                }

                if (startPosition > 0) {
                    // An offset of 1024 sends the header "bytes=1024-", asking for everything from
                    // that byte on; otherwise no range header is sent.
                    HttpManager.getDownLoadApi()
                        .download("bytes=${startPosition}-", b.toString())
                } else {
                    HttpManager.getDownLoadApi().download(null, b.toString())
                }
            }.flatMap {
                (if (downloadInfo.extras != null) {
                    Observable.create(
                        SongFileDownloadSubscriber(
                            downloadInfo,
                            it,
                            isRangeRequest
                        )
                    )
                } else {
                    Observable.create(
                        DownloadSubscriber(
                            downloadInfo,
                            it,
                            isRangeRequest
                        )
                    )
                }).doOnComplete {
                    // Completion marks the info done and frees its URL for a new download.
                    downloadInfo.state = DownloadState.DOWNLOAD_COMPLETE
                    getInstance().downloadingInfos.remove(downloadInfo)
                    DebugLog.logWarn("download complete. >> ${downloadInfo.getFinalFilePath()}")
                }

            }.doOnSubscribe {
                downloadInfo.state = DownloadState.PREPARING
                FileUtils.checkAndCreateFolder(downloadInfo.downloadDir)
            }.doOnError {
                // On error the info is marked failed and removed from the set, and a network check
                // is run with the exception's class name and the URL.
                downloadInfo.state = DownloadState.DOWNLOAD_ERROR
                getInstance().downloadingInfos.remove(downloadInfo)
                DebugLog.logWarn("download error >> ${it.message}")
                NetworkDiagnose.instance.checkNetwork(
                    source = "cdn",
                    errorDomain = it::class.java.simpleName,
                    path = downloadInfo.url
                )
            }
            .doOnDispose {
                // Disposal also removes the info so a cancelled download does not block later
                // calls, though its state is left as it was.
                downloadingInfos.remove(downloadInfo)
            }
    }

    /**
     * Stops only the queues that are running; downloads started through createDownloadObservable
     * and downloadingInfos are not touched.
     */
    fun stopAll() {
        if (immediateQueue.isRunning) {
            immediateQueue.stop()
        }

        if (normalQueue.isRunning) {
            normalQueue.stop()
        }

        if (immediateTaskQueue.isRunning) {
            immediateTaskQueue.stop()
        }

        if (normalTaskQueue.isRunning) {
            normalTaskQueue.stop()
        }
    }

}
