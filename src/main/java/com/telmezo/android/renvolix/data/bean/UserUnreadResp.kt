package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * The user's unread counts, by the keys asked for: avatar fragments and moments.
 */
data class UserUnreadResp(
    @SerializedName("general_fragment_num")
    val generalFragmentNum: Int? = null,
    @SerializedName("moment")
    val moment: Int? = null
)
