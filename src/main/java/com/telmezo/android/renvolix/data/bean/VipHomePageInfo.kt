/*
 * Maps a VIP home page response through Gson's @SerializedName keys into one data class:
 * membership level and expiry timestamp, intro, gift, avatar and song lists, renewal rewards for
 * the current and next level, and entry URLs. Every constructor parameter has a default, so Kotlin
 * also generates a no-argument constructor. Top-level constants give numeric codes for lounge
 * invite replies and share invite states.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * VIP home page information.
 */

// VIP OverView Info
data class VipHomePageInfo(
        //VIP_Info
        @SerializedName("membership") var vipMemberShip: Int? = 0,// 会员等级
        @SerializedName("membership_expiration") var timeStamp: Long? = 0,// 会员过期时间戳
        @SerializedName("intros") val intros: List<VipFunIntro>? = null,// VIP功能介绍
        @SerializedName("gifts") var gifts: List<VipMemberGift>? = null,// 会员礼物
        @SerializedName("avatars") var avatars: List<AvatarModifierWrapper>? = null,// 会员专属物品
        @SerializedName("early_songs") var earlySongs: List<Song>? = null,// 抢先唱已有歌曲
        @SerializedName("member_songs") var memberSongs: List<Song>? = null,// 会员专属已有歌曲
        @SerializedName("hq_songs") var hqSongs: List<Song>? = null,// HQ已有歌曲
        @SerializedName("member") var member: Member? =null,
        @SerializedName("request_for_song") var requestForSong: VipEntrancesInfo? = null,// 点歌信息
        @SerializedName("intros_play_interval") var introsPlayInterval: Long? = null,// 视频播放间隔
        //VIP RENEWAL INFO
        @SerializedName("member_level_reward") var vipReward: VipLevelReward? = null,//当前会员等级
        @SerializedName("reward_diamond_status") var rewardDiamondStatus: RewardDiamondStatus? = null,
        @SerializedName("guide_mvs") var guideMvs: List<MV>? = null,
        @SerializedName("next_member_level_reward") var nextMemberLevelReward: VipLevelReward? = null,//下一个等级
        @SerializedName("is_free") var isFree: Boolean = true,//是否已经获得免费升级 ture是进入了 false 是没有
        @SerializedName("mlr_open_url") var mlrOpenUrl: String = "",// 开通统一入口
        @SerializedName("max_member_level") var maxMemberLevel: Int = 12,// 开通会员等级上限
        @SerializedName("bottom_tag_doc") var bottomTagDoc : String? = null
)

/**
 * Lounge reply codes are only 1 and 2 here, with no constant for 0.
 */
const val LOUNGE_INVITE_REFUSED = 1 //拒绝邀请
const val LOUNGE_INVITE_ACCEPT = 2 //同意邀请


/**
 * Share invite states run from 0 to 5. Codes 1 to 3 reuse the lounge reply numbers with different
 * meanings, so a value has to be read against the right set.
 */
const val SHARE_INVITE_INVITING = 0 //待他人接受

const val SHARE_INVITE_CANCEL_INVITE = 1 //取消邀请

const val SHARE_INVITE_ACCEPT = 2 //接受邀请
const val SHARE_INVITE_REFUSED = 3 //拒绝邀请

const val SHARE_INVITE_CANCEL_SHARE = 4 //取消分享

const val SHARE_INVITE_EXIT_SHARE = 5 //退出分享

/**
 * Kept as a String, not an Int, unlike the numeric codes above.
 */
const val VIP_FUN_INTRO_AI_SCORE = "27"
