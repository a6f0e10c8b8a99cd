package com.telmezo.android.renvolix.section.singnew

import com.telmezo.android.renvolix.data.bean.Song

/**
 * The single-work reports of the local playback screen (delete, public and private publish),
 * sent through SingLogger's events.
 */
object OneSingLogger {

    fun logDelete(song: Song) = SingLogger.reportRecordDelete(song)

    /** The public publish click: SingLogger's pre_upload event. */
    fun logPublish(song: Song) = SingLogger.reportPreUpload(song)

    fun logPrivatePublish(song: Song) = SingLogger.reportClickPrivateUpload(song)
}
