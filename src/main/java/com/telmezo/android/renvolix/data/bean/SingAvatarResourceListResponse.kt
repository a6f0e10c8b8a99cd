/*
 * Holds the avatar list, read from the JSON key has_v2, and is null when that key is absent.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class SingAvatarResourceListResponse(
    @SerializedName("has_v2")
    val list: List<SingAvatarResourceItem>? = null
)
