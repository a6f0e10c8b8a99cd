/*
 * Immutable song detail banner: title, text, expiry number, and a regular and a discount image.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * All fields are nullable, defaulting to null.
 */
data class SongDetailBannerBean(
        @SerializedName("title") val title: String? = null,
        @SerializedName("text") val text: String? = null,
        @SerializedName("expire") val expire: Long? = null,
        @SerializedName("image") val image: ImageInfo? = null,
        @SerializedName("discount_image") val discountImage: ImageInfo? = null
)
