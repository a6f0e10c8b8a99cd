/*
 * Keeps the avatar feature's resource state: it fetches the remote resource config once, tracks
 * running download tasks by id, and decides whether packages and the base bundle are already on
 * disk. Every file-existence check goes through a small LRU cache keyed by path with the root
 * directory removed, so markFileExists, removeFromCache and isFileCached must be given matching
 * paths. getPackageResouce checks a package directory plus a versioned marker path. When the
 * marker is missing it moves the old directory aside and starts a fresh download on the main
 * thread. The shared instance comes from get().
 */
package com.telmezo.android.renvolix.avatar.manager

import com.telmezo.android.renvolix.utils.awaitUnwrapped
import android.annotation.SuppressLint
import android.util.LruCache
import app.executor.FileUtils2
import app.executor.ServiceExecutors
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.avatar.bean.AvatarModelConfig
import com.telmezo.android.renvolix.avatar.bean.AvatarResources
import com.telmezo.android.renvolix.avatar.bean.PackageResource
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.AppConfig
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.network.NetworkManager
import com.telmezo.android.renvolix.common.network.download.DownloadTask
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.utils.AppExecutors
import com.telmezo.android.renvolix.utils.DeviceHardware
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.ResponseUnwrapper
import com.telmezo.android.renvolix.utils.StorageUtils
import com.telmezo.android.renvolix.utils.launchCoroutine
import com.telmezo.android.renvolix.utils.launchCoroutineByIO
import com.telmezo.android.renvolix.utils.launchCoroutineNew
import com.zego.avatar.ZegoAvatarService
import com.zego.avatar.bean.ZegoAvatarServiceState
import logging.Logger2
import org.apache.commons.io.FileUtils
import java.io.File
import java.io.FileWriter
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.internal.Ref

/**
 * Obtain the shared instance through get(); a directly constructed instance has its own task map,
 * existence cache and loader.
 */
class AvatarResourceManager {
    val loader: AvatarResourceLoader by lazy { AvatarResourceLoader() }

    /**
     * Keyed by task id; preloadBaseBundle looks up the base bundle name here to detect a download
     * that is running or queued.
     */
    private val downloadTasks = ConcurrentHashMap<String, DownloadTask>()
    /**
     * Null until checkAndGetAvatarResourceCfg succeeds and again after reset; while null,
     * findPackage returns null and getPackageResouce decides from disk alone.
     */
    var avatarResources: AvatarResources? = null
    /**
     * Filled at most once from config.json by preloadPropetyConfig and stays null if that file
     * can't be read.
     */
    var modelConfig: AvatarModelConfig? = null

    private val cacheSize = 50
    /**
     * Only positive results are stored, so a missing key means "check the disk", not "absent";
     * beyond 50 keys the least recently used one is evicted.
     */
    private val existsCache = LruCache<String, Boolean>(cacheSize)

    fun removeDownloadTask(taskId: String) {
        downloadTasks.remove(taskId)
    }

    fun addDownloadTask(taskId: String, task: DownloadTask) {
        downloadTasks[taskId] = task
    }

    /**
     * When the avatar version isn't available the callback is not invoked at all, and once
     * resources are loaded it is answered at once without a network call.
     */
    fun checkAndGetAvatarResourceCfg(callback: ((Boolean, String?) -> Unit)?) {
        if (!ClientConfigManager.xConfig.avatarVersionAvailable()) {
            return
        }
        val TAG = Logger2.tag("avatar_tag")
        DebugLog.log(TAG, "getAvatarResourceInfo")
        //有数据了就不再获取
        if (avatarResources != null) {
            callback?.invoke(true, null)
            return
        }
        // Failures inside the coroutine go to ErrorCallbackAdapter, which wraps the same callback.
        launchCoroutine(error = ErrorCallbackAdapter(callback)) {
            val api = HttpManager.getApi()
            val wrapped = api.getAvatarConfig()
            // The resources are stored before the callback runs, so a callback such as the one in
            // initAvatar already sees them.
            avatarResources = wrapped.awaitUnwrapped()
            callback?.invoke(true, null)
        }
    }

    @SuppressLint("CheckResult")
    fun clearAvatarCache() {
        AppLog.logAction("app_buginfo", "clear_avatar_cache")
        val cacheDir = File(AvatarPaths.getPackagesDir())
        if (cacheDir.exists() && cacheDir.isDirectory) {
            // 只删除以数字命名的缓存目录
            cacheDir.listFiles()?.filter { Regex("\\d+").matches(it.name) }?.forEach {
                FileUtils.deleteQuietly(it)
                removeFromCache(it.absolutePath)
            }
            // The version preference is written only when the packages directory exists, falling
            // back to "1.0" when no debug value is configured.
            val editor = StoragePrefs.getDefaultPrefs().edit()
            editor.putString("avatar_cache_version",
                ClientConfigManager.xConfig.debug.avatarCacheVersion ?: "1.0")
            editor.apply()
        }
    }

    fun downloadMotionPackages() {
        if (ClientConfigManager.xConfig.avatarVersionAvailable().not()) {
            return
        }
        val avatarResources = this.avatarResources ?: return
        // Keeps entries whose privKey contains "motion" in any case, e.g. "Idle_Motion_01", or
        // equals "avatar_3d_action" exactly.
        val list = avatarResources.packageList?.filter { item ->
            item.privKey.lowercase().contains("motion") || item.privKey == "avatar_3d_action"
        }

        // Entries without a privId are skipped; getPackageResouce reports already present packages
        // through onExists instead of downloading them again.
        list?.forEach { resource ->
            resource.privId?.let {
                getPackageResouce(it, createListener(
                    DownloadFinishedLogger))
            }
        }
    }

    companion object AvatarCacheManagerCompanion {
        /**
         * Also serves as the download task id for the base bundle, which preloadBaseBundle checks.
         */
        private var baseBundleId = "baseBundlePriVid001"
        fun getBaseBundleName(): String {
            return baseBundleId
        }

        @Volatile
        private var INSTANCE: AvatarResourceManager? = null

        /**
         * Double-checked locking: the volatile read avoids the lock once the instance exists, and
         * the second check inside the lock stops two threads from each creating one.
         */
        fun get(): AvatarResourceManager =
            INSTANCE ?: synchronized(AvatarResourceManager::class.java) {
                INSTANCE ?: AvatarResourceManager().also { INSTANCE = it }
            }

        fun isSdkReady(): Boolean {
            val sdkState = ZegoAvatarService.getState()
            return sdkState == ZegoAvatarServiceState.InitSucceed
        }
    }

    /**
     * Returns true only when a load was actually started.
     */
    fun preloadBaseBundle(refer: String): Boolean {
        val TAG = Logger2.tag("avatar_tag")
        val isWifi: Boolean = NetworkManager.isWifi
        DebugLog.log(TAG, "preloadBaseBundle:$refer $isWifi ${AppConfig.launchTimes} ${ClientConfigManager.xConfig.avatarVersionAvailable()}")
        // Only "live_avatar" and "live_pre" use the "live" availability check; every other refer
        // uses the default one.
        val avatar3dAvailable = if (refer == "live_avatar" || refer == "live_pre") {
            ClientConfigManager.xConfig.avatarVersionAvailable("live")
        } else {
            ClientConfigManager.xConfig.avatarVersionAvailable()
        }
        // All three must hold, e.g. the first launch or a mobile connection returns false before
        // any download check.
        if (NetworkManager.isWifi && AppConfig.launchTimes > 1 && avatar3dAvailable) {
            // 已经在下载 直接返回
            getDownloadTask(getBaseBundleName())?.let {
                DebugLog.log(Logger2.tag("avatar_tag"), if (it.isDownloading) "aready downloading" else " in queue wait download")
                return false
            }
            // 启动阶段只有记录过预下载状态才下载
            val isPreDownload = StoragePrefs.getDefaultPrefs().contains("pre_download_avatar_status")
                    || refer != "startup"
            DebugLog.log(Logger2.tag("avatar_tag"), "shouldDownload:$isPreDownload")
            if (isPreDownload) {
                loader.load(
                    params = hashMapOf("refer" to refer),
                    callback = PreDownloadStatusSaver,
                    progressCallback = DownloadProgressLogger(refer)
                )
            }
            return isPreDownload
        }
        return false
    }

    /**
     * Only in-memory state is cleared here; downloaded files stay on disk.
     */
    fun reset() {
        this.avatarResources = null
        clearFileCache()
        loader.release()
    }

    fun findPackage(privId: String): PackageResource? {
        return avatarResources?.getPackageMap()?.get(privId)
    }

    fun clearFileCache() {
        existsCache.evictAll()
    }

    fun markFileExists(filePath: String) {
        // Every occurrence of the root directory string is removed, so with root "/r" the path
        // "/r/p/12" is stored as "/p/12".
        val realKey = filePath.replace(AvatarPaths.getRootDir(), "")
        existsCache.put(realKey, true)
    }

    fun removeFromCache(filePath: String) {
        val realKey = filePath.replace(AvatarPaths.getRootDir(), "")
        existsCache.remove(realKey)
    }

    fun isFileCached(filePath: String): Boolean {
        val realKey = filePath.replace(AvatarPaths.getRootDir(), "")
        // A hit skips the disk; on a miss the disk is checked and only a true result is cached, so
        // a file created later is found on the next call.
        if (existsCache[realKey] == true) {
            return true
        } else {
            val exists = File(filePath).exists()
            if (exists) {
                markFileExists(filePath)
            }
            return exists
        }
    }

    /**
     * 数据包目录存在，且当前版本文件也存在
     */
    fun isPackageDownloaded(privId: String?): Boolean {
        if (privId == null) {
            return false
        }
        if (!isFileCached(AvatarPaths.getPackageDir(privId))) {
            return false
        }
        // With no known android URL, because the config or entry is missing, an existing package
        // directory alone counts as downloaded.
        val androidUrl = findPackage(privId)?.res?.androidUrl
        return androidUrl == null || !isVersionMissing(privId, androidUrl)
    }

    private fun isVersionMissing(privId: String, url: String): Boolean {
        // The marker path depends on the URL, so when a package's androidUrl changes the old
        // download counts as missing.
        return !isFileCached(AvatarPaths.getVersionedPackageDir(privId, url))
    }

    fun getDownloadTask(taskId: String): DownloadTask? {
        return downloadTasks[taskId]
    }

    fun isBaseBundleCached(): Boolean {
        // Both the AI model and the human bundle file must exist.
        return isFileCached(AvatarPaths.getAIModelPath()) && isFileCached(
            AvatarPaths.getHumanBundlePath())
    }

    fun isAvatarReady(): Boolean {
        // Needs the SDK in the InitSucceed state as well as both base bundle files on disk.
        return isSdkReady() && isBaseBundleCached()
    }

    private fun checkFileExists(file: File): Boolean {
        return isFileCached(file.absolutePath)
    }

    /**
     * Leaves exactly one marker in the directory: every other "ver_" file is deleted and evicted
     * from the cache, then the new file gets "1". Exceptions are printed and swallowed, so the
     * caller can't tell whether it worked.
     */
    internal fun writeVersionFile(versionPath: String) {
        try {
            val file = File(versionPath)
            val dir = file.parentFile
            if (dir != null && !checkFileExists(dir)) {
                dir.mkdirs()
            }
            dir.listFiles()?.forEach { child ->
                if (child.isFile && child.name.startsWith("ver_")) {
                    //擦屁股 删除所有版本文件
                    child.delete()
                    removeFromCache(filePath = child.absolutePath)
                }
            }
            // createNewFile does nothing if the file exists; FileWriter then truncates it before
            // writing.
            file.createNewFile()
            val writer = FileWriter(file)
            writer.write("1")
            writer.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun preloadPropetyConfig() {
        launchCoroutineNew {
            // The config file is read only while modelConfig is null, but the environment package
            // below is applied on every call when debug or avatarOptEnable is set and its
            // directory exists.
            if (modelConfig == null) {
                val cfg: String? = StorageUtils.readTextFile(AvatarPaths.getRootFile("config.json"))
                cfg?.let {
                    modelConfig = GsonUtils.getInstance().fromJson(cfg, AvatarModelConfig::class.java)
                    DebugLog.log(Logger2.tag("avatar_tag"), "config.json:$modelConfig")
                }
            }
            val isPlatform = ClientConfigManager.xConfig.debug.avatarOptEnable ?: false
            if (App.isDebug() || isPlatform) {
                val path = AvatarPaths.getPackageDir("PKKREnvironmentAsset")
                if (FileUtils2.fileExists(path)) {
                    DebugLog.log(Logger2.tag("avatar_tag"), "PKKREnvironmentAsset")
                    ZegoAvatarService.setEnvironmentPackage(path)
                }
            }
        }
    }

    /**
     * 预先下载一些常用的数据包
     */
    fun preloadPackages(
        privIds: List<String>,
        startTip: String,
        childDownloadCallback: (String) -> Unit,
        callback: (Boolean, String?) -> Unit,
        progressCallback: (Int) -> Unit,
    ) {
        val TAG = Logger2.tag("avatar_tag")
        DebugLog.log(TAG, "need download ---- $privIds")
        // Runs in a new coroutine, so the call returns before any download finishes.
        launchCoroutineNew {
            packageDownloadAllCoroutine(privIds, progressCallback, callback, startTip)
        }
    }

    /**
     * 下载数据包
     */
    fun downloadPackages(
        privIds: List<String>?,
        uid: String?,
        callback: ((Boolean, String?) -> Unit),
    ) {
        val TAG = Logger2.tag("avatar_tag")
        DebugLog.log(TAG, "need download $privIds")
        launchCoroutineNew {
            packageDownloadCoroutine(privIds, uid, callback)
        }
    }


    fun getPackageResouce(privId: String, downloadListener: AvatarDownloadListener? = null) {
        val path = AvatarPaths.getPackageDir(privId)
        val rootFile = File(path)
        val packageRes = findPackage(privId)
        // Without a config entry there is no version to compare, so the result depends only on
        // whether the package directory exists.
        if (packageRes == null) {
            if (checkFileExists(rootFile)) {
                downloadListener?.onExists(privId, true)
            } else {
                downloadListener?.onFailure(privId, Exception("empty resource"))
            }
            return
        }
        val version: String? = packageRes.res?.androidUrl
        val versionPath = AvatarPaths.getVersionedPackageDir(privId, version)
        // Fast path on the calling thread; when both paths exist no coroutine is launched.
        if (checkFileExists(rootFile) && isFileCached(versionPath)) {
            downloadListener?.onExists(privId, true)
            return
        }
        launchCoroutineNew {
            // Checked again inside the coroutine because the files may have appeared since the
            // fast path; success is reported on the main thread.
            if (checkFileExists(rootFile)) {
                if (isFileCached(versionPath)) {
                    AppExecutors.runOnMainThread(DownloadSuccessAction(downloadListener, privId))
                    return@launchCoroutineNew
                }
                // 旧版本先挪到回收目录，再后台删除
                val trashFile = File("${path}_trash")
                // Any leftover trash is deleted first so the rename is not blocked by an existing
                // target. Dropping the old path from the cache stops the moved directory from
                // counting as present, and the trash is then deleted on the IO dispatcher.
                FileUtils.deleteQuietly(trashFile)
                rootFile.renameTo(trashFile)
                removeFromCache(path)
                launchCoroutineByIO { deleteTrash(path) }
            }
            // The version path and the listener are handed over in Ref.ObjectRef holders, and the
            // download is started on the main thread.
            val listener =
                ProgressDownloadListener(this@AvatarResourceManager, privId, path, Ref.ObjectRef<String>().also { it.element = versionPath }, downloadListener)
            AppExecutors.runOnMainThread(StartDownloadAction(this@AvatarResourceManager,
                privId,
                Ref.ObjectRef<ProgressDownloadListener>().also { it.element = listener },
                packageRes,
                rootFile,
                path))
        }
    }

    fun zipAvatarLogs(callback: (File?) -> Unit) {
        launchCoroutineNew { ZipAvatarLogDataTask.zipAvatarLogData(callback) }
    }

    fun initAvatar() {
        // Both callback arguments are ignored; downloadMotionPackages returns on its own while
        // avatarResources is still null. The base bundle preload runs 2000 ms later with refer
        // "startup".
        checkAndGetAvatarResourceCfg { _, _ ->
            downloadMotionPackages()
            ServiceExecutors.mainHandler.postDelayed({
                preloadBaseBundle("startup")
            }, 2000)
        }

        val avatarConfig = ClientConfigManager.xConfig.avatarConfig

        // Calling toString on a nullable value gives "null" when the config or field is missing.
        val open = avatarConfig?.isOpen.toString()

        val deviceIsSupportedLounge = ClientConfigManager.xConfig.avatarConfig?.supportedDevices?.lounge.toString()
        val deviceIsSupportedChat = ClientConfigManager.xConfig.avatarConfig?.supportedDevices?.chat.toString()

        val activateTime = ClientConfigManager.xConfig.avatar3dABTest?.activateTime.toString()
        val isAvalableNow = ClientConfigManager.xConfig.avatar3dABTest?.isAvalableNow.toString()
        // "true" when there is no current user or their avatarJson is null or blank.
        val whiteList = AccountManager.currentUser?.avatarJson.isNullOrBlank().toString()
        val configDeviceLevel = ClientConfigManager.xConfig.deviceLevelV2
        val deviceLevel = DeviceHardware.deviceLevel.name

        val params = hashMapOf("is_open" to open,
            "device_is_supported_lounge" to deviceIsSupportedLounge,
            "device_is_supported_chat" to deviceIsSupportedChat,
            "activate_time" to activateTime,
            "is_avalable_now" to isAvalableNow,
            "white_list" to whiteList,
            "device_level_v2" to configDeviceLevel.toString(),
            "device_level" to deviceLevel)
        AppLog.logEvent("app_buginfo", "avatar_init", params)
    }
}
