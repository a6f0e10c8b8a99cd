/*
 * Holds client settings that Gson fills from the server's JSON by the keys in each SerializedName,
 * with nullable or defaulted fields so that missing keys keep their defaults. The helper methods
 * combine these fields with the signed-in account and ClientConfigManager to decide whether the 3D
 * avatar mode is open. They also build room tag lists and fall back to built-in tags when the
 * server sends none. The tag helpers write their defaults into the stored lists, so the first call
 * changes this instance for every later reader.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.gift.GiftConfig
import com.telmezo.android.renvolix.common.karaemoji.emojimanager.PokeEmojiBeanWrapper
import com.telmezo.android.renvolix.common.soundwaveeffect.SoundWaveEffectData
import com.telmezo.android.renvolix.utils.getAppString

class XConfig {
    /**
     * Has no SerializedName, so Gson would match it only by its field name; otherwise it keeps
     * false unless code sets it.
     */
    var isOnlineConfig = false

    @SerializedName("live_anchor_exposure_total")
    var liveAnchorExposureTotal: Int? = null

    @SerializedName("close_monster_box_threshold_time")
    var closeMonsterBoxThresholdTime: Long = 0L

    @SerializedName("ad")
    var ad: Ads? = null

    @SerializedName("profile_banner")
    var profileBanner: ProfileBannerConfig? = null

    @SerializedName("wallet_banner")
    var walletBanner: WalletBannerConfig? = null

    @SerializedName("frame_animation")
    var frameAnimation: PokeEmojiBeanWrapper? = null

    @SerializedName("input_frame_timeout_api")
    var inputFrameApi: Int? = null

    @SerializedName("traffic_in_use")
    var trafficInUse: Int? = null

    @SerializedName("traffic_entry_close_interval")
    var trafficEntryCloseInterval: Int? = null

    @SerializedName("traffic_entry_interval")
    var trafficEntryInterval: Long? = null

    @SerializedName("house")
    var house: HouseConfig? = null

    @SerializedName("gift_new_config")
    var giftConfig: GiftConfig? = null

    @SerializedName("live_room_official_title")
    var liveRoomOfficialTitle: String? = null

    @SerializedName("url_mappings")
    var urlMappings: List<UrlMapping>? = null

    @SerializedName("record_auto_save_in_main")
    var recordAutoSaveInMain: Boolean? = null

    @SerializedName("mini_lounge_use")
    var miniLoungeUse: Int? = null

    @SerializedName("lounge_avatar_animation_config")
    var loungeAvatarAnimationConfig: List<SoundWaveEffectData>? = null

    @SerializedName("share_platform_xconfig")
    var sharePlatformXConfig: SharePlatformXConfig? = null

    @SerializedName("video_immersion_settings")
    var videoImmersionSettings: VideoImmersionSettings? = null

    @SerializedName("mv_size_toast_time")
    var mvSizeToastTime: Long = 0L

    @SerializedName("api_monitor_users")
    var apiMonitorUsers: ArrayList<String>? = null

    @SerializedName("gift_button_label")
    var giftButtonLabel: GiftButtonLabel? = null

    @SerializedName("xms_carriage")
    var xmsCarriage: Boolean? = null

    @SerializedName("disable_webview_native_request")
    var disableWebviewNativeRequest: Int? = null

    @SerializedName("video_inscription")
    var videoInscription: String? = null

    @SerializedName("wallet")
    var walletConfig: WalletConfig = WalletConfig()

    /**
     * Nested shape: an outer key maps to inner keys, and each inner key maps to a list of strings.
     */
    @SerializedName("device_level")
    var deviceLevel: HashMap<String, HashMap<String, List<String>>>? = null

    @SerializedName("device_level_v2")
    var deviceLevelV2: String? = null

    @SerializedName("atmosphere_effect_videos")
    var atmosphereEffectVideos: List<AnimationEffectResource>? = null

    @SerializedName("join_effect_videos")
    var joinEffectVideos: List<AnimationEffectResource>? = null

    @SerializedName("live_start_tag_id")
    var liveStartTagId: String? = null

    @SerializedName("avatar3d_ab_test")
    private val avatar3dABTest: Avatar3dABTest? = null

    /**
     * A missing AB-test block counts as passing, so the result then depends only on
     * avatarVersionAvailable(sence). With a null block and a passing version check the result is
     * true; with a block whose isAvalableNow() is false the result is false.
     */
    fun is3dABTestAvailableNow(sence: String): Boolean {
        return (avatar3dABTest == null || avatar3dABTest.isAvalableNow()) && avatarVersionAvailable(sence)
    }

    /**
     * Unlike is3dABTestAvailableNow, a missing AB-test block gives false here, and the version
     * check runs without a scene argument.
     */
    fun isAvatarABTesting(): Boolean {
        return avatar3dABTest != null && avatarVersionAvailable()
    }

    @SerializedName("is_skip_on_launch")
    val isSkipOnLaunch = 0


    @SerializedName("is_mv_scene_white_user")
    val isMvSceneWhiteUser = false

    @SerializedName("lounge_display_feed")
    var loungeFeedCfg = 0
    /**
     * Only the value 1 counts here; the value 2 instead switches roomTagsWithDefault to the
     * lounge_main_room_tags list.
     */
    fun isLoungeNewFeedUser() = loungeFeedCfg == 1

    @SerializedName("lounge_display_create")
    var loungeDisplayCreate = 0

    @SerializedName("is_show_party_social_tag")
    var isShowPartySocialTag : Boolean? = null

    /**
     * With no signed-in user, or a user outside the white list, the result is false and the
     * AB-test check does not run.
     */
    fun openAvatarMode(sence: String): Boolean {
        val currentUser = AccountManager.currentUser
        return (currentUser != null && currentUser.isInWhiteList) && is3dABTestAvailableNow(sence)
    }

    fun liveRoomTagsWithDefault(): List<RoomTag> {
        // The defaults go into the stored list itself, so later calls and direct readers of
        // liveRoomTags see these four tags.
        if (liveRoomTags.isEmpty()) {
            liveRoomTags.add(RoomTag("\u5168\u3066", "live_all", false))
            liveRoomTags.add(RoomTag("\u30d3\u30c7\u30aa", "video", false))
            liveRoomTags.add(RoomTag("\u30e9\u30b8\u30aa", "audio", false))
            liveRoomTags.add(RoomTag("\u30a2\u30d0\u30bf\u30fc", "live_avatar", true))
        }
        // filter returns a new list and leaves the stored list with its avatar entry, so
        // re-enabling avatar live needs no rebuild.
        return if (ClientConfigManager.avatarLiveAvailable()) {
            liveRoomTags
        } else {
            liveRoomTags.filter { it.name != "live_avatar" }
        }
    }

    @SerializedName("live_room_tags")
    var liveRoomTags = arrayListOf<RoomTag>()

    @SerializedName("create_room_tags")
    var roomTags = arrayListOf<RoomTag>()

    @SerializedName("lounge_main_room_tags")
    var newRoomTags = arrayListOf<RoomTag>()

    /**
     * Returns the stored mutable list itself, so changes made by a caller persist in this config.
     */
    fun roomTagsWithDefault(): ArrayList<RoomTag> {
        // This runs on every call, so in mode 2 roomTags is overwritten with newRoomTags each
        // time. If newRoomTags is empty, it is cleared and then refilled with the eight defaults
        // below.
        if (loungeFeedCfg == 2) {
            roomTags.clear()
            roomTags.addAll(newRoomTags)
        }
        // Fallback tags apply only when no tags are left: eight when loungeFeedCfg is 2, otherwise
        // six.
        if (roomTags.isEmpty()) {
            if (loungeFeedCfg == 2) {
                roomTags.add(RoomTag(getAppString(R.string.room_tag_rec), "rec", false))
                roomTags.add(RoomTag(getAppString(R.string.room_tag_social_game), "social_game", false))
                roomTags.add(RoomTag(getAppString(R.string.room_tag_show), "singing_stage", false))
                roomTags.add(RoomTag(getAppString(R.string.room_tag_tag_search), "tag_search", false))
                roomTags.add(RoomTag(App.context.getString(R.string.Livehouse_student), "student", true))
                roomTags.add(RoomTag(App.context.getString(R.string.Livehouse_firstmeeting), "newcomer", true))
                roomTags.add(RoomTag(App.context.getString(R.string.Livehouse_practice), "practice", true))
                roomTags.add(RoomTag(App.context.getString(R.string.Livehouse_talk), "chat", true))
            } else {
                roomTags.add(RoomTag("\u5168\u3066", "all", false))
                roomTags.add(RoomTag("\u30eb\u30fc\u30e0", "lounge", false))
                roomTags.add(RoomTag(App.context.getString(R.string.Livehouse_practice), "practice", true))
                roomTags.add(RoomTag(App.context.getString(R.string.Livehouse_talk), "chat", true))
                roomTags.add(RoomTag(App.context.getString(R.string.Livehouse_student), "student", true))
                roomTags.add(RoomTag(App.context.getString(R.string.Livehouse_firstmeeting), "newcomer", true))
            }
        }
        return roomTags
    }


}
