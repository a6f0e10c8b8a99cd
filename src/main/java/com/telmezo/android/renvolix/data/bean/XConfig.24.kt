/*
 * Holds the remote configuration parsed by Gson. XConfig groups optional sections under snake_case
 * JSON keys. Its nested types add small helpers: LoungeRush tests the device clock against an hour
 * range, MVLevelConfig sends a coin total to one tier callback, and MvBackgroundData turns missing
 * URL data into empty values while staying Parcelable. Every constructor parameter has a default,
 * so Kotlin generates a no-argument constructor, and Gson can leave defaults in place for keys the
 * JSON omits.
 */
package com.telmezo.android.renvolix.data.bean

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import java.util.Calendar

/**
 * Each property is read from the key in its SerializedName annotation, not from its property name.
 * The ads property has no annotation, so Gson reads it from the key "ads".
 */
@Keep
data class XConfig(
    @SerializedName("room_config")
    val roomConfig: RoomConfig? = null,
    @SerializedName("cpu_info")
    val cpuInfo: CpuInfo? = null,
    @SerializedName("permission")
    val permission: Permission? = null,
    @SerializedName("live_config")
    val liveConfig: LiveConfig? = null,
    @SerializedName("enable_room_extension")
    val enableRoomExtension: Boolean? = null,
    @SerializedName("loop_from_coins")
    val mLoungeInviteIntervalSecs: Float? = null,
    @SerializedName("loop_start_in_minutes")
    val mLoungeInviteLoopMin: Long? = null,
    @SerializedName("small_enter_loop_from_coins")
    val mLoungeInviteLimit: Int? = null,
    @SerializedName("lounge_rush_config")
    val mLoungeRushConfig: LoungeRush? = null,
    @SerializedName("ip_info")
    val mIpInfo: IpInfo? = null,
    @SerializedName("player_match_frame")
    val mLiveFrameConfig: LiveFrameConfig? = null,
    @SerializedName("member_card_bg")
    private val _mVipCardMap: MutableMap<String, VipCard?>? = null,
    @SerializedName("mv_level_config")
    val mMvLevelConfig: MVLevelConfig = MVLevelConfig(),
    @SerializedName("member_config")
    val memberConfig: MemberConfig? = null,
    @SerializedName("shelf_config")
    val shelfConfig: ShelfConfig? = null,

    val ads: ConfigAds? = null
) {

    data class LoungeInvite(
        @SerializedName("content")
        val content: String? = null,
        @SerializedName("start_time")
        val startTime: Long? = null,
        @SerializedName("end_time")
        val endTime: Long? = null,
        @SerializedName("id")
        val id: String? = null
    )

    data class LoungeInviteHistoryId(
        var data: List<String>? = null
    )

    data class LoungeRush(
        @SerializedName("start_hour")
        var startHour: Int,
        @SerializedName("end_hour")
        var endHour: Int
    ) {
        // Both bounds are inclusive hours of the day
        fun isInRush(): Boolean {
            // Calendar.getInstance() uses the device's default time zone, and HOUR_OF_DAY runs
            // from 0 to 23.
            val currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
            // For startHour 20 and endHour 22, the hours 20, 21 and 22 return true and hour 23
            // returns false.
            return currentHour >= startHour && currentHour <= endHour
        }
    }

    @Keep
    data class MVLevelConfig(
        @SerializedName("diamond")
        val diamond: Long = 1000L,
        @SerializedName("gold")
        val gold: Long = 500L,
        @SerializedName("silver")
        val silver: Long = 100L,
        @SerializedName("crystal")
        val crystal: Long = 15L,
        @SerializedName("enable_open_mv_level_list")
        val enableOpenMvLevelList: Boolean = false,
        @SerializedName("night_mv_detail_bg")
        val nightMvDetailBg: MvBackgroundData? = null,
        @SerializedName("light_mv_detail_bg")
        val lightMvDetailBg: MvBackgroundData? = null
    ) {
        /**
         * Runs exactly one callback: the one for the highest threshold the coin total reaches.
         * With the default thresholds, 600 coins runs goldCallback and 14 coins runs
         * normalCallback.
         */
        fun checkCoinLevel(
            coin: Long?,
            diamondCallback: (() -> Unit)? = null,
            goldCallback: (() -> Unit)? = null,
            silverCallback: (() -> Unit)? = null,
            crystalCallback: (() -> Unit)? = null,
            normalCallback: (() -> Unit)
        ) {
            // A null coin count is treated like a total below every threshold.
            if (coin == null) normalCallback.invoke()
            else when {
                // The branches are checked from diamond downward, and the first match wins. If the
                // configured thresholds are not in descending order, a lower tier can hide a
                // higher one.
                coin >= diamond -> {
                    // run returns the callback's Unit result, which is non-null, so the elvis
                    // branch fires only when this callback is null. A missing tier callback falls
                    // back to normalCallback, not to the next lower tier.
                    diamondCallback?.run {
                        invoke()
                    } ?: normalCallback.invoke()
                }

                coin >= gold -> {
                    goldCallback?.run {
                        invoke()
                    } ?: normalCallback.invoke()
                }

                coin >= silver -> {
                    silverCallback?.run {
                        invoke()
                    } ?: normalCallback.invoke()
                }

                coin >= crystal -> {
                    crystalCallback?.run {
                        invoke()
                    } ?: normalCallback.invoke()
                }

                else -> normalCallback.invoke()
            }
        }

    }

    @Parcelize
    @Keep
    data class MvBackgroundData(
        @SerializedName("bg_url")
        private val _bgImageUrls: List<String>? = null,
        @SerializedName("bg_dark_url")
        private val _darkBgImageUrl: String? = null
    ) : Parcelable {
        /**
         * The delegate field is transient, so Gson skips it, and it is ignored on parcel. The
         * value is rebuilt on first access from the private constructor fields, with an empty list
         * as the fallback.
         */
        @IgnoredOnParcel
        @delegate:Transient
        val bgImageUrls by lazy { _bgImageUrls ?: listOf() }
        @IgnoredOnParcel
        @delegate:Transient
        val darkBgImageUrl by lazy { _darkBgImageUrl ?: "" }
    }

    @Keep
    data class MemberDayTime(
        @SerializedName("start_time")
        val startTime: Long? = null,
        @SerializedName("end_time")
        val endTime: Long? = null,
        @SerializedName("is_active")
        val isActive: Boolean? = null
    )
}
