/*
 * JSON request body for sing challenge resurrection, with a nullable level and a required
 * resurrection type.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class SingChallengeResurrectionRequestBody(
        @SerializedName("level") var level: Int?,
        @SerializedName("resurrection_type") var resurrectionType: Int
)
