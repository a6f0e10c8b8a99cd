/*
 * Gson-mapped tab entry holding a title, a URL and begin and end times, every field nullable.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class WeeklyListTab(
    @SerializedName("title") val title: String?,
    @SerializedName("url") val url: String?,
    @SerializedName("begin_time") val beginTime: Long?,
    @SerializedName("end_time") val endTime: Long?
) {}
