/*
 * Gson-mapped banner with description, image and open URL; every field is nullable and defaults to
 * null.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class BannerData(
        @SerializedName("description")
        var description: String? = null,
        @SerializedName("image")
        var image: ImageInfo? = null,
        @SerializedName("open_url")
        var openUrl: String? = null
)
