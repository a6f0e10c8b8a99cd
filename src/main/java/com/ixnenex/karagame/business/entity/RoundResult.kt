package com.ixnenex.karagame.business.entity

import com.google.gson.annotations.SerializedName

/** How the singer of a round did: the score that the server gave his take and whether it passed. */
data class RoundResult(
    @SerializedName("uid") var uid: String? = null,
    @SerializedName("score") var score: Int = 0,
    @SerializedName("success") var success: Boolean? = null,
    @SerializedName("failed") var failed: Boolean? = null
)
