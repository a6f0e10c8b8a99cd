/*
 * One relay entry, holding the user involved and the ctime value sent with it.
 */
package com.telmezo.android.renvolix.liveroom.data

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.User

data class RelayItem(
        @SerializedName("user")
        var user: User?,
        @SerializedName("ctime")
        var ctime: Long?
)
