/*
 * Holds one live room as parsed from JSON by Gson through the @SerializedName keys, and passes it
 * between Android components as a Parcelable. Constructor properties carry the core room, stream
 * and feed data. Properties declared in the body carry extra room state and are outside the
 * data-class equals, hashCode, copy and toString. writeToParcel and the Parcel constructor must
 * handle fields in the same order, since Parcel reads are positional. The helper methods turn
 * parsed fields into display decisions such as label, plan, room mode and guest entry.
 */
package com.telmezo.android.renvolix.live.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.CarriageInfoData
import com.telmezo.android.renvolix.data.bean.RoomInfoLabelData
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.firework.data.FireworkTogetherListBean
import com.telmezo.android.renvolix.liveroom.data.Current
import com.telmezo.android.renvolix.liveroom.data.Monster
import com.telmezo.android.renvolix.liveroom.data.RelayGiftData
import com.telmezo.android.renvolix.utils.ActivityUtils

/**
 * Every primary-constructor parameter has a default, so on the JVM Kotlin also generates a
 * no-argument constructor; when Gson builds the object through it, keys missing from the JSON keep
 * these defaults and the body initializers.
 */
@Keep
data class LiveInfo(
    @SerializedName("name")
    var name: String? = "",
    @SerializedName("room_id")
    var roomId: String = "",
    @SerializedName("room_nid")
    var roomNid: Long = 0,

    @SerializedName("stream_id")
    var streamId: String? = null,//流ID
    @SerializedName("pull_url")
    var pullUrl: String? = null,
    @SerializedName("notice")
    var notice: String? = null, //公告
    @SerializedName("is_mute")
    var isMute: Boolean? = false, // 禁麦开关
    @SerializedName("bg_url")
    var bgUrl: String? = null, //房间桌面背景 url,

    @SerializedName("num_coin")
    var numCoins: Int? = 0, // 当前房间内房主聚集收到的金币
    @SerializedName("num_users")
    var numUsers: Int = 0, // 总人数
    @SerializedName("anchor")
    var owner: User? = null, // 主播信息，可能为空

    @SerializedName("uptime")
    var upTime: Long? = 0, // 直播开始时间戳
    @SerializedName("total_users")
    var totalUser: Int? = 0, // 累计观众
    @SerializedName("live_mode")
    var liveMode: Int? = 0,
    @SerializedName("cover")
    var cover: String? = "",

    @SerializedName("extras")
    var extras: ExtraMoreData? = null,
    @SerializedName("room_tags")
    var roomTags: List<String>? = null,
    @SerializedName("current_online")
    var currentOnline: Int? = null,
    @SerializedName("feed_score_str")
    var feedScoreStr: String? = null, //本场热度
    @SerializedName("feed_score")
    var feedScore: Int = 0,
    @SerializedName("feed_rank")
    var feedRank: Long = 0L,
    @SerializedName("open_url")
    var openUrl: String? = null,

    @SerializedName("anchor_type")
    var anchorType: Int = 0,
    @SerializedName("start_timestamp")
    var startTimestamp: Long = 0,

    @SerializedName("event_hour_rank")
    var eventHourRank: Int? = -1,
    @SerializedName("me_enter_time")
    var meEnterTime: Long? = null,

    //这个字段表示当前流为 rtmp
    @SerializedName("is_rtmp")
    var isRtmp: Boolean = false,
    //先翻新后直播活动开关
    @SerializedName("enable_bonus")
    var pullNewActivityOpen: Boolean? = null,
    @SerializedName("monster_v6")
    var monster: Monster? = null,
    @SerializedName("invite_num")
    var inviteNum: Int? = null,
    //PLAY语音房类型
    @SerializedName("play_way_type")
    var playWayType: Int = 0,
    @SerializedName("together_gift_info")
    var sendGiftTogether: FireworkTogetherListBean? = null,
    @SerializedName("is_avatar")
    var isAvatar: Int = 0,

    @SerializedName("obs_manager_uid")
    var obsManagerUid: String? = null
) : Parcelable {
    /**
    * 是否允许未登录用户进入，默认true
    */
    fun allowUnloginEnter(): Boolean {
        // Returns anonymousJoin, which starts as true, so rooms whose JSON omits anonymous_join
        // allow guests.
        return anonymousJoin
    }

    // Returns pullUrl unchanged on each read, so it is null whenever pullUrl is.
    val realPullUrl: String? get() = pullUrl

    //是否是官方推荐
    @SerializedName("is_official_recommend")
    var isOfficialRecommend: Boolean = false

    @SerializedName("log_extra")
    var logExtra: String? = null

    @SerializedName("auth_policy")
    var authPolicy: Int? = 0

    @SerializedName("room_effect_endtime")
    var roomEffectEndTime: Long? = null
    @SerializedName("room_effect_duration")
    var roomEffectDuration: Long? = null
    @SerializedName("room_effect_type")
    var roomEffectType: Int? = -1

    /*
     * 麦位成员
     */
    @SerializedName("users")
    var users: List<LiveUser>? = null

    /**
     * 音效url
     */
    @SerializedName("effect_url")
    var effectUrl: String? = null

    /**
     * 公告人名字
     */
    @SerializedName("notice_name")
    var noticeName: String? = null
    @SerializedName("notice_full_name")
    var noticeFullName: String? = null
    @SerializedName("relation")
    var relation: Int? = -1
    // Has no @SerializedName, so Gson uses the field name logExtras as its JSON key.
    var logExtras: HashMap<String, String>? = null

    @SerializedName("anchor_is_active")
    var anchorIsActive: Int? = 1


    fun hasLabelV2(): Boolean {
        // True only when the label image exists and has a positive width and height; a missing
        // width or height counts as 0, so an image of 120 by 0 gives false.
        val hasV2 = extras?.labelInfo?.image != null
            && (extras?.labelInfo?.image?.width ?: 0) > 0
            && (extras?.labelInfo?.image?.height ?: 0) > 0

        return hasV2
    }

    fun hasUserPlan(): Boolean {
        // Requires both iconUrl and title to be non-null; empty strings still pass.
        return extras?.planInfo?.iconUrl != null && extras?.planInfo?.title != null
    }

    // Has no @SerializedName and starts at -1, so Gson matches it by the field name statPosition.
    var statPosition = -1
    /**
     * 用户流行度（人气等级）标签
     */
    @SerializedName("label")
    var label: RoomInfoLabelData? = null

    /**
     * 语音房新人标签
     */
    @SerializedName("band_tag")
    var bandTag: String? = null

    /**
     * 房间列表页人气封面标签
     */
    @SerializedName("live_cover_label")
    var rankCoverLabel: RoomInfoLabelData? = null

    /**
     * 圣诞夜巡游eBus房间礼物特效相关字段
     */
    @SerializedName("christmas_carriage")
    var carriageInfo: CarriageInfoData? = null

    @SerializedName("is_active")
    var isActive: Boolean = false

    /**
     * 状态标签
     */
    @SerializedName("streamer_tag")
    var streamerTag: String? = null

    // Has no @SerializedName and starts at 0f, so Gson matches it by the field name showImgRatio.
    var showImgRatio: Float = 0f

    @SerializedName("current_song")
    var currentSong: Song? = null

    @SerializedName("current")
    var current: Current? = null

    @SerializedName("avatar_origin")
    var avatarOrigin: Int = 0

    // The modes exclude each other: liveMode 0 splits into audio (isAvatar 0) or avatar (isAvatar
    // 1 or more), and liveMode 1 is video. A null or other liveMode such as 2, or liveMode 0 with
    // a negative isAvatar, matches none of the three, so callers need a fallback.
    fun isAudioMode() = liveMode == 0 && isAvatar == 0
    fun isAvatarMode() = liveMode == 0 && isAvatar >= 1
    fun isVideoMode() = liveMode == 1

    @SerializedName("should_dismiss")
    var shouldDismiss: Int = 0

    //好友列表
    @SerializedName("friends")
    var friends: List<User>? = null

    // Where the friends are in the room (an html line shown under the friend avatars in the feed)
    @SerializedName("live_position")
    var livePosition: String? = null

    @SerializedName("relay_keys")
    var relayKeys: List<String>? = null

    @SerializedName("anonymous_join")
    // 是否允许未登录用户进入，默认true
    var anonymousJoin: Boolean = true

    @SerializedName("top_n")
    var topN: List<User>? = null
    @SerializedName("relay_gifts")
    var relayGifts: HashMap<String, RelayGiftData>? = null

    // Returns 0, declaring no file descriptors among the parcel contents.
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // These writes must follow the argument order of the Parcel constructor exactly; moving or
        // inserting one shifts every later read onto the wrong field.
        parcel.writeString(name)
        parcel.writeString(roomId)
        parcel.writeLong(roomNid)
        parcel.writeString(streamId)
        parcel.writeString(pullUrl)
        parcel.writeString(notice)
        // A null isMute is written as 0, so it reads back as false rather than null.
        parcel.writeByte(if (isMute == true) 1 else 0)
        parcel.writeString(bgUrl)
        // writeValue tags the value's type, so a null numCoins survives the round trip, unlike the
        // fields written with plain writeInt.
        parcel.writeValue(numCoins)
        parcel.writeInt(numUsers)
        parcel.writeParcelable(owner, flags)
        parcel.writeValue(upTime)
        parcel.writeValue(totalUser)
        parcel.writeValue(liveMode)
        parcel.writeString(cover)
        parcel.writeParcelable(extras, flags)
        parcel.writeStringList(roomTags)
        parcel.writeValue(currentOnline)
        parcel.writeString(feedScoreStr)
        parcel.writeInt(feedScore)
        parcel.writeLong(feedRank)
        parcel.writeString(openUrl)
        parcel.writeInt(anchorType)
        parcel.writeLong(startTimestamp)
        // A null eventHourRank or meEnterTime is written as -1, and the constructor reads it back
        // as -1, not null; for example, a null meEnterTime becomes -1L after parceling.
        parcel.writeInt(eventHourRank ?: -1)
        parcel.writeLong(meEnterTime ?: -1L)
        parcel.writeByte(if (isRtmp) 1 else 0)
        // A null pullNewActivityOpen is written as 0 and comes back as false.
        parcel.writeByte(if (pullNewActivityOpen == true) 1 else 0)
        parcel.writeInt(playWayType)
        // remaining data is written by a shared helper
        ActivityUtils.writeParcelExtras(this, parcel)
    }

    // Reads values positionally in the order writeToParcel wrote them, and as? yields null for a
    // null or non-matching boxed value. roomId falls back to an empty string if the read gives
    // null. playWayType is passed by name because it skips monster and inviteNum. Those two
    // parameters, the parameters after playWayType, and all body properties keep their declared
    // defaults.
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString() ?: "",
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readInt(),
        parcel.readParcelable(User::class.java.classLoader),
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readParcelable(ExtraMoreData::class.java.classLoader),
        parcel.createStringArrayList(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readInt(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readLong(),
        parcel.readInt(),
        parcel.readLong(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        playWayType = parcel.readInt()
    )

    // Naming the companion CREATOR makes Kotlin emit a static CREATOR field on LiveInfo, which
    // Android's Parcelable mechanism looks up to rebuild instances.
    companion object CREATOR : Parcelable.Creator<LiveInfo> {
        override fun createFromParcel(parcel: Parcel): LiveInfo {
            return LiveInfo(parcel)
        }

        override fun newArray(size: Int): Array<LiveInfo?> {
            // Returns a null-filled array of the requested size, which matches the
            // Array<LiveInfo?> element type.
            return arrayOfNulls(size)
        }
    }
}
