package com.telmezo.android.renvolix.common.storage

import com.telmezo.android.renvolix.utils.FileUtils2
import com.telmezo.android.renvolix.utils.SingAvatarManager
import com.telmezo.android.renvolix.utils.listSingBgFiles
import java.io.File

object CacheFileCleaner {
    /**
     * Clearing and sizing share this one list, so the reported size always covers exactly what
     * clearCache deletes.
     */
    private fun getCacheFiles(): Array<File> {
        return listOf(
                File(StoragePaths.musicPath),
                File(StoragePaths.guideDirPath),
                File(StoragePaths.lyricPath),
                File(StoragePaths.midiPath),
                File(StoragePaths.recordTmpPath)
        ).plus(listSingBgFiles()).plus(SingAvatarManager.listCacheFiles()).toTypedArray()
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
