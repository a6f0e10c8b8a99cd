/*
 * Models one live room as Gson maps it from JSON, and defines plain Int code groups for play ways,
 * mic status, invite status and chat-mic status. LiveRoom holds scalar room settings, counters,
 * nested beans for users, owner, family, PK match and events, and a raw JsonObject of extras for
 * keys with no typed field. Every field except mode is bound to an explicit JSON key, so Kotlin
 * names such as christmasCarriage differ from the key they read. The constant groups reuse the
 * same small numbers, so a value means something only next to the field it belongs to.
 */
package com.telmezo.android.renvolix.liveroom.data

import app.liveroom2.SocialGameBean
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.advancelounge.data.bean.PreferInfo
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.data.bean.match.Match
import com.telmezo.android.renvolix.family.data.bean.Family
import com.telmezo.android.renvolix.family.data.bean.FamilyRelation
import com.telmezo.android.renvolix.firework.data.FireworkTogetherListBean

/**
 * Several parameters, such as roomId, roomNid and notice, have no default, so there is no no-arg
 * constructor. Unless an instance creator is registered, Gson then builds the object without
 * calling the constructor. A missing key leaves the field null or zero, not at its Kotlin default,
 * so shouldDismiss can be 0 instead of 1 and roomId can be null despite its non-null type. The
 * generated equals and hashCode compare subAuthArr by array reference, so two rooms with equal
 * sub_auth_arr contents still compare unequal.
 */
data class LiveRoom constructor(
    @SerializedName("name") var name: String? = "",
    @SerializedName("room_id") var roomId: String,
    @SerializedName("room_nid") var roomNid: Long,

    @SerializedName("notice") var notice: String?,
    @SerializedName("is_mute") var isMute: Boolean? = false,
    @SerializedName("auth_policy") var authPolicy: Int? = 0,
    @SerializedName("sub_auth_arr") var subAuthArr: IntArray? = null,

    @SerializedName("bg_url") var bgUrl: String?,

    @SerializedName("remain_time") var remainTime: Long? = 0L,
    @SerializedName("total_mic_duration") var totalMicDuration: Long? = 0L,// 玩了多久

    @SerializedName("num_diamonds") var numDiamonds: Int?,
    @SerializedName("num_coin") var numCoins: Int?,

    @SerializedName("num_mic_queue") var numMicQueue: Int = 0,
    @SerializedName("num_users") var numUsers: Int = 0,

    @SerializedName("current") var current: Current?,
    @SerializedName("current_sing") var currentSing: Current?,
    @SerializedName("current_chat") var currentChat: CurrentChat? = null,

    @SerializedName("owner") var owner: User?,
    @SerializedName("presenter") var presenter: User?,

    @SerializedName("users") var users: List<RoomUser>?,
    @SerializedName("sdk_config") var sdkConfig: SdkConfig?,

    @SerializedName("uptime") var upTime: Long? = 0,

    @SerializedName("top_n") var topN: List<User>? = null,
    @SerializedName("total_users") var totalUser: Int? = 0,// 总用户数

    @SerializedName("close_type") var closeType: Int? = 0,
    @SerializedName("close_time") var closeTime: Int? = 0,

    @SerializedName("live_mode") var liveMode: Int?,
    @SerializedName("room_effect_type") var roomEffectType: Int?,
    @SerializedName("room_effect_endtime") var roomEffectEndTime: Long?,

    @SerializedName("relay_gifts") var relayGifts: HashMap<String, RelayGiftData>?,
    @SerializedName("relay_keys") var relayKeys: MutableList<String>?,
    @SerializedName("cover") var cover: String? = "",
    // 房间类型
    @SerializedName("room_type") var roomType: Int? = 0,
    @SerializedName("user_mic_req_type") var userMicReqType: Int? = 0,
    @SerializedName("family") var family: Family? = null,
    //房间与家族的关系
    @SerializedName("family_relation") val familyRelation: FamilyRelation? = null,
    @SerializedName("extras") var extras: JsonObject? = null,
    // 房间tags
    @SerializedName("room_tags") var roomTags: List<String>? = null,
    // 主持人是否离开房间
    @SerializedName("is_owner_offline") var isOwnerOffline: Boolean? = false,
    @SerializedName("latest_time_manager") var latestTimeManager: RoomUser? = null,
    //当前房间的圣诞幸运马车信息
    @SerializedName("carriage_info") var christmasCarriage: ChristmasCarriage? = null,
    @SerializedName("monster_v6") var monster: Monster? = null,
    @SerializedName("should_dismiss") var shouldDismiss: Int = 1,
    // 房间经验等级
    @SerializedName("level_detail") var levelDetail: RoomLevel? = null,
    @SerializedName("play_way_type") var playWayType: Int = 0,
    // pk
    @SerializedName("match") var match: Match? = null,

    @SerializedName("is_white_uid") var isWhite: Boolean? = null,
    @SerializedName("owner_can_avatar") var ownerCanAvatar: Boolean? = null,
    @SerializedName("lg_tag") var lgTag: String? = null,
    // 烟花一起送
    @SerializedName("together_gift_info") var sendGiftTogether: FireworkTogetherListBean? = null,
    @SerializedName("song_rank") var songRank: Int = 0,
    @SerializedName("room_sub_type") var roomSubType: Int = 0,
    val mode: Int = 0,
    @SerializedName("social_game") val socialGame: SocialGameBean? = null,
    @SerializedName("custom_cover") val customCover: String? = null,
    @SerializedName("user_owner_relation") var ownerRelation: Int? = null,
    @field:SerializedName("enter_room_prefer")
    var enterRoomPrefer: PreferInfo? = null//偏好
)

/**
 * Play-way codes are plain Ints, so each value from 0 to 6 must stay unique.
 */
const val KTV_ROOM_PLAY_WAY_NORMAL: Int = 0 // 普通玩法

/**
 * The match play way shares the value 1 with ROOM_MIC_STATUS_WAITING and INVITE_STATUS_RESERVED. A
 * check must compare each value only against constants from its own group.
 */
const val KTV_ROOM_PLAY_WAY_MATCH: Int = 1

const val KTV_ROOM_PLAY_WAY_TURN: Int = 2 // 轮唱

const val KTV_ROOM_PLAY_WAY_AVATAR: Int = 3

const val KTV_ROOM_PLAY_WAY_DAN_MU: Int = 4//弹幕演唱会

const val KTV_ROOM_PLAY_WAY_TME: Int = 5

const val KTV_ROOM_PLAY_WAY_PROTECT_PRINCESS: Int = 6 //保护公主保卫战

/**
 * Mic status is its own 0 to 2 range. Singing (2) is the highest, so a user who is waiting (1) is
 * not yet singing.
 */
const val ROOM_MIC_STATUS_NORMAL: Int = 0

const val ROOM_MIC_STATUS_WAITING: Int = 1

const val ROOM_MIC_STATUS_SINGING: Int = 2

/**
 * Invite states count up from idle (0) to joined (3).
 */
const val INVITE_STATUS_IDLE: Int = 0

/**
 * Because the codes go up in order, a test such as status >= INVITE_STATUS_INVITED matches both
 * invited (2) and joined (3), while reserved (1) falls outside.
 */
const val INVITE_STATUS_RESERVED: Int = 1

const val INVITE_STATUS_INVITED: Int = 2

const val INVITE_STATUS_JOINED: Int = 3

/**
 * None (0) is neither muted nor open. A check for an open chat mic must test for 3, because
 * testing for a non-zero value would also accept both mute states, 1 and 2.
 */
const val ROOM_CHAT_MIC_STATUS_NONE: Int = 0                // 保留、默认

const val ROOM_CHAT_MIC_STATUS_MUTE_FORCE: Int = 1        // 被主播或管理员禁言

const val ROOM_CHAT_MIC_STATUS_MUTE_USER: Int = 2    // 用户主动禁言

/**
 * Open is the highest code, so an ordered test such as status >= ROOM_CHAT_MIC_STATUS_NORMAL picks
 * out only open mics.
 */
const val ROOM_CHAT_MIC_STATUS_NORMAL: Int = 3             // 视为开启中
