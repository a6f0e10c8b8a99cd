/*
 * Wraps the interest list so Gson serializes it under the interests key.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class UserInterestsRequest(
    @SerializedName("interests") var interests: List<UserInterests>
)
