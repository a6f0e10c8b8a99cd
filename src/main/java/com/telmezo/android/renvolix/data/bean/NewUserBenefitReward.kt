/*
 * Payload for benefits of type "normal", holding one optional url.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class NewUserBenefitReward(
    @SerializedName("url")
    val url: String? = null
)
