/*
 * Gson-mapped user and open URL, which generateMatchActivityView renders into a child view.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class FeedMatchFollow(
    @SerializedName("user")
    var user: User? = null,
    @SerializedName("open_url")
    var openUrl: String? = null
)
