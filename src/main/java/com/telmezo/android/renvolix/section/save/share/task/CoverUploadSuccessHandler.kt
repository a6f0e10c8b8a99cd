/*
 * Applies a finished cover upload to the task's song by replacing its cover with the uploaded
 * image, then continues the task through uploadByType().
 */
package com.telmezo.android.renvolix.section.save.share.task

import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.data.bean.UploadFileResponse

internal class CoverUploadSuccessHandler(
        val isGif: Boolean,
        val publishTask: PublishTask,
        val path: String): (UploadFileResponse) -> Unit {

    override fun invoke(p1: UploadFileResponse) {
        val file = p1

        val url = file.url
        if (url != null) {
            // Type 1 marks a gif and type 0 a still image, matching how uploadCover() decides
            // isGif.
            publishTask.song?.cover = if (isGif) {
                ImageInfo(type = 1, urls = listOf(url), uri = file.uri)
            } else {
                ImageInfo(type = 0, urls = listOf(url), uri = file.uri)
            }.apply {
                // The right side is built before the assignment, so fromSource is read from the
                // old cover, falling back to video_default.
                localSource = publishTask.song?.cover?.fromSource ?: "video_default"
            }

            AppLog.logEventValue(PublishTask.TAG, "upload_cover_success", "path=$path")
            publishTask.uploadByType()
        } else {
            AppLog.logEventValue(PublishTask.TAG, "upload_cover_fail", "file.url is null")
        }
    }
}
