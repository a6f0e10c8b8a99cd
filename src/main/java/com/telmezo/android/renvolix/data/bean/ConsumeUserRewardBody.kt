/*
 * A request body that names a privilege by key, with an optional numeric id.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class ConsumeUserRewardBody(
    @SerializedName("privilege_key")
    val key: String,
    @SerializedName("priv_id")
    val priv_id: Int?
)
