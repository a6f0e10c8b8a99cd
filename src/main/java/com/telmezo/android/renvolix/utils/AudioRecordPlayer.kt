/*
 * Records microphone audio to an AAC .m4a file in the app cache, plays that file back and reports
 * the input level. The companion holds helpers for cache files and for the signed-in user's
 * greeting audio path. startRecording sets outputPath and the recorder, and stopRecording
 * finalizes or discards that file. startPlayback then reads outputPath, so playback needs a
 * finished recording first. The recorder and player are created on demand, and each is released
 * and nulled when it ends or fails.
 */
package com.telmezo.android.renvolix.utils

import android.content.Context
import android.media.MediaPlayer
import android.media.MediaRecorder
import com.telmezo.android.renvolix.common.account.AccountManager
import java.io.File
import kotlin.math.log10

class AudioRecordPlayer private constructor() {

    companion object AudioFileHelper {
        fun getCacheDirPath(context: Context): String {
            return context.cacheDir.absolutePath.toString()
        }

        fun getGreetingAudioPath(context: Context): String {
            val urls: List<String>? = AccountManager.currentUser?.audioGreet?.audioUri?.urls
            return if (urls.isNullOrEmpty()) ""
            else {
                // Only the last segment of the first URL is used, so a URL ending in greet.m4a
                // maps to <cache>/greet.m4a. With no URLs the result is an empty string.
                getCacheDirPath(context) + "/" + File(urls[0]).name
            }
        }

        fun hasGreetingAudio(): Boolean {
            val urls = AccountManager.currentUser?.audioGreet?.audioUri?.urls
            // This checks only that greeting URLs exist, not that the cached file exists.
            return urls?.isNotEmpty() ?: false
        }

        fun hasFile(filename: String?): Boolean {
            if (filename.isNullOrBlank()) {
                return false
            }
            return File(filename).exists()
        }

        fun deleteFile(fileName: String?) {
            if (fileName.isNullOrBlank()) {
                return
            }
            deleteRecursively(File(fileName))
        }

        private fun deleteRecursively(file: File) {
            if (!file.exists()) {
                return
            }
            if (file.isDirectory) {
                // listFiles returns null when the directory can't be listed, and then neither its
                // contents nor the directory itself are deleted.
                val files = file.listFiles() ?: return
                files.forEach {
                    deleteRecursively(it)
                }
                file.delete()
            } else {
                // The file is first renamed to its path plus a nanosecond suffix and then deleted
                // under that name, so the original path is vacated by the rename.
                val tmp = File(file.absolutePath + System.nanoTime())
                file.renameTo(tmp)
                tmp.delete()
            }
        }

        // createRecorder and hasFile under the names the voice-greet views use.
        fun create(): AudioRecordPlayer = createRecorder()

        /**
         * Like create, this returns a new instance on every call, and nothing is cached.
         */
        fun getOrCreate(): AudioRecordPlayer = createRecorder()

        fun fileExists(filename: String?): Boolean = hasFile(filename)

        fun createRecorder(): AudioRecordPlayer {
            return AudioRecordPlayer()
        }


    }

    var outputPath: String? = null
    private var recorder: MediaRecorder? = null
    private var player: MediaPlayer? = null
    var duration: Int = 0
    @Volatile
    private var recording: Boolean = false

    fun startRecording(context: Context) {
        // The recording flag is set before setup and cleared by stopRecording or a failed start, so
        // repeated starts do nothing until then.
        if (recording) return
        recording = true
        if (recorder == null) {
            recorder = MediaRecorder()
        }
        try {
            // MediaRecorder needs this order: source, format, encoder, output file, then prepare
            // and start.
            recorder!!.setAudioSource(MediaRecorder.AudioSource.MIC)
            recorder!!.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            recorder!!.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            // Each recording gets a new name from the current time in milliseconds,
            // <cache>/<millis>.m4a.
            outputPath = getCacheDirPath(context) + File.separator + System.currentTimeMillis() + ".m4a"
            recorder!!.setOutputFile(outputPath)
            recorder!!.prepare()
            recorder!!.start()
        } catch (e: Exception) {
            // On any failure the recorder is released and all state is reset, so a later call
            // starts from scratch.
            e.printStackTrace()
            recorder?.release()
            recorder = null
            recording = false
            outputPath = null
        }

    }

    fun stopRecording() {
        if (recorder == null) {
            return
        }
        recording = false
        try {
            // stop throws when no valid audio was captured, for example right after start. The
            // partial file is then deleted and outputPath is cleared.
            recorder!!.stop()
            recorder!!.release()
        } catch (e: Exception) {
            recorder?.release()
            outputPath.also {
                if (!it.isNullOrBlank() && hasFile(it)) {
                    deleteFile(it)
                }
            }
            outputPath = null
        }
        // The recorder is dropped in both branches, so the next startRecording builds a fresh one.
        recorder = null
    }

    fun startPlayback(completionListener: () -> Unit) {
        try {
            // A new player is prepared only when none exists, and an existing paused player
            // resumes where it stopped.
            if (player == null) {
                player = MediaPlayer()
                player!!.setDataSource(outputPath)
                player!!.prepare()
                player!!.start()
            } else if (!player!!.isPlaying()) {
                player!!.start()
            }

            // On completion the player is released and nulled before the callback runs, so the
            // next call replays from the start.
            player!!.setOnCompletionListener {
                releasePlayerAndNotify(completionListener, it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            player?.release()
            player = null
        }

    }

    private fun releasePlayerAndNotify(completionListener: () -> Unit, mp: MediaPlayer) {
        mp.release()
        player = null
        completionListener()
    }

    fun pausePlayback() {
        if (player != null && player!!.isPlaying()) {
            player!!.pause()
        }
    }

    fun stopPlayback() {
        try {
            player?.stop()
            player?.release()
        } catch (e: Exception) {

        }
        player = null
    }

    fun getVolumeLevel(): Float {
        if (recorder == null || !recording) {
            return 0.0f
        }
        try {
            // maxAmplitude is the peak since the previous call, converted as 20·log10. A peak of
            // 1000 gives 60, and 32767 gives about 90.3. Values of 1 or below return 0.
            val v = recorder!!.maxAmplitude.toDouble()
            if (v > 1) {
                return 20 * log10(v).toFloat()
            }
        } catch (e: Exception) {

        }

        return 0.0f
    }
}
