/*
 * Holds one page of songs for a guide, with Gson mapping each snake_case JSON key onto the
 * matching field.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * When a key is missing, its field keeps its default: null, or false for hasMore.
 */
data class MvGuidesSkillSongs(
    @SerializedName("songs") var songs: List<Song>? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("guide_type") var guideType: Int? = null,
    @SerializedName("guide_type_name") var guideTypeName: String? = null,
    @SerializedName("has_more") var hasMore: Boolean = false,
    @SerializedName("pagination") var pagination: Pagination? = null
)
