/*
 * Gson-mapped fan club progress: member count, current and next affection and level, an expDay
 * count, and a medal.
 */
package com.telmezo.android.renvolix.live.data

import com.google.gson.annotations.SerializedName

/**
 * Every numeric field defaults to 0 and medal to null, so keys missing from the JSON read as zero
 * or null.
 */
data class FansClubDetail(
        @SerializedName("cnt")
        var cnt:Int = 0,
        @SerializedName("cur_aff")
        var curAff:Int = 0,// 当前好感度
        @SerializedName("cur_level")
        var curLevel:Int = 0,// 当前团级别
        @SerializedName("next_aff")
        var nextAff:Int = 0, // 下一级所需好感度
        @SerializedName("next_level")
        var nextLevel:Int = 0,
        @SerializedName("exp_day")
        var expDay:Int = 0,
        @SerializedName("medal")
        var medal:LiveFansClubMedal? = null
)
