/*
 * A Gson response body with a single Int "public" flag that defaults to 0.
 */
package com.telmezo.android.renvolix.live.data

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class LiveCheckPublicRangeResponse(
    /**
     * 是否公开
     */
    @SerializedName(value = "public") var `public`: Int = 0
)
