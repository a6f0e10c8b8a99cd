package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * Both fields default to -1 so that a missing or unparsed value fails isValid.
 */
data class GiftRankInfo(
    @SerializedName("cur_rank") var curRank: Int = -1,
    @SerializedName("rise") var rise: Int = -1
) {
    var mvId: String? = null

    /** isValid(), for the callers that read it as a property. */
    val isValid: Boolean
        @JvmName("isValidValue") get() = isValid()

    /**
     * Zero counts as valid for both rank and rise; only negative values are rejected.
     */
    fun isValid(): Boolean {
        return curRank >= 0 && rise >= 0
    }
}
