/*
 * Gson target for one page of hashtags, with pagination and a preferred tag id; absent keys stay
 * null.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class MvHashTagsResponse(
        @SerializedName("hashtags")
        var hashtags: List<MvHashTag>? = null,
        @SerializedName("pagination")
        var pagination: Pagination? = null,
        @SerializedName("prefer_tag_id")
        var preferTagId: Long? = null
)
