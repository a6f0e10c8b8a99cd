/*
 * Gson-mapped single banner entry holding its image, target link, an integer show flag and an
 * extra log string from the server.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class ActivityBannerItem(
        @SerializedName("image")
        val image: ImageInfo? = null,
        @SerializedName("open_url")
        val openUrl: String? = null,
        @SerializedName("is_show")
        val isShow:Int  = 0,
        @SerializedName("log_extra")
        val serverLogExtra: String? = null
)
