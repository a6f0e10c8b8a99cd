/*
 * Gson-mapped counters that all default to zero except dailyQuota, which defaults to one when that
 * argument is omitted.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class WishCount(
    @SerializedName("mine") var mine: Int = 0,
    @SerializedName("to_me") var toMe: Int = 0,
    @SerializedName("by_me") var byMe: Int = 0,
    @SerializedName("daily_quota") var dailyQuota: Int = 1,
    @SerializedName("feed") var feed: Int = 0,
    @SerializedName("rec") var rec: Int = 0

)
