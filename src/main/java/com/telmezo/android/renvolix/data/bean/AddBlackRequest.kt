/*
 * Gson-mapped blacklist request body carrying a target uid, an optional uid list, a reason, a
 * refer value and an optional target id.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class AddBlackRequest(
    @SerializedName("to_uid") var toUid: String = "",
    @SerializedName("reason") var reason: String = "",
    @SerializedName("to_uids") var uidList: List<String>? = null,
    @SerializedName("refer") var refer: String = "",
    @SerializedName("target_id") var targetId: Long? = null
)
