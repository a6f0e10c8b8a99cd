/*
 * Gson maps a reward entry of number, status, type and optional text. The three integers stay 0
 * when the JSON omits them.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class RewardLogin(
        @SerializedName("number")
        var number: Int = 0,
        @SerializedName("status")
        var status: Int = 0,
        @SerializedName("type")
        var type: Int = 0,
        @SerializedName("text")
        var text: String? = null
)
