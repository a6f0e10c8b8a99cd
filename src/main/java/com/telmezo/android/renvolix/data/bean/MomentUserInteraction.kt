/*
 * Wraps the server's "data" array of interaction entries; the list and any entry may be null.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class MomentUserInteraction(
    @SerializedName("data")
    val list: List<MomentUserInteractionData?>? = null
)
