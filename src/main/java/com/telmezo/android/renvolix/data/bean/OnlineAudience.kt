/*
 * Gson model of one online audience entry, with its duration, seat level, relation code and live
 * start value, plus a nullable uid and user.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class OnlineAudience(
  @SerializedName("duration") var duration: Long,
  @SerializedName("seat_level") var seatLevel: Int,
  @SerializedName("uid") var uid: String?,
  @SerializedName("relation") var relation: Int,
  @SerializedName("user") var user: User?,
  @SerializedName("live_start") var liveStart: Long
)
