/*
 * Carries the access and visitor counters sent with a message list, mapped by Gson.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * Access counts default to 0, but visitor counts default to null, so an unset visitor count
 * differs from zero.
 */
data class MessageListExtra(@SerializedName("access_current_count") var accessCurrentCount: Int = 0,
                            @SerializedName("access_total_count") var accessTotalCount: Int = 0,
                            @SerializedName("visitor_current_count") var visitorCurrentCount: Int? = null,
                            @SerializedName("visitor_total_count") var visitorTotalCount: Int? = null)
