/*
 * Gson-mapped holder for an optional reward ad and privilege list; either may be null.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class UserRewards(
        @SerializedName("ad")
        var ad: RewardAdData? = null,
        @SerializedName("privilege")
        val privileges: List<UserPrivilegeData>? = null
)
