/*
 * Holds rating thresholds read from dotted JSON keys, each with a default when the object is built
 * in code.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * Separate day intervals cover the positive and negative cases, and both Android filters default
 * to null.
 */
data class RatingConfig(
    @SerializedName("login.continuous")
    var loginContinuous: Int = 5,
    @SerializedName("mv.publish")
    var mvPublish: Int = 20,
    @SerializedName("mv.play")
    var mvPlay: Int = 100,
    @SerializedName("share")
    var share: Int = 10,
    @SerializedName("interval.day.positive")
    var positiveDayInterval: Int = 180,
    @SerializedName("interval.day.negative")
    var negativeDayInterval: Int = 90,
    @SerializedName("filter.android.osn")
    var filterAndroidOsn: String? = null,
    @SerializedName("filter.android.osapi")
    var filterAndroidOsapi: String? = null
)
