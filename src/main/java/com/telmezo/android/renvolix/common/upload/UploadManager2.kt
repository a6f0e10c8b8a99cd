/*
 * Converts recordings to compressed audio and saves screenshots to files, then sends them as
 * multipart uploads through HttpManager.uploadApi. uploadSong converts the recorded pcm with
 * FFmpegCmd inside an Rx chain on the io scheduler and returns its Disposable. uploadPureVoice,
 * reached through uploadVocal, resamples the vocal file on the calling thread before it starts the
 * upload. Each upload deletes its temporary file in its success and error callbacks. The
 * UploadManager2 object forwards to the top-level functions so callers can reach them under one
 * name.
 */
package com.telmezo.android.renvolix.common.upload

import android.annotation.SuppressLint
import android.graphics.Bitmap
import bitmaputils.BitmapFileUtils
import com.arthenica.ffmpegkit.ReturnCode
import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.storage.StoragePaths
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.section.singnew.LazyHolder
import com.telmezo.android.renvolix.utils.FileUtils2
import com.telmezo.android.renvolix.utils.runUnlessAppFlag
import com.telmezo.android.renvolix.utils.unwrapData
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.basic.media.FFmpegCmd
import com.telmezo.basic.utils.FileUtils
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import logging.logger
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File

/**
 * Only passes through to uploadPureVoice; mvID may be null and goes unchanged into the raw sound
 * upload.
 */
fun uploadVocal(song: Song, mvID: Long?) {
    uploadPureVoice(song, mvID)
}

@SuppressLint("CheckResult")
fun uploadScreenshot(bitmap: Bitmap) {
    // An exception thrown while saving the bitmap or building the request is caught and only
    // logged, so the caller never learns of the failure.
    try {
        BitmapFileUtils.createDirectory(StoragePaths.getPicTmpPath())
        // The file name is the current time in milliseconds plus ".png", placed in the pic temp
        // folder that the line above creates.
        val filePath = StoragePaths.getPicTmpPath() + "/" + System.currentTimeMillis() + ".png"
        BitmapFileUtils.saveBitmapAsPng(bitmap, filePath)

        // The result is delivered on the main thread, and success only logs the returned url,
        // using "" when it is null.
        HttpManager.uploadApi.uploadFile(
                FileUtils2.createFileTypeParams("jpg"),
                arrayOf(FileUtils2.createImagePart("file", filePath)),
                mediaType = 3,
                source = "")
                .unwrapOnMainThread()
                .subscribe({ response ->
                    AppLog.logEvent("capture", "screenshot", hashMapOf("image_url" to (response.url ?: "")))
                    // The temporary png is deleted after both success and failure, each time only
                    // if runUnlessAppFlag runs its block.
                    runUnlessAppFlag {
                        FileUtils.deleteFile(filePath)
                    }
                }, {
                    runUnlessAppFlag {
                        FileUtils.deleteFile(filePath)
                    }
                })
    } catch (e: Exception) {
        "UploadManager".logger.error(e.toString())
    }
}

/**
 * 将录音 pcm 转码为压缩文件后上传
 * @param song 当前歌曲信息
 */
fun UploadManager.uploadSong(song: Song,
                                        compressedFilePath: String,
                                        mvID: Long? = null): Disposable {
    // The score is logged before any file check, so the event is sent even when there is no pcm
    // file.
    AppLog.logValueEvent("debug", "upload_voice", "${song.score}")
    val pcmPath = StoragePaths.getRecordVocalPcmPath()
    // Emits a single Boolean for whether ffmpeg succeeded; the filter below drops false, so the
    // chain completes without uploading.
    return Observable.create<Boolean> { emitter ->
        if (!FileUtils.hasFile(pcmPath)) {
            // This error reaches onError below and is recorded as upload_voice_error with its
            // message.
            emitter.onError(Exception("no_pcm_file_error"))
        }
        // Removes leftover output from an earlier run, so the existence check after conversion
        // only sees this run's file.
        FileUtils.deleteFile(compressedFilePath)
        // The pcm is read as stereo (2) when LazyHolder's holder is enabled, otherwise as mono
        // (1).
        val channel = if (LazyHolder.getHolder().isEnabled()) 2 else 1
        // With withEarPhone == 1 the output rate is the config's headerOn value, or 48000 if
        // unset; any other value uses headerOff, or 8000.
        val sampleRate = if (song.withEarPhone == 1) {
            ConfigManager.xConfig.singFuncConfig?.voiceLogSampleRate?.headerOn ?: 48000
        } else {
            ConfigManager.xConfig.singFuncConfig?.voiceLogSampleRate?.headerOff ?: 8000
        }
        // The recorded pcm is always read as 44100 Hz; only the channel count varies.
        // (input path, input -ac, input -ar, output path, output -ac, output -ar)
        val session = FFmpegCmd.pcmToOtherAutoBitrate(
            pcmPath, channel, 44100,
            compressedFilePath, 1, sampleRate)
        // True only when the session's return code counts as success.
        emitter.onNext(ReturnCode.isSuccess(session.returnCode))
        emitter.onComplete()
    }
            .filter { it }
            .map {
                // A success code alone is not enough: if the file is missing, the path becomes ""
                // and the next filter drops it, so the chain ends in onComplete with no upload.
                if (FileUtils.hasFile(compressedFilePath)) {
                    compressedFilePath
                } else {
                    ""
                }
            }
            .filter { it.isNotEmpty() }
            .flatMap {
                // The size in bytes is sent as a field of the upload.
                val fileSize = File(it).length()
                val filePart =
                        FileUtils2.createTypedFilePart("file", it,
                                "m4a")
                // The upload replaces the path in the stream; because of subscribeOn(io), the
                // conversion and the upload both run off the caller's thread, and either callback
                // deletes the compressed file but keeps the pcm.
                HttpManager.uploadApi.xUploadRawFile(
                        HttpManager.rawSoundUploadUrl,
                        song.id,
                        song.localRecordId,
                        song.score.toFloat(),
                        mvID,
                        fileSize,
                        filePart)
            }
            .unwrapData()
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                    onError = {
                        FileUtils.deleteFile(compressedFilePath)
                        AppLog.recordEvent("debug", "upload_voice_error",
                                "${song.score}",
                                hashMapOf("error_mgs" to it.message.toString(),
                                        "error_cause" to it.cause.toString()))
                    },
                    onComplete = {
                        FileUtils.deleteFile(compressedFilePath)
                        AppLog.logValueEvent("debug", "upload_voice_done",
                                "${song.score}")
                    }
            )
}

/**
 * 将人声重采样为 m4a 后上传
 */
private fun uploadPureVoice(song: Song, mvID: Long?) {
    // Logged even when vocalPath is null, which appears as "null".
    AppLog.logValueEvent("sing", "upload_pure_voice", "${song.vocalPath}")
    // A null path becomes "", so a missing path and a missing file both skip the whole job
    // silently.
    val vocal = song.vocalPath ?: ""
    if (vocal.isNotEmpty() && FileUtils.hasFile(vocal)) {
        // Conversion writes here, replacing whatever the previous run left.
        val compressed = StoragePaths.getCompressedVocalPath()
        // Converted synchronously on the calling thread, resampled to 16000 Hz with the bitrate
        // capped at 8000.
        // (input path, input rate, input channels, output path, output -ac, output -ar, output -ab)
        val session = FFmpegCmd.m4aResample(
                vocal,
                44100,
                2,
                compressed,
                1,
                16000,
                8000
        )
        // When conversion fails, the return code is logged and the job stops; neither file is
        // deleted.
        if (!ReturnCode.isSuccess(session.returnCode)) {
            AppLog.logValueEvent("debug", "upload_voice_error", session.returnCode.toString())
            return
        }
        // The size is needed twice: for the limit below and as a field of the upload.
        val fileSize = File(compressed).length()
        // Files over 1 MiB (1024 * 1024 = 1048576 bytes) are not uploaded, and the compressed file
        // stays on disk.
        if (fileSize > 1024L * 1024L) {
            AppLog.logValueEvent("debug", "upload_voice_size_error", "$fileSize")
            return
        }
        // On success both the compressed file and the original vocal are deleted; on error only
        // the compressed file is, so the vocal remains.
        HttpManager.uploadApi.xUploadRawFile(
                HttpManager.rawSoundUploadUrl,
                song.id,
                song.localRecordId,
                song.score.toFloat(),
                mvID,
                fileSize,
                FileUtils2.createTypedFilePart("file", compressed,
                        "m4a"))
                .unwrapData()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribeBy(
                        onError = {
                            FileUtils.deleteFile(compressed)
                            AppLog.recordEvent("debug", "upload_voice_error",
                                    "${song.score}",
                                    hashMapOf("error_mgs" to it.message.toString(),
                                            "error_cause" to it.cause.toString()))
                        },
                        onComplete = {
                            FileUtils.deleteFile(compressed)
                            FileUtils.deleteFile(vocal)
                            AppLog.logValueEvent("debug", "upload_voice_done",
                                    "${song.score}")
                        }
                )
    }
}

/**
 * Uploads a file for a room check; the result is only logged with the room id, and nothing is
 * deleted afterwards.
 */
@SuppressLint("CheckResult")
fun uploadRoomFile(path: String, roomId: String, source: String) {
    val file = File(path)
    // The whole file is sent as a multipart/form-data part named "file" under its own file name.
    val requestFile = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
    val body = MultipartBody.Part.createFormData("file", file.name, requestFile)

    val roomid = roomId.toRequestBody("multipart/form-data".toMediaTypeOrNull())
    val sourceBody =
            source.toRequestBody("multipart/form-data".toMediaTypeOrNull())

    // The keys "roomid" and "source" become the names of the text parts sent next to the file.
    val params = HashMap<String, RequestBody>()
    params["roomid"] = roomid
    params["source"] = sourceBody

    HttpManager.uploadApi.uploadAudioCheck(
            params,
            file = arrayOf(body))
            .unwrapOnMainThread()
            .subscribe({ response ->
                AppLog.logEvent("tme_file", "upload success", hashMapOf("room_id" to roomId))
            }, {
                // Failures are logged only, without the error itself.
                AppLog.logEvent("tme_file", "upload error", hashMapOf("room_id" to roomId))
            })
}

/** The upload jobs above under the name that callers give them: UploadManager2.x. */
object UploadManager2 {
    /**
     * Each member forwards its arguments unchanged to the top-level function of the same name.
     */
    fun uploadVocal(song: Song, mvID: Long?) = com.telmezo.android.renvolix.common.upload.uploadVocal(song, mvID)

    fun uploadScreenshot(bitmap: Bitmap) = com.telmezo.android.renvolix.common.upload.uploadScreenshot(bitmap)

    fun uploadRoomFile(path: String, roomId: String, source: String) =
        com.telmezo.android.renvolix.common.upload.uploadRoomFile(path, roomId, source)
}
