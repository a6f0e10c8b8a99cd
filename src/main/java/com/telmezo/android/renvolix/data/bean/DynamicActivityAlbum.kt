/*
 * Gson-mapped holder for a nullable ImageInfo list read from "avatars".
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class DynamicActivityAlbum (
    @SerializedName("avatars")
    var avatars: List<ImageInfo>? = null
)
