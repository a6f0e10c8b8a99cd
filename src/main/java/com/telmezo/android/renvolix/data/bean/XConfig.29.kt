/*
 * XConfig holds configuration whose keys are mapped by Gson's SerializedName annotations:
 * privacy-update flags, the list of terms to show, an audio target, and nested setting types for
 * video recording, encoding and reward ads. The two dialog checks combine termShow with the
 * matching nullable flag. RecordVideoSettings embeds a VideoWriteConfig and turns its preview
 * level into a concrete Size through its companion.
 */
package com.telmezo.android.renvolix.data.bean

import android.util.Size
import com.google.gson.annotations.SerializedName

class XConfig(
    @SerializedName("special_hk_jp_event")
    val hkJpSpecialEvent: String?,
    @SerializedName("audio_target")
    val audioTarget: ConfigAudioTarget,
    @SerializedName("term_show")
    val termShow: List<String>,
    @SerializedName("is_en_privacy_update")
    val isEnPrivacyUpdate: Boolean?,
    @SerializedName("is_ko_privacy_update")
    val isKoPrivacyUpdate: Boolean?,
) {

    /**
     * True only when termShow holds the exact string "en_US" and isEnPrivacyUpdate is true. A null
     * flag counts as false, and entries such as "en" or "en_GB" do not match.
     */
    fun isEnDialogMustShow(): Boolean {
        return termShow.contains("en_US") && isEnPrivacyUpdate == true
    }

    /**
     * Same rule for Korean, but the tag matched is exactly "ko", so an entry like "ko_KR" does not
     * trigger the dialog.
     */
    fun isKoDialogMustShow(): Boolean {
        return termShow.contains("ko") && isKoPrivacyUpdate == true
    }

    /**
     * Encoder parameters nested inside RecordVideoSettings. The constructor defaults are 0 for
     * value, 30 for frameRate, 10 for intraFrameInterval and 0 for compressSpeed.
     */
    data class VideoWriteConfig(
        /**
         * 设置编码率，默认是0
         */
        @SerializedName("value")
        val value: Int = 0,

        /**
         * 设置编码帧率，未配置就是30
         */
        @SerializedName("frame_rate")
        val frameRate: Int = 30,

        @SerializedName("intra_frame_interval")
        val intraFrameInterval: Int = 10,

        @SerializedName("compress_speed")
        val compressSpeed: Int = 0
    )

    /**
     * Both fields are nullable, so readers must handle a missing result or hint.
     */
    data class ConfigAudioTarget(
        @SerializedName("result")
        val result: Int?,
        @SerializedName("hint")
        val hint: String?,
    )

    /**
     * Every disable flag defaults to false, so all features stay on unless configured.
     * previewResolutionLevel defaults to 2, which maps to 960x540.
     */
    data class RecordVideoSettings(

        /**
         * 是否关闭录制视频对应的功能
         */
        @SerializedName("disable_record_video")
        val disableRecord: Boolean = false,

        /**
         * 是否关闭美颜
         */
        @SerializedName("disable_beauty")
        val disableBeauty: Boolean = false,

        /**
         * 是否关闭滤镜
         */
        @SerializedName("disable_filter")
        val disableFilter: Boolean = false,

        /**
         * 是否关闭特效
         */
        @SerializedName("disable_props")
        val disableProps: Boolean = false,

        /**
         * 是否关闭特效背景
         */
        @SerializedName("disable_background")
        val disableBackground: Boolean = false,

        /** 分辨率等级 0..4，见 [getResolutionSizeFromLevel] */
        @SerializedName("preview_resolution_level")
        val previewResolutionLevel: Int = 2,


        @SerializedName("video_writer_config")
        val videoWriterConfig: VideoWriteConfig = VideoWriteConfig(),

        @SerializedName("media_codec_compatible_mode")
        val mediaCodecCompatibleMode: Boolean = false, // not enable default

        /**
         * 最大视频长度，单位秒，默认600
         */
        @SerializedName("max_video_duration")
        val maxVideoDuration: Int = 600,


        /**
         * 是否开启视频合成gif
         */
        @SerializedName("enable_merge_gif")
        val enableMergeGif: Boolean = false,


        /**
         * 是否强制使用Camera2
         */
        @SerializedName("force_use_camera2")
        val forceUseCamera2: Boolean? = false,

        @SerializedName("change_output_matrix_front_camera")
        val changeOutputMatrixFrontCamera: Int? = null,

        @SerializedName("change_output_matrix_front_camera_for_0")
        val changeOutputMatrixFrontCameraFor0: Int? = null,

        @SerializedName("change_output_matrix_back_camera")
        val changeOutputMatrixBackCamera: Int? = null,

        /**
         * 是否使用音频时间戳对齐视频编码时间戳
         */
        @SerializedName("encode_base_on_audio")
        val encodeBaseOnAudio: Boolean = false,
    ) {
        companion object {
            /**
             * JvmStatic lets Java callers invoke this as a static method on RecordVideoSettings.
             */
            @JvmStatic
            fun getResolutionSizeFromLevel(level: Int): Size {
                // 最高 FHD 分辨率，未知等级使用 960x540
                return when (level) {
                    // Levels rise in size, so level 3 gives 1280x720. Any value outside 0..4, such
                    // as -1 or 5, falls to 960x540, the same size as the default level 2.
                    0 -> Size(352, 288)
                    1 -> Size(640, 480)
                    2 -> Size(960, 540)
                    3 -> Size(1280, 720)
                    4 -> Size(1920, 1080)
                    else -> Size(960, 540)
                }
            }
        }

    }

    /**
     * Both fields default to null when not configured.
     */
    data class RewardAdExtraConfig(

        /**
         * 支持哪些广告id
         */
        @SerializedName("effect_ad_support")
        val effectAdSupport: List<Int>? = null,

        /**
         * 循环激励广告解锁内容一次后的倒计时间间隔，单位(秒)
         */
        @SerializedName("reward_ad_loop_interval")
        val rewardAdLoopInterval: Int? = null,

        )

}
