/*
 * Holds the feedback option lists that Gson reads from a JSON response. There is one nullable list
 * per feedback area (song, search, download, mix, accom), plus help lists for every area except
 * accom. Any list can be null, so readers must check each one before use.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class XFeedbackOptionResp(
        @SerializedName("song_feedback_options") val songOptions: List<XFeedbackOption>?,
        @SerializedName("search_feedback_options") val searchOptions: List<XFeedbackOption>?,
        @SerializedName("download_feedback_options") val downloadOptions: List<XFeedbackOption>?,
        @SerializedName("mix_feedback_options") val mixOptions: List<XFeedbackOption>?,
        @SerializedName("accom_feedback_options") val accomOptions: List<XFeedbackOption>?,
        @SerializedName("download_feedback_options_help") val downloadHelpOptions: List<XFeedbackItemOption>?,
        @SerializedName("mix_feedback_options_help") val mixHelpOptions: List<XFeedbackItemOption>?,
        @SerializedName("search_feedback_options_help") val searchHelpOptions: List<XFeedbackItemOption>?,
        @SerializedName("song_feedback_options_help") val songHelpOptions: List<XFeedbackItemOption>?
) {
    companion object {
        // A response with every option list unset.
        fun default(): XFeedbackOptionResp {
            // The arguments follow the constructor order, and all nine slots are null, so callers
            // still need null checks on this result.
            return XFeedbackOptionResp(null, null, null, null, null, null, null, null, null)
        }
    }
}
