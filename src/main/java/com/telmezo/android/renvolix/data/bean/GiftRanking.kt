/*
 * Maps one gift leaderboard row from JSON by snake_case keys; mode alone has no SerializedName
 * key.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * giftScore and uid are fixed once built, while rank, relation, user, lastDiffScore and mode can
 * be reassigned.
 */
data class GiftRanking(@SerializedName("gift_score") val giftScore: Int,
        /**
         *  排名
         */
        @SerializedName("rank") var rank: Int,
        /**
         * 用户id
         */
        @SerializedName("uid") val uid: String,

        /**
         * 关注状态
         */
        @SerializedName("relation") var relation: Int,

        @SerializedName("user") var user: User? = null,


        /**
         * 上次报名收花如果活动编号不变收花数差值
         */
        @SerializedName("last_diff_score") var lastDiffScore: Int = 0,

        /**
         * -1 不展示
         * 0 上升
         * 1 下降
         */
        var mode: Int = -1)
