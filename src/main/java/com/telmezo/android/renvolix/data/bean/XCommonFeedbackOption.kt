package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * options defaults to null; missing JSON leaves it null.
 */
data class XCommonFeedbackOption(
        @SerializedName("feedback_id")
        var feedbackId: Int = 0,
        @SerializedName("title")
        var title: String = "",
        @SerializedName("selected")
        var selected: Boolean? = false,
        @SerializedName("depth")
        var depth: Int = 3,
        @SerializedName("options")
        var options: List<XCommonSubFeedbackOption>? = null

)
