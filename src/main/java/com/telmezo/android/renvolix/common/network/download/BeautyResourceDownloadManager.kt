/*
 * Manages local beauty-effect resources: a base zip of bundles named by a config URL and unpacked
 * under StoragePaths.getFuBeautyPath(), plus separate per-module bundle files.
 * loadBeautyBaseBundle records the zip URL's base name, deletes the zip when that name changed,
 * and calls prepareBaseBundle to unpack or verify it; only when that fails does it run
 * downloadModelZip, whose callback checks the folder, unzips again if needed and posts an
 * ActionResultEvent. fetchBeautyConfig loads the server config, or the default, into
 * BeautyResourceManager and then, on a pooled thread, deletes module bundles whose recorded name
 * no longer matches the config. downloadModuleBundle writes that recorded name into
 * "beauty_resource_config_2" after a complete download, and the later comparison reads it.
 */
package com.telmezo.android.renvolix.common.network.download

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import app.event.ActionResultEvent
import app.eventbus.EventBusHelper
import app.executor.ServiceExecutors
import app.zip2.ZipUtils
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.storage.StoragePaths
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.utils.FileUtils2
import com.telmezo.android.renvolix.utils.isActivityDestroyed
import com.telmezo.android.renvolix.utils.subscribeOnIo
import com.telmezo.android.renvolix.utils.unwrapData
import com.telmezo.android.renvolix.video.beauty.BeautyResourceManager
import com.telmezo.android.renvolix.video.beauty.BeautySdkConfig
import com.telmezo.basic.utils.FileUtils
import io.reactivex.rxkotlin.subscribeBy
import java.io.File
import java.io.FileInputStream
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@SuppressLint("CheckResult")
object BeautyResourceDownloadManager {

    /**
     * Returns the object itself, so callers using instance and callers using the object directly
     * share the same state.
     */
    val instance: BeautyResourceDownloadManager
        get() = this

    /**
     * The zip is the download target of downloadModelZip and the source of every unzip here;
     * unpacking it into the base path is expected to produce the baseBundle folder below.
     */
    private val modelZipPath = StoragePaths.getFuBeautyPath() + File.separator + "beauty_model.zip"

    private val baseBundleDirectory = StoragePaths.getFuBeautyPath() + File.separator + "baseBundle"

    /**
     * Starts no download: builds a DownloadInfo with the same directory and file name as
     * downloadModelZip and returns whether DownloadManager reports that download as running.
     */
    fun enqueueBaseBundleDownload(): Boolean {
        val url = ClientConfigManager.xConfig.fuBaseBundleUrl
        val directory = StoragePaths.getFuBeautyPath()
        val fileName = "beauty_model.zip"
        val downloadInfo = DownloadInfo(url = url, downloadDir = directory,
            downloadFileName = fileName)
        return DownloadManager.instance.isDownloading(downloadInfo)
    }


    /**
     * Returns true only when the zip exists and the baseBundle folder holds all four named
     * bundles, unzipping or re-unzipping first if needed; a failed unzip deletes the zip so the
     * next load downloads it again.
     */
    private fun prepareBaseBundle() : Boolean {
        if (FileUtils.hasFile(modelZipPath)) {
            val destinationFile = File(baseBundleDirectory)
            if (!destinationFile.exists()) {
                try {
                    ZipUtils.unzip(FileInputStream(modelZipPath), StoragePaths.getFuBeautyPath())
                } catch (e: Exception) {
                    FileUtils.deleteFile(modelZipPath)
                    return false
                }
            } else {
                // Re-extract when any of the four base bundles is missing
                var matchedCount = 0
                // If listFiles returns null the count stays 0 and the folder is rebuilt; with only
                // fxaa.bundle and ai_face_processor.bundle present the count is 2, below 4, so it
                // is rebuilt too.
                destinationFile.listFiles()?.forEach {
                   when (it.name) {
                       "fxaa.bundle" -> matchedCount++
                       "ai_human_processor.bundle" -> matchedCount++
                       "face_beautification.bundle" -> matchedCount++
                       "ai_face_processor.bundle" -> matchedCount++
                   }
                }
                if (matchedCount < 4) {
                    try {
                        // The folder is removed before unpacking so extraction starts from an
                        // empty directory.
                        FileUtils.deleteDirectory(baseBundleDirectory)
                        ZipUtils.unzip(FileInputStream(modelZipPath), StoragePaths.getFuBeautyPath())
                    } catch (e: Exception) {
                        FileUtils.deleteFile(modelZipPath)
                        return false
                    }

                }
            }
            return true
        } else {
            // Without the zip any leftover folder is deleted and the method falls through to
            // false, which makes loadBeautyBaseBundle start a download.
            FileUtils.deleteDirectory(baseBundleDirectory)
        }
        return false
    }

    /**
     * Only checks that a file exists at the base path, the module directory and
     * "<bundleName>.bundle"; it does not compare against the name recorded in prefs.
     */
    fun isModuleBundleReady(context: Context, moduleType: Int, bundleName: String): Boolean {
        val uri = BeautyResourceManager.getModuleDirectory(moduleType) + "/$bundleName.bundle"
        val destinationPath = StoragePaths.getFuBeautyPath() + "/" + uri
        return FileUtils.hasFile(destinationPath)
    }

    /**
     * Directory that downloadModuleBundle saves into and deleteModuleBundle deletes from.
     */
    private fun resolveModuleDirectory(moduleType: Int): String {
        val moduleUri = BeautyResourceManager.getModuleDirectory(moduleType)
        return StoragePaths.getFuBeautyPath() + moduleUri
    }

    fun downloadModuleBundle(
        moduleType: Int,
        bundleName: String,
        url: String,
        downloadCompleteListener: WeakReference<() -> Unit>?,
        errorListener: WeakReference<(Throwable) -> Unit>?,
    ) {
        // Captured by the listener below so that repeated onFinish calls for one download write
        // prefs and call the listener a single time.
        var isCallBack = false
        val downloadInfo = DownloadInfo(
            url = url,
            downloadDir = resolveModuleDirectory(moduleType),
            downloadFileName = "$bundleName.bundle"
        )
        // An empty URL is reported to the error listener as a RuntimeException and no download
        // starts.
        if (url.isEmpty()) {
            errorListener?.get()?.invoke(RuntimeException(""))
            return
        }
        // Both listeners are weak references, so a collected caller gets no callback while the
        // download itself still runs.
        DownloadManager.instance.startDownloadWithListener(downloadInfo, enableListeners = true, listener = object : DownloadStateAdapter() {
            override fun onFinish(downloadInfo: DownloadInfo) {
                // Only a complete transfer counts; if downloadedBytes differs from totalSize
                // nothing is recorded and no callback runs.
                if (downloadInfo.downloadedBytes == downloadInfo.totalSize) {
                    if (!isCallBack) {
                        isCallBack = true
                        // The URL's base name is stored under the bundle name;
                        // deleteChangedBundles later compares it with the configured URL to find
                        // outdated files.
                        val pref = StoragePrefs.getPrefs("beauty_resource_config_2")
                        val edit = pref.edit()
                        val downloadedName = FileUtils2.getBaseName(url)
                        edit.putString(bundleName, downloadedName)
                        edit.apply()
                        downloadCompleteListener?.get()?.invoke()
                    }
                }
            }

            override fun onError(throwable: Throwable) {
                errorListener?.get()?.invoke(throwable)
            }
        })
    }

    /** The start of the video-record set-up: the beauty config is fetched (fetchBeautyConfig). */
    fun initialize(context: Context?) = fetchBeautyConfig(context)

    /**
     * loadBeautyBaseBundle as the sing screen calls it: onNeedDownload when the base bundle has to
     * be downloaded first; onReady when it is there (found or downloaded).
     */
    fun loadBaseBundle(onNeedDownload: () -> Unit, onReady: () -> Unit) =
        loadBeautyBaseBundle(onNeedDownload, null, onReady)

    /**
     * On both outcomes success runs only when the context is non-null and its activity not
     * destroyed; on error the default config replaces server data.
     */
    fun fetchBeautyConfig(context: Context?, success: () -> Unit = {}) {
        HttpManager.instance.api.getBeautyConfig().subscribeOnIo().unwrapData()
            .subscribeBy(onError = {
                applyDefaultConfig(context)

                if (context != null && !isActivityDestroyed(context)) {
                    success()
                }
            }, onNext = {
                val editConfig = it.editConfig
                editConfig?.let { hit ->
                    if (hit.faceUnityList.isNullOrEmpty()) {
                        applyDefaultConfig(context)
                    } else {
                        BeautyResourceManager.setData(it)
                    }
                } ?: applyDefaultConfig(context)
                applyConfigAsync(it)

                if (context != null && !isActivityDestroyed(context)) {
                    success()
                }
            })
    }

    /**
     * With a null context nothing is applied and BeautyResourceManager keeps its current data.
     */
    private fun applyDefaultConfig(context: Context?) {
        context?.run {
            BeautyResourceManager.setDefaultConfig(this)
        }
    }

    private fun applyConfigAsync(config: BeautySdkConfig) {
        // Deletions run on the cached executor, so the subscriber returns without waiting on disk
        // work.
        ServiceExecutors.cachedExecutor.execute {
            deleteChangedBundles(config)
        }
    }

    private fun deleteChangedBundles(config: BeautySdkConfig) {
        val pref = StoragePrefs.getPrefs("beauty_resource_config_2")
        config.editConfig?.run {
            faceUnityList.forEach {
                it.downloadList.forEach { download ->
                    val downloadName =
                        pref.getString(download.bundle_name, "")
                    // Deletes only when a name was recorded and it differs from the URL's base
                    // name: recorded "x" against URL base "y" deletes the file, while an empty
                    // string, meaning never downloaded, leaves it alone.
                    if (!TextUtils.isEmpty(downloadName) &&
                        downloadName != FileUtils2.getBaseName(download.url)) {
                        // A null bundle_name becomes an empty name, so the path ends in
                        // "/.bundle".
                        deleteModuleBundle(download.moduleType, download.bundle_name ?: "")
                    }
                }
            }
        }
    }

    private  fun deleteModuleBundle(moduleType: Int, name: String) {
        val bundlePath = "${resolveModuleDirectory(moduleType)}/$name.bundle"
        val currentFile = File(bundlePath)
        if (currentFile.exists()) {
            currentFile.delete()
        }
    }


    /**
     * Reset to false at the start of each loadBeautyBaseBundle and set true where a load ends by
     * posting an event for a blank URL or a failure; nothing in this object reads it.
     */
    var isLoading = false
    private fun downloadModelZip(
        url: String,
        downloadCompleteListener: ((String) -> Unit)?,
    ) {
        // If the zip already on disk unpacks or verifies, no download starts and the completion
        // listener is not called.
        if (prepareBaseBundle()) {
            return
        }
        var isCallBack = false
        val destinationPath = StoragePaths.getFuBeautyPath()
        val baseName = "beauty_model.zip"
        val downloadInfo = DownloadInfo(
            url = url,
            priority = DownloadPriority.IMMEDIATE,
            downloadDir = destinationPath, downloadFileName = baseName)
        // An empty URL returns without posting any event or calling the listener.
        if (url.isEmpty()) {
            return
        }
        DownloadManager.instance.startDownloadWithListener(downloadInfo, enableListeners = true, listener = object : DownloadStateAdapter() {
            override fun onFinish(downloadInfo: DownloadInfo) {
                if (downloadInfo.downloadedBytes == downloadInfo.totalSize) {
                    if (!isCallBack) {
                        isCallBack = true
                        try {
                            // A zip that fails to unpack is deleted, yet the listener is still
                            // called with its path; the caller then finds no folder, retries the
                            // unzip and posts a failure when that throws.
                            ZipUtils.unzip(FileInputStream(modelZipPath), StoragePaths.getFuBeautyPath())
                        } catch (e: Exception) {
                            FileUtils.deleteFile(modelZipPath)
                        }
                        downloadCompleteListener?.invoke(modelZipPath)
                    }
                }
            }

            // A failed download posts ActionResultEvent(false) and never calls the completion
            // listener.
            override fun onError(throwable: Throwable) {
                isLoading = true
                val messageEvent = ActionResultEvent(false)
                EventBusHelper.post(messageEvent)
            }
        })
    }


    /**
     * The work runs on an IO coroutine; the first two listeners are switched to Main, while
     * loadBaseBundleListener runs on the IO thread or on the download callback's thread.
     */
    fun loadBeautyBaseBundle(downloadStartListener: (() -> Unit)? = null,
                             bundleExistListener: (() -> Unit)? = null,
                             loadBaseBundleListener: (() -> Unit)? = null) {
        isLoading = false
        CoroutineScope(Dispatchers.IO).launch {
            val fuBaseBundleUrl = ClientConfigManager.xConfig.fuBaseBundleUrl
            val pref = StoragePrefs.getPrefs("beauty_base_bundle")
            // The stored value is the base name of the last base-bundle URL seen.
            val localName: String? = pref.getString("beauty_base_bundle", "")
            val downloadName = FileUtils2.getBaseName(fuBaseBundleUrl)
            // When the stored name differs from the current URL's base name the zip is deleted, so
            // prepareBaseBundle also removes the folder and returns false, forcing a fresh
            // download.
            if (!localName.isNullOrBlank() && fuBaseBundleUrl.isNotBlank()) {
                if (localName != downloadName) {
                    FileUtils.deleteFile(modelZipPath)
                }
            }
            // The new name is saved before any download, so it stays recorded even if that
            // download later fails.
            if (fuBaseBundleUrl.isNotBlank() && (localName.isNullOrBlank() || localName != downloadName)) {
                val edit = pref.edit()
                edit.putString("beauty_base_bundle", downloadName)
                edit.apply()
            }
            if (!prepareBaseBundle()) {
                // With no URL configured, ActionResultEvent(true) is posted and the load ends
                // without calling any listener.
                if (fuBaseBundleUrl.isBlank()) {
                    isLoading = true
                    val messageEvent = ActionResultEvent(true)
                    EventBusHelper.post(messageEvent)
                    return@launch
                }
                withContext(Dispatchers.Main) {
                    downloadStartListener?.invoke()
                }
                downloadModelZip(fuBaseBundleUrl, {
                    val folderPath = baseBundleDirectory
                    // The folder already exists when the zip unpacked in downloadModelZip, so
                    // success is reported directly.
                    if (FileUtils.hasFolder(folderPath)) {
                        loadBaseBundleListener?.invoke()
                        val messageEvent = ActionResultEvent(true)
                        EventBusHelper.post(messageEvent)
                    } else {
                        try {
                            // Waits 500 ms and unzips again; if this throws, the zip is deleted
                            // and ActionResultEvent(false) is posted.
                            Thread.sleep(500)
                            ZipUtils.unzip(FileInputStream(modelZipPath),
                                StoragePaths.getFuBeautyPath())
                            loadBaseBundleListener?.invoke()
                            val messageEvent = ActionResultEvent(true)
                            EventBusHelper.post(messageEvent)
                        } catch (e: Exception) {
                            isLoading = true
                            val messageEvent = ActionResultEvent(false)
                            EventBusHelper.post(messageEvent)
                            FileUtils.deleteFile(modelZipPath)
                        }
                    }
                })
                return@launch
            }
            // The bundle is already in place: the exist listener runs on Main, then the load
            // listener runs back on the IO thread.
            withContext(Dispatchers.Main) {
                bundleExistListener?.invoke()
            }
            loadBaseBundleListener?.invoke()
        }
    }
}
