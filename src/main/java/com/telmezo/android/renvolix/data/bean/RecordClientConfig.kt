package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * 客户端录音配置信息
 */
data class RecordClientConfig(
        @SerializedName("voice")
        var recordVoice: Float = 0.5f,
        @SerializedName("music")
        var recordMusic: Float = 0.5f,
        @SerializedName("guide")
        var record_guide: Float = 0.5f, // 原唱
        @SerializedName("guide_volume")
        var record_guide_volume: Float = 0.5f,  // 引导
        @SerializedName("guide_switch")
        var guideSwitch: Boolean = false,  // 引导总开关
        @SerializedName("guide_music_volume_ratio")
        var guideToMusicRatio: Float = 0.8f, //引导音量/伴奏音量差距过大时修正用的伴奏音量比例常数
        @SerializedName("min_guide_volume")
        var minGuideVolume: Float = 0.3f, // 引导音轨最小值
        @SerializedName("effect")
        var record_effect: Int = 0,
        /**
         * 客户端校准系数，用于放大混音中人声音量
         */
        @SerializedName("voice_factor")
        var voiceFactor: Float = 3f
)
