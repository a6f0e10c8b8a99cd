/*
 * Saves a captured bitmap as the song's local cover, then runs the callback on the main handler. A
 * non-null bitmap is written to a timestamped JPEG, the old cover moves to playPhotos, and the
 * repository is updated before the post. A null bitmap is only reported. The shared BooleanRef
 * lets the callback run once, however many times either path fires.
 */
package com.telmezo.android.renvolix.section.singnew.preview

import android.graphics.Bitmap
import app.executor.ServiceExecutors
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.storage.StoragePaths
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.data.repository.LocalSongRepository
import com.telmezo.basic.image.BitmapUtils
import java.io.File
import kotlin.jvm.internal.Ref

class CoverSaveCallback(
    private val activity: SingPreviewActivity,
    private val hasDoneCallback: Ref.BooleanRef,
    private val callback: (() -> Unit)?
) : (Bitmap?) -> Unit {
    private fun notifyCoverPosted(
        hasDoneCallback: Ref.BooleanRef,
        onCoverPosted: (() -> Unit)?
    ) {
        AppLog.logLabelEvent("auto_save", "cover_post")
        // cover_post is logged on every call, but the flag check lets only the first notification
        // log success and invoke the callback.
        if (!hasDoneCallback.element) {
            AppLog.logLabelEvent("auto_save", "cover_image_not_null")
            hasDoneCallback.element = true
            onCoverPosted?.invoke()
        }
    }

    private fun notifyCoverMissing(
        hasDoneCallback: Ref.BooleanRef,
        onCoverPosted: (() -> Unit)?
    ) {
        if (!hasDoneCallback.element) {
            AppLog.logLabelEvent("auto_save", "cover_image_null")
            hasDoneCallback.element = true
            onCoverPosted?.invoke()
        }
    }

    override fun invoke(coverBitmap: Bitmap?) {
        kotlin.run {
            if (coverBitmap != null) {
                val coverPath = StoragePaths.getCoverPath()
                val path = coverPath
                if (!File(path).exists()) {
                    File(path).mkdirs()
                }
                // A millisecond timestamp such as 1234 gives <cover dir>/1234.jpg, so saves made
                // in different milliseconds land in separate files.
                val cachePath = "$path${File.separator}${System.currentTimeMillis()}.jpg"
                BitmapUtils.saveBitmap(coverBitmap, File(cachePath))
                // The previous cover, if any, becomes the only entry of playPhotos before it is
                // replaced below.
                activity.viewModel.song.cover?.let { activity.viewModel.song.playPhotos = listOf(it) }
                activity.viewModel.song.cover = ImageInfo(type = 0, urls = listOf(cachePath)).apply {
                    localFile = 1
                    localSource = "video_slice"
                }
                LocalSongRepository.instance.updateCover(
                    activity.viewModel.song.localMvPath,
                    activity.viewModel.song.cover
                )

                ServiceExecutors.mainHandler.post {
                    notifyCoverPosted(hasDoneCallback, callback)
                }
                return@run
            }
            ServiceExecutors.mainHandler.post {
                notifyCoverMissing(hasDoneCallback, callback)
            }
        }
    }
}
