/*
 * Describes one recommendation entry as Gson reads it from JSON: a numeric type, a URL to open,
 * titles, an image and optional string extras.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class RecItem(
        @SerializedName("type") var type: Int = 0,
        @SerializedName("open_url") var openUrl: String?,
        @SerializedName("title") var title: String?,
        @SerializedName("sub_title") var subTitle: String?,
        @SerializedName("image") var image: ImageInfo?,
        @SerializedName("extra") var extra: HashMap<String, String>? = null
)
