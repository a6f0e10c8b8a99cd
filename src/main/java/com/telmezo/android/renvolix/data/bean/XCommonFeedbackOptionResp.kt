/*
 * Gson-mapped response holding a list of feedback options, a list of help options and an unread
 * count; either list may be null.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class XCommonFeedbackOptionResp(
        @SerializedName("app_feedback_options")
        val appFeedbackOption: List<XCommonFeedbackOption>?,
        @SerializedName("app_feedback_options_help")
        val appFeedbackOptionHelp: List<XCommonFeedbackOptionHelp>?,
        @SerializedName("unread")
        val unread: Int = 0
) {
        companion object {
                /**
                 * Returns an instance with both lists null and unread at its default 0.
                 */
                fun createDefault(): XCommonFeedbackOptionResp {
                        return XCommonFeedbackOptionResp(null, null)
                }
        }
}
