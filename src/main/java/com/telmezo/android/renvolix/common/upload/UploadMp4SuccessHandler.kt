/*
 * Handles a finished mp4 upload: it stores the returned uri in UploadManager.videoPath, logs the
 * current task's song id ("null" if there is none), and then calls runPublishMv, which comes after
 * the path is stored.
 */
package com.telmezo.android.renvolix.common.upload

import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.logDebug
import com.telmezo.android.renvolix.data.bean.UploadFileResponse

internal object UploadMp4SuccessHandler : (UploadFileResponse) -> Unit {
    override fun invoke(response: UploadFileResponse) {
        UploadManager.videoPath = response.uri
        logDebug("upload mp4 finished, ${UploadManager.videoPath}")
        AppLog.logValueEvent("upload", "upload_mp4_success", UploadManager.currentTask?.song?.id.toString())
        AppLog.logEventValue("upload", "upload_mp4_success", UploadManager.currentTask?.song?.id.toString())
        UploadManager.runPublishMv()
    }
}
