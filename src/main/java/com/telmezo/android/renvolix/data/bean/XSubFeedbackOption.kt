/*
 * One feedback choice with its id, title and optional tip, and its defaults allow building it with
 * no arguments.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class XSubFeedbackOption(
        @SerializedName("feedback_id") var id: Long = 0L,
        @SerializedName("title") var title: String = "",
        @SerializedName("tip") var tip: String? = ""
)
