/*
 * Handles a failed MP3 upload by showing an error toast and reporting the failure through
 * UploadManager with the current song's paths. It also sends an Umeng event carrying the error
 * message.
 */
package com.telmezo.android.renvolix.common.upload

import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.utils.toastErrorDefault

internal object UploadMp3FailureHandler : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        App.instance.toastErrorDefault(e)
        val message = e.message.toString()
        val extras = HashMap<String, String>()
        // Calling toString on a null path gives the text "null", so the map always gets both keys,
        // even with no current song.
        extras.put("local_mv_path", UploadManager.currentSong?.localMvPath.toString())
        extras.put("record_track_path", UploadManager.currentSong?.localRecordTrackPath.toString())
        UploadManager.reportUploadFailure(message, "upload_mp3_fail", null, extras)

        val umengExtras = HashMap<String, String>()
        umengExtras.put("error", e.message.toString())
        UmengLogger.logUmengExtra("sing", "upload_mp3_fail", umengExtras)
    }
}
