/*
 * One page of gift history messages plus filter options. hasMore defaults to 1 and extraInfo to
 * null.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class GiftHistoryResponse(
    @SerializedName("msg_array")
    var list: List<Message>?,
    @SerializedName("filter_options")
    var filterOptions: List<GiftHistoryFilterOption>?,
    @SerializedName("has_more")
    var hasMore: Int = 1,
    @SerializedName("extra_info")
    var extraInfo: MessageListExtra? = null
)
