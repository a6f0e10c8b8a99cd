/*
 * Gson-mapped extra details for a home entry: its description, info items, new and hot flags, and
 * online count.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * The nullable Int fields keep an absent activity_enabled or current_online apart from zero.
 */
data class SongHomeEntryExtra(
    @SerializedName("desc") var desc: String? = null,
    @SerializedName("info") var info: List<SongHomeEntryExtraInfo>? = null,

    @SerializedName("activity_enabled") var activityEnabled: Int? = null,
    @SerializedName("is_new") var isNew: Boolean = false,
    @SerializedName("is_hot") var isHot: Boolean = false,
    @SerializedName("current_online") var currentOnline: Int? = null

)
