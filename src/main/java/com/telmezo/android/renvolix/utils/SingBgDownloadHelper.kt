/*
 * Checks for, downloads and lists the singing background files kept in the sing-bg storage
 * directory, and reports download state to observers. checkAndDownloadDefaultSingBg resolves the
 * default resource through getDefaultSingBg. It then either reports completion at once or calls
 * downloadSingBg. downloadSingBg queues the file with the download manager and, for type 2
 * resources, exports GIF frames into a sibling folder before calling back with a local path. Three
 * top-level values are shared state: isDownloading, progressFlow with status codes, and
 * progressLiveData with percentages. Each step logs to Logger2 in debug builds and to AppLog
 * otherwise.
 */
package com.telmezo.android.renvolix.utils

import android.util.Log
import android.webkit.URLUtil
import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.network.download.DownloadInfo
import com.telmezo.android.renvolix.common.network.download.DownloadListener
import com.telmezo.android.renvolix.common.network.download.DownloadManager
import com.telmezo.android.renvolix.common.network.download.DownloadPriority
import com.telmezo.android.renvolix.common.storage.StoragePaths
import com.telmezo.android.renvolix.data.bean.SingBgResource
import com.telmezo.android.renvolix.gif.GifHandler
import java.io.File
import java.io.FileFilter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext
import logging.Logger2

/**
 * Set to true just before the default background is requested. It is cleared on success, on error,
 * or when nothing was queued. Direct calls to downloadSingBg never touch it.
 */
var isDownloading: Boolean = false
/**
 * Carries status codes, not percentages: 1 when the default download starts, and 2 when it
 * succeeds or the file is already present.
 */
val progressFlow = MutableSharedFlow<Int>()
/**
 * Percentage value, posted as 100 when the default file already exists and as the download info's
 * progress when a download starts. postValue allows posting from any thread.
 */
val progressLiveData = MutableLiveData<Int>()

/**
 * Runs the whole check in a coroutine. Status 2 is emitted only when the file exists or the
 * download succeeds. An error leaves progressFlow at 1.
 */
fun checkAndDownloadDefaultSingBg() {
    launchCoroutine {
        val singBgResource: SingBgResource = getDefaultSingBg()
        if (App.isDebug()) {
            Logger2.tag("sing_bg").d("check and download default")
        } else {
            AppLog.logValueEvent("sing_bg", "check_and_download_default", singBgResource.id.toString())
        }

        if (singBgResource.hasLocalFile()) {
            launchCorByMain {
                // 若已下载完成，进度直接设为100%
                progressFlow.emit(2)
                progressLiveData.postValue(100)
            }
            if (App.isDebug()) {
                Logger2.tag("sing_bg").d("has default")
            } else {
                AppLog.logValueEvent("sing_bg", "has_default", singBgResource.id.toString())
            }
        } else {
            if (App.isDebug()) {
                Logger2.tag("sing_bg").d("no default, download $singBgResource")
            } else {
                AppLog.logEvent("sing_bg", "no_default", hashMapOf("local_path" to (singBgResource.localPath ?: "")))
            }
            // 1: downloading, 2: completed
            withContext(Dispatchers.Main) { progressFlow.emit(1) }
            isDownloading = true
            // downloadSingBg returns false only for a null or blank URL, and then neither callback
            // will fire.
            val queued = downloadSingBg(singBgResource, object : ResultCallback {
                override fun onSuccess(local: String) {
                    isDownloading = false
                    launchCorByMain {
                        progressFlow.emit(2)
                    }
                }

                override fun onError(throwable: Throwable?) {
                    isDownloading = false
                }
            })
            // This is set before the download is requested. The callbacks above reset it to false
            // when the download finishes or fails, and it is reset here when nothing was queued.
            if (!queued) isDownloading = false
        }
    }
}

/**
 * 删除背景，不包括默认背景
 */
fun deleteSingBg() {
    if (App.isDebug()) {
        Logger2.tag("sing_bg").d("delete sing bg")
    } else {
        AppLog.logLabelEvent("sing_bg", "delete_sing_bg")
    }
    // Deletes each entry from listSingBgFiles, so the default file is kept. Directories, such as
    // exported GIF frame folders, are removed with their contents.
    val bgFiles = listSingBgFiles()
    for (bgFile in bgFiles) {
        bgFile.deleteRecursively()
    }
}

/**
 * 列举背景，不包括默认背景
 */
fun listSingBgFiles(): Array<File> {
    val defaultSingBg: SingBgResource = getDefaultSingBg()
    val bgParentPath = StoragePaths.getSingBgPath()
    val fb = File(bgParentPath)
    // A missing path or a plain file yields an empty array instead of null, so callers can iterate
    // without checks.
    if (!fb.exists() || !fb.isDirectory) return emptyArray()

    // Excludes the default by comparing absolute path strings with its localFilePath. listFiles
    // returns null on an I/O error, and the next line maps that to an empty array.
    val files: Array<File>? = fb.listFiles(FileFilter { file ->
        file.absolutePath != defaultSingBg.localFilePath
    })
    return files ?: emptyArray()
}

/**
 * Returns true once the request is handed to DownloadManager, not when the file arrives. On
 * finish, a type 2 resource is treated as a GIF and onSuccess receives the frame folder path. Any
 * other type receives the downloaded file path. listener may be null.
 */
fun downloadSingBg(singBgResource: SingBgResource, listener: ResultCallback?): Boolean {
    val bgId: Long = singBgResource.id
    val bgUrl: String? = singBgResource.resourceUrl
    val bgType: Int = singBgResource.resourceType
    if (App.isDebug()) {
        Logger2.tag("sing_bg").d("download sing bg type:$bgType, url:${bgUrl}")
    } else {
        AppLog.logEvent("sing_bg", "download",
            hashMapOf("url" to (bgUrl ?: ""),
                "type" to bgType.toString(),
                "id" to bgId.toString(),
                "level" to singBgResource.qualityLevel.toString()))
    }

    if (bgUrl.isNullOrBlank()) {
        if (App.isDebug()) {
            Logger2.tag("sing_bg").d("download sing bg invalid url")
        } else {
            AppLog.logLabelEvent("sing_bg", "download_invalid_url")
        }
        return false
    }

    val downloadDir: String = StoragePaths.getSingBgPath()
    // The name is guessed from the URL alone. For example, a URL ending in /a.gif gives a.gif,
    // which later becomes the frame folder a.
    val fileNameWithSuffix: String = URLUtil.guessFileName(bgUrl, null, null)
    val downloadInfo = DownloadInfo(
        url = bgUrl,
        priority = DownloadPriority.IMMEDIATE,
        downloadDir = downloadDir,
        downloadFileName = fileNameWithSuffix,
    )
    DownloadManager.instance.startDownloadWithListener(downloadInfo, false, object : DownloadListener {
        override fun onStart(downloadInfo: DownloadInfo) {
            progressLiveData.postValue(downloadInfo.progress)
        }

        override fun onError(throwable: Throwable) {
            if (App.isDebug()) {
                Logger2.tag("sing_bg").e(throwable, "download sing bg fail")
            } else {
                AppLog.logValueEvent("sing_bg", "download_error", bgId.toString())
            }
            listener?.onError(throwable)
        }

        override fun onFinish(downloadInfo: DownloadInfo) {
            if (App.isDebug()) {
                Logger2.tag("sing_bg").d("download sing bg completed $bgUrl")
            } else {
                AppLog.logValueEvent("sing_bg", "download_completed", bgId.toString())
            }

            // Frame export runs in a new coroutine launched from onFinish, and each listener call
            // is switched to Dispatchers.Main.
            launchCoroutine {
                if (bgType == 2) {
                    // gif
                    val fileName: String = fileNameWithSuffix.removeSuffix(".gif")
                    val framePath: String = StoragePaths.getSingBgPath() + File.separator + fileName
                    try {
                        GifHandler.exportFrames(downloadInfo.finalFilePath, framePath)
                        if (App.isDebug()) {
                            Logger2.tag("sing_bg").d("decode gif completed")
                        } else {
                            AppLog.logValueEvent("sing_bg", "decode_gif_completed", bgId.toString())
                        }
                        withContext(Dispatchers.Main) {
                            listener?.onSuccess(framePath)
                        }
                    } catch (e: Exception) {
                        if (App.isDebug()) {
                            Logger2.tag("sing_bg").e(e, "decode gif error")
                        } else {
                            AppLog.recordEvent("sing_bg", "decode_gif_error", bgId.toString(),
                                hashMapOf("src" to downloadInfo.finalFilePath,
                                    "dst" to framePath, "error" to Log.getStackTraceString(e)))
                        }
                        withContext(Dispatchers.Main) {
                            listener?.onError(e)
                        }
                    }
                } else {
                    // non-gif: use the downloaded file as is
                    withContext(Dispatchers.Main) {
                        listener?.onSuccess(downloadInfo.finalFilePath)
                    }
                }
            }
        }
    })
    return true
}

fun createSingBgResource(bgId: Long?, bgType: Int?, bgUrl: String?): SingBgResource {
    // A null id or type becomes 0, and bgUrl is passed for both URL arguments. localPath is filled
    // from localFilePath so the resource carries its expected location.
    val singBgResource = SingBgResource(bgId ?: 0L, 100, bgType ?: 0, bgUrl, bgUrl)
    singBgResource.localPath = singBgResource.localFilePath
    return singBgResource
}

fun getDefaultSingBg(): SingBgResource {
    // Falls back to a built-in resource when the client config gives no default. localPath is
    // reassigned on every call.
    val singBg: SingBgResource = (ClientConfigManager.defaultSingBg ?:
            SingBgResource(1000, 100, 3,
                    "https://cdn.singapp.example/int/video/1657186975_72ef160599273aeef99a41802c06f8ff.mp4",
                    "https://cdn.singapp.example/int/pic/1657186974_215da5671c9e8afbcd30ddc05f31dcb3.jpg"))
    singBg.localPath = singBg.localFilePath
    return singBg
}
