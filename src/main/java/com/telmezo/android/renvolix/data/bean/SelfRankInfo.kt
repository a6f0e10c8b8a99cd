package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class SelfRankInfo(
    @SerializedName(value = "text") val rankStr: String? = null,
    @SerializedName(value = "mv") val mv: MV? = null,
    @SerializedName(value = "on_rank") val isOnRank: Boolean? = false,
    @SerializedName(value = "rank") val rank: Int = 0) {
    /** isEmpty(), for the callers that read it as a property. */
    val isEmpty
        @JvmName("isEmptyValue") get() = isEmpty()

    /**
     * Empty depends only on mv: text, on_rank and rank are ignored, so rank 0 alone is not empty.
     */
    fun isEmpty() = mv == null
}
