/*
 * Uses FFmpeg to turn two still images in a directory into videos, one after the other:
 * adCover.jpg becomes videoPath, then score.jpg becomes score.mp4 in the same directory.
 */
package com.telmezo.android.renvolix.section.singnew.preview

import com.arthenica.ffmpegkit.ReturnCode
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.utils.LoadingDialog
import com.telmezo.basic.media.FFmpegCmd
import com.telmezo.basic.utils.FileUtils
import logging.Logger2

internal suspend fun makeVideoUpdate(path: String, width: Int, height: Int, videoPath: String) {
    val session = FFmpegCmd.imagePlayingVideo1(
        "$path/adCover.jpg",
        1,
        1,
        width,
        height,
        videoPath
    ).returnCode
    // If the first step fails, the loading dialog is dismissed and a message is logged, but the
    // second step still runs.
    if (!ReturnCode.isSuccess(session)) {
        LoadingDialog.dismissDialog()
        DebugLog.log(Logger2.tag("MAKE_VIDEO"), "视频1合成失败")
    } else {
        DebugLog.log(Logger2.tag("MAKE_VIDEO"), "视频1合成成功")
        // Each source image is deleted only after its own conversion succeeds.
        FileUtils.deleteFile("$path/adCover.jpg")
    }
    // This call differs from the first only in its source, its output and its second argument,
    // which is 5 here instead of 1.
    FFmpegCmd.imagePlayingVideo1(
        "$path/score.jpg",
        5,
        1,
        width,
        height,
        "$path/score.mp4"
    ).returnCode.also {
        if (!ReturnCode.isSuccess(it)) {
            LoadingDialog.dismissDialog()
            DebugLog.log(Logger2.tag("MAKE_VIDEO"), "视频2合成失败")
        } else {
            FileUtils.deleteFile("$path/score.jpg")
            DebugLog.log(Logger2.tag("MAKE_VIDEO"), "视频2合成成功")
        }
    }
}
