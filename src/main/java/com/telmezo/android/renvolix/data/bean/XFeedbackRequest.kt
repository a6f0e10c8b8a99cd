/*
 * Carries the feedback a user submits, serialized by Gson under snake_case keys. Every field is
 * mutable and has a default, so an instance can start empty and be filled step by step.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class XFeedbackRequest(
        @SerializedName("feedback_options") var feedback_options: List<XSubFeedbackRequest>? = null,
        @SerializedName("artist") var artist: String = "",
        @SerializedName("song_name") var song_name: String = "",
        @SerializedName("song_id") var song_id: Long? = null,
        @SerializedName("other") var other: String? = "",
        @SerializedName("is_hq") var is_hq: Int? = 0,
        @SerializedName("mix_type") var mix_type: Int? = 0
)
