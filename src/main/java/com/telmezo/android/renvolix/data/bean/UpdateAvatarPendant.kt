/*
 * Request body identifying an avatar pendant.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * Only id is required. privId defaults to 0L and source to an empty string.
 */
data class UpdateAvatarPendant(
    val id: Long,
    @SerializedName("priv_id")
    val privId: Long = 0L,
    val source: String = ""
)
