/*
 * Gson-mapped flat record of one feedback id and title, plus two more id/title pairs under the p_
 * and pp_ keys; every field defaults to 0 or an empty string.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class XCommonFeedbackOptions(

        @SerializedName("feedback_id")
        var feedbackId: Int = 0,

        @SerializedName("title")
        var title: String = "",

        @SerializedName("p_feedback_id")
        var pFeedbackId: Int = 0,

        @SerializedName("p_title")
        var pTitle: String = "",

        @SerializedName("pp_feedback_id")
        var ppFeedbackId: Int = 0,

        @SerializedName("pp_title")
        var ppTitle: String = ""
)
