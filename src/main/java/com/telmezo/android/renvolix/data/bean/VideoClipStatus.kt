package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * The state of a live highlight clip: expired, or already published as an MV.
 */
data class VideoClipStatus(
    @SerializedName("is_expired")
    val isExpired: Boolean = false,
    @SerializedName("is_published")
    val isPublished: Boolean = false
)
