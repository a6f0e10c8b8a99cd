/*
 * Handles a failed record track upload by toasting the error and reporting it through
 * UploadManager with the track's path and size.
 */
package com.telmezo.android.renvolix.common.upload

import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.utils.FileUtils2
import com.telmezo.android.renvolix.utils.toastErrorDefault

internal object UploadRecordTrackFailureHandler : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        App.instance.toastErrorDefault(e)
        val message = e.message.toString()
        val extras = HashMap<String, String>()
        // The size is read with unit argument 1 and labelled KB. With no current song, the path
        // passed is the string "null".
        extras.put("size", FileUtils2.getFileSizeInUnit(UploadManager.currentSong?.localRecordTrackPath.toString(), 1).toString() + "KB")
        extras.put("record_track_path", UploadManager.currentSong?.localRecordTrackPath.toString())
        UploadManager.reportUploadFailure(message, "upload_record_track_fail", null, extras)
    }
}
