/*
 * Holds one received-gift event decoded by Gson. Each SerializedName key maps to a property, such
 * as count to giftCount and is_box_gift to isTrafficGift.
 */
package com.telmezo.android.renvolix.liveroom.data

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.GiftExtra
import com.telmezo.android.renvolix.data.bean.User

/**
 * Only the first five fields lack defaults; the rest default to null, except isTrafficGift, which
 * defaults to false.
 */
data class LiveGiftReceive(
    @SerializedName("from_user") var fromUser: User,
    @SerializedName("to_user") var toUser: User,
    @SerializedName("gift_id") var giftId: Long,
    @SerializedName("count") var giftCount: Int,
    @SerializedName("group_id") var groupId: String,
    @SerializedName("is_summary") var isSummary: Boolean? = null,
    @SerializedName("extra") var extra: GiftExtra? = null,
    @SerializedName("ref_users") var userList: List<User>? = null,
    @SerializedName("effect_type") var effectType: Int? = null,
    @SerializedName("is_box_gift") var isTrafficGift: Boolean? = false
)
