/*
 * Maps one top-level feedback choice and its sub-options. options has no default, so Gson skips
 * the constructor and an absent title stays null.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class XFeedbackOption(
    @SerializedName("feedback_id") var id: Long = 0,
    @SerializedName("title") var title: String = "",
    @SerializedName("options") var options: List<XSubFeedbackOption>?
) {
    // kept out of equals, hashCode and toString
    var hasChildOptions = false
}
