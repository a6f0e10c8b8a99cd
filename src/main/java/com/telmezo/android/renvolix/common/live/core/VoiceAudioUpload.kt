package com.telmezo.android.renvolix.common.live.core

import com.telmezo.android.renvolix.common.storage.StoragePaths
import com.telmezo.android.renvolix.common.upload.UploadManager2
import com.telmezo.android.renvolix.utils.launchInScope
import com.telmezo.basic.utils.FileUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

object VoiceAudioUpload {
    private val tempPcmPath = StoragePaths.getMatchAudioPath() + File.separator + "match_temp.pcm"
    private var recordJob: Job? = null
    private var recording: Boolean = false
    private var running: Boolean = false
    private var lastDuration: Int = 0
    private var lastInterval: Int = 0
    private var outputStream: FileOutputStream? = null

    /**
     * Encodes mono audio, replacing any old output file, and deletes the source PCM afterwards.
     */
    private fun encodePcmToM4a(
        src: String,
        out: String,
        bitPerSecond: Int,
        bitrate: Int
    ) {
        val channelCount = 1
        val encoder = AudioEffectItem(bitrate, bitPerSecond, channelCount)
        val stream = FileInputStream(src)
        val recDefaultFile = File(out)
        if (recDefaultFile.exists()) {
            recDefaultFile.delete()
        }
        encoder.open(out)
        encoder.start()
        encoder.write(stream, bitPerSecond)
        encoder.finish()
        try {
            stream.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // delete pcm
        File(src).let {
            if (it.exists()) it.delete()
        }
    }

    fun clear() {
        running = false
        recording = false
        lastDuration = 0
        lastInterval = 0
        recordJob?.cancel()
        // The stream is closed on a coroutine, so it may still be open briefly after clear()
        // returns.
        launchInScope {
            outputStream?.close()
            outputStream = null
        }
    }

    fun isRecording() = recording

    /**
     * A non-positive duration or a negative interval stops recording.
     */
    fun startRecordTmeAudioData(duration: Int, interval: Int, roomId: String, source: String) {
        if (duration <= 0 || interval < 0) {
            reset()
            return
        }

        // The same settings as the running loop leave it untouched; reset() zeroes them so the
        // next call restarts.
        if (duration == lastDuration && interval == lastInterval) {
            return
        }

        recording = true
        lastDuration = duration
        lastInterval = interval
        recordJob?.cancel()
        recordJob = launchInScope {
            FileUtils.checkAndCreateFolder(StoragePaths.getTmeAudioPath())
            val tmePCMPath = StoragePaths.getTmeAudioPath() + File.separator + "tme_temp.pcm"
            FileUtils.deleteFile(tmePCMPath)
            val m4aAudioPath = StoragePaths.getTmeAudioPath() + File.separator + "tme_temp.m4a"
            while (isActive && isRecording()) {
                outputStream?.close()
                // A fresh stream truncates the PCM file, so each cycle holds only its own audio.
                outputStream = FileOutputStream(File(tmePCMPath))

                // Duration is in seconds, e.g. 10 gives a 10000 ms capture.
                delay(duration * 1000L)

                outputStream?.close()
                outputStream = null

                encodePcmToM4a(tmePCMPath, m4aAudioPath, 44100, 64000)
                FileUtils.deleteFile(tmePCMPath)

                UploadManager2.uploadRoomFile(m4aAudioPath, roomId, source)

                delay(interval * 1000L)
            }
        }
    }

    /**
     * The job is not cancelled; the loop exits at its next isRecording() check, after the current
     * delay.
     */
    fun reset() {
        lastDuration = 0
        lastInterval = 0
        recording = false
    }
}
