/*
 * Handles a finished record track upload by saving the returned URI on the current song and
 * logging the track size and path as a developer event. It then writes a MIDI-tagged debug line
 * and hands off to UploadManager.runPublishMv.
 */
package com.telmezo.android.renvolix.common.upload

import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.data.bean.UploadFileResponse
import com.telmezo.android.renvolix.utils.FileUtils2
import timber.log.Timber

internal object UploadRecordTrackSuccessHandler : (UploadFileResponse) -> Unit {
    override fun invoke(response: UploadFileResponse) {
        // The URI is set before the log line and the publish step so both see it. With no current
        // song, the URI is dropped.
        UploadManager.currentSong?.uploadedRecordTrackFileUri = response.uri
        val extras = HashMap<String, String>()
        extras.put("size", FileUtils2.getFileSizeInUnit(UploadManager.currentSong?.localRecordTrackPath.toString(), 1).toString() + "KB")
        extras.put("record_track_path", UploadManager.currentSong?.localRecordTrackPath.toString())
        AnalyticsTracker.logDevEventExtra("upload", "upload_record_track_success", extras)
        DebugLog.logTagged(Timber.tag("MIDI"), "uploadFile songId=${UploadManager.currentSong?.id} song.mixtype=${UploadManager.currentSong?.localMixType} localRecordTrackPath=${UploadManager.currentSong?.localRecordTrackPath} uploadedUri=${UploadManager.currentSong?.uploadedRecordTrackFileUri}")
        UploadManager.runPublishMv()
    }
}
