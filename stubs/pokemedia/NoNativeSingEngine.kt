// Stand-in for the app's own sing engine library (pokemedia: the player, recorder, scorer and saver behind PokePlayerJni
// and SaveJni), a native library that doesn't load on the JVM. Robolectric, the app's host here, hands the native methods
// of those instrumented classes to these classes: src/test/resources/robolectric.properties names them (shadows=).
package pokemedia

import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.SystemClock
import com.telmezo.android.renvolix.media.NewLineScore
import com.telmezo.android.renvolix.media.NewPitchScore
import com.telmezo.android.renvolix.media.PokePlayerJni
import com.telmezo.android.renvolix.media.SaveJni
import com.telmezo.android.renvolix.media.ScoreConfigNew
import com.telmezo.android.renvolix.media.SongFeatureNew
import com.telmezo.android.renvolix.media.mediaparam.InitParam
import com.telmezo.android.renvolix.media.mediaparam.MergerParam
import com.telmezo.android.renvolix.media.mediaparam.PrepareParam
import com.telmezo.basic.media.score.KaraScoreNewEngine
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowAudioManager
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.abs
import kotlin.math.ln
import kotlin.math.roundToInt

/**
 * The sing engine without its native library (pokemedia), which doesn't load on this JVM: the library's stand-in.
 * The song's clock is the device clock; nothing is heard. A take records the
 * microphone (AudioRecord) into the take's vocal file, the accompaniment (a WAV file) is read into its PCM file, and
 * each lyric line is scored by the share of its notes that the voice sang within a semitone. Saving mixes the two.
 * Its PCM files are 16-bit mono at the engine's input rate; what it saves is a WAV file.
 */
@Implements(PokePlayerJni::class)
class NoNativeSingEngine {

    private var rate = 44100
    private var musicPcm: String = ""
    private var vocalPcm: String = ""
    private var recording = false
    private var durationMs = 0L
    private var positionMs = 0L
    private var clockStart = -1L // the device clock when the song last ran on from positionMs; -1 while paused
    private var writtenMs = 0L
    private var recorder: AudioRecord? = null
    private var ticker: Thread? = null
    private var notes: Array<SongFeatureNew> = emptyArray()
    private var lines: Array<SongFeatureNew> = emptyArray()
    private var receiver: KaraScoreNewEngine? = null
    private var scoredLines = 0
    private val lineScores = ArrayList<Float>()
    private val sung = ArrayList<Pair<Double, Double>>() // (time in s, note sung) of each 20 ms frame with a voice

    @RealObject private lateinit var jni: PokePlayerJni

    @Implementation protected fun native_init(initParam: InitParam): Boolean {
        rate = initParam.inSampleRate.takeIf { it > 0 } ?: 44100
        engineRate = rate
        return true
    }

    @Implementation protected fun native_prepare(param: PrepareParam) {
        recording = param.isRecordMode
        musicPcm = param.musicPcm
        vocalPcm = param.vocalPcm
        val music = File(param.musicPath).takeIf { it.isFile }?.readBytes()?.let { wavSamples(it, rate) }
        if (music != null && musicPcm.isNotEmpty()) File(musicPcm).apply { parentFile?.mkdirs(); writeBytes(music) }
        val pcm = File(vocalPcm)
        durationMs = if (music != null) music.size * 1000L / (2L * rate) else if (pcm.isFile) pcm.length() * 1000 / (2L * rate) else 0L
        positionMs = 0
        writtenMs = 0
        if (recording && vocalPcm.isNotEmpty()) File(vocalPcm).apply { parentFile?.mkdirs(); writeBytes(ByteArray(0)) }
        jni.nativePokePlayerPrepared(durationMs > 0, null)
    }

    @Implementation protected fun native_start() {
        if (recording) recorder = AudioRecord(MediaRecorder.AudioSource.MIC, rate, AudioFormat.CHANNEL_IN_MONO,
            AudioFormat.ENCODING_PCM_16BIT, rate / 5).apply { startRecording() }
        run()
    }

    @Implementation protected fun native_resume(seekTo: Long) { if (seekTo >= 0) positionMs = seekTo; run() }

    @Implementation protected fun native_pause() { position(); clockStart = -1 }

    @Implementation protected fun native_seekTo(pos: Long, start: Long) { positionMs = pos; if (clockStart >= 0) clockStart = SystemClock.uptimeMillis() }

    @Implementation protected fun native_stop() = finish(false)

    @Implementation protected fun native_stop_skip_end() = finish(false)

    @Implementation protected fun native_forceStop() = finish(false)

    @Implementation protected fun native_release() { finish(false) }

    @Implementation protected fun native_getAccAudioCurPosition(): Long = position()

    @Implementation protected fun native_getAccAudioDuration(): Long = durationMs

    @Implementation protected fun native_getState(): Int = if (clockStart >= 0) 1 else 0

    @Implementation protected fun native_initScore(notes: Array<SongFeatureNew>, noteCount: Int, lines: Array<SongFeatureNew>, lineCount: Int,
                                                   paragraphs: Array<SongFeatureNew>, paragraphCount: Int, config: ScoreConfigNew?, context: Any?, videoDelta: Int) {
        this.notes = notes
        this.lines = lines
        receiver = context as? KaraScoreNewEngine
        scoredLines = 0
        lineScores.clear()
        sung.clear()
    }

    @Implementation protected fun native_resetScore(notes: Array<SongFeatureNew>, noteCount: Int, lines: Array<SongFeatureNew>, lineCount: Int,
                                                    paragraphs: Array<SongFeatureNew>, paragraphCount: Int) {
        this.notes = notes
        this.lines = lines
        scoredLines = 0
        lineScores.clear()
        sung.clear()
    }

    @Implementation protected fun native_getCurrentScore(): NewLineScore = total()

    @Implementation protected fun native_getCurrentStrictScore(): NewLineScore = total()

    @Implementation protected fun native_getCurrentAiAecScore(): NewLineScore = total()

    private fun position(): Long {
        if (clockStart >= 0) {
            val now = SystemClock.uptimeMillis()
            positionMs = minOf(durationMs, positionMs + now - clockStart)
            clockStart = now
        }
        return positionMs
    }

    /** The song runs on: a thread follows the clock, records what the song has passed and ends the song at its end. */
    private fun run() {
        clockStart = SystemClock.uptimeMillis()
        if (ticker?.isAlive == true) return
        ticker = Thread {
            while (clockStart >= 0) {
                val at = synchronized(this) { position() }
                record(at)
                if (at >= durationMs) {
                    synchronized(this) { clockStart = -1 }
                    recorder?.release()
                    recorder = null
                    jni.nativePokePlayerComplete()
                    break
                }
                Thread.sleep(2)
            }
        }.apply { isDaemon = true; start() }
    }

    private fun finish(complete: Boolean) {
        clockStart = -1
        recorder?.release()
        recorder = null
        if (!complete) jni.nativePokePlayerStopped()
    }

    /** Records the voice up to [at] ms, frame by frame, and scores each line that the song has passed. */
    private fun record(at: Long) {
        val mic = recorder ?: return
        val frame = rate / 50 // 20 ms
        while (writtenMs + 20 <= at) {
            val samples = ShortArray(frame)
            var read = 0
            while (read < frame) {
                val n = mic.read(samples, read, frame - read)
                if (n <= 0) break
                read += n
            }
            File(vocalPcm).appendBytes(ByteBuffer.allocate(frame * 2).order(ByteOrder.LITTLE_ENDIAN)
                .apply { asShortBuffer().put(samples) }.array())
            val time = writtenMs / 1000.0
            noteOf(samples)?.let { note ->
                sung += time to note
                receiver?.onNewPitchScore(NewPitchScore().also { it.time = time; it.note = note; it.size = 20 })
            }
            writtenMs += 20
            while (scoredLines < lines.size && (lines[scoredLines].startTimestamp + lines[scoredLines].duration) * 1000 <= writtenMs) {
                scoreLine(scoredLines++)
            }
        }
    }

    /** A line's score: the share of its notes' 20 ms frames in which the voice was within a semitone of the note. */
    private fun scoreLine(index: Int) {
        val line = lines[index]
        val end = line.startTimestamp + line.duration
        var frames = 0
        var hits = 0
        notes.filter { it.startTimestamp < end && it.startTimestamp + it.duration > line.startTimestamp }.forEach { n ->
            var t = n.startTimestamp.toDouble()
            while (t < n.startTimestamp + n.duration) {
                frames++
                if (sung.any { abs(it.first - t) < 0.011 && abs(it.second - n.note) <= 1.0 }) hits++
                t += 0.02
            }
        }
        val score = if (frames == 0) 0f else 100f * hits / frames
        lineScores += score
        receiver?.onNewLineScore(total().also { it.phraseIndex = index; it.phraseScore = score; it.validPhIdx = index })
    }

    private fun total(): NewLineScore = NewLineScore().also {
        val sum = lineScores.sum()
        it.totalScore = if (lines.isEmpty()) 0f else sum / lines.size // the take's score out of 100
        it.cumulativeScoreValue = sum.toDouble()
        it.cumulativeScore = if (lines.isEmpty()) 0.0 else sum / (100.0 * lines.size)
    }

    companion object {
        /**
         * The note that a 20 ms frame sings, from the time between its first and last rising zero crossings, or null
         * when it is too quiet to be a voice.
         */
        fun noteOf(samples: ShortArray, rate: Int = samples.size * 50): Double? {
            if (samples.maxOf { abs(it.toInt()) } < 500) return null
            val rises = (1 until samples.size).filter { samples[it - 1] < 0 && samples[it] >= 0 }
                .map { it - 1 + samples[it - 1] / (samples[it - 1].toDouble() - samples[it]) }
            if (rises.size < 2) return null
            val hz = (rises.size - 1) * rate / (rises.last() - rises.first())
            return 69 + 12 * ln(hz / 440) / ln(2.0)
        }

        /** The engine's input rate, at which its PCM files are. */
        var engineRate = 44100

        /** The samples of a 16-bit mono WAV file at [rate] (each taken from the file's nearest), or null for another file. */
        fun wavSamples(file: ByteArray, rate: Int): ByteArray? {
            if (file.size < 44 || String(file, 0, 4) != "RIFF") return null
            val from = ByteBuffer.wrap(file).order(ByteOrder.LITTLE_ENDIAN)
            val fileRate = from.getInt(24)
            val count = (file.size - 44) / 2
            val out = ByteBuffer.allocate((count.toLong() * rate / fileRate).toInt() * 2).order(ByteOrder.LITTLE_ENDIAN)
            for (i in 0 until out.capacity() / 2) out.putShort(from.getShort(44 + 2 * (i.toLong() * fileRate / rate).toInt()))
            return out.array()
        }

        /** [pcm] (16-bit mono at [rate]) as a WAV file. */
        fun wav(pcm: ByteArray, rate: Int): ByteArray = ByteBuffer.allocate(44 + pcm.size).order(ByteOrder.LITTLE_ENDIAN).apply {
            put("RIFF".toByteArray()).putInt(36 + pcm.size).put("WAVE".toByteArray())
            put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(rate).putInt(rate * 2).putShort(2).putShort(16)
            put("data".toByteArray()).putInt(pcm.size).put(pcm)
        }.array()
    }
}

/**
 * The saver of the engine's library (stand-in, see [NoNativeSingEngine]): mixes the take's vocal and
 * accompaniment PCM at their volumes into a WAV file at the merger's output path, at once.
 */
@Implements(SaveJni::class)
class NoNativeSaver {
    private var progress = 0
    private var error = ""

    @Implementation protected fun nativeStartSave(param: MergerParam) {
        progress = 0
        try {
            val vocal = File(param.vocalPath).readBytes()
            val music = File(param.musicPath).takeIf { it.isFile }?.readBytes() ?: ByteArray(0)
            val mixed = ByteBuffer.allocate(maxOf(vocal.size, music.size) / 2 * 2).order(ByteOrder.LITTLE_ENDIAN)
            val v = ByteBuffer.wrap(vocal).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer()
            val m = ByteBuffer.wrap(music).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer()
            for (i in 0 until mixed.capacity() / 2) {
                val s = (if (i < v.limit()) v[i] * param.vocalVolume else 0f) + (if (i < m.limit()) m[i] * param.musicVolume else 0f)
                mixed.putShort(s.roundToInt().coerceIn(-32768, 32767).toShort())
            }
            File(param.aacPath).apply { parentFile?.mkdirs(); writeBytes(NoNativeSingEngine.wav(mixed.array(), NoNativeSingEngine.engineRate)) }
            progress = 100
        } catch (e: Exception) {
            error = e.toString()
            progress = -1
        }
    }

    @Implementation protected fun nativeStopSave() {}

    @Implementation protected fun getMergedProgress(): Int = progress

    @Implementation protected fun getMergedErrorMessage(): String = error

    @Implementation protected fun saveVocal(songPath: String, savePath: String): Int {
        File(savePath).apply { parentFile?.mkdirs(); writeBytes(NoNativeSingEngine.wav(File(songPath).readBytes(), NoNativeSingEngine.engineRate)) }
        return 0
    }
}

/** The device's audio output as its audio manager reports it: 48 kHz, 960 frames a burst (the host's device). */
@Implements(AudioManager::class)
class DeviceAudioOutput : ShadowAudioManager() {
    @Implementation protected fun getProperty(key: String): String? = when (key) {
        AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE -> "48000"
        AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER -> "960"
        else -> null
    }
}
