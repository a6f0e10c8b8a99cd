/*
 * Wraps one page of room users plus mic users, counts and pagination, as parsed by Gson.
 */
package com.telmezo.android.renvolix.liveroom.data

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.Pagination

/**
 * All fields are nullable and default to null; items and pagination are var, so callers can
 * replace them after parsing.
 */
data class KtvUserListResponse(
    @SerializedName("items") var items: List<RoomUser>? = null,
    @SerializedName("chat_mic_users") val chatMicUsers: List<RoomUser>? = null,
    @SerializedName("count") val count: KtvUserListCount? = null,
    @SerializedName("pagination") var pagination: Pagination? = null,
    @SerializedName("member_tag") val memberTag: String? = null,
    @SerializedName("is_white_uid") val isWhiteUid: Boolean? = null
)
