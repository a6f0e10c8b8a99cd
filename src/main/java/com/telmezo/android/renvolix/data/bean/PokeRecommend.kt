/*
 * Gson model of a recommendation, holding its user, text, image, count kept as a string, and url.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class PokeRecommend (
    @SerializedName(value = "user")
    val user: User? = null,
    @SerializedName(value = "content")
    var content: String?,
    @SerializedName(value = "img")
    var image: ImageInfo?,
    @SerializedName(value = "count")
    var recommendNumber: String?,
    @SerializedName(value = "url")
    var url: String,
) {
    /**
     * createTime is declared in the class body rather than the constructor, so equals, hashCode,
     * copy and toString ignore it.
     */
    var createTime: Long?  = 0L
}
