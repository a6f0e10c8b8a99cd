/*
 * Gson model for threshold settings. If the upload_failed_retry_times key is missing, the retry
 * count keeps its default of three.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class ThresholdConfig(
    @SerializedName("rating")
    var rating: RatingConfig? = null,
    @SerializedName("upload_failed_retry_times")
    var uploadFailedRetryTimes: Int = 3
)
