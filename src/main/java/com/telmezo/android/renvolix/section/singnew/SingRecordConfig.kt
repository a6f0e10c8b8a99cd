package com.telmezo.android.renvolix.section.singnew

import android.os.Build
import android.text.TextUtils
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs

object SingRecordConfig {

    //为true时直接使用AudioRecorder，不读取本地配置
    var recordOverride: Boolean = false

    /**
     * The override wins over every stored preference.
     */
    /** isRecordEnabled(), for the callers that read it as a property. */
    val isRecordEnabled: Boolean
        @JvmName("isRecordEnabledValue") get() = isRecordEnabled()

    fun isRecordEnabled(): Boolean {
        if (recordOverride) {
            return true
        }
        // When "is_new_player" is unset it counts as true. "record" then defaults to the inverse
        // of "switch_new_player", which falls back to the remote isNewPlayer flag.
        return if (StoragePrefs.defaultPrefs.getBoolean("is_new_player", true)) {
            StoragePrefs.defaultPrefs.getBoolean("record", !StoragePrefs.defaultPrefs.getBoolean(
                    "switch_new_player", isNewPlayer2()))
        } else {
            // This runs once: the first time, "record" is forced to true and the marker is stored
            // so later calls keep the user's value.
            if (!StoragePrefs.defaultPrefs.contains("reset_player_state")) {
                StoragePrefs.defaultPrefs.edit().putBoolean("record", true).apply()
                StoragePrefs.defaultPrefs.edit().putBoolean("reset_player_state", true).apply()
            }
            StoragePrefs.defaultPrefs.getBoolean("record", true)
        }
    }

    fun isNewPlayer2(): Boolean {
        return ClientConfigManager.xConfig.sing.isNewPlayer
    }

    /**
     * The current result is read before the override is cleared. With the override on, the result
     * is true, so false is stored.
     */
    fun resetRecordPreference() {
        StoragePrefs.defaultPrefs.edit().putBoolean("record", !isRecordEnabled()).apply()
        recordOverride = false
    }

    /**
     * A nonzero remote value always wins. Otherwise 1 is returned for Huawei on SDK 28 or lower,
     * or when "sing_use_sl" is set, because && binds before ||.
     */
    /** getAudioApi2(), for the callers that read it as a property. */
    val audioApi2: Int
        @JvmName("audioApi2Value") get() = getAudioApi2()

    fun getAudioApi2(): Int {
        return if (ClientConfigManager.xConfig.sing.audioApi != 0) {
            ClientConfigManager.xConfig.sing.audioApi
        } else {
            if (Build.VERSION.SDK_INT <= 28 && isHuawei() || StoragePrefs.singParamPrefs.getBoolean("sing_use_sl", false)) {
                1
            } else {
                0
            }
        }
    }

    fun getRecorderName() = if (isRecordEnabled()) "AudioRecorder" else "Oboe"

    val recorderName: String
        @JvmName("recorderName") get() = getRecorderName()

    private fun isHuawei(): Boolean {
        val manufacturer = Build.MANUFACTURER
        if (!TextUtils.isEmpty(manufacturer)) {
            val man = manufacturer.lowercase()
            // Only an exact manufacturer match counts, unlike the Samsung check, which accepts any
            // name containing "samsung".
            if ("huawei" == man) {
                return true
            }
        }
        return false
    }

    private fun isSamsung(): Boolean {
        return Build.MANUFACTURER.lowercase().contains("samsung")
    }

    /**
     * Used only when AudioRecorder is off.
     */
    fun shouldUseSamsungRecorder(): Boolean {
        return !isRecordEnabled() && isSamsung()
    }

    // The player init values under the names the live singer reads them by, as the sing screen
    // builds its InitParam: compatible mode when AudioRecorder is used, the audio api, and the
    // Samsung recorder's echo volume in the score.
    fun compatibleMode(): Boolean = isRecordEnabled()

    fun audioApi(): Int = getAudioApi2()

    fun useEchoVolInScore(): Boolean = shouldUseSamsungRecorder()

    /** useEchoVolInScore(), for the callers that read it as a property. */
    val useEchoVolInScore: Boolean
        get() = shouldUseSamsungRecorder()

    /** Whether the last player prepare failed (set by the live singer). */
    @set:JvmName("prepareFailedValue")
    var prepareFailed: Boolean = false

    fun setPrepareFailed(failed: Boolean) {
        prepareFailed = failed
    }

    /** The record settings in one line, for the open-player log. */
    fun describe(): String =
        "recorder:${getRecorderName()} audioApi:${getAudioApi2()} samsungRecorder:${shouldUseSamsungRecorder()} prepareFailed:$prepareFailed"
}
