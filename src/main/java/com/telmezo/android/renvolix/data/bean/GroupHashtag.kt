/*
 * A titled group of hashtags; the JSON key tag_group_title fills tagGroup, and tags holds the
 * entries.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class GroupHashtag(
        @SerializedName("tag_group_title")
        var tagGroup: String? = null,
        @SerializedName("tags")
        var tags: List<Hashtag>? = null
)
