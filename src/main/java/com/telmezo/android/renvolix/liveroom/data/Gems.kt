/*
 * Gson-mapped nullable Long totals; every field defaults to 0, so all arguments are optional.
 */
package com.telmezo.android.renvolix.liveroom.data

import com.google.gson.annotations.SerializedName

data class Gems(
    @SerializedName("total")
    var total: Long? = 0,
    @SerializedName("owner")
    var owner: Long? = 0,
    @SerializedName("reward")
    var reward: Long? = 0
)
