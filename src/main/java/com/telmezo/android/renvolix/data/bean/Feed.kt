/*
 * Turns feed recommendation data into view-ready pieces: MV lists filtered out of mixed or raw
 * item lists, integer view-type codes for feed type strings, and an inflated child view for a
 * match-follow entry. getItemViewType pairs the RECOMMEND_TYPE_* strings with numeric codes. For
 * live, music_video and mv_forward types it also checks the payload to pick among several codes.
 * The two list builders treat null input differently: one returns an empty list and the other
 * returns null.
 */
package com.telmezo.android.renvolix.data.bean

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.databinding.LayoutFeedMatchFollowChildBinding
import com.telmezo.android.renvolix.live.data.LiveInfo
import com.telmezo.android.renvolix.utils.setHtmlText

import image.loadStaticImageWithDefaults

/** createMvListByRecommendItem as an extension of the list. */
@JvmName("createMvListByRecommendItemOf")
fun List<RecommendItem>?.createMvListByRecommendItem(): List<MV> = createMvListByRecommendItem(this)

/**
 * Keeps only items whose data is an MV, in input order. For example, [MV, banner, MV] yields two
 * entries. A null list gives a new empty list, never null.
 */
fun createMvListByRecommendItem(dataList: List<RecommendItem>?): List<MV> {
    val resultList = arrayListOf<MV>()
    if (dataList == null) return resultList
    for (item in dataList) {
        val data = item.data
        if (data is MV) {
            resultList.add(data)
        }
    }
    return resultList
}

/**
 * A null list returns null, not an empty list. Items with mvId -1001 or isAd() true are skipped,
 * so [normal, ad, normal] yields two entries.
 */
fun createMvListByMV(dataList: List<MV>?, tabUid: String? = null): List<MV>? {
    if (dataList != null) {
        val resultList = arrayListOf<MV>()
        for (item in dataList) {
            if (item.mvId == -1001L || item.isAd()) {
                continue
            }
            // logExtra gets sub_tab_id only when tabUid is non-null; a null tabUid leaves every
            // kept item's logExtra untouched.
            tabUid?.let {
                item.logExtra.put("sub_tab_id", it)
            }

            resultList.add(item)
        }
        return resultList
    }
    return null
}

/**
 * These strings are matched by getItemViewType, which gives banner_group code 0 and
 * top_banner_group code 2.
 */
const val RECOMMEND_TYPE_BANNER_GROUP = "banner_group" // 广告banner
const val RECOMMEND_TYPE_TOP_BANNER_GROUP = "top_banner_group" // 广告banner
const val RECOMMEND_TYPE_WISH = "wish" // 点唱通知
const val RECOMMEND_TYPE_USER = "hot_recommend_user" // 推荐用户列表
const val RECOMMEND_TYPE_MATCH_FOLLOWS = "match_follows" // 推荐用户列表
const val RECOMMEND_TYPE_BIND_MOBILE = "bind_mobile" // 绑定手机
const val RECOMMEND_TYPE_UGC_SONG = "ugc_song"
const val RECOMMEND_TYPE_USER_HIT_CALL = "user_hit_call"
const val RECOMMEND_TYPE_PK_BANNER = "pk_banner" // 房间Banner
const val RECOMMEND_TYPE_LIVE_ROOM = "lounge" // 直播房
const val RECOMMEND_TYPE_SEMI_MV = "semi_mv"
const val RECOMMEND_TYPE_CONFIG = "config" // 通知的类型
const val RECOMMEND_TYPE_FAMILY = "family" // 家族通知
const val RECOMMEND_TYPE_TOP_FAMILIES = "top_families" // 家族列表
const val RECOMMEND_TYPE_TOPIC = "hashtag" // 搜索上方推荐词
const val RECOMMEND_TYPE_PROFILE_WISH_TO_USER = "profile_wish_to_user" // 点曲向用户加关注的通知
const val RECOMMEND_TYPE_NEW_FEED_NOTICE = "new_feed_notice"
const val RECOMMEND_TYPE_FOCUS = "follow_rec" // 关注
const val RECOMMEND_TYPE_LIVE = "live" // 直播
const val RECOMMEND_TYPE_MUSIC_VIDEO = "music_video" // 视频模型数据
const val RECOMMEND_TYPE_SHARE_FORWARD_MV = "mv_forward" // 动态模型数据
const val RECOMMEND_TYPE_RECOMMEND_ROOMS = "room" // 推荐的房间
const val RECOMMEND_TYPE_RECOMMEND_USER_SINGLE = "user_rec_single" // 列表中，需要插入一个单行用户列表
const val RECOMMEND_TYPE_RECOMMEND_USER_MULTI = "user_rec_multi" // 列表中，需要插入一个多行用户列表
/**
 * song, user_rec and wish_reply have no branch in getItemViewType, so they map to -1 like any
 * unknown type.
 */
const val RECOMMEND_TYPE_SONG = "song" //歌曲相关包含点歌卡片等
const val RECOMMEND_TYPE_TOP_RELATION = "top_relation" //浮层关注更新推荐
const val RECOMMEND_TYPE_USER_REC = "user_rec" //推荐关注vip
const val RECOMMEND_TYPE_STAR_RECOMMEND_BANNER = "star_recomend_banner"
const val RECOMMEND_TYPE_WISH_REPLY = "wish_reply" // 点歌回复

const val RECOMMEND_TYPE_GAME_CARDS = "game_cards" // 卡牌游戏

const val RECOMMEND_TYPE_AD = "ad" //运营或广告

const val RECOMMEND_TYPE_SUD_GAME_ROOM = "game_room"// Sud游戏房

const val RECOMMEND_TYPE_POKE_RECOMMEND = "poke_recommend" // 推荐视频

/**
 * Maps a type string to its view-type code, and a null or unknown type returns -1. Codes are not
 * contiguous, since ad gives 1911. Only live, music_video and mv_forward read data, so for all
 * other types the data argument can be omitted.
 */
fun getItemViewType(type: String?, data: Any? = null): Int {
    return when (type) {
        RECOMMEND_TYPE_BANNER_GROUP -> {
            0
        }
        RECOMMEND_TYPE_FAMILY -> {
            15
        }
        RECOMMEND_TYPE_CONFIG -> {
            14
        }
        RECOMMEND_TYPE_SEMI_MV -> {
            13
        }
        RECOMMEND_TYPE_LIVE_ROOM -> {
            12
        }
        RECOMMEND_TYPE_PK_BANNER -> {
            11
        }
        RECOMMEND_TYPE_TOP_BANNER_GROUP -> {
            2
        }
        RECOMMEND_TYPE_WISH -> {
            3
        }
        RECOMMEND_TYPE_USER -> {
            4
        }
        RECOMMEND_TYPE_USER_HIT_CALL -> {
            9
        }
        RECOMMEND_TYPE_MATCH_FOLLOWS -> {
            7
        }
        RECOMMEND_TYPE_BIND_MOBILE -> {
            8
        }
        RECOMMEND_TYPE_UGC_SONG -> {
            10
        }
        RECOMMEND_TYPE_TOPIC -> {
            16
        }
        RECOMMEND_TYPE_NEW_FEED_NOTICE -> {
            19
        }
        RECOMMEND_TYPE_PROFILE_WISH_TO_USER -> {
            17
        }
        RECOMMEND_TYPE_TOP_FAMILIES -> {
            18
        }
        RECOMMEND_TYPE_FOCUS -> {
            20
        }
        RECOMMEND_TYPE_LIVE -> {
            // Only a LiveInfo with liveMode 1 gives 24. Any other payload, including null or a
            // non-LiveInfo object, gives 25.
            if (data is LiveInfo && data.liveMode == 1) {
                24
            } else {
                25
            }
        }
        // Checked in order: play type 1 with play subtype 5 gives 27, other play type 1 gives 22,
        // 3 gives 23, and anything else, including non-MV data, gives 21.
        RECOMMEND_TYPE_MUSIC_VIDEO -> {
            if (data is MV && data.playSubtype == 5
                && data.getPlayType() == 1) {
                27
            } else if (data is MV && data.getPlayType() == 1) {
                22
            } else if (data is MV && data.getPlayType() == 3) {
                23
            } else {
                21
            }
        }
        // Play type 1 gives 32, play type 3 gives 33, and anything else, including non-MV data,
        // gives 31.
        RECOMMEND_TYPE_SHARE_FORWARD_MV -> {
            if (data is MV && data.getPlayType() == 1) {
                32
            } else if (data is MV && (data.getPlayType() == 3)) {
                return 33
            } else {
                31
            }
        }
        RECOMMEND_TYPE_RECOMMEND_ROOMS -> {
            26
        }
        RECOMMEND_TYPE_TOP_RELATION -> {
            28
        }
        RECOMMEND_TYPE_RECOMMEND_USER_SINGLE -> {
            29
        }
        RECOMMEND_TYPE_RECOMMEND_USER_MULTI -> {
            30
        }
        RECOMMEND_TYPE_STAR_RECOMMEND_BANNER -> {
            5
        }
        RECOMMEND_TYPE_AD -> {
            1911
        }
        RECOMMEND_TYPE_SUD_GAME_ROOM -> {
            35
        }
        RECOMMEND_TYPE_GAME_CARDS -> {
            34
        }
        RECOMMEND_TYPE_POKE_RECOMMEND -> {
            36
        }
        else -> {
            -1
        }
    }
}

/**
 * Inflates the child layout without a parent. It fills the text by formatting the Game_Friend
 * string with the user's screenName and loads the user's avatar. It then stores openUrl in the
 * view's tag so callers can read the target from the view.
 */
fun FeedMatchFollow.generateMatchActivityView(ctx: Context): View {
    val view = LayoutInflater.from(ctx).inflate(R.layout.layout_feed_match_follow_child, null)
    val binding = LayoutFeedMatchFollowChildBinding.bind(view).apply {
        val tips = view.context.resources.getString(R.string.Game_Friend)
        this.feedMatchFollowContent.setHtmlText(
            java.lang.String.format(tips, this@generateMatchActivityView.user?.screenName))
        this.feedMatchFollowAvatar.loadStaticImageWithDefaults(this@generateMatchActivityView.user?.avatarUrl)
    }
    view.tag = this.openUrl
    return view
}
