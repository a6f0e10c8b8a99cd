/*
 * Keeps two monster resources named in the client config cached in the monster storage directory.
 * downloadSource works on an IO coroutine: for each URL whose file is missing locally, it deletes
 * files unrelated to either URL and then queues a download under the URL's last path segment. The
 * path getters return that local path only when the config URL is non-blank and the file exists;
 * otherwise they return null, so callers get null until the download completes.
 */
package com.telmezo.android.renvolix.liveroom.monster

import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.network.download.DownloadInfo
import com.telmezo.android.renvolix.common.network.download.DownloadPriority
import com.telmezo.android.renvolix.common.network.download.DownloadManager
import com.telmezo.android.renvolix.common.storage.StoragePaths
import com.telmezo.android.renvolix.utils.launchCoroutineByIO
import com.telmezo.basic.utils.FileUtils
import java.io.File

class MonsterResManager private constructor() {
    companion object {
        /**
         * Lazily created once; SYNCHRONIZED keeps concurrent first calls from building two
         * instances.
         */
        val instance: MonsterResManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { MonsterResManager() }
    }

    /**
     * Creates the directory when absent and returns its path on every call, so each later file
     * operation can rely on it existing.
     */
    private fun ensureCacheDir(): String {
        val cachePath = StoragePaths.getMonsterPath()
        val cacheFile = File(cachePath)
        if (!FileUtils.hasFile(cachePath)) {
            cacheFile.mkdirs()
        }
        return cachePath
    }

    fun downloadSource() {
        launchCoroutineByIO {
            val monster = ClientConfigManager.getMonster() ?: return@launchCoroutineByIO
            listOf(monster.monsterLettery, monster.letteryFall).forEach {
                // The local name is the text after the last '/', so two URLs ending in the same
                // name share one file.
                val fileName = it.substringAfterLast('/')
                val path = ensureCacheDir() + "/" + fileName
                // An existing file is never re-downloaded, even if its content behind the URL
                // changed.
                if (!File(path).exists()) {
                    // Remove stale files that belong to neither current resource
                    File(ensureCacheDir()).let { file ->
                        if (file.exists()) {
                            // A file is kept when its name appears as a substring of either URL;
                            // every other plain file is deleted.
                            file.listFiles()?.forEach { child ->
                                if (child.isFile && !monster.monsterLettery.contains(
                                        child.name
                                    ) && !monster.letteryFall.contains(child.name)
                                ) {
                                    FileUtils.deleteFile(child)
                                }
                            }
                        }
                    }
                    // Saved to the same directory and name the getters build, so they find it once
                    // written.
                    DownloadManager.getInstance().startDownload(
                        DownloadInfo(
                            url = it,
                            priority = DownloadPriority.NORMAL,
                            downloadDir = ensureCacheDir(),
                            fileName = fileName
                        )
                    )
                }
            }
        }
    }

    fun getLetteryFallPath(): String? {
        val filePath =
            "${ensureCacheDir()}/${ClientConfigManager.getMonster()?.letteryFall?.substringAfterLast('/')}"
        // When the config is null, filePath contains the text "null", but the blank check still
        // returns null.
        return if (!ClientConfigManager.getMonster()?.letteryFall.isNullOrBlank() && File(filePath).exists()) filePath else null
    }

    fun getMonsterLetteryPath(): String? {
        val filePath =
            "${ensureCacheDir()}/${ClientConfigManager.getMonster()?.monsterLettery?.substringAfterLast('/')}"
        return if (!ClientConfigManager.getMonster()?.monsterLettery.isNullOrBlank() && File(
                filePath
            ).exists()
        ) filePath else null
    }
}
