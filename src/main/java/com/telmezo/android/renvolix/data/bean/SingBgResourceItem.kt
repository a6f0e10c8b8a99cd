/*
 * Pairs one background record with a type tag as one list element.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class SingBgResourceItem(
    @SerializedName("type")
    val type: Int? = null,
    @SerializedName("data")
    val data: SingBgResource? = null
)
