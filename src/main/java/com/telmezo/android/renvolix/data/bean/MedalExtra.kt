/*
 * Gson model for extra medal data: a band name, its users, copy-writer text and an image URL, all
 * nullable.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class MedalExtra(
    @SerializedName("band_name")
    var bandName: String? = null,
    @SerializedName("band_user")
    var bandUser: List<User>? = null,
    @SerializedName("copy_writer")
    var copyWriter: String? = null,
    @SerializedName("img_url")
    var imgUrl: String? = null
)
