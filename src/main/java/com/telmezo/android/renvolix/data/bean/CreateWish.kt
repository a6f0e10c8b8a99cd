/*
 * Gson-mapped request body for creating a wish. songId, toUid and toVisible may be null, and
 * toVisible defaults to null.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class CreateWish(
    @SerializedName("content")var content: String,
    @SerializedName("song_id")var songId: Long?,
    @SerializedName("to_uid")var toUid: String?,
    @SerializedName("type")var type: Int,
    @SerializedName("to_visible")var toVisible: Int? = null
)
