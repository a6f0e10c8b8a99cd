/*
 * Holds the extra profile data for one user, read from JSON by Gson through the SerializedName
 * keys and stored by Room in the profile_extras table through the ColumnInfo names. The primary
 * key uid is marked transient, so Gson neither reads nor writes it, and both constructors give it
 * the same fixed value. All objects built that way therefore share one key in the table. The class
 * body adds a no-arg constructor with non-null starting values, plus small checks that turn raw
 * server flags and counts into booleans for callers.
 */
package com.telmezo.android.renvolix.data.bean

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.google.gson.annotations.SerializedName

/**
 * Columns such as firstChargeTag and newUserBounds hold object types rather than plain values, so
 * storing them depends on Room type converters outside this class.
 */
@Entity(tableName = "profile_extras")
data class ProfileExtra (
    @PrimaryKey
    @ColumnInfo(name = "uid")
    @Transient
    var uid: String =  "profile_extras_" + "uid",

    @SerializedName("following_count")
    @ColumnInfo(name = "following_count")
    var followingCount: Int?,

    @SerializedName("medal_level_url")
    @ColumnInfo(name = "medal_level_url")
    var medalLevelUrl: String?,

    @SerializedName("follower_count")
    @ColumnInfo(name = "follower_count")
    var followerCount: Int?,

    @SerializedName("relation")
    @ColumnInfo(name = "relation")
    var relation: Int?,

    @SerializedName("mv_count")
    @ColumnInfo(name = "mv_count")
    var mvCount: Int?,

    @SerializedName("gold")
    @ColumnInfo(name = "gold")
    var gold: Long?,

    @SerializedName("password_setted")
    @ColumnInfo(name = "password_setted")
    var passwordSetted: Boolean?,

    @SerializedName("unread_user_hits")
    @ColumnInfo(name = "unread_user_hits")
    var unreadUserHits: Long? = 0,

    @SerializedName("has_user_hits")
    @ColumnInfo(name = "has_user_hits")
    var hasUserHits: Boolean? = false,

    /**
     * 对方是否把我拉黑，由个人主页 profile_extras.black_me 字段提供
     */
    @SerializedName("black_me")
    @ColumnInfo(name = "black_me")
    var blackMe: Boolean = false,

    /**
     * 我是否把对方拉黑，由个人主页 profile_extras.black_by_me 字段提供
     */
    @SerializedName("black_by_me")
    @ColumnInfo(name = "black_by_me")
    var blackByMe: Boolean = false,

    @SerializedName("semi_mv_count")
    @ColumnInfo(name = "semi_mv_count")
    var chorusNum: Int? = null,

    @SerializedName("semi_entry")
    @ColumnInfo(name = "semi_entry")
    var chorusEntry: Int? = null,

    @SerializedName("msg")
    @ColumnInfo(name = "msg")
    var msg: String? = "",

    //room use
    @SerializedName("is_in_blacklist")
    @ColumnInfo(name = "is_in_blacklist")
    var xIsInBlacklist: Boolean?,

    @SerializedName("profile_integrity")
    @ColumnInfo(name = "profile_integrity")
    var profileIntegrity: String? = null,

    @SerializedName("medal_cnt")
    @ColumnInfo(name = "medal_cnt")
    var medalCount: Int? = null,

    @SerializedName("ugc_song_count")
    @ColumnInfo(name = "ugc_song_count")
    var ugcSongCount: Int? = null,

    /**
     * 非合唱MV数量，由个人主页 profile_extras.non_semi_mv_count 字段提供
     */
    @SerializedName("non_semi_mv_count")
    @ColumnInfo(name = "non_semi_mv_count")
    var nonSemiMvCount: Int? = null,

    @SerializedName("pk_assigned")
    @ColumnInfo(name = "pk_assigned")
    var pkAssigned: Boolean?,

    @SerializedName("first_publish_get_gift")
    @ColumnInfo(name = "first_publish_get_gift")
    var firstPublishGetGift: Int? = 0,

    @SerializedName("family_count")
    @ColumnInfo(name = "family_count")
    var familyCount: Int? = null,

    @SerializedName("has_normal_family")
    @ColumnInfo(name = "has_normal_family")
    var hasNormalFamily: Boolean? = false,

    @SerializedName("family_new_tag")
    @ColumnInfo(name = "family_new_tag")
    var familyNewTag: Boolean? = null,

    @SerializedName("in_family_room")
    @ColumnInfo(name = "in_family_room")
    var inFamilyRoom: Boolean? = null,

    @SerializedName("first_charge_tag")
    @ColumnInfo(name = "first_charge_tag")
    var firstChargeTag: ImageInfo? = null,

    // 首充活动副文案
    @SerializedName("first_charge_text")
    @ColumnInfo(name = "first_charge_text")
    var firstChargeText: String? = null,

    /**
     * 是否需要弹出年龄提示弹窗
     */
    @SerializedName("need_age_prompt")
    @ColumnInfo(name = "need_age_prompt")
    var needAgePrompt: Boolean? = null,

    /**
     * 需显示mv时长、占比的时长限制
     */
    @SerializedName("mv_duration_limit")
    @ColumnInfo(name = "mv_duration_limit")
    val mvDurationLimit: Long? = null,

    /** 分享方式 */
    @SerializedName("share_manner")
    @ColumnInfo(name = "share_manner")
    val shareManager: Int = -1,

    @SerializedName("new_user_bonus")
    @ColumnInfo(name = "new_user_bonus")
    var newUserBounds: NewUserBounds? = null,

    @SerializedName("consume_cnt")
    @ColumnInfo(name = "consume_cnt")
    var consumeCnt: Int = 0,

    @SerializedName("lounge_count")
    @ColumnInfo(name = "lounge_count")
    var loungeCount: Int = 0,

    // 是否显示我的首页tab上显示提示文案 0=不显示 1=显示
    @SerializedName("show_tip_label")
    @ColumnInfo(name = "show_tip_label")
    var showTipLabel: Int = 0,

    // 是否显示 我的房间
    @SerializedName("show_my_room_tab")
    @ColumnInfo(name = "show_my_room_tab")
    var showMyRoomTab: Int = 0,

    // 个人主页作品列表是否置顶推荐歌曲
    @SerializedName("first_recommend")
    @ColumnInfo(name = "first_recommend")
    var firstRecommend: Int = 0,

    // 是否开通过会员
    @SerializedName("member_trial")
    @ColumnInfo(name = "member_trial")
    var memberTrial: Boolean = false,

    // 是否是新会员
    @SerializedName("member_trial_is_new")
    @ColumnInfo(name = "member_trial_is_new")
    var memberTrialIsNew: Boolean? = null,

    // 会员地址
    @SerializedName("member_doc")
    @ColumnInfo(name = "member_doc")
    var memberDoc: String = "",

    // 是否使用过会员积分
    @SerializedName("has_used_member_score")
    @ColumnInfo(name = "has_used_member_score")
    var hasUsedMemberScore: Boolean = true
)
{
    // Passes 23 values by position, from uid through familyCount, and lets every later parameter
    // keep its declared default. Gson uses a no-arg constructor when one exists and then sets only
    // the keys present in the JSON. A key missing from the response therefore leaves these values
    // in place, for example 0 for counts, "" for strings and false for flags, where the primary
    // constructor would leave null for fields that have no default. Because relation starts at 0,
    // isFollow is false until the server sends a relation.
    constructor() : this(
        "profile_extras_" + "uid", 0, "", 0, 0, 0, 0L, false, 0L, false, false, false, 0, 0, "",
        false, "", 0, 0, 0, false, 0, 0
    )

    /**
     * 是否处于首发赠送歌曲活动期间并获得赠送资格
     */
    fun firstPublishGetGiftValid(): Boolean {
        // Only the exact value 1 counts as valid. The values 0, 2 and null all give false.
        return firstPublishGetGift == 1
    }

    /**
     * 是否发布过mv
     */
    fun hasMvPublished() = (mvCount ?: 0) > 0

    /** isFollow(), for the callers that read it as a property. */
    val isFollow: Boolean
        // A getter for a property named isFollow would get the JVM name isFollow(), which would
        // clash with the function below. JvmName moves the getter to isFollowValue, so Kotlin code
        // reads the property as isFollow and Java code calls isFollowValue(). Both return the
        // function's result: relation 1 or 3 gives true, while 0, 2 or null gives false.
        @JvmName("isFollowValue") get() = isFollow()

    // 是否为关注状态（relation 为 1 或 3）
    fun isFollow() = relation == 1 || relation == 3

    // Checks only that the tag object is present, not what it contains, so an ImageInfo with empty
    // fields still returns true.
    fun needShowFirstCharge() = firstChargeTag != null

    // Only the value 1 shows the label, so 0 and any other number hide it.
    fun needShowTipLabel() = showTipLabel == 1
}
