package com.telmezo.android.renvolix.media

import android.content.Context
import android.content.SharedPreferences
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioRecord
import com.telmezo.android.renvolix.app.App

/**
 * The singer's audio settings on the sing, preview and save screens (volumes, pitch, effect,
 * guide and echo switches, voice latency), kept in their own preferences file.
 */
object EffectSettings {
    private const val DEFAULT_VOLUME = 80
    private const val DEFAULT_SAMPLE_RATE = 44100

    private val prefs: SharedPreferences by lazy {
        App.context.getSharedPreferences("effect_settings", Context.MODE_PRIVATE)
    }

    val instance: EffectSettings
        get() = this

    /**
     * Set when the user asks not to see the headset dialog again during this sing.
     */
    var neverShowDialog: Boolean = false

    /**
     * The index of the chosen effect in the effect list.
     */
    var effect: Int
        get() = prefs.getInt("effect", 0)
        set(value) = prefs.edit().putInt("effect", value).apply()

    /**
     * Tone shift of the accompaniment in semitones.
     */
    var pitch: Int
        get() = prefs.getInt("pitch", 0)
        set(value) = prefs.edit().putInt("pitch", value).apply()

    /**
     * Reads the preferences once, so the first screen that uses them does not wait on disk.
     */
    fun init() {
        prefs
    }

    fun getVocalVolume(): Int = prefs.getInt("vocal_volume", DEFAULT_VOLUME)

    fun setVocalVolume(percent: Int) = prefs.edit().putInt("vocal_volume", percent).apply()

    fun vocalVolume(): Int = getVocalVolume()

    fun getCompanyVolume(): Int = prefs.getInt("company_volume", DEFAULT_VOLUME)

    fun setCompanyVolume(percent: Int) = prefs.edit().putInt("company_volume", percent).apply()

    fun getCompanionVolume(): Int = getCompanyVolume()

    fun setCompanionVolume(percent: Int) = setCompanyVolume(percent)

    fun musicVolume(): Int = getCompanyVolume()

    /**
     * The accompaniment's playback pitch factor: 2^(semitones / 12).
     */
    fun getCompanyPitch(): Float = Math.pow(2.0, pitch / 12.0).toFloat()

    /**
     * The volume of the voice filter: the vocal volume as a 0..1 factor.
     */
    fun getFilterVolume(): Double = getVocalVolume() / 100.0

    fun setVoiceLatency(ms: Int) = prefs.edit().putInt("voice_latency", ms).apply()

    fun setEffectPosition(position: Int) {
        effect = position
    }

    fun saveEffect(effect: Int) {
        this.effect = effect
    }

    fun effectIndex(): Int = effect

    fun selectedIndex(): Int = effect

    fun getDefaultEffect(): Int = effect

    fun isGuideEnabled(): Boolean = prefs.getBoolean("guide", true)

    fun saveGuide(on: Boolean) = prefs.edit().putBoolean("guide", on).apply()

    fun isEchoEnabled(): Boolean = prefs.getBoolean("echo", true)

    fun isHeadsetFeatureEnabled(): Boolean = prefs.getBoolean("headset_feature", true)

    fun setHeadsetFeatureEnabled(enabled: Boolean) = prefs.edit().putBoolean("headset_feature", enabled).apply()

    fun isWiredFeatureEnabled(): Boolean = prefs.getBoolean("wired_feature", true)

    fun setWiredFeatureEnabled(enabled: Boolean) = prefs.edit().putBoolean("wired_feature", enabled).apply()

    /**
     * The headset hints show again after this.
     */
    fun clearHeadsetHint() {
        prefs.edit().remove("headset_feature").remove("wired_feature").apply()
    }

    /**
     * The media volume in percent of its maximum.
     */
    fun getSysVolume(): Int {
        val audioManager = App.context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        if (max <= 0) return 0
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 100 / max
    }

    /**
     * The device's native output sample rate, 44100 when it reports none.
     */
    fun getSampleRate(context: Context): Int {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        return audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE)?.toIntOrNull()
            ?: DEFAULT_SAMPLE_RATE
    }

    /**
     * The smallest mono 16-bit capture buffer at the device's sample rate.
     */
    fun getCaptureBufSize(context: Context): Int {
        val size = AudioRecord.getMinBufferSize(
            getSampleRate(context), AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT
        )
        return if (size > 0) size else 4096
    }
}
