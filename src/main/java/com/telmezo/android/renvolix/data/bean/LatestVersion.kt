/*
 * Gson model pairing an Android version code, default 0, with an optional iOS version string.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class LatestVersion(
    @SerializedName("android_version_code")
    val androidVersionCode: Int = 0,
    @SerializedName("ios_version")
    val iOSVersion: String? = null,
)
