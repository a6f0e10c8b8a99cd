/*
 * Gson model of one tag search page: the result list under "list", a tag setting and pagination,
 * each defaulting to null.
 */
package com.telmezo.android.renvolix.section.ktv.home

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.Pagination

@Keep
data class TagSearchResponse(
        @SerializedName("list")
        val items: List<TagSearchItem>? = null,
        @SerializedName("tag_setting")
        val tagSetting: TagSetting? = null,
        @SerializedName("pagination")
        val pagination: Pagination? = null
)
