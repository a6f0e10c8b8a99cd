/*
 * Wraps a list of SongFeedBackReportItem entries, which Gson maps from the JSON key new_feedback.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class SongUserRateResponse(
        @SerializedName("new_feedback")
        var feedbacks: MutableList<SongFeedBackReportItem>? = null
)
