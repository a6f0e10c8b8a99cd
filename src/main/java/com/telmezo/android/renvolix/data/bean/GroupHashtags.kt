/*
 * Wraps the group_hashtags JSON array as a nullable list of GroupHashtag.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class GroupHashtags(
        @SerializedName("group_hashtags")
        var groupHashtags: List<GroupHashtag>? = null
)
