/*
 * Gson-mapped blacklist response echoing the target user id and the reason.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class AddBlackListResp(
    @SerializedName("to_uid") var toUid: String? = null,
    @SerializedName("reason") var reason: String? = null
)
