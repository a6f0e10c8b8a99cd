/*
 * Request body that Gson serializes to send a gift, with group, gift, refer, target user and
 * target ids.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * All six fields are non-null, and Gson writes each one under the snake_case name in its
 * SerializedName.
 */
data class SendOkeRequest(@SerializedName("group_id") val groupId: String,
                          @SerializedName("gift_id") val giftId: Long,
                          @SerializedName("refer") val refer: String,
                          @SerializedName("t_uid") val tUid: String,
                          @SerializedName("target_id") val targetId: String,
                          @SerializedName("target_nid") val targetNId: Long)
