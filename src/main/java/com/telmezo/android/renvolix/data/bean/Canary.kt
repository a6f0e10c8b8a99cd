package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.section.notification.LocalPushMessage
import com.telmezo.android.renvolix.section.notification.LocalPushTime

/*

            feed_default_tab       	关注页默认tab:follow 关注 ,“all” 全站
            feed_daily_once_tab		每日首次打开app默认tab
            sing_default_tab	        登录页默认tab:"catalog"  演唱,"disc":发现,"sing":演唱
            song_detail_default_tab	详情页默认tab:"new_post" 最新演唱,"hot_post"热门演唱,"catalog"详情
*/

data class Canary (
    @SerializedName("tab_style") var tabStyle: Int? = null,
    @SerializedName("feed_user_rec_v2") var feedUserRecV2: Int? = null,
    @SerializedName("accompany_surrounding_feeling") var accompanySurroundingFeeling: Int? = null,
    @SerializedName("feed_default_tab") var feedDefaultTab: String = "",
    @SerializedName("feed_daily_once_tab") var feedDailyOnceTab: String = "",
    @SerializedName("sing_default_tab") var singDefaultTab: String? = null,
    @SerializedName("song_detail_default_tab") var songDetailDefaultTab: String? = null,
    @SerializedName("sing_recorder") var sing_recorder: Boolean? = null,
    @SerializedName("preview_publish_text") var preview_publish_text: String = "プレビュー",
    @SerializedName("record_done_text") var record_done_text: SingFinishStringConfig? = null,
    @SerializedName("search_default_tab") var searchDefaultTab: String = "song",
    @SerializedName("anonymous_follow") var anonymous_follow: Int? = 0,
    @SerializedName("display_account_deletion_entry") var display_account_deletion_entry: Int? = 0,
    @SerializedName("show_ad") var show_ad: Int? = 0, // 是否做广告
    @SerializedName("mv_template") val mvDefaultTemplateTid: Int=0, // 默认录制模板id
    @SerializedName("song_detail_new_pop_tab_strategy") val songDetailNewPopTabStrategy: Boolean? = false,
    @SerializedName("song_detail_card_style") val songDetailCardStyle:Int=1,
    @SerializedName("song_detail_card_play_action") val songDetailCardPlayAction:Int=1,
    @SerializedName("chorus_select") val chorusSelect:Int? = 0,  // 是否根据有无经验判断高低音注册 0-是 1-否
    @SerializedName("login_style_v2") var loginStyleV2: Int? = 1,
    @SerializedName("shows_lite_version") var showsLiteVersion: Int? = 1,
    @SerializedName("guide_login_platform") var guideLoginPlatform: Int? = 3,
    @SerializedName("guide_mv_trial") var guideMvTrial: Int? = 0,
    @SerializedName("local_push") var localPush: Boolean? = false,
    @SerializedName("local_push_info") var localPushInfo: ArrayList<LocalPushMessage>? = null,
    @SerializedName("assign_pk") var assignPk: Int? = 0,  // 首页pk是否需要更新
    @SerializedName("local_push_time") var localPushTime: LocalPushTime? = null,
    @SerializedName("lounge_style") var loungeStyle: Int? = null,
    @SerializedName("record_auto_save") var recordAutoSave: Int? = 1,
    @SerializedName("record_auto_save_version") var recordAutoSaveVersion: Int? = 26,
    @SerializedName("first_publish_reward") var firstPublishReward: Int? = null,
    @SerializedName("sing_score_enter_type") var singScoreEnterType: Int? = 0,
    @SerializedName("lite_shows_song_detail") var liteShowsSongDetail: Int? = 0,//关闭歌曲详情页
    @SerializedName("first_sing_hide_video_rec") var firstSingHideVideoRec:Int = 1, // 首唱演唱时，教程默认关闭拍照模式
    @SerializedName("lite_version_type") var liteVersionType: Int = 0,  // 0. lite面向全量用户展示      1. lite面向新用户内测
    @SerializedName("ai_chorus_style") var aiChorusStyle: Int = 2,  // ai和声的风格:1.旧效果 2. 测试分组(新效果)
    @SerializedName("send_gift_push_switch") var sendGiftPushSwitch: Int = 0,  // 送礼push优化开关，默认关闭0，1开启
    @SerializedName("follow_popup_delay") var followPopupDelay: Long = 15000, //关注弹窗延迟出现的毫秒数时间
    @SerializedName("feed_video_preview_type") var feedVideoPreviewType: Int = 0,
    // 擬人化
    @SerializedName("personification_guide") var personificationGuide: Int = 0,
    @SerializedName("live_entrance") var liveEntrance: Boolean = false,
    @SerializedName("reinstall_simple") var reinstallSimple:Int = 0,
    @SerializedName("push_notice_strategy") var pushNoticeStrategy: Boolean = true, // 推送处理策略
    @SerializedName("lounge_default_tag") var loungeDefaultTag: String? = null,
    @SerializedName("trial_guide_new_user") var trialGuideNewUser: Int? = null,
    @SerializedName("tab_first_open_sec") var tabFirstOpenSec: Long = 0,
    @SerializedName("imm_default_play") var immDefaultPlay: Int = 0, //即时赛的免流量持是否开启,默认关闭
    @SerializedName("imm_wifi_auto_play") var immWifiAutoPlay: Boolean = false, //即时赛的wifi自动播放是否开启,默认关闭
    // 竖屏样式,无样式 0，上下布局 1，左右布局 2，覆盖样式 3
    @SerializedName("show_live_version_landscape") var landScape: Int = 0,
    @SerializedName("disable_message_auto") var disableMessageAuto: Int = 0,
    @SerializedName("public_expire_enable") var publishExpireEnable: Boolean = false,
    @SerializedName("follow_text_style") var followTextStyle: Int = 0, // 关注按钮的风格，0=左右，1=上下
    @SerializedName("display_small_window_again") var displaySmallWindowAgain: Int = 0, // 缩小后是否再次显示
    @SerializedName("is_anchor_invite") var isAnchorInvite: Boolean = false,
    @SerializedName("ab_group_cons") var abGroupCons: String = "b",
    @SerializedName("open_guide") val leadSongOpen: Int = 0,
    @SerializedName("340_rank") var rank340: Int = 0,
    @SerializedName("mv_publish_type") var mvPublishType: Int = 0,
    @SerializedName("member_song_group") var memberSongGroup: Boolean = false,
    @SerializedName("member_song_group_v2") var memberSongGroupV2: Int? = 0,
    @SerializedName("new_user_force_login_exp") var newUserForceLoginExp: Int? = 0
) {
}
