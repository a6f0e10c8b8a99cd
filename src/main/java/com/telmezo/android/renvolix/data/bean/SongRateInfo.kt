/*
 * Gson-mapped rating state for a song: rated flags for normal and hq, both defaulting to true,
 * plus optional feedback items.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class SongRateInfo(
        @SerializedName("have_rated")
        var haveRated: Boolean? = true,
        @SerializedName("have_rated_hq")
        var haveRatedHq: Boolean? = true,
        @SerializedName("feedback_items")
        var feedbackItems: List<SongFeedBackReportItem>? = null
)
