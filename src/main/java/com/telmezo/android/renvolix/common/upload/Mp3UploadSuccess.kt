/*
 * Handles a finished MP3 upload by storing the returned URI as UploadManager.audioPath. It then
 * logs value and developer analytics events keyed by the current task's song id, and continues the
 * chain with the record track upload.
 */
package com.telmezo.android.renvolix.common.upload

import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.data.bean.UploadFileResponse

internal object UploadMp3SuccessHandler : (UploadFileResponse) -> Unit {
    override fun invoke(response: UploadFileResponse) {
        UploadManager.audioPath = response.uri
        DebugLog.logDebug("upload mp3 finished, " + UploadManager.audioPath)
        AnalyticsTracker.logValueEvent("upload", "upload_mp3_success", UploadManager.currentTask?.song?.id.toString())
        val extras = HashMap<String, String>()
        extras.put("local_mv_path", UploadManager.currentSong?.localMvPath.toString())
        extras.put("record_track_path", UploadManager.currentSong?.localRecordTrackPath.toString())
        AnalyticsTracker.logDevEvent("upload", "upload_mp3_success", UploadManager.currentTask?.song?.id.toString(), extras)
        // This call comes last, so the next upload step starts only after audioPath is set and
        // both events are logged.
        UploadManager.uploadRecordTrackFor()
    }
}
