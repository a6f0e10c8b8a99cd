/*
 * Gson-mapped record of one action taken on an intimate invite; all six fields are declared
 * non-null, with snake_case JSON keys mapped to camelCase.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class DealWithIntimateInvite(
    val cid: String,
    @SerializedName("msg_id")
    val msgId: String,
    @SerializedName("from_uid")
    val fromUid: String,
    @SerializedName("relation_type")
    val relationType: Int,
    val timestamp: Long,
    @SerializedName("action_type")
    val actionType: Int
)
