/*
 * Gson-mapped models for dynamic configuration: user generation entries, video immersion duration
 * bounds, video encoding parameters, VIP colored font choices with a built-in default list, and
 * voice log sample rates that depend on the headset. The UserGeneration lookups read
 * ClientConfigManager.userGenerations, not the private userGenerations field of this class. They
 * return the first entry whose generation string or birthday value matches. VipColorFont pairs
 * serialized fields with mutable UI flags declared in its body.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.common.config.ClientConfigManager

/**
 * @description ：动态配置，支持动态配置的字段可以放在这个类里面
 */


class XConfig {

    // 用户世代信息
    @SerializedName("user_generations")
    private val userGenerations: List<UserGeneration>? = null


    data class UserGeneration(
        @SerializedName("generation")
        val generation: String? = null,
        @SerializedName("birthday")
        val birthday: Long? = null
    ) {

        companion object {


            /**
             * 按generation查找对应的UserGeneration
             */
            fun generationToObject(generation: String?): UserGeneration? {
                // A null generation returns null at once, without reading the config.
                if (generation == null) return null
                val generations = ClientConfigManager.userGenerations
                if (generations != null) {
                    // The linear scan returns the first match, so a later duplicate generation is
                    // never returned. A missing list or no match falls through to null.
                    for (g in generations) {
                        if (g.generation == generation) {
                            return g
                        }
                    }
                }
                return null
            }

            /**
             * 按birthday查找对应的UserGeneration
             */
            fun birthdayToObject(birthday: Long?): UserGeneration? {
                if (birthday == null) return null
                val generations = ClientConfigManager.userGenerations
                if (generations != null) {
                    for (g in generations) {
                        // Kotlin == on Long? compares values, not boxes, so equal birthdays match
                        // even when they are separate objects.
                        if (g.birthday == birthday) {
                            return g
                        }
                    }
                }
                return null
            }

            fun isValid(): Boolean {
                // This is true only when the config list exists and has at least one entry. An
                // empty list counts as not valid.
                return !ClientConfigManager.userGenerations.isNullOrEmpty()
            }
        }
    }

    //控制视频沉浸模式时长开关
    data class VideoImmersionSettings(
        @SerializedName("min_duration")
        var minDuration: Long? = null,
        @SerializedName("max_duration")
        var maxDuration: Long? = null
    )

    /**
     * Every parameter has a default, so an instance built without arguments holds 0 for width,
     * height and bit rate, and -1 for the key frame interval.
     */
    data class VideoWriteConfig(
        @SerializedName("width")
        val width: Int = 0,
        @SerializedName("height")
        val height: Int = 0,
        @SerializedName("bit_rate")
        val bitRate: Int = 0,
        @SerializedName("key_frame_interval_in_seconds")
        val keyFrameInterval: Int = -1
    )

    /**
     * VIP颜色字体
     */
    data class VipColorFont(
        @SerializedName("alpha")
        val alpha: Float? = 1f,
        @SerializedName("hex")
        val color: String? = null,
        @SerializedName("id")
        val id: String? = null,
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("colors")
        val colors: List<VipColorFontGradientHex>? = null,
        @SerializedName("inactive")
        val inactive: Int? = null,
        @SerializedName("member_day_icon")
        val memberDayIcon: Int? = null,
        @SerializedName("ad_reward")
        val adReward: Int = 0,
        @SerializedName("color_key")
        val color_key: String? = null
    ) {

        /**
         * A font is usable when it has a non-blank color_key or at least one gradient stop; a hex
         * color alone is not enough. Among the defaults, id "0" with only "#FFFFFF" gives false,
         * while id "101" with two gradient hexes gives true.
         */
        fun valid(): Boolean {

            return !color_key.isNullOrBlank() || !colors.isNullOrEmpty()
        }

        companion object {
            /**
             * This is a fallback list of seven entries, in display order rather than id order.
             * Only id "101" uses gradient colors and sets the inactive and memberDayIcon values.
             */
            val DEFAULT_COLOR_FONT: List<VipColorFont> = listOf(
                VipColorFont(
                    alpha = 1f,
                    color = "#FFFFFF",
                    id = "0",
                    name = "テキスト"
                ), VipColorFont(
                    alpha = 0.85f,
                    color = "#00E252",
                    id = "1",
                    name = "テキスト"
                ), VipColorFont(
                    alpha = 0.85f,
                    color = "#FF005F",
                    id = "5",
                    name = "テキスト"
                ), VipColorFont(
                    alpha = 1f,
                    color = null,
                    id = "101",
                    name = "テキスト",
                    colors = listOf(
                        VipColorFontGradientHex(
                            hex = "#FFEEC2"
                        ), VipColorFontGradientHex(
                            hex = "#FFCA72"
                        )
                    ),
                    inactive = 0,
                    memberDayIcon = 1
                ), VipColorFont(
                    alpha = 0.85f,
                    color = "#FEED00",
                    id = "2",
                    name = "テキスト"
                ), VipColorFont(
                    alpha = 0.85f,
                    color = "#00E2F9",
                    id = "3",
                    name = "テキスト"
                ), VipColorFont(
                    alpha = 0.85f,
                    color = "#FF7BBF",
                    id = "4",
                    name = "テキスト"
                )
            )
        }

        /**
         * These flags live in the class body, so data-class equals, hashCode, toString and copy
         * ignore them. A copy() therefore starts with all four flags false.
         */
        var isUsing: Boolean = false
        var isLocked: Boolean = false
        var isRewardAd: Boolean = false
        var hasReward: Boolean = false
    }

    /**
     * Each instance is one stop in a VipColorFont gradient, read from the "hex" key.
     */
    data class VipColorFontGradientHex(
        @SerializedName("hex")
        val hex: String? = null
    )

    /**
     * The JSON keys headset_on and headset_off map to the properties headerOn and headerOff.
     */
    data class VoiceLogSampleRate(
        @SerializedName("headset_on")
        val headerOn: Int? = null,
        @SerializedName("headset_off")
        val headerOff: Int? = null
    )
}
