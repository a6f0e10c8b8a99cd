/*
 * Maps one feedback choice from JSON: its id, its title, a selection flag that may be null, and an
 * optional list of nested child choices.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class XCommonSubFeedbackOption(
    @SerializedName("feedback_id") var feedbackId: Int = 0,
    @SerializedName("title") var title: String = "",
    @SerializedName("selected") var selected: Boolean? = false,
    @SerializedName("child_options") var childOptions: List<XCommonChildOption>? = null
)
