/*
 * Describes the source of a gift or reward, mapped from JSON by Gson: gift, task and group ids,
 * day streaks, latest timestamp, source, transaction and coins earned. Most fields are nullable
 * with 0 or null defaults, but accDays is a non-null Int that starts at 1. The companion holds
 * string values that giftSource may carry.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * 导致奖励和送礼的任务ID和组ID
 */
data class GiftStat(
        /**
         * 礼物id
         */
        @SerializedName("gift_id") var giftId: Long? = 0,

        /**
         * 任务id
         */
        @SerializedName("track_id") var trackId: String? = null,

        /**
         * 组id
         */
        @SerializedName("group_id") var groupId: String? = null,

        /**
         * 赠送礼物的连续天数
         */
        @SerializedName("consecutive_days") var consecutiveDays: Long? = 0,

        /**
         * 最近时间戳
         */
        @SerializedName("latest_ts") var latestTs: Long? = 0,

        /**
         * 给礼物的累计天数
         */
        @SerializedName("acc_days") var accDays: Int = 1,

        /**
         * 礼物来源
         */
        @SerializedName("gift_source") var giftSource: String? = null,

        /**
         * 交易id
         */
        @SerializedName("tx_id") var txId: String? = null,

        /**
         * 获得奖励的币
         */
        @SerializedName("receive_coin") var receiveCoin: Int? = null

) {

    /**
     * String constants for gift_source values, declared const so each use is inlined at compile
     * time.
     */
    companion object {
        //盲盒
        const val GIFT_SOURCE_CAPSULE_TOY = "capsule_toy"
        //换装扭蛋
        const val GIFT_SOURCE_AVATAR_CAPSULE_TOY = "avatar_capsule_toy"
        //幸运卷轴
        const val GIFT_SOURCE_LUCKY_SCROLLS = "lucky_scrolls"
        //幸运抽奖
        const val GIFT_SOURCE_LUCKY_GIFT = "lucky_gifts"
        const val GIFT_SOURCE_SEA = "sea"
        //Aigc 盲盒礼物
        const val GIFT_SOURCE_CAPSULE_AIGC = "aigc_gift"

        /**
         * Another giftSource value; since giftSource is a String?, it may also be null when no
         * source is sent.
         */
        const val GIFT_SOURCE_AVATAR_SINGLE_CLOTHING = "avatar_single_clothing"
    }
}
