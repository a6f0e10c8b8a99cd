/*
 * Gson-mapped page of recommendation items with pagination and integer flags.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * refreshFlag defaults to 1 and hasMore to 0; unreadCount reads the moment_unread key.
 */
data class RecommendData(
    @SerializedName("items") var items: List<RecommendItem>? = null,
    @SerializedName("pagination") var pagination: Pagination? = null,
    @SerializedName("refresh_flag") var refreshFlag: Int = 1,
    @SerializedName("has_more") var hasMore: Int = 0,
    @SerializedName("moment_unread") var unreadCount: Int? = 0
)
