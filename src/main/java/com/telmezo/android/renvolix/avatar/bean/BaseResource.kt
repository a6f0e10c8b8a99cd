/*
 * Base Gson model for a downloadable resource, with a generic URL, an Android URL and a min/max
 * app version range. It picks which URL to download and names the local file after that URL.
 */
package com.telmezo.android.renvolix.avatar.bean

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.utils.HashUtil

open class BaseResource(
        @SerializedName("url")
        var url: String? = null,
        @SerializedName("android_url")
        var androidUrl: String = "",
        @SerializedName("min_version")
        var appMinVersion: String? = null,
        @SerializedName("max_version")
        var appMaxVersion: String? = null
) {
    /**
     * Uses url unless it is null or blank, in which case it falls back to androidUrl. Example: url
     * "  " returns androidUrl.
     */
    fun getDownloadUrl(): String? = if (!url.isNullOrBlank()) url else androidUrl

    /**
     * The local file name is HashUtil.md5 of the chosen download URL, so both URL fields resolving
     * to the same address give the same file name.
     */
    fun getLocalFileName(): String = HashUtil.md5(getDownloadUrl())
}
