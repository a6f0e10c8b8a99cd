/*
 * Gson-mapped record of one share invitation between two users, holding both ids and profiles, a
 * numeric status and the share's start and end times.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class ShareInvitation(
    @SerializedName("sub_id") var subId: String? = null,
    @SerializedName("uid") var uid: String? = null,
    @SerializedName("to_uid") var toUid: String? = null,
    @SerializedName("status") var status: Int? = null,
    @SerializedName("user") var user: User? = null,
    @SerializedName("to_user") var toUser: User? = null,
    @SerializedName("share_s") var shareStartTime: Long? = null,
    @SerializedName("share_e") var shareEndTime: Long? = null
)
