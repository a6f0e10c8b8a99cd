/*
 * Holds a remote configuration object whose fields are filled from JSON by Gson, using the keys
 * given in each SerializedName annotation. Every field is private and nullable or defaulted, so
 * any key can be missing. The only logic here turns the avatar settings into a yes or no answer
 * for each scene, where only an explicit false counts as unsupported.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.common.soundwaveeffect.SoundWaveEffectData

/**
 * As a data class, its equals, hashCode, copy and toString cover every constructor field. The
 * three room-tag lists default to empty ArrayLists instead of null when built through the Kotlin
 * constructor.
 */
data class XConfig(
    @SerializedName("audio_book_search_keys")
    private val audioBookSearchKeys: List<String>? = null,
    @SerializedName("special_gift_send_count")
    private val specialGiftSendCount: HashMap<String, List<Int>>? = null,
    @SerializedName("login_guide")
    private val loginGuide: List<LoginGuideConfig>? = null,
    @SerializedName("song_detail_new_tab")
    private val songDetailNewTab: List<Int>? = null,
    @SerializedName("tv_singing_platform_tab")
    private val tvSingingPlatformTab: List<SongFeed>? = null,
    @SerializedName("sing_guide")
    private val singGuide: List<LoginGuideConfig>? = null,

    /*
     * 自定义 X-Headers
     */
    @SerializedName("request_header")
    private val requestHeader: HashMap<String, String>? = null,

    @SerializedName("vip_color_font")
    private val vipColorFonts: List<VipColorFont>? = null,

    @SerializedName("danmu_gift_list")
    private val danmuGiftList: List<DanmuGfit>? = null,

    @SerializedName("android_only_new_user_push")
    private val androidNewUserPush: List<AndroidOnlyNewUserPush>? = null,

    @SerializedName("quick_texts")
    private val quickTexts: List<String>? = null,
    @SerializedName("quick_sing_texts")
    private val quickSingTexts: List<String>? = null,

    @SerializedName("url_mappings")
    private var urlMappings: List<UrlMapping>? = null,

    @SerializedName("user_generations")
    private val userGenerations: List<UserGeneration>? = null,

    @SerializedName("lounge_avatar_animation_config")
    private var loungeAvatarAnimationConfig: List<SoundWaveEffectData>? = null,

    @SerializedName("live_room_tags")
    private var liveRoomTags: ArrayList<RoomTag> = arrayListOf(),

    @SerializedName("create_room_tags")
    private var roomTags: ArrayList<RoomTag> = arrayListOf(),

    @SerializedName("lounge_main_room_tags")
    private var newRoomTags: ArrayList<RoomTag> = arrayListOf(),

    @SerializedName("api_monitor_users")
    private var apiMonitorUsers: ArrayList<String>? = null,

    @SerializedName("device_level")
    private var deviceLevel: HashMap<String, HashMap<String, List<String>>>? = null,

    @SerializedName("atmosphere_effect_videos")
    private var atmosphereEffectVideos: List<AnimationEffectResource>? = null,

    @SerializedName("join_effect_videos")
    private var joinEffectVideos: List<AnimationEffectResource>? = null,

    @SerializedName("ktv_level_new")
    private val ktvLevelNew: HashMap<String, KtvLevelItemData>? = null,

    @SerializedName("ktv_level")
    private val ktvLevel: HashMap<String, KtvLevelItemData>? = null,

    @SerializedName("reel_gift_reward")
    private val reelGiftReward: HashMap<String, Int>? = null,

    @SerializedName("reel_gift_rates")
    private val reelRates: List<Float>? = null,

    @SerializedName("senyong_songs")
    private val senyongSongs: List<SenyongSong>? = null,

    @SerializedName("avatar")
    private val avatarConfig: AvatarConfig? = null,

    @SerializedName("avatar_exclusive")
    private val avatarExclusive: HashMap<String, List<String>>? = null,

    @SerializedName("time_labels")
    private val newUserBenefitTimeLabels: List<String>? = null,

    @SerializedName("webhooks")
    private val webhooks: List<WebHook>? = null,

    @SerializedName("keyboard_error_finish_user_list")
    private val keyboardErrorFinishUserList: List<String>? = null
) {

    // A nested class rather than inner, so it can be created and parsed on its own without an
    // XConfig instance. Building it in Kotlin without an argument gives a recover interval of 3.
    class SudGameConfig(
        /**
         * game_recover_min 游戏恢复时间间隔，单位(分钟)
         */
        @SerializedName("game_recover_min")
        val gameRecoverMin: Int = 3
    )

    /**
     * 过滤模块是否支持当前设备，scence: chat, lounge, live
     */
    fun deviceNotSupportAvatarByScene(sence: String): Boolean {
        /**
         * Matching on the scene string is case-sensitive, so only the exact lowercase values reach
         * a device check.
         */
        return when (sence) {
            "chat" -> {
                // The safe-call chain gives null when avatarConfig, supportedDevices or chat is
                // missing, and null == false is false. So missing data counts as supported, and
                // only an explicit chat = false returns true.
                avatarConfig?.supportedDevices?.chat == false
            }

            "lounge" -> {
                // Same rule as chat: only lounge = false returns true.
                avatarConfig?.supportedDevices?.lounge == false
            }

            "live" -> {
                // Same rule for the live flag.
                avatarConfig?.supportedDevices?.live == false
            }

            else -> {
                // Any other scene, such as "Chat" or an empty string, returns false, so the device
                // is treated as supported.
                false
            }
        }
    }
}
