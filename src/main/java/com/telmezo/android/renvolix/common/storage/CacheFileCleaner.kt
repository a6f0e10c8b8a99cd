/*
 * Lists the app's cache locations and either deletes them all or sums their size. These are the
 * music, guide, lyric, MIDI and temporary recording directories plus the sing background and
 * avatar files.
 */
package com.telmezo.android.renvolix.common.storage

import com.telmezo.android.renvolix.utils.FileUtils2
import com.telmezo.android.renvolix.utils.SingAvatarManager
import com.telmezo.android.renvolix.utils.listSingBgFiles
import java.io.File

object CacheFileCleaner {
    /**
     * Rebuilt on every call, so clearCache and getCacheSize see whatever files exist at that
     * moment.
     */
    private fun getCacheFiles(): Array<File> {
        return listOf(
                File(StoragePaths.getMusicPath()),
                File(StoragePaths.getGuideDirPath()),
                File(StoragePaths.getLyricPath()),
                File(StoragePaths.getMidiPath()),
                File(StoragePaths.getRecordTmpPath())
        ).plus(listSingBgFiles()).plus(SingAvatarManager.listSingAvatarFiles()).toTypedArray()
    }

    fun clearCache() {
        val cacheFiles = getCacheFiles()
        FileUtils2.deleteFilesQuietly(*cacheFiles)
    }

    fun getCacheSize(): Long {
        val cacheFiles = getCacheFiles()
        return FileUtils2.getFilesSize(*cacheFiles)
    }
}
