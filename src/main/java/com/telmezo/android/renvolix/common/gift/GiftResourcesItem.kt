/*
 * Describes one gift's resource entry as parsed from JSON, with each property bound to its JSON
 * key through SerializedName. Most yes/no flags and type codes are nullable Int values that
 * default to 0. Coin count, wealth requirement, offline timestamp and composite style default to
 * null instead, so callers must handle both null and 0. Every constructor parameter has a default,
 * so Kotlin on the JVM also emits a no-argument constructor, and a reflective parser can start
 * from these defaults for keys the payload leaves out.
 */
package com.telmezo.android.renvolix.common.gift

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.HashMap

@Keep
data class GiftResourcesItem(

        @field:SerializedName("name")
        val name: String? = null,

        @field:SerializedName("sending_text")
        val sendingText: String? = null,

        @field:SerializedName("description")
        val description: GiftItemDesc? = null,

        @field:SerializedName("open_url")
        val openUrl: GiftItemOpenUrl? = null,

        @field:SerializedName("icons_url")
        val iconUrl: GiftItemIconUrl? = null,

        /**
         * 礼物类型
         * */
        @field:SerializedName("gift_type")
        val giftType: Int? = 0,

        @field:SerializedName("is_member_gift")
        val isMemberGift: Int? = 0,

        @field:SerializedName("is_time_gift")
        val isTimeGift: Int? = 0,

        @field:SerializedName("relay_gift_text")
        val relayGiftText: String? = null,

        /**
         * 礼物特效类型
         * */
        @field:SerializedName("gift_effect_type")
        val giftEffectType: Int? = 0,

        /**
         * 发送后是否关闭礼物面板
         * */
        @field:SerializedName("sending_dismiss_panel")
        var sendingDismissPanel: Int? = 0,

        /**
         * 是否忽略礼物广播
         * */
        @field:SerializedName("ignore_gift_broadcast")
        val ignoreGiftBroadcast: Int? = 0,

        @field:SerializedName("is_lucky_bag_gift")
        val isLuckyBagGift: Int? = 0,

        @field:SerializedName("is_talent_gift")
        val isTalentGift: Int? = 0,

        @field:SerializedName("talent_requirement")
        val talentRequirement: Int? = 0,

        @field:SerializedName("talent_sub_requirement")
        val talentSubRequirement: Int? = 0,

        @field:SerializedName("vip_requirement")
        val vipRequirement: Int? = 0,

        @field:SerializedName("toy_gift_type")
        val toyGiftType: Int? = 0,

        @field:SerializedName("coin_count")
        val coinCount: Int? = null,

        @field:SerializedName("wealth_requirement")
        val wealthLevel: Int? = null,

        /**
         * 是否是弹幕礼物
         * */
        @field:SerializedName("is_bullet_screen_gift")
        val isBulletScreenGift: Int = 0,

        /**
         * 礼物离线时间戳
         * */
        @field:SerializedName("offline_ts")
        val offlineTs: Long? = null,

        /**
         * 复合礼物样式
         * */
        @field:SerializedName("composite_gift_style")
        val compositeGiftStyle: Int? = null,

        /**
         * 复合礼物元素
         * */
        @field:SerializedName("composite_gift_sets")
        val compositeGiftSets: HashMap<String, String>? = null

)
