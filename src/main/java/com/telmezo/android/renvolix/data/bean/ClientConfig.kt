/*
 * Holds client configuration read from JSON, with each key given by Gson's @SerializedName, plus a
 * flag recording whether the values came online. activityTurnOn checks whether a named popup's
 * time window contains the current epoch second. getMomentListUrl picks one of two moment list
 * paths from newMomentList. createDefaultConfig builds a fallback instance with fresh nested
 * config objects.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class ClientConfig(
        @SerializedName("should_display_monster_box")
        var shouldDisplayMonsterBox: Int? = 0,

        @SerializedName("monster_box_request_threshold_time")
        var monsterBoxRequestThresholdTime: Int? = 5,

        @SerializedName("song")
        var songConfig: SongConfig = SongConfig(),

        @SerializedName("popups")
        var popupConfigList: List<PopupConfig>?,

        @SerializedName("e_flags")
        var eFlags: String,

        @SerializedName("share")
        var shareConfig: ShareConfig,

        @SerializedName("tip")
        var tipConfig: TipConfig,

        @SerializedName("match")
        var matchConfig: MatchConfig?,

        @SerializedName("sample_audio")
        var sampleAudio: Int = 0,

        @SerializedName("search")
        var searchConfig: SearchConfig?,

        @SerializedName("canary")
        var canary: Canary?,

        @SerializedName("threshold")
        var threshold: ThresholdConfig?,

        @SerializedName("websocket")
        var webSocket: WebSocketConfig,

        @SerializedName("follow_tip_delay_millis")
        var followTipDelayMillis: Long = 10000L,

        @SerializedName("install_questionnaire")
        val installQuestionnaire: InstallQuestionnaire? = null,

        @SerializedName("new_moment_list")
        var newMomentList: Int? = 0,

        @SerializedName("shows_feed_portrayal_picker")
        var showFeedPortrayalPicker: Boolean = false,

        @SerializedName("udid_ctime")
        var udidTime: Int? = 0,

        @SerializedName("user_return_token")
        var userReturnToken: String? = null
) {
    // Declared in the body rather than the constructor, so the data class leaves it out of equals,
    // hashCode, toString and copy, and a copy starts at false.
    var isOnlineConfig = false

    /** isOnlineConfig under the name that ConfigManager sets. */
    var onlineConfig: Boolean
        get() = isOnlineConfig
        // The JVM setter for isOnlineConfig is already named setOnlineConfig, so this setter needs
        // another JVM name to avoid a signature clash.
        @JvmName("setOnlineConfigValue") set(value) {
            isOnlineConfig = value
        }

    // True if a popup with this name is currently inside its active time window (in seconds).
    fun activityTurnOn (activityName: String): Boolean {
        // A null or empty popup list skips the loop and returns false.
        popupConfigList?.run {
            if (size != 0) {
                // Whole seconds since the epoch, truncated by integer division, to compare with
                // start_data and end_data.
                val now = System.currentTimeMillis() / 1000
                popupConfigList?.forEach {
                    if (it.name == activityName) {
                        val start = it.start_data
                        val end = it.end_data
                        // Adding one makes the start exclusive, so the window is start < now <
                        // end; with start 100 and end 200, now 100 and now 200 give false, and now
                        // 101 gives true.
                        val start_real = start + 1L

                        // With duplicate names, any matching entry inside its window returns true.
                        if (now < end && start_real <= now)
                            return true

                    }
                }
            }
        }
        return false
    }

    fun getMomentListUrl(): String {
        // A null newMomentList, or any value other than 1, gives the /api path.
        return if (newMomentList == 1) {
            "/x/moment/list"
        } else {
            "/api/moment/list"
        }
    }

    companion object {
        const val LOGIN_STYLE_DEFAULT = 1
        const val LOGIN_STYLE_NO_CLOSE = 2
        const val LOGIN_STYLE_NO_CLOSE_AND_AUTO = 3

        const val BILLING_VERSION_NULL = -1
        const val BILLING_VERSION_DEFAULT = 0
        const val BILLING_VERSION_SUPPORT_GCP = 1

        /** createDefaultConfig() under the name that ConfigManager uses. */
        fun default(): ClientConfig = createDefaultConfig()

        /**
         * The fifteen positional arguments fill the parameters in declaration order; the last four
         * (newMomentList, showFeedPortrayalPicker, udidTime, userReturnToken) keep their defaults
         * of 0, false, 0 and null.
         */
        fun createDefaultConfig(): ClientConfig {
            return ClientConfig(
                    0,
                    5,
                    SongConfig(),
                    null,
                    "",
                    ShareConfig(),
                    TipConfig(null),
                    MatchConfig(),
                    0,
                    SearchConfig(),
                    Canary(),
                    ThresholdConfig(),
                    WebSocketConfig(),
                    10000L,
                    InstallQuestionnaire()
            )
        }
    }
}
