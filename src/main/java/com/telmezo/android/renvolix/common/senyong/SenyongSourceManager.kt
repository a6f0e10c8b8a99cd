/*
 * Lazily created singleton that fetches cover images for the songs listed in the client config
 * into a "senyong" folder under the sing-score path. Each image is named songId_version.jpg. If
 * that file exists the song is skipped; otherwise every older file for the same song id is deleted
 * and a download is handed to DownloadManager. downloadSource does this for the whole list on an
 * IO coroutine, while downloadSongImage does it for one song on the calling thread.
 */
package com.telmezo.android.renvolix.common.senyong

import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.network.download.DownloadInfo
import com.telmezo.android.renvolix.common.network.download.DownloadManager
import com.telmezo.android.renvolix.common.storage.StoragePaths
import com.telmezo.android.renvolix.data.bean.XConfig
import com.telmezo.android.renvolix.utils.launchCoroutineByIO
import com.telmezo.basic.utils.FileUtils
import java.io.File

class SenyongSourceManager private constructor() {

    companion object {
        /**
         * SYNCHRONIZED lets only one instance be created even when the first accesses come from
         * several threads.
         */
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { SenyongSourceManager() }

        /**
         * The instance property already yields a getInstance() getter, so Java callers get this
         * method as getInstanceOf to avoid a clash.
         */
        @JvmName("getInstanceOf")
        fun getInstance(): SenyongSourceManager = instance
    }

    /**
     * Recomputed on each access and creates the folder if it is missing, so every use finds the
     * directory present.
     */
    private val directoryPath: String
        get() {
            val dirPath = StoragePaths.getSingScorePath() + File.separator + "senyong"
            val dir = File(dirPath)
            if (!FileUtils.hasFile(dirPath)) {
                dir.mkdirs()
            }
            return dirPath
        }

    fun downloadSource() {
        launchCoroutineByIO {
            val songs = ClientConfigManager.xConfig.senyongSongs
            if (!songs.isNullOrEmpty()) {
                songs.forEach {
                    // For example, song id 42 at version 3 gives "42_3.jpg"; a new version gives a
                    // new name and so a new download.
                    val imageName = "${it.songId}_${it.version}.jpg"
                    val imageFile = File(directoryPath + "/" + imageName)
                    if (imageFile.exists()) {
                        // Skips only this song, like continue; the rest of the list is still
                        // checked.
                        return@forEach
                    }

                    // Before downloading, removes every file whose name starts with the song id
                    // and an underscore, including images from older versions.
                    val directory = File(directoryPath)
                    if (directory.exists()) {
                        val files = directory.listFiles()
                        files?.forEach { file ->
                            if (file.isFile && file.name.startsWith("${it.songId}_")) {
                                FileUtils.deleteFile(file)
                            }
                        }
                    }

                    val info = DownloadInfo(url = it.imageUrl,
                            type = 1,
                            localDir = directoryPath,
                            localFile = imageName)
                    DownloadManager.instance.startDownload(info)
                }
            }
        }
    }

    /**
     * Same steps as one pass of the loop in downloadSource, but the listing and deleting run on
     * the caller's thread.
     */
    fun downloadSongImage(song: XConfig.SenyongSong) {
        val imageFileName = "${song.songId}_${song.version}.jpg"
        val imageFile = File(directoryPath + "/" + imageFileName)
        if (imageFile.exists()) {
            return
        }

        val directory = File(directoryPath)
        if (directory.exists()) {
            val files = directory.listFiles()
            files?.forEach { file ->
                if (file.isFile && file.name.startsWith("${song.songId}_")) {
                    FileUtils.deleteFile(file)
                }
            }
        }

        val info = DownloadInfo(url = song.imageUrl,
                type = 1,
                localDir = directoryPath,
                localFile = imageFileName)
        DownloadManager.instance.startDownload(info)
    }
}
