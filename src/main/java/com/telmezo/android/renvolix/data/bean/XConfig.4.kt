/*
 * Holds one parsed configuration object whose properties Gson fills from the JSON keys named in
 * each @SerializedName, plus two checks that combine the avatar section with a per-scene device
 * test. Callers read the properties directly. The two methods only read avatarConfig and call
 * deviceNotSupportAvatarByScene, so they keep no state of their own. Several properties are var,
 * so any holder of this instance can change them after parsing, and every other holder of the same
 * instance sees that change.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.common.karaemoji.emojimanager.PokeEmojiBeanWrapper

data class XConfig(
        @SerializedName("audio_book_search_keys")
        val audioBookSearchKeys: List<String>? = null,

        @SerializedName("special_gift_send_count")
        val specialGiftSendCount: HashMap<String, List<Int>>? = null,

        @SerializedName("theme_colors")
        val themeColors: ThemeColors? = null,

        @SerializedName("record_video_settings")
        val recordVideoSettings: RecordVideoSettings,

        /* FaceUnity */

        @SerializedName("face_unity_beautySDK_resource_config")
        val fuBaseBundleUrl: String,

        @SerializedName("score_config")
        val scoreConfig: ScoreConfig,

        @SerializedName("gift_button_label")
        var giftButtonLabel: GiftButtonLabel? = null,

        @SerializedName("xms_carriage")
        var xmsCarriage: Boolean? = null,

        @SerializedName("disable_webview_native_request")
        var disableWebviewNativeRequest: Int? = null,

        @SerializedName("video_inscription")
        var videoInscription: String? = null,

        @SerializedName("wallet")
        var walletConfig: WalletConfig,

        @SerializedName("disable_api_cache")
        val disableApiCache: Boolean = false,

        @SerializedName("device_level")
        var deviceLevel: HashMap<String, HashMap<String, List<String>>>? = null,

        @SerializedName("device_level_v2")
        var deviceLevelV2: String? = null,

        @SerializedName("mini_live_show")
        val miniLiveShow: Int = 0,

        @SerializedName("mini_live_show_in_chat")
        val miniLiveShowInChat: Int = 0,

        @SerializedName("exit_room_in_thread")
        val allowedExitInThread: Int = 0,

        @SerializedName("root_banner")
        val rootBanner: BannerRequestInterval? = null,

        @SerializedName("error_video_upload")
        val errorVideoUpload: Boolean? = null,

        @SerializedName("popup_switch")
        val popupSwitch: Boolean = false,

        @SerializedName("decoration_skip_mem")
        val decorationSkipMem: Boolean = false,

        @SerializedName("carriage_resource_config")
        val carriageConfig: CarriageConfig? = null,

        @SerializedName("atmosphere_effect_videos")
        var atmosphereEffectVideos: List<AnimationEffectResource>? = null,

        @SerializedName("join_effect_videos")
        var joinEffectVideos: List<AnimationEffectResource>? = null,

        @SerializedName("push_permission_guide")
        val pushPermissionGuide: PushPermissionGuideConfig,

        @SerializedName("auto_track")
        val autoTrack: AutoTrackConfig,

        @SerializedName("upload_trtc_log")
        val uploadTRTCLog: Long = 0,

        @SerializedName("upload_trtc_log_days")
        val uploadTRTCLogDays: Int = 0,

        @SerializedName("mv_level_config")
        val mvLevelConfig: MVLevelConfig,

        @SerializedName("default_sing_bg")
        val defaultSingBg: SingBgResource? = null,

        @SerializedName("wealth_hierarchy")
        val wealthHierarchy: GiftWealthHierarchyConfig? = null,

        @SerializedName("apng_mode")
        val apngMode: Int = 0,

        @SerializedName("poke_ws_config")
        val pokeWSConfig: WSConfig? = null,

        @SerializedName("ktv_level_new")
        val ktvLevelNew: HashMap<String, KtvLevelItemData>? = null,

        @SerializedName("ktv_level")
        val ktvLevel: HashMap<String, KtvLevelItemData>? = null,

        @SerializedName("reel_gift_reward")
        val reelGiftReward: HashMap<String, Int>? = null,

        @SerializedName("reel_gift_rates")
        val reelRates: List<Float>? = null,

        @SerializedName("function_use_instruction_config")
        val functionUseInstructionConfig: FunctionUseInstructionConfig? = null,

        @SerializedName("small_window_again_interval")
        val smallWindowAgainInterval: Int = 0,

        @SerializedName("enable_landscape_black")
        val enableLandscapeBlack: Boolean = false,

        @SerializedName("default_select_gift_id")
        val defaultSelectGiftId: Long = 0L,

        @SerializedName("mic_big_emoticons")
        val micBigEmoticons: PokeEmojiBeanWrapper? = null,

        @SerializedName("mic_big_emoticons_social")
        val socialMicBigEmoticons: PokeEmojiBeanWrapper? = null,

        @SerializedName("match_config")
        val matchConfig: MGConfig,

        @SerializedName("senyong_songs")
        val senyongSongs: List<SenyongSong>? = null,

        @SerializedName("ktv_match_open")
        val ktvMatchOpen: Int? = null,

        @SerializedName("bit_rate_config")
        val bitRateConfig: BitRateConfig? = null,

        @SerializedName("gold_purchase")
        val goldPurchase: GoldPurchaseConfig? = null,

        @SerializedName("exo_buffer_config")
        val exoBufferConfig: ExoBufferConfig? = null,

        @SerializedName("exo_use_cache")
        val exoUseCache: Boolean? = null,

        @SerializedName("default_fans_club_special_gift_id")
        val defaultFansClubSpecialGiftId: Long = 0L,

        @SerializedName("lounge_start_tabid")
        val loungeStartTabId: String? = null,

        @SerializedName("in_review")
        val inReview: Boolean = false,

        @SerializedName("avatar")
        val avatarConfig: AvatarConfig? = null
) {

  // Returns true only when all three checks pass. The null check lets Kotlin smart-cast
  // avatarConfig for the next two, and && stops early, so when avatarConfig is null the result is
  // false without calling isOpen(). Comparing avatarLive to true means any other value gives
  // false.
  fun avatarLiveAvailable(): Boolean =
          avatarConfig != null && avatarConfig.isOpen() && avatarConfig.avatarLive == true

  // The safe call with ?: false turns a missing avatarConfig into false, and && then skips
  // deviceNotSupportAvatarByScene, so the scene check runs only when the avatar section is open;
  // sence is passed through unchanged. Unlike avatarLiveAvailable, this check does not consult
  // avatarLive.
  fun avatarVersionAvailable(sence: String): Boolean =
          (avatarConfig?.isOpen() ?: false) && !deviceNotSupportAvatarByScene(sence)
}
