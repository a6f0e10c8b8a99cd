/*
 * Request body for starting a song challenge: a level string plus free-form JSON general
 * parameters.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

data class SongChallengeStartRequestBody(
        @SerializedName("level") var level: String? = "",
        @SerializedName("general_params") var params: JsonObject? = null
)
