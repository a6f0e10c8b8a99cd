package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * <p> 黑名单 </p>
 */
data class BlackListUser(
    @SerializedName("user")
    var user: SimpleUser?
)
