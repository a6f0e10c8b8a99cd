/*
 * Manages singing-avatar frame sets: a bundled default set unpacked from app assets, extra sets
 * downloaded as zip archives, and the signed-in user's selected avatar id kept in preferences.
 * checkSingAvatarResource unpacks the default set and syncs the database rows with the remote
 * config. downloadSingAvatar then fetches and unpacks one set, reporting status through a per-id
 * StateFlow held in downloadStatusMap. loadSingAvatarResource and getDefaultSingAvatar turn an
 * unpacked folder into a map from action folder name to ordered frame paths through
 * buildResourceMap. listSingAvatarFiles and clearSingAvatarCache skip the "default" subfolder, so
 * a cache clear keeps the bundled set.
 */
package com.telmezo.android.renvolix.utils

import android.annotation.SuppressLint
import android.content.SharedPreferences
import android.webkit.URLUtil
import app.zip2.ZipUtils
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.network.download.DownloadInfo
import com.telmezo.android.renvolix.common.network.download.DownloadListener
import com.telmezo.android.renvolix.common.network.download.DownloadManager
import com.telmezo.android.renvolix.common.network.download.DownloadPriority
import com.telmezo.android.renvolix.common.storage.StoragePaths
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.AppDatabase
import com.telmezo.android.renvolix.data.bean.SingAvatarResource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import logging.Logger2
import org.json.JSONObject
import java.io.File
import java.io.FileInputStream

/**
 * The first value is a status code as this class sets it: 0 when the flow is created, 1 while
 * downloading, 2 when the frames are on disk, and 3 after a failed download or unzip. The second
 * value is a progress percentage.
 */
private typealias StatusFlow = MutableStateFlow<Pair</* status */Int, /* progress */Int>>

private typealias StatusReadFlow = StateFlow<Pair</* status */Int, /* progress */Int>>

class SingAvatarManager private constructor() {

    companion object {
        /**
         * Created on first access. SYNCHRONIZED makes concurrent first calls share one instance,
         * so every caller sees the same downloadStatusMap.
         */
        val instance: SingAvatarManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            SingAvatarManager()
        }

        /**
         * Java-facing accessor. The JVM name keeps it from clashing with the getter generated for
         * instance.
         */
        @JvmName("getInstanceOf")
        fun getInstance(): SingAvatarManager = instance

        fun clearSingAvatarCache() {
            // walk lists a folder before its contents, so reversing the combined list deletes
            // files before their parent folders, and each folder is already empty when its own
            // delete runs.
            listSingAvatarFiles().reversedArray().forEach {
                it.delete()
            }
        }

        /**
         * Returns -1 when nobody is signed in. The selection is stored per uid as a Long. A
         * ClassCastException means the key holds a non-Long value, and a stored 34 is also sent to
         * migrateSelectedId; both paths rewrite the key.
         */
        suspend fun getSelectedSingAvatarId(): Long {
            if (!AccountManager.instance.isLoggedIn) return -1
            val uid = AccountManager.currentUser?.uid ?: return -1
            val pref = StoragePrefs.singAvatarPrefs
            try {
                val selected = pref.getLong(uid, -1)
                return if (selected == 34L) {
                    migrateSelectedId(pref, uid)
                } else {
                    selected
                }
            } catch (cle: ClassCastException) {
                return migrateSelectedId(pref, uid)
            }
        }

        /**
         * Runs on IO and does nothing without a signed-in user. apply updates the in-memory
         * preferences at once, so a read that follows sees the new id.
         */
        suspend fun saveSelectedSingAvatarId(id: Long) {
            withContext(Dispatchers.IO) {
                if (!AccountManager.instance.isLoggedIn) return@withContext
                val uid = AccountManager.currentUser?.uid ?: return@withContext
                StoragePrefs.singAvatarPrefs.edit().putLong(uid, id).apply()
            }
        }

        /**
         * Returns each top-level entry of singAvatarPath except "default", each followed by
         * everything beneath it, since walk includes its start entry. Gives an empty array when
         * the folder is missing, is not a directory or cannot be listed.
         */
        fun listSingAvatarFiles(): Array<File> {
            val singAvatarDir = File(StoragePaths.singAvatarPath)
            val targetFiles = if (singAvatarDir.exists() && singAvatarDir.isDirectory) {
                singAvatarDir.listFiles(SingAvatarManager::isNotDefaultDirectory)
                        ?.flatMap {
                            it.walk().toList()
                        }
            } else null
            return targetFiles?.toTypedArray() ?: emptyArray()
        }

        /**
         * Maps each subfolder name of dir (an action) to the absolute paths of its .png and .webp
         * frames, in numeric order. Returns null only when dir itself cannot be listed; an empty
         * dir yields an empty map.
         */
        fun buildResourceMap(dir: File): HashMap<String, Array<String>>? {
            val files = dir.listFiles() ?: return null

            val targetMap = HashMap<String, Array<String>>()

            // An entry that is not a readable folder has no frames and gets no action.
            for (f in files) {
                val action = f.name
                val actionFiles = f.listFiles(SingAvatarManager::isImageFile)
                        ?.sortedWith(FileIndexComparator()) ?: continue
                targetMap[action] = actionFiles
                        .map { it.absolutePath }
                        .toTypedArray()
            }

            return targetMap
        }

        private fun isNotDefaultDirectory(file: File): Boolean {
            return "default" != file.name
        }

        /**
         * Matching is on the path suffix and is case-sensitive, so a .PNG file is not counted as a
         * frame.
         */
        private fun isImageFile(file: File): Boolean {
            return file.absolutePath.endsWith(".png") || file.absolutePath.endsWith(".webp")
        }

        private class FileIndexComparator : Comparator<File> {

            /**
             * Each frame name without its extension must parse as an Int. toInt throws
             * NumberFormatException otherwise, which ends the whole sort.
             */
            override fun compare(f1: File, f2: File): Int {
                val idx1 = f1.nameWithoutExtension.toInt()
                val idx2 = f2.nameWithoutExtension.toInt()
                return idx1.compareTo(idx2)
            }

        }

        // Converts a selection stored as JSON into the numeric id form
        private fun migrateSelectedId(pref: SharedPreferences, uid: String): Long {
            // getString throws ClassCastException when the key still holds a Long, and that case
            // is treated as nothing to migrate. A stored Long 34 takes this path and ends as -1,
            // with the key removed.
            val selectedIdJson = try {
                pref.getString(uid, null)
            } catch (e: ClassCastException) {
                null
            }
            // The key is removed before parsing so that a Long can be put under it afterwards. If
            // nothing readable was stored, the key stays removed and later reads fall back to -1.
            pref.edit().remove(uid).apply()
            val selectedId = if (selectedIdJson == null) {
                -1L
            } else {
                val jo = JSONObject(selectedIdJson)
                val id = jo.optLong("id", -1)
                // Old JSON ids map to the new numeric ids: {"id":0} becomes 1 and {"id":1} becomes
                // 2. Any other or missing id becomes -1, and that -1 is stored as well.
                val mappedId = when (id) {
                    0L -> 1L
                    1L -> 2L
                    else -> -1L
                }
                pref.edit().putLong(uid, mappedId).apply()
                mappedId
            }
            return selectedId
        }
    }

    // Holds one status flow per resource id for the life of the singleton. Entries are not
    // removed, so the next download call reuses a finished or failed flow. Every access locks on
    // the map itself.
    private val downloadStatusMap = HashMap<Long, StatusFlow>()

    // Creates the avatar root folder, then unpacks the bundled default zip into its "default"
    // subfolder only when that subfolder does not yet exist.
    private suspend fun checkDefaultSingAvatar() {
        return withContext(Dispatchers.IO) {
            val path = StoragePaths.singAvatarPath
            val singAvatarDir = File(path)
            if (!singAvatarDir.exists()) {
                singAvatarDir.mkdirs()
            }

            val defaultAvatarDir = File(path, "default")

            if (!defaultAvatarDir.exists()) {
                val assetsInputStream = App.context2.assets.open("default_sing_avatar.zip")
                ZipUtils.unzip(assetsInputStream, defaultAvatarDir.absolutePath)
            }
        }
    }

    // Starts two independent jobs: unpacking the default set, and fetching the remote config to
    // sync the local resource table. Neither job waits for the other, and a config failure is only
    // logged, in debug builds.
    @SuppressLint("CheckResult")
    fun checkSingAvatarResource() {
        if (App.isDebug) {
            Logger2.tag("sing_avatar").debug("check sing avatar resource")
        }

        launchCoroutineByIO {
            checkDefaultSingAvatar()
        }

        RxUtils.unwrapOnMainThread(HttpManager.instance.api.getPrivConfig())
            .subscribe({ config ->
                if (App.isDebug) {
                    Logger2.tag("sing_avatar").debug("load config success \n" + config.newSingAvatar)
                }
                launchCoroutineByIO {
                    val dao = AppDatabase.getInstance().singAvatarResourceDao()
                    val configList = config.newSingAvatar
                    // A missing or empty config leaves the local table untouched instead of
                    // deleting every row.
                    if (configList.isNullOrEmpty()) {
                        return@launchCoroutineByIO
                    }
                    val localList = dao.getAll()
                    // A null result from getAll is treated as an empty table, so every config
                    // entry is inserted.
                    if (localList == null) {
                        dao.insertAll(configList)
                    } else {
                        if (App.isDebug) {
                            Logger2.tag("sing_avatar").debug("config:$configList")
                            Logger2.tag("sing_avatar").debug("local:$localList")
                        }
                        val configIdList = configList.map { it.id }
                        val localIdList = localList.map { it.id }
                        // 校验本地有而配置无的作为无效数据
                        val invalidList = localList.filterNot { configIdList.contains(it.id) }
                        if (App.isDebug) {
                            Logger2.tag("sing_avatar").debug("invalid:$invalidList")
                        }
                        if (invalidList.isNotEmpty()) {
                            invalidList.forEach {
                                // Removes the unpacked data of each dropped resource first, then
                                // deletes all of their rows in one call.
                                val localFile = File(it.createLocalPath())
                                if (localFile.exists()) {
                                    localFile.delete()
                                }
                            }
                            dao.deleteList(invalidList)
                        }

                        val newList = configList
                                .filterNot { localIdList.contains(it.id) }
                        if (App.isDebug) {
                            Logger2.tag("sing_avatar").debug("new:$newList")
                        }

                        if (newList.isNotEmpty()) {
                            dao.insertAll(newList)
                        }

                        // 对比修改过的数据并更新
                        val changeList = configList.filterNot { newList.contains(it) }
                        changeList.forEach {
                            val localResource = dao.findById(it.id)
                            if ((localResource != null) && (localResource != it)) {
                                if (App.isDebug) {
                                    Logger2.tag("sing_avatar").debug("changed resource config:$it, local:$localResource")
                                }
                                // When the download URL changed, the old unpacked files are
                                // deleted before the new row is stored, so the old content is not
                                // kept under the new config.
                                if ((it.resourceUrl != localResource.resourceUrl)
                                        && (localResource.isLocalFileExits())) {
                                    if (App.isDebug) {
                                        Logger2.tag("sing_avatar").debug("resourceUrl changed")
                                    }
                                    StorageUtils.deleteFilesQuietly(File(localResource.createLocalPath()))
                                }
                                dao.updateResource(it)
                            }
                        }
                    }
                }
            }, {
                if (App.isDebug) {
                    Logger2.tag("sing_avatar").error(it, "load config fail")
                }
            })
    }

    // Returns a flow that reports the download of one resource, or null when the id has no row or
    // no URL. A call for an id that is already downloading gets the same flow back and starts no
    // second download. When the files already exist, the flow moves to (2, 100) and nothing is
    // fetched.
    suspend fun downloadSingAvatar(id: Long): StatusReadFlow? {
        if (isDownloading(id)) {
            return synchronized(downloadStatusMap) { downloadStatusMap[id] }
        }
        return withContext(Dispatchers.IO) {
            val resource = AppDatabase.getInstance().singAvatarResourceDao().findById(id)
            if (resource == null) {
                return@withContext null
            }
            val resourceUrl = resource.resourceUrl
            if (resourceUrl == null) {
                return@withContext null
            }

            val statusFlow = synchronized(downloadStatusMap) {
                downloadStatusMap[id] ?: MutableStateFlow(Pair(0, 0))
                        .also {
                            downloadStatusMap[id] = it
                        }
            }

            if (resource.isLocalFileExits()) {
                statusFlow.emit(Pair(2, 100))
                return@withContext statusFlow
            }

            // Check-and-set under the lock: if two callers pass isDownloading at the same time,
            // only the one that moves the status to 1 starts the download. The other just returns
            // the shared flow.
            val started = synchronized(downloadStatusMap) {
                if (statusFlow.value.first == 1) {
                    false
                } else {
                    statusFlow.value = Pair(1, 0)
                    true
                }
            }
            if (!started) {
                return@withContext statusFlow
            }

            // The zip takes its name from the URL and is saved in the avatar root. A leftover file
            // with that name from an earlier attempt is removed first.
            val fileName = URLUtil.guessFileName(resourceUrl, null, null)
            val zipFile = File(StoragePaths.singAvatarPath, fileName)
            if (zipFile.exists()) {
                zipFile.delete()
            }
            DownloadManager.getInstance().startDownloadWithListener(DownloadInfo(resourceUrl,
                    DownloadPriority.IMMEDIATE,
                    dir = StoragePaths.singAvatarPath,
                    fileName = fileName), false, object : DownloadListener {
                override fun onProgress(downloadInfo: DownloadInfo) {
                    // Progress is emitted on the main thread as (1, percent).
                    launchCorByMain {
                        statusFlow.emit(Pair(1, downloadInfo.progress))
                    }
                }

                override fun onFinish(downloadInfo: DownloadInfo) {
                    launchCoroutineByIO {
                        val origFile = File(downloadInfo.finalFilePath)
                        // Unpacks next to the zip into a folder named after it, so pack.zip
                        // unpacks into pack/.
                        val unzipDir = File(StoragePaths.singAvatarPath, fileName.removeSuffix(".zip"))
                        if (!unzipDir.exists()) {
                            unzipDir.mkdirs()
                        }
                        val result = try {
                            ZipUtils.unzip(FileInputStream(origFile), unzipDir.absolutePath)
                        } catch (e: Exception) {
                            false
                        }

                        // The archive's first subfolder is renamed to "frames", the folder
                        // loadSingAvatarResource reads under createLocalPath. This step runs
                        // whether or not the unzip succeeded.
                        val assetsDir = unzipDir.listFiles { file -> file.isDirectory }?.firstOrNull()
                        if ((assetsDir != null) && (assetsDir.name != "frames")) {
                            assetsDir.renameTo(File(unzipDir, "frames"))
                        }

                        // The zip is deleted on both branches. Only the unzip result decides
                        // between status 2 and status 3.
                        if (result) {
                            origFile.delete()
                            withContext(Dispatchers.Main) {
                                statusFlow.emit(Pair(2, 100))
                            }
                        } else {
                            origFile.delete()
                            withContext(Dispatchers.Main) {
                                statusFlow.emit(Pair(3, 0))
                            }
                        }
                    }
                }

                override fun onError(throwable: Throwable) {
                    launchCorByMain {
                        statusFlow.emit(Pair(3, 0))
                    }
                }

            })
            return@withContext statusFlow
        }

    }

    // True only while the id's flow holds status 1. An id with no flow yet counts as not
    // downloading.
    fun isDownloading(id: Long): Boolean {
        val downloadingStatus = synchronized(downloadStatusMap) { downloadStatusMap[id] }?.value ?: return false
        return downloadingStatus.first == 1
    }

    // Uses the stored row through loadSingAvatarResource when one exists. With no row, it builds a
    // resource from the bundled set: id 1 reads "female" and any other id reads "male", so
    // getDefaultSingAvatar(2) reads default/male.
    suspend fun getDefaultSingAvatar(id: Long = 1): SingAvatarResource = withContext(Dispatchers.IO) {
        val resource = loadSingAvatarResource(id)
        if (resource != null) {
            return@withContext resource
        }

        val defaultResource = SingAvatarResource(id)
        val targetPath = File(StoragePaths.singAvatarPath, "default")
        defaultResource.singAvatarResourceMap = buildResourceMap(File(targetPath, if (id == 1L) "female" else "male"))
        defaultResource
    }

    // Ids 1 and 2 read the bundled folders, whatever has been downloaded. Other ids read
    // createLocalPath()/frames. When that content is absent, the row is returned with
    // singAvatarResourceMap as the database gave it, so callers must check the map before showing
    // frames.
    suspend fun loadSingAvatarResource(id: Long): SingAvatarResource? {
        val resource = AppDatabase.getInstance().singAvatarResourceDao().findById(id) ?: return null
        if (id == 1L || id == 2L) {
            val targetPath = File(StoragePaths.singAvatarPath, "default")
            resource.singAvatarResourceMap = buildResourceMap(File(targetPath, if (id == 1L) "female" else "male"))
        } else {
            if (!resource.isLocalFileExits()) {
                return resource
            }

            val resourcePath = File(resource.createLocalPath(), "frames")
            resource.singAvatarResourceMap = buildResourceMap(resourcePath)
        }

        return resource
    }
}
