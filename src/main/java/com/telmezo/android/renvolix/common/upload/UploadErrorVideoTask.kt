/*
 * Uploads a video file tied to a recording error and logs the outcome as user action analytics. A
 * private function does the work, and the public wrapper returns it as a coroutine block. It
 * shares UploadManager.publishSubscription, disposing whatever that field held before storing the
 * new upload.
 */
package com.telmezo.android.renvolix.common.upload

import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.utils.FileUtils2
import schedulers.IoScheduler
import java.io.File

private fun uploadErrorVideoTask(filePath: String, errorMsg: String?, songID: Long?, recordID: String?, score: Float?) {
    val file = File(filePath)
    // A missing file is recorded with length 0 in the analytics extras.
    val fileLength = if (file.exists().not()) 0L else file.length()
    val uid = AccountManager.currentUser?.uid ?: ""
    val extras = hashMapOf(
            "file_path" to filePath,
            "error_msg" to errorMsg.toString(),
            "uid" to uid,
            "file_length" to fileLength.toString()
    )
    // Any subscription held in the shared field is disposed first, so only this upload stays
    // referenced there.
    UploadManager.publishSubscription?.dispose()
    //upload error video
    if (file.exists()) {
        val fileLength = file.length()
        val uploadFilePart = FileUtils2.createTypedFilePart("file", filePath, "video/mp4")
        // songID and score default to 0 when null, and both subscription and callbacks use
        // IoScheduler.
        UploadManager.publishSubscription = HttpManager.uploadApi.xUploadRawFile(HttpManager.rawSoundUploadUrl,
                songID ?: 0,
                recordID,
                score ?: 0f,
                0,
                fileLength,
                uploadFilePart).subscribeOn(IoScheduler.scheduler()).observeOn(IoScheduler.scheduler())
                .subscribe({
                    AnalyticsTracker.logUserAction("sing_save", "error_video_file_upload_success", extras)
                }, {
                    UploadManager.publishSubscription?.dispose()
                    // The error message is added to the same extras map before logging.
                    extras.put("message", it.message.toString())
                    AnalyticsTracker.logUserAction("sing_save", "error_file_upload_error", extras)
                })
    } else {
        AnalyticsTracker.logUserAction("sing_save", "error_file_not_exists", extras)
    }
}

/** uploadErrorVideoTask as the coroutine block UploadManager launches. */
internal fun UploadErrorVideoTask(
    filePath: String,
    errorMsg: String?,
    songID: Long?,
    recordID: String?,
    score: Float?
): suspend kotlinx.coroutines.CoroutineScope.() -> Unit = {
    uploadErrorVideoTask(filePath, errorMsg, songID, recordID, score)
}
