package com.telmezo.android.renvolix.common.upload

import com.telmezo.basic.utils.FileUtils

/**
 * Each step rereads currentSong, so with no current song nothing is deleted or uploaded.
 */
private fun deleteLocalRecordFiles(mvId: Long) {
    // remove the recorded track and audio data files
    UploadManager.currentSong?.localRecordTrackPath?.let { FileUtils.deleteFile(it) }
    UploadManager.currentSong?.recordAudioDataPath?.let { FileUtils.deleteFile(it) }

    UploadManager.currentSong?.let { with(UploadManager2) { uploadVocal(it, mvId) } }
}

/** deleteLocalRecordFiles as the coroutine block UploadManager launches. */
internal fun DeleteLocalRecordFiles(mvId: Long): suspend kotlinx.coroutines.CoroutineScope.() -> Unit = {
    deleteLocalRecordFiles(mvId)
}
