/*
 * Carries recording settings read from JSON: the guide-volume default and boost factor may be
 * null, while both prompt time limits are non-null longs defaulting to thirty.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

class RecordConfig(
        /** 默认引导音量大小 */
        @SerializedName("guide_default")
        val guideDefault: Float? = 0.5f,
        /** 当原唱、伴奏突变，扩大引导音量系数*/
        @SerializedName("guide_factor")
        val guideFactor: Float? = 2f,
        /** vip：30s内弹窗*/
        @SerializedName("vip_limit_sing_allowed_time")
        val vipLimitTime: Long = 30,
        /** 提前录制：30s内弹窗 */
        @SerializedName("sing_early_allowed_time")
        val earlyLimitTime: Long = 30
)
