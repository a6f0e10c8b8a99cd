/*
 * Scales score.jpg to the given size, then overlays it onto the end of the song's video and writes
 * the result to the output path for mixIndex. Each intermediate image is deleted only after its
 * step succeeds. The loading dialog is dismissed on every outcome.
 */
package com.telmezo.android.renvolix.section.singnew.preview

import com.arthenica.ffmpegkit.ReturnCode
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.utils.LoadingDialog
import com.telmezo.basic.media.FFmpegCmd
import com.telmezo.basic.utils.FileUtils
import logging.Logger2

internal suspend fun SingPreviewActivity.scaleAndAppendUpdate(
    path: String,
    width: Int,
    height: Int,
    mixIndex: Int,
) {
    // The cut span is divided by 1000. For example, cutStart 2000 and cutEnd 32000 give 30, so the
    // image covers 25 to 31. A span under 5 gives a negative start.
    val duration = (viewModel.song.cutEnd - viewModel.song.cutStart) / 1000
    val scored = FFmpegCmd.imgScale("$path/score.jpg", width, height, "$path/score_scale.jpg")
    val session = scored.returnCode
    if (!ReturnCode.isSuccess(session)) {
        LoadingDialog.dismissDialog()
        DebugLog.log(Logger2.tag("MAKE_VIDEO"), "图片更改分辨率失败")
    } else {
        DebugLog.log(Logger2.tag("MAKE_VIDEO"), "图片更改分辨率成功")
        FileUtils.deleteFile(path + "/score.jpg")
        // Overlay the scaled image on the last five seconds of the video
        val addImgToVideo = FFmpegCmd.addImgToVideo(
            viewModel.song.videoInfo?.path,
            path + "/score_scale.jpg",
            duration.toInt() - 5,
            duration.toInt() + 1,
            getSenyongFinalOutputMp4Path(mixIndex)
        )
        val session1 = addImgToVideo.returnCode
        if (ReturnCode.isSuccess(session1)) {
            LoadingDialog.dismissDialog()
            FileUtils.deleteFile("$path/score_scale.jpg")
            DebugLog.log(Logger2.tag("MAKE_VIDEO"), "图片添加到视频末尾成功")
        } else {
            LoadingDialog.dismissDialog()
            DebugLog.log(Logger2.tag("MAKE_VIDEO"), "图片添加到视频末尾失败")
        }
    }
}
