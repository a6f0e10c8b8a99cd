/*
 * Wraps a single MV id for Gson under key mv_id.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class MvRewardBody(
    @SerializedName("mv_id")
    var mvId: Long? = null
)
