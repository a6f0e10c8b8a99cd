package com.telmezo.android.renvolix.avatar.manager

import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.section.chat.AvatarDownloadProgress
import com.telmezo.android.renvolix.section.chat.ChatFragment
import com.telmezo.android.renvolix.utils.launchCoroutineNew
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import java.io.File

/**
 * The app's entry to the avatar resources, over the one AvatarResourceManager, under the names
 * that its callers use.
 */
class AvatarManager private constructor() {
    private val manager: AvatarResourceManager get() = AvatarResourceManager.get()

    /** the manager whose loader brings up the base resources */
    val service: AvatarResourceManager get() = manager
    @get:JvmName("resourceLoader")
    val resourceLoader: AvatarResourceLoader get() = manager.loader
    val avatarEngine: AvatarResourceLoader get() = manager.loader
    val modelConfig get() = manager.modelConfig
    val isReady: Boolean get() = manager.isAvatarReady()

    private var packagesJob: Job? = null

    fun getLoader() = manager.loader

    fun getResourceLoader() = manager.loader

    fun get() = this

    /** 获取avatar形象模板和部件 */
    fun loadAvatarResources() = manager.initAvatar()

    fun collectLogFile(callback: (File?) -> Unit) = ZipAvatarLogDataTask.zipAvatarLogData(callback)

    /** The avatar engine's logs zipped for a report: callback gets the zip, or null without logs. */
    fun onReady(callback: (File?) -> Unit) = collectLogFile(callback)

    fun clearCache() = manager.clearAvatarCache()

    fun isAvatarEnabled() = ClientConfigManager.xConfig.avatarVersionAvailable()

    fun isAvailable() = isAvatarEnabled()

    /** The base resources are on disk, so no download needs the user's confirmation. */
    fun handleAutoConfirm() = manager.isBaseBundleCached()

    fun fileExists(path: String) = manager.isFileCached(path)

    fun hasPackage(privId: String?) = manager.isPackageDownloaded(privId)

    fun isMotionReady(privId: String?) = manager.isPackageDownloaded(privId)

    fun isPackageReady(privId: String?) = manager.isPackageDownloaded(privId)

    fun packageIsExist(privId: String?) = manager.isPackageDownloaded(privId)

    fun isDownloaded(privId: String?) = manager.isPackageDownloaded(privId)

    fun downloadPackage(privId: String, listener: AvatarDownloadListener? = null) =
        manager.getPackageResouce(privId, listener)

    fun downloadSingle(privId: String, listener: AvatarDownloadListener?) = downloadPackage(privId, listener)

    fun preloadBundle(refer: String) = manager.preloadBaseBundle(refer)

    fun preload(refer: String) = manager.preloadBaseBundle(refer)

    fun onPageEnter(refer: String) = manager.preloadBaseBundle(refer)

    /**
     * Downloads the packages of one avatar; callback gets (all done, the ids). The job can be
     * cancelled through getPackagesCompletionCoroutine.
     */
    fun downloadAllPackages(privIds: List<String>?, uid: String?, callback: (Boolean, String) -> Unit) {
        packagesJob = launchCoroutineNew { manager.packageDownloadCoroutine(privIds, uid, callback) }
    }

    fun loadPackages(privIds: List<String>?, uid: String?, callback: (Boolean, String) -> Unit) =
        downloadAllPackages(privIds, uid, callback)

    fun download(privIds: List<String>?, uid: String?, callback: (Boolean, String) -> Unit) =
        downloadAllPackages(privIds, uid, callback)

    /**
     * Downloads a group of packages under tag: callback gets (all done, tag), error gets the
     * failure text.
     */
    fun download(
        privIds: List<String>,
        tag: String,
        progressCallback: (Int) -> Unit,
        callback: (Boolean, String) -> Unit,
        error: CallbackImp,
    ) {
        launchCoroutineNew(error = { error.callback(it.message.toString()) }) {
            manager.packageDownloadAllCoroutine(privIds, progressCallback, callback, tag)
        }
    }

    /** Downloads a group of packages: success when all are there, else failure with the tag. */
    fun download(
        privIds: List<String>,
        tag: String,
        progressCallback: (Int) -> Unit,
        success: () -> Unit,
        failure: (String) -> Unit,
    ) = download(privIds, tag, progressCallback, { done, t -> if (done) success() else failure(t) },
        CallbackImp { failure(it) })

    fun getPackagesCompletionCoroutine(): Job = packagesJob ?: Job()

    fun interface CallbackImp {
        fun callback(error: String)
    }

    /** The same shared manager, under the names of its download callers. */
    object PackageDownloadCoroutine {
        fun downloader() = instance
        fun get() = instance
        fun getInstance() = instance
        fun instance() = instance
        fun isReady() = instance.isReady
        fun isLoadLogShown() = instance.isReady
    }

    companion object {
        @get:JvmName("instanceValue")
        val instance: AvatarManager by lazy { AvatarManager() }

        @JvmStatic
        fun getInstance() = instance

        fun instance() = instance

        fun manager() = instance

        val packageDownloadCoroutine: AvatarManager get() = instance

        val packageDownloader: AvatarManager get() = instance

        fun isReady() = instance.isReady

        fun isResourceReady() = instance.isReady

        fun isResourceLoaded() = instance.isReady

        /** The avatar feature is on for this user and device. */
        fun isSupported() = instance.isAvatarEnabled()

        suspend fun processAvatarProgress(progress: Int, fragment: ChatFragment) = withContext(Dispatchers.Main) {
            AvatarDownloadProgress(fragment, progress).invoke()
        }
    }
}
