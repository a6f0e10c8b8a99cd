package com.telmezo.android.renvolix.utils

import android.annotation.SuppressLint
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import kotlin.math.log10
import kotlin.math.log2
import kotlin.math.sqrt

/**
 * Reads the microphone (16 kHz mono PCM) on its own thread and reports the sung pitch of each
 * frame: in Hz to a [Listener] (-1 when no pitch is found) with the frame's bytes, and as Hz, MIDI
 * note and level in dB to a [PitchListener]. initialize() opens the recorder (the caller holds the
 * RECORD_AUDIO permission), start()/stop() run and pause the reading, release() frees the recorder.
 */
class VoicePitchDetector private constructor() {

    /** The web page's listener: a pitch in Hz per frame, and the frame's raw PCM bytes. */
    interface Listener {
        fun onPitchDetected(pitch: Float)
        fun onVolumeBufferDetected(buffer: ByteArray?)
    }

    /** Pitch in Hz, its MIDI note number and the frame's level in dB (full scale 0 dB). */
    interface PitchListener {
        fun onPitch(pitch: Double, midi: Double, db: Double)
    }

    private var audioRecord: AudioRecord? = null
    private var thread: Thread? = null
    @Volatile
    private var running = false
    @Volatile
    private var listener: Listener? = null
    @Volatile
    private var pitchListener: PitchListener? = null

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    fun setListener(listener: PitchListener?) {
        this.pitchListener = listener
    }

    /** Opens the recorder once; a recorder that fails to open is dropped and start() then does nothing. */
    @SuppressLint("MissingPermission")
    @Synchronized
    fun initialize() {
        if (audioRecord != null) return
        val minSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)
        if (minSize <= 0) return
        val record = try {
            AudioRecord(
                MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, maxOf(minSize, FRAME_SIZE * 2)
            )
        } catch (e: Exception) {
            null
        }
        if (record == null || record.state != AudioRecord.STATE_INITIALIZED) {
            record?.release()
            return
        }
        audioRecord = record
    }

    @Synchronized
    fun start() {
        if (running) return
        if (audioRecord == null) initialize()
        val record = audioRecord ?: return
        try {
            record.startRecording()
        } catch (e: IllegalStateException) {
            return
        }
        running = true
        thread = Thread({ readLoop(record) }, "VoicePitchDetector").also { it.start() }
    }

    @Synchronized
    fun stop() {
        running = false
        thread?.join(500)
        thread = null
        try {
            audioRecord?.stop()
        } catch (e: IllegalStateException) {
        }
    }

    @Synchronized
    fun release() {
        stop()
        audioRecord?.release()
        audioRecord = null
    }

    private fun readLoop(record: AudioRecord) {
        val samples = ShortArray(FRAME_SIZE)
        while (running) {
            val read = record.read(samples, 0, samples.size)
            if (read <= 0) continue
            val pitch = detectPitch(samples, read)
            val db = levelDb(samples, read)
            listener?.let {
                it.onPitchDetected(pitch?.toFloat() ?: -1f)
                val bytes = ByteArray(read * 2)
                for (i in 0 until read) {
                    bytes[2 * i] = (samples[i].toInt() and 0xff).toByte()
                    bytes[2 * i + 1] = (samples[i].toInt() shr 8).toByte()
                }
                it.onVolumeBufferDetected(bytes)
            }
            pitchListener?.let {
                val hz = pitch ?: -1.0
                val midi = if (pitch != null) 69 + 12 * log2(pitch / 440.0) else -1.0
                it.onPitch(hz, midi, db)
            }
        }
    }

    companion object {
        private const val SAMPLE_RATE = 16000
        private const val FRAME_SIZE = 1024
        private const val MIN_HZ = 70.0
        private const val MAX_HZ = 1000.0
        /** Frames quieter than this (dB full scale) have no pitch. */
        private const val SILENCE_DB = -50.0

        private val shared by lazy { VoicePitchDetector() }

        /** The one detector shared by the debug screen. */
        @JvmStatic
        fun getInstance(): VoicePitchDetector = shared

        /** A detector of the caller's own (each web page has one). */
        @JvmStatic
        fun create(): VoicePitchDetector = VoicePitchDetector()

        /** RMS level of the frame in dB full scale; -100 for silence. */
        internal fun levelDb(samples: ShortArray, count: Int): Double {
            if (count <= 0) return -100.0
            var sum = 0.0
            for (i in 0 until count) {
                val v = samples[i] / 32768.0
                sum += v * v
            }
            val rms = sqrt(sum / count)
            return if (rms <= 0.0) -100.0 else 20 * log10(rms)
        }

        /**
         * The frame's fundamental by normalised autocorrelation over 70..1000 Hz, refined by
         * parabolic interpolation; null for silent or unvoiced frames.
         */
        internal fun detectPitch(samples: ShortArray, count: Int, sampleRate: Int = SAMPLE_RATE): Double? {
            if (levelDb(samples, count) < SILENCE_DB) return null
            val minLag = (sampleRate / MAX_HZ).toInt()
            val maxLag = minOf((sampleRate / MIN_HZ).toInt(), count - 1)
            if (maxLag <= minLag + 1) return null
            val corr = DoubleArray(maxLag + 2)
            var energy = 0.0
            for (i in 0 until count) energy += samples[i].toDouble() * samples[i]
            if (energy <= 0.0) return null
            for (lag in minLag..maxLag + 1) {
                if (lag >= count) break
                var s = 0.0
                for (i in 0 until count - lag) s += samples[i].toDouble() * samples[i + lag]
                corr[lag] = s / energy
            }
            var best = -1
            var bestValue = 0.0
            for (lag in minLag + 1..maxLag) {
                val v = corr[lag]
                if (v > corr[lag - 1] && v >= corr[lag + 1] && v > bestValue) {
                    best = lag
                    bestValue = v
                }
            }
            if (best < 0 || bestValue < 0.3) return null
            val a = corr[best - 1]
            val b = corr[best]
            val c = corr[best + 1]
            val denom = a - 2 * b + c
            val shift = if (denom != 0.0) 0.5 * (a - c) / denom else 0.0
            return sampleRate / (best + shift)
        }
    }
}
