/*
 * Gson-mapped record of one past login: device and account ids, platform ids and names, login time
 * in seconds and an optional nested User.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, mutable and null by default, so Gson leaves absent keys null and
 * callers must check each one.
 */
data class LoginHistory(
        @SerializedName("unique_device_id")
        var uniqueDeviceId: String? = null,

        @SerializedName("uid")
        var uid: String? = null,

        @SerializedName("platform")
        var platform: Int? = null,

        @SerializedName("platform_uid")
        var platformUid: String? = null,

        @SerializedName("screen_name")
        var screenName: String? = null,

        @SerializedName("login_time_in_secs")
        var loginTimeInSec: Long? = null,

        @SerializedName("user")
        var user: User? = null,

        @SerializedName("platform_screen_name")
        var platformScreenName: String? = null
)
