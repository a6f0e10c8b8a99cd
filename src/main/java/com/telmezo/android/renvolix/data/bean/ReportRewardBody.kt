/*
 * Request body reporting a reward at a position, with optional ad and event types.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * Unless set, count is 1 and disableWs is false; position must always be given.
 */
data class ReportRewardBody(
        @SerializedName("position")
        val position: String,//奖励位置
        @SerializedName("ad_type")
        val adType: String? = null,//广告类型
        @SerializedName("count")
        val count: Int = 1, //奖励次数
        @SerializedName("disable_ws")
        val disableWs: Boolean = false,//是否禁用 ws
        @SerializedName("event_type")
        val eventType: String? = null//事件类型
)
