/*
 * Gson-mapped configuration shapes grouped under one outer class. SingConfig carries recording and
 * playback tuning values with a default for every field. The remaining classes describe which
 * share targets are enabled. None of these classes hold logic beyond storing parsed values.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * Has no members of its own and serves only as a namespace for the nested config classes.
 */
class XConfig {

    /**
     * Each property is bound to a snake_case JSON key through SerializedName. effectBalance
     * defaults to 14 entries and vocalGains to 4.
     */
    data class SingConfig(
        // 延迟补偿ms
        @SerializedName("latency")
        val latency: Int = 0,

        // 耳机回声设置，默认 -1
        @SerializedName("headset_echo")
        val echo: Int = -1,

        // 伴唱或和声的声音因子，默认值 5
        @SerializedName("voice_factor")
        val voiceFactor: Float = 5f,

        // 伴奏的声音因子，默认值 5
        @SerializedName("acc_factor")
        val accFactor: Float = 5f,

        // 是否使用新版播放器
        @SerializedName("is_new_player")
        val isNewPlayer: Boolean = true,

        // 录音中途是否不退出演唱
        @SerializedName("not_exit_sing")
        val notExitSing: Boolean = false,

        // 播放器日志开关
        @SerializedName("switch_player_log")
        val playerLogSwitch: Boolean = true,

        // 音频 API 选择，默认 0
        @SerializedName("audio_api")
        val audioApi: Int = 0,

        // 录音通道数配置
        @SerializedName("channel_cnt")
        val channelCnt: Int = 0,

        // 播放器缓存区 burst(buffer)_factor
        @SerializedName("burst_factor")
        val burstFactor: Int = 1,

        // audio 每次回调的时长
        @SerializedName("ms_per_callback")
        val msPerCallback: Int = 0,

        // 是否开启AGC
        @SerializedName("is_agc_on")
        val isAgcOn: Boolean = true,

        @SerializedName("record_vocal_factor")
        val recordVocalFactor: Float = 2f,

        // 混响增益系数，默认1.0
        @SerializedName("echo_gain")
        val echoGain: Float = 1f,

        @SerializedName("effect_balance")
        val effectBalance: FloatArray = floatArrayOf(1f, 1f, 1f, 1f, 1f, 1.8f, 1f, 1f, 1f, 0.6f, 2.2f, 2.2f, 2.2f, 1f),

        @SerializedName("vocal_gains")
        val vocalGains: FloatArray = floatArrayOf(2f, 4f, 12f, 40f),

        @SerializedName("vocal_gain_index")
        val vocalGainIndex: Int = 1,

        /**
         * 是否上传录音错误日志
         */
        @SerializedName("upload_record_error_log")
        val uploadRecordErrorLog: Boolean = false,

        /**
         * 录音 preset 配置
         */
        @SerializedName("input_preset")
        val inputPreset: Int = 0,

        /**
         * 默认混响效果
         */
        @SerializedName("default_effect_id")
        val defaultEffectId: Int = 7,

        /**
         * 是否开启AEC
         */
        @SerializedName("is_aec_on")
        val isAecOn: Boolean = false,

        /**
         * 时长为零时是否重启
         */
        @SerializedName("zero_duration_restart")
        val zeroDurationRestart: Boolean = false
    ) {
        // 含数组字段，沿用引用相等
        override fun equals(other: Any?): Boolean {
            // Delegates to Any identity, so two SingConfig built from identical JSON compare
            // unequal unless they are the same instance; this applies to every field, not only the
            // arrays.
            return super.equals(other)
        }

        // Uses the identity hash to stay consistent with equals, so instances used as map or set
        // keys behave by reference.
        override fun hashCode(): Int {
            return super.hashCode()
        }
    }

    /**
     * Has no SerializedName, so the JSON keys must be exactly "app" and "schema". Both are
     * non-null strings.
     */
    data class MvQuickShare(
        val app: String,
        val schema: String,
    )

    /**
     * A single-flag wrapper reused by the instagram and youtube entries.
     */
    data class Enable(
        val enable: Boolean
    )

    /**
     * channel is optional and stays null when not supplied.
     */
    data class LineShareConfig(
        val enable: Boolean,
        val channel: String? = null
    )

    /**
     * The JSON key "line" maps to lineShare, which stays null when absent.
     */
    data class ShareConfig(
        @SerializedName("line")
        val lineShare: LineShareConfig? = null
    )


    /**
     * Properties are var, so they can be reassigned after parsing; each is null when its platform
     * key is missing.
     */
    data class SharePlatformXConfig(
        @SerializedName("instagram")
        var instagram: Enable? = null,
        @SerializedName("youtube")
        var youtube: Enable? = null,

        @SerializedName("mv_quick_share")
        var mvQuickShare: MvQuickShare? = null
    )
}
