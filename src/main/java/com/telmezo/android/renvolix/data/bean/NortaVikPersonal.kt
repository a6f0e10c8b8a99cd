/*
 * Gson-mapped personal standing: the user, today's and this month's rank, win and like counts with
 * unread likes, and URLs for each rank view.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so callers must handle keys missing from the JSON.
 */
data class NortaVikPersonal(
    @SerializedName("user") val user: User? = null,
    @SerializedName("rank_today") val rankToday: Int? = null,
    @SerializedName("rank_month") val rankMonth: Int? = null,
    @SerializedName("num_win") val numWin: Int? = null,
    @SerializedName("num_like") val numLike: Int? = null,
    @SerializedName("rank_open_url") val rankOpenUrl: String? = null,
    @SerializedName("rank_today_open_url") val rankTodayOpenUrl: String? = null,
    @SerializedName("rank_month_open_url") val rankMonthOpenUrl: String? = null,
    @SerializedName("num_like_unread") val numLikeUnread: Int? = null
)
