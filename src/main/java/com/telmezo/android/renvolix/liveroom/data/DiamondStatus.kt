/*
 * Gson-mapped entry of a DiamondList, pairing a User with an integer status, index and ctime read
 * from the JSON.
 */
package com.telmezo.android.renvolix.liveroom.data

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.User

data class DiamondStatus(
        @SerializedName("user")
        var user: User,
        @SerializedName("status")
        var status: Int,
        @SerializedName("index")
        var index: Int,
        @SerializedName("ctime")
        var ctime: Int
)
