/*
 * Models one live-room chat message as Gson reads it from JSON, plus client-side fields that track
 * display state. The message's rendered text spans are kept outside the object, in two shared
 * caches. The contentSsb and contentSsb2 properties read and write those caches with the message
 * itself as the key, so lookups depend on data-class equality over the constructor properties.
 * Each cache holds at most as many entries as the chat adapter's maximum item count, and
 * clearSsbCache empties both together.
 */
package com.telmezo.android.renvolix.liveroom.data

import android.text.SpannableStringBuilder

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.family.data.bean.Family
import com.telmezo.android.renvolix.liveroom.adapter.LiveRoomChatAdapter

data class LiveRoomChatData(
        @SerializedName("type")
        var type: Int? = -1,
        @SerializedName("quick_type")
        var quickType: Int? = 0,
        @SerializedName("user")
        var user: User? = null,//nullable
        @SerializedName("to_user")
        var toUser: User? = null,
        @SerializedName("from_user")
        var fromUser: User? = null,                //小心NPE
        @SerializedName("at_users")
        var atUsers: ArrayList<User>? = null,
        @SerializedName("from_room_name")
        var fromRoomName: String = "",
        @SerializedName("gif_id")
        var gifId: Int? = 0,
        @SerializedName("gift_id") //对应礼物item里的id
        var giftId: Long? = 1,
        @SerializedName("content")
        var content: String? = null,
        @SerializedName("hint_text")
        var hintText: String? = null,
        @SerializedName("is_bullet_screen_gift")
        var isBulletScreenGift: Boolean = false, //is_bullet_screen_gift用于标志是否是飘屏礼物
        @SerializedName("mic_off_type")
        var micOffType: Int? = null,
        @SerializedName("mic_id")
        var micId: String? = null,
        @SerializedName("play_type")
        var playType: Int? = null,
        @SerializedName("song")
        var song: Song? = null,
        @SerializedName("mv")
        var mv: MV? = null,
        @SerializedName("has_more")
        var hasMore: Boolean? = null,
        @SerializedName("count")
        var count: Int? = null,   // 收到礼物总数
        @SerializedName("amount")
        var amount: Int = 0,
        @SerializedName("coin_amount")
        var coinAmount: Int? = 0,
        @SerializedName("o_amount")
        var o_amount: Int = 0,
        @SerializedName("gift_stats")
        var giftStats: Map<Long, Int>? = null,
        @SerializedName("gift_items")
        var giftItems: List<LiveRoomGiftDetail>? = null,
        @SerializedName("need_merge")
        var needMerge: Boolean = false,
        @SerializedName("need_welcome")
        var needWelcome: Boolean = false, // 是否需要欢迎
        var welcomeTimestamp: Long = 0,
        @SerializedName("gift_user_items")
        var giftUserItems: List<LiveRoomGiftUserItem>? = null,
        @SerializedName("open_url")
        var openUrl: String = "",
        @SerializedName("invite_user")
        var inviteUser: User? = null,
        @SerializedName("family")
        var family: Family? = null,
        @SerializedName("extra")
        var extra: JsonElement? = null,
        @SerializedName("title") // 公告标题
        var title: String? = null,
        @SerializedName("no_click") // 任务按钮文案，未点击
        var noClickStr: String? = null,
        @SerializedName("clicked") // 任务按钮文案，点击未完成
        var clickStr: String? = null,
        @SerializedName("fail") // 失败文案
        var failStr: String? = null,
        // 直播间邀请跳转链接
        @SerializedName("uri")
        var uri: String? = null,
        // 来自直播间邀请
        @SerializedName("from_invite")
        var fromInvite: Boolean? = null,
        @SerializedName("para")
        var para: JsonObject? = null,
        @SerializedName("from_play_box_entry")
        var from_play_box_entry: Boolean? = null,
        @SerializedName("is_room_match")
        var is_room_match: Boolean? = null,
        // 怪兽
        @SerializedName("monster_level") // 等级
        var statMonsterLevel:Int = 0,
        @SerializedName("reward_type") // 奖励类型
        var rewardType:Int = 1,
        @SerializedName("items") // 道具
        var monsterGiftItems:List<MonsterGiftDetailItem>? = null,
        @SerializedName("emoticon_id") // 表情id
        var emoticonId: String? = null,
        @SerializedName("coin_num")    // 送coin的枚数
        var coinNum : Int? = null,
        @SerializedName("rolling_dice_result") // 掷骰子的结果
        var diceNum : Int? = null,
        @SerializedName("rolling_result")
        var rollingResult : Int? = null,
        @SerializedName("dur_month")
        var dur_month: Int? = null,
        @SerializedName("image")
        var image: String? = null,
        @SerializedName("text")
        var text: String? = null,
        @SerializedName("log_extra") val serverLogExtra: String? = null,
        @SerializedName("member_tag") val memberTag: String? = null,
        @SerializedName("is_white_uid") val isWhiteUid: Boolean? = null,
        @SerializedName("bg_colors") val bgColors: List<String>? = null,
        @SerializedName("gif_url") val gifUrl: String? = null,
        @SerializedName("event_name") val eventName: String? = null,
        @SerializedName("label_name") val labelName: String? = null,
        @SerializedName("extra_log") val extraLog: HashMap<String, String?>? = null,
        @SerializedName("followers") val followers: List<String>? = null,
        var haveSendThanks: Boolean = false,
        var remainingTime: Long = -1,
        // 邀请粉丝团时间戳
        var inviteFamilyTime: Long = 0,
        var joinFamilyTime: Long = 0,
        var familyWelcomeTime: Long = 0,
        var christmasDroppedGift: ChristmasDroppedGift? = null,
        var insertTime: Long = 0,
        var stayBottomTime: Int = 0,
        var roomId: String? = null,
        var ownerId: String? = null,
        var isTrafficGift: Boolean? = false,
        var pkTargetType: List<String>? = null,
        var showGiftReplay: Boolean? = null,
        var acceptChatMicRequestTime: Long = 0,
        val marqueeType: MarqueeType? = null,
        var isAvatarMode: Boolean = false,
        var emColor: String? = null,
        var textColor: String? = null
        ) {
    // Properties declared in the body are left out of equals, hashCode and copy. Two messages that
    // differ only in action, clickStatus, hasPlayDiceAnim, isStrengthenTip or id are therefore the
    // same cache key, and copy resets these properties to their defaults here.
    var action: Int = 0
    var clickStatus: Int = 0
    var hasPlayDiceAnim : Boolean = false
    var isStrengthenTip:Boolean = false
    var id: String = ""

    // The isAvatarMode property already compiles to a JVM getter named isAvatarMode(), so this
    // function needs a different JVM name to avoid a signature clash; Kotlin callers still write
    // isAvatarMode().
    @JvmName("isAvatarModeOf")
    fun isAvatarMode(): Boolean = isAvatarMode

    // Rendered spans live in the shared size-bounded caches, keyed by this message
    var contentSsb: SpannableStringBuilder?
        get() = ssbCache[this]
        set(value) {
            // Assigning null stores an entry with a null value rather than removing the key, and
            // that entry still counts toward the size limit.
            ssbCache[this] = value
        }
    var contentSsb2: SpannableStringBuilder?
        get() = ssb2Cache[this]
        set(value) {
            // Kept in a separate map from contentSsb, so entries here are evicted independently of
            // the first rendering.
            ssb2Cache[this] = value
        }

    // Both caches are static and shared by every message instance.
    companion object {
        /**
         * A LinkedHashMap built with the default constructor keeps insertion order, so the entry
         * evicted is the one first inserted, not the one least recently read; setting an existing
         * key again does not move it.
         */
        val ssbCache = object : LinkedHashMap<LiveRoomChatData, SpannableStringBuilder?>() {
            override fun removeEldestEntry(eldest: MutableMap.MutableEntry<LiveRoomChatData, SpannableStringBuilder?>?): Boolean {
                // Checked after each put. With a limit of 3, inserting a fourth distinct message
                // makes size 4, so the oldest entry is dropped and size returns to 3. The limit is
                // read on every insertion, so lowering it trims only one entry per later put.
                return size > LiveRoomChatAdapter.getMaxChatItemCount()
            }
        }
        val ssb2Cache = object : LinkedHashMap<LiveRoomChatData, SpannableStringBuilder?>() {
            override fun removeEldestEntry(eldest: MutableMap.MutableEntry<LiveRoomChatData, SpannableStringBuilder?>?): Boolean {
                return size > LiveRoomChatAdapter.getMaxChatItemCount()
            }
        }

        /**
         * Empties both caches at once, so afterwards every contentSsb and contentSsb2 read returns
         * null until spans are set again.
         */
        fun clearSsbCache() {
            ssbCache.clear()
            ssb2Cache.clear()
        }
    }
}
