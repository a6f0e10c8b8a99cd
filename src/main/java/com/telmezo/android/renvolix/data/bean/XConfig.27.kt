/*
 * Gson-mapped configuration holders whose snake_case JSON keys map through @SerializedName onto
 * Kotlin properties. Every constructor parameter has a default, so Kotlin also emits a no-argument
 * constructor, and a key absent from the JSON keeps its declared default.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App

// Nested configuration data holders: polling intervals, popularity refresh intervals, preview
// settings, profile banner and info settings, publish reward guide and pull timeouts.
class XConfig {

    /**
     * Only songEntry has a non-null default (30). The other intervals stay null when absent, so
     * callers must handle a missing value themselves.
     */
    data class PollingInterval(
            @SerializedName("match_vip_gift_broadcast")
            val matchVipGiftBroadcast: Long? = null,
            @SerializedName("message_summary")
            val messageSummary: Long? = null,
            @SerializedName("status_unread")
            val statusUnread: Long? = null,
            @SerializedName("song_entry")
            val songEntry: Long = 30L
    )

    /**
     * The day default 15 * 60 * 1000L evaluates to 900000, the same scale as the 15000 and 5000
     * defaults.
     */
    data class PopularityRank(
            @SerializedName("day_refresh_interval")
            val dayRefreshInterval: Long = 15 * 60 * 1000L,
            @SerializedName("realtime_refresh_interval")
            val realtimeRefreshInterval: Long = 15000,
            @SerializedName("friend_roll_interval")
            val friendRollInterval: Long = 5000
    )

    /**
     * preVoice and preMusic are var, so the two 0.5f levels can be changed after parsing.
     */
    data class PreviewConfig(
            @SerializedName("ai_effect_enabled")
            val ai_effect_enabled: Int? = 0,
            @SerializedName("voice")
            var preVoice: Float = 0.5f,
            @SerializedName("music")
            var preMusic: Float = 0.5f
    )

    data class ProfileBannerConfig(
            @SerializedName("title")
            val title: String? = null,
            @SerializedName("description")
            val description: String? = null,
            @SerializedName("open_url")
            val openUrl: String? = null,
            @SerializedName("version")
            val version: String? = null,
            @SerializedName("tag")
            val tag: String? = null
    ) {
        /**
         * Resolved on every access through App.context. Only a null description falls back to the
         * resource string; an empty string is returned as is. titleText works the same way.
         */
        val descText: String
            get() = description ?: App.context.getString(R.string.Vip_VipSlogan)

        val titleText: String
            get() = title ?: App.context.getString(R.string.Vip_VipName)
    }

    data class ProfileInfoConfig(
            @SerializedName("max_custom_tags_count")
            val maxCustomTagsCount: Int? = 7
    )

    /**
     * showPeriod defaults to 5, while the title, icon and size fields default to null.
     */
    data class PublishRewardGuide(
            @SerializedName("title")
            val title: String? = null,
            @SerializedName("description")
            val description: String? = null,
            @SerializedName("reward_icon")
            val rewardIcon: String? = null,
            @SerializedName("icon_width")
            val iconWidth: Int? = null,
            @SerializedName("icon_height")
            val iconHeight: Int? = null,
            @SerializedName("show_period")
            val showPeriod: Int? = 5
    )

    /**
     * Plain Int defaults: 15 for pullTimeout and 600 for pullStayReportInterval.
     */
    data class PullConfig(
            @SerializedName("pull_timeout")
            val pullTimeout: Int = 15,
            @SerializedName("pull_stay_report_interval")
            val pullStayReportInterval: Int = 600
    )
}
