/*
 * Gson request body that sends an optional return token under the user_return_token key.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class RegressRewardBody(
    @SerializedName("user_return_token")
    val token: String? = null
)
