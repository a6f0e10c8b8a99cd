/*
 * Holds one process-wide set of singing and preview audio settings: volumes, effect choice, guide
 * state and vocal gain, with some values kept in stored preferences between sessions. init() fills
 * the fields from client config defaults and stored values. Most write methods log an up or down
 * volume event before updating a field, and the recording-side ones also persist it. Vocal gain is
 * picked from the configured list of gain steps, either snapped from currentVocalGain or chosen by
 * a stored index, and it sets the preview voice percentage. The remaining helpers map effect ids,
 * size the native capture buffer and expose fields through JVM-named accessors.
 */
package com.telmezo.android.renvolix.media

import android.content.Context
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.media.audioeffect.AudioEffectStyleEnum
import com.telmezo.android.renvolix.section.singnew.broadcast.HeadsetPlugReceiver
import com.telmezo.android.renvolix.section.singnew.SingLogger
import com.telmezo.basic.media.audio.NativeAudioCaptureNew

object AudioParameter {
    const val DEFAULT_AUDIO_GAIN = 5f

    /**
     * Consecutive indices 0 to 4; the speed and pitch groups reuse the same values, so an index
     * alone does not say which group it belongs to.
     */
    const val SMART_SPEED_60 = 0
    const val SMART_SPEED_60_80 = 1
    const val SMART_SPEED_80_120 = 2
    const val SMART_SPEED_120_150 = 3
    const val SMART_SPEED_150 = 4

    const val SMART_PITCH_C1_C2 = 0
    const val SMART_PITCH_C2_C3 = 1
    const val SMART_PITCH_C3_C4 = 2
    const val SMART_PITCH_C4_C5 = 3
    const val SMART_PITCH_C5_C6 = 4

    /**
     * Scratch value reused by resetParameters for each default in turn; it holds no meaning
     * between calls.
     */
    var defValue: Int = 0
    /**
     * The preferences key last chosen by status; writeVocal2SP and resetParameters refresh it
     * before each use.
     */
    var newStatus: String = "vocal_volume_speaker"

    var withEarPhone: Boolean = false
    var recordWirelessHeadset = true

    var recordVoice: Int = 50
    var recordMusic: Int = 50
    var recordGuideVolume = 50
    var hashtagId: Long? = null
    var effectPosition = 1
    /**
     * Read from client config once, when this object is first touched, not on each access.
     */
    var effectId: Int = ClientConfigManager.xConfig.sing.defaultEffectId
    var preVoice: Float = 50f
    var preMusic: Int = 50

    var preChorus: Int = 50
    var preReverb: Int = 50
    var preSpace: Int = 50

    /**
     * Re-evaluated on every read, so wired-headset and speaker singing keep separate stored voice
     * volumes under these two keys.
     */
    private val status: String
        get() = if (HeadsetPlugReceiver.utils.isWiredHeadsetOn(App.appContext))
                    "vocal_volume_wired"
                else
                    "vocal_volume_speaker"

    var reinitGuide: Boolean = true
    var isGuideOn: Boolean = false
    var toastVoicemark = true
    var toastBluemark = true
    var guideState: Int = 0
    var showGuideHint = true
    var pitchShift: Int = 0
    var smartEffectId: Int = 0
    var smartNoteIndex: Int = -1
    var alignShift: Int = 0
    var currentVocalGain: Float = 1f
    var audioTone: Int = 0

    var isVoiceGuideOn: Boolean = false

    /**
     * A null or unlisted id falls to -1. If two enum ids were ever equal, the earlier branch would
     * win.
     */
    fun mapToSpEffectId(effectId: Int?): Int =
            when (effectId) {
                35 -> 1
                AudioEffectStyleEnum.POPULAR.id -> 2
                AudioEffectStyleEnum.ADJUST_ECHO_REVERB.id -> 3
                AudioEffectStyleEnum.DOUBLER.id -> 13
                AudioEffectStyleEnum.RNB.id -> 5
                AudioEffectStyleEnum.ROCK.id -> 6
                AudioEffectStyleEnum.DANCE.id -> 7
                AudioEffectStyleEnum.NEW_CENT.id -> 8
                AudioEffectStyleEnum.GRAMOPHONE.id -> 9
                AudioEffectStyleEnum.MINIONS.id -> 10
                AudioEffectStyleEnum.DOUBLEYOU.id -> 11
                AudioEffectStyleEnum.SURROUND.id -> 14
                AudioEffectStyleEnum.IRS.id -> 12
                AudioEffectStyleEnum.SERI.id -> 4
                AudioEffectStyleEnum.AUTO_TUNE.id -> 15
                AudioEffectStyleEnum.MINY.id -> 16
                AudioEffectStyleEnum.GUF.id -> 17
                AudioEffectStyleEnum.ORIGINAL.id -> 18
                else -> -1
            }

    /**
     * Three styles are remapped to 101, 102 and 103; any other id is returned unchanged.
     */
    fun tempUserPrivilegeEffectMap(id: Int) =
            when (id) {
                AudioEffectStyleEnum.MINY.id -> 101
                AudioEffectStyleEnum.DOUBLER.id -> 102
                AudioEffectStyleEnum.GUF.id -> 103
                else -> id
            }

    fun saveVocalGain(vocalGain: Float) {
        // Caps the gain at 40: 55 becomes 40 and 12 stays 12. NaN fails the test and also becomes
        // 40.
        currentVocalGain = vocalGain.takeIf { it <= 40 } ?: 40f
        // Runs after the cap so that preVoice is derived from the stored, capped value.
        reSetPreVoice()
    }

    val accGain: Float
        get() {
            return 1.6f
        }

    /**
     * With automatic gain on, preVoice is the percentage of the snapped step that currentVocalGain
     * reaches. For steps [2, 4, 8, 16] and a current gain of 5, the step is 8 and preVoice is
     * 62.5. A gain above the last step yields more than 100.
     */
    fun reSetPreVoice() {
        if (StoragePrefs.defaultPrefs.getBoolean("sing_use_ai_vocal_gain", true)) {
            preVoice = (currentVocalGain * 100F / vocalGain)
        }
    }

    val isHeadsetEchoSupported: Boolean
        get() {
            // An explicit boolean setting takes priority. Otherwise the integer fallback is read:
            // above 0 means true, 0 means false, and a missing or negative value defers to
            // isHeadsetEchoSupportedLocally.
            return if(StoragePrefs.defaultPrefs.contains("headset_echo_show")) {
                StoragePrefs.defaultPrefs.getBoolean("headset_echo_show", false)
            } else {
                StoragePrefs.defaultPrefs.getInt("headset_echo_showdef", -1).let {
                    if (it > 0) {
                        true
                    } else if (it == 0) {
                        false
                    } else {
                        isHeadsetEchoSupportedLocally
                    }
                }
            }
        }

    val isHeadsetEchoOn: Boolean
        get() {
            return StoragePrefs.defaultPrefs.getBoolean("headset_echo_on", true)
        }

    val echoGain: Float
        get() {
            // The stored or config index is used without a range check, so an index outside
            // vocalGains fails here.
            val index = StoragePrefs.defaultPrefs.getInt("sing_echo_gain_index", ClientConfigManager.xConfig.sing.vocalGainIndex)
            return ClientConfigManager.xConfig.sing.vocalGains[index]
        }

    val vocalGain: Float
            get() {
                // Automatic gain returns the first configured step at or above currentVocalGain,
                // so the list is expected in ascending order. For steps [2, 4, 8, 16], a gain of 5
                // gives 8 and a gain of 20 gives the last step, 16. An empty list fails on the
                // last-element read.
                return if (StoragePrefs.defaultPrefs.getBoolean("sing_use_ai_vocal_gain", true)) {
                    //使用自动增益
                    for (index in ClientConfigManager.xConfig.sing.vocalGains.indices) {
                        if (currentVocalGain <= ClientConfigManager.xConfig.sing.vocalGains[index]) {
                            return ClientConfigManager.xConfig.sing.vocalGains[index]
                        }
                    }
                    ClientConfigManager.xConfig.sing.vocalGains[ClientConfigManager.xConfig.sing.vocalGains.size - 1]
                } else {
                    // Manual mode ignores currentVocalGain and uses the user's stored step.
                    echoGain
                }
            }

    val vocalGainIndex: Int
        get() {
            // Same snapping as vocalGain, but it returns the position. A gain above every step
            // returns the config default index, not the last index, so it can disagree with
            // vocalGain. For steps [2, 4, 8, 16], a gain of 20 gives the default index while
            // vocalGain gives 16.
            for (index in ClientConfigManager.xConfig.sing.vocalGains.indices) {
                if (currentVocalGain <= ClientConfigManager.xConfig.sing.vocalGains[index]) {
                    return index
                }
            }
            return ClientConfigManager.xConfig.sing.vocalGainIndex
        }

    /**
     * The shown value is a quarter of the gain, e.g. 8 shows as 2. Preview with automatic gain
     * follows currentVocalGain. Otherwise the given index is used, or else the stored one.
     * preview names isPreview too, and a second edit, which is shown on the preview page, counts
     * as preview.
     */
    fun getShowVocalGain(index: Int? = null, isPreview: Boolean = false, preview: Boolean = false, secondEdit: Boolean = false): Float {
        // Automatic gain applies only when one of the three preview flags is set. The recording
        // screen always takes the index branch.
        return if ((isPreview || preview || secondEdit) && StoragePrefs.defaultPrefs.getBoolean("sing_use_ai_vocal_gain", true)) {
            for (gain in ClientConfigManager.xConfig.sing.vocalGains) {
                if (currentVocalGain <= gain) {
                    return gain / 4
                }
            }
            ClientConfigManager.xConfig.sing.vocalGains[ClientConfigManager.xConfig.sing.vocalGains.size - 1] / 4
        } else {
            (index ?: StoragePrefs.defaultPrefs.getInt("sing_echo_gain_index", ClientConfigManager.xConfig.sing.vocalGainIndex)).let {
                ClientConfigManager.xConfig.sing.vocalGains[it] / 4
            }
        }
    }

    val guideGain: Float
         get() {
             return ClientConfigManager.xConfig.recordConfig?.guideFactor ?: 2f
         }

    val isHeadsetEchoSupportedLocally: Boolean
        get() {
            return true
        }

    /**
     * Must run before the volume fields are read, or they keep their hard-coded starting values
     * instead of config and stored values.
     */
    fun init() {
        resetParameters()
    }

    /*
     * 存储重设传值
     */
    private fun resetParameters() {
        // Preview fractions are turned into percentages, so the 0.5 fallback becomes 50.
        defValue = (ClientConfigManager.xConfig.preview_config?.preVoice ?: 0.5f).times(100).toInt()
        preVoice = defValue.toFloat()
        defValue = (ClientConfigManager.xConfig.preview_config?.preMusic ?: 0.5f).times(100).toInt()
        preMusic = defValue

        defValue = (ClientConfigManager.clientConfig.songConfig.record.recordMusic * 100).toInt()
        // The stored companion volume wins over the config default.
        recordMusic = StoragePrefs.defaultPrefs.getInt("companion_volume", defValue)

        preReverb = StoragePrefs.defaultPrefs.getInt("pre_effect_reverb", 50)
        preSpace = StoragePrefs.defaultPrefs.getInt("pre_effect_space", 50)

        defValue = (ClientConfigManager.clientConfig.songConfig.record.recordVoice * 100).toInt()
        // The route is resolved first so that recordVoice loads the volume saved for the current
        // wired or speaker output.
        newStatus = status
        recordVoice = StoragePrefs.defaultPrefs.getInt(newStatus, defValue)

        defValue = ((ClientConfigManager.xConfig.recordConfig?.guideDefault ?: 0.5f) * 100).toInt()
        recordGuideVolume = StoragePrefs.defaultPrefs.getInt("GUIDE_volume", defValue)

        // Pitch, alignment and the guide switch reset only while reinitGuide is set, so a caller
        // can clear it to keep them across a reinit. audioTone below resets on every call.
        if (reinitGuide) {
            pitchShift = 0
            alignShift = 0
            SingLogger.instance.log("resetParameters")
            isGuideOn = ClientConfigManager.clientConfig.songConfig.record.guideSwitch
        }
        audioTone = 0
    }

    fun cleanPreValue() {
        // Returns the preview volumes to the config percentages. preVoice stays fractional here,
        // whereas resetParameters truncates it through an Int.
        preVoice = (ClientConfigManager.xConfig.preview_config?.preVoice ?: 0.5f).times(100)
        preMusic = (ClientConfigManager.xConfig.preview_config?.preMusic ?: 0.5f).times(100).toInt()

        // Arms the guide reset for the next resetParameters call and re-enables both one-time
        // toasts.
        reinitGuide = true
        toastVoicemark = true
        toastBluemark = true
        guideState = 0

        StoragePrefs.defaultPrefs.edit().remove("pre_vocal_volume").apply()
        StoragePrefs.defaultPrefs.edit().remove("pre_companion_volume").apply()
    }

    fun writeVocal2SP(recoVoice: Int) {
        // The key is recomputed so the value lands under the output route in use at the moment of
        // the write.
        newStatus = status
        // The direction is judged against the stored value for this route, not against the
        // recordVoice field. An equal value is logged as turning up.
        if (StoragePrefs.defaultPrefs.getInt(newStatus, (ClientConfigManager.clientConfig.songConfig.record.recordVoice * 100).toInt()) > recoVoice) {
            UmengLogger.instance.logEvent("volume", "sing_turn_down_person_volume")
        } else {
            UmengLogger.instance.logEvent("volume", "sing_turn_up_person_volume")
        }
        StoragePrefs.defaultPrefs.edit().putInt(newStatus, recoVoice).apply()
        recordVoice = recoVoice
    }

    /**
     * Compares against the current in-memory preview value and only replaces it; no preference is
     * written here.
     */
    fun writePreVocal2Sp(recordVoice: Float) {
        if (preVoice > recordVoice) {
            UmengLogger.instance.logEvent("volume", "preview_turn_down_person_volume")
        } else {
            UmengLogger.instance.logEvent("volume", "preview_turn_up_person_volume")
        }
        preVoice = recordVoice
    }

    fun writeBgm2Sp(recordBgm: Int) {
        // Logs the direction against the current field before overwriting it, then persists the
        // new value so resetParameters restores it.
        if (recordMusic > recordBgm) {
            UmengLogger.instance.logEvent("volume", "sing_turn_down_song_volume")
        } else {
            UmengLogger.instance.logEvent("volume", "sing_turn_up_song_volume")
        }
        recordMusic = recordBgm
        StoragePrefs.defaultPrefs.edit().putInt("companion_volume", recordBgm).apply()
    }

    fun writeGuideVolume2Sp(volume: Int) {
        // Persisted without a direction event, unlike the volume writers around it.
        recordGuideVolume = volume
        StoragePrefs.defaultPrefs.edit().putInt("GUIDE_volume", recordGuideVolume).apply()
    }

    fun writePreBgm2Sp(recordBgm: Int) {
        if (preMusic > recordBgm) {
            UmengLogger.instance.logEvent("volume", "preview_turn_down_song_volume")
        } else {
            UmengLogger.instance.logEvent("volume", "preview_turn_up_song_volume")
        }
        preMusic = recordBgm
    }

    fun writePreChorus2Sp(recordChorus: Int) {
        // Logs under the same event names as writePreBgm2Sp, then persists the chorus value.
        if (preChorus > recordChorus) {
            UmengLogger.instance.logEvent("volume", "preview_turn_down_song_volume")
        } else {
            UmengLogger.instance.logEvent("volume", "preview_turn_up_song_volume")
        }
        preChorus = recordChorus
        StoragePrefs.defaultPrefs.edit().putInt("pre_companion_chorus", preChorus).apply()
    }


    fun writePreReverb2Sp( preReverb: Int)
    {
        // The parameter shadows the field, so this. is needed; without it the assignment would
        // target the parameter.
        this.preReverb=preReverb
        StoragePrefs.defaultPrefs.edit().putInt("pre_effect_reverb", preReverb).apply()
    }

    fun writePreSpace2Sp( preSpace:Int)
    {
        this.preSpace=preSpace
        StoragePrefs.defaultPrefs.edit().putInt("pre_effect_space", preSpace).apply()
    }

    /**
     * The native frames per buffer are raised to at least 192 × 5 = 960. At a 48000 Hz native rate
     * the result is then replaced by 147 × 6 = 882, even though that is below the floor. For
     * example, native 256 frames at 44100 Hz gives 960, while any value at 48000 Hz gives 882.
     */
    fun getNativeCaptureBufSize(context: Context): Int {
        var buf = NativeAudioCaptureNew.getNativeFramePerBuf(context)
        if (buf < 192 * 5) {
            buf = 192 * 5
        }

        // Queries the native sample rate separately from getNativeCaptureSampleRate, so each call
        // reads it afresh.
        if (48000 == NativeAudioCaptureNew.getNativeSampleRate(context)) {
            buf = 147 * 6
        }
        return buf
    }

    fun getNativeCaptureSampleRate(context: Context): Int {
        return NativeAudioCaptureNew.getNativeSampleRate(context)
    }

    // The fields above in the accessor form that many callers use.
    @JvmStatic @JvmName("getEffectPositionFn") fun getEffectPosition(): Int = effectPosition
    /**
     * The Fn JVM names stop these functions from clashing on the JVM with the getters and setters
     * Kotlin generates for the same-named properties.
     */
    @JvmStatic @JvmName("getAudioToneFn") fun getAudioTone(): Int = audioTone
    @JvmStatic @JvmName("setEffectPositionFn") fun setEffectPosition(value: Int) {
        effectPosition = value
    }
    @JvmStatic @JvmName("setEffectIdFn") fun setEffectId(value: Int) {
        effectId = value
    }
    @JvmStatic @JvmName("getPitchShiftFn") fun getPitchShift(): Int = pitchShift
    @JvmStatic @JvmName("getSmartNoteIndexFn") fun getSmartNoteIndex(): Int = smartNoteIndex
    @JvmStatic @JvmName("getRecordMusicFn") fun getRecordMusic(): Int = recordMusic
    @JvmStatic @JvmName("getPreSpaceFn") fun getPreSpace(): Int = preSpace
    @JvmStatic @JvmName("getPreReverbFn") fun getPreReverb(): Int = preReverb
    @JvmStatic @JvmName("getAlignShiftFn") fun getAlignShift(): Int = alignShift
    @JvmStatic @JvmName("isHeadsetEchoOnFn") fun isHeadsetEchoOn(): Boolean = isHeadsetEchoOn
    @JvmStatic @JvmName("isGuideOnFn") fun isGuideOn(): Boolean = isGuideOn
    /**
     * Recomputed on each call from preferences and config, so successive calls can differ after a
     * setting changes.
     */
    @JvmStatic @JvmName("getVocalGainFn") fun getVocalGain(): Float = vocalGain
    @JvmStatic @JvmName("getRecordVoiceFn") fun getRecordVoice(): Int = recordVoice
    @JvmStatic @JvmName("getGuideStateFn") fun getGuideState(): Int = guideState
    @JvmStatic @JvmName("getEffectIdFn") fun getEffectId(): Int = effectId
    @JvmStatic @JvmName("getCurrentVocalGainFn") fun getCurrentVocalGain(): Float = currentVocalGain
    @JvmStatic @JvmName("setWithEarPhoneFn") fun setWithEarPhone(value: Boolean) {
        withEarPhone = value
    }
    @JvmStatic @JvmName("setSmartNoteIndexFn") fun setSmartNoteIndex(value: Int) {
        smartNoteIndex = value
    }
    @JvmStatic @JvmName("setReinitGuideFn") fun setReinitGuide(value: Boolean) {
        reinitGuide = value
    }
    @JvmStatic @JvmName("setAudioToneFn") fun setAudioTone(value: Int) {
        audioTone = value
    }
    /**
     * Reads preferences on every call; the result is not cached.
     */
    @JvmStatic @JvmName("isHeadsetEchoSupportedFn") fun isHeadsetEchoSupported(): Boolean = isHeadsetEchoSupported
    @JvmStatic @JvmName("getSmartEffectIdFn") fun getSmartEffectId(): Int = smartEffectId
    @JvmStatic @JvmName("getPreVoiceFn") fun getPreVoice(): Float = preVoice
    @JvmStatic @JvmName("getGuideGainFn") fun getGuideGain(): Float = guideGain
    @JvmStatic @JvmName("getAccGainFn") fun getAccGain(): Float = accGain
    @JvmStatic @JvmName("setPitchShiftFn") fun setPitchShift(value: Int) {
        pitchShift = value
    }
    @JvmStatic @JvmName("getVocalGainIndexFn") fun getVocalGainIndex(): Int = vocalGainIndex
    @JvmStatic @JvmName("getRecordWirelessHeadsetFn") fun getRecordWirelessHeadset(): Boolean = recordWirelessHeadset
    @JvmStatic @JvmName("getRecordGuideVolumeFn") fun getRecordGuideVolume(): Int = recordGuideVolume
}
