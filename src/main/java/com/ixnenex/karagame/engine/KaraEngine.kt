package com.ixnenex.karagame.engine

import android.media.MediaRecorder
import android.os.SystemClock
import android.util.Log
import com.ixnefen.transcoder.TranscoderCallbacks
import java.io.File

/**
 * Records the player's take of a round (the microphone to an AAC file) for the server to judge; a recording that
 * can't start is the engine's fatal error 1002 to its status callback.
 */
object KaraEngine {
    const val ERROR_RECORD = 1002

    private var recorder: MediaRecorder? = null
    private var file: File? = null
    private var startedAt = 0L
    private var callback: TranscoderCallbacks.StatusCallback? = null

    fun init(statusCallback: TranscoderCallbacks.StatusCallback) {
        callback = statusCallback
    }

    fun startRecord(output: File) {
        stopRecord()
        var created: MediaRecorder? = null
        try {
            val mediaRecorder = MediaRecorder()
            created = mediaRecorder
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC)
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            mediaRecorder.setOutputFile(output.absolutePath)
            mediaRecorder.prepare()
            mediaRecorder.start()
            recorder = mediaRecorder
            file = output
            startedAt = SystemClock.elapsedRealtime()
        } catch (e: Exception) {
            Log.w("KaraGame", "record: ${e.message}")
            created?.release()
            callback?.onFatalError(ERROR_RECORD)
        }
    }

    /** Ends the take: its file and its length in ms, or null when nothing was recorded. */
    fun stopRecord(): Pair<File, Long>? {
        val mediaRecorder = recorder ?: return null
        recorder = null
        val take = file!! to SystemClock.elapsedRealtime() - startedAt
        try {
            mediaRecorder.stop()
        } catch (e: RuntimeException) {
            Log.w("KaraGame", "record stop: ${e.message}")
            mediaRecorder.release()
            return null
        }
        mediaRecorder.release()
        return take
    }

    @JvmStatic
    fun release() {
        stopRecord()
        callback = null
    }
}
