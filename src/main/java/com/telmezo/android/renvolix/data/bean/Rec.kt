/*
 * Holds integer type codes for recommended content, from wish walls, live rooms, songs and
 * families to video or audio live and events, numbered 1 to 8 with no gaps.
 */
package com.telmezo.android.renvolix.data.bean

object Rec {
    /**
     * 心愿墙
     */
    const val TYPE_WISHWALL = 1

    /**
     * 直播间
     */
    const val TYPE_LIVEROOM = 2

    /**
     * 推荐的直播间
     */
    const val TYPE_LIVEROOM_REC = 3

    /**
     * 歌曲
     */
    const val TYPE_SONG = 4

    /**
     * 家族
     */
    const val TYPE_FAMILY = 5

    /**
     * 视频直播
     */
    const val TYPE_LIVE_VIDEO = 6

    /**
     * 语音直播
     */
    const val TYPE_LIVE_AUDIO = 7

    /**
     * 活动
     */
    const val TYPE_EVENT = 8
}
