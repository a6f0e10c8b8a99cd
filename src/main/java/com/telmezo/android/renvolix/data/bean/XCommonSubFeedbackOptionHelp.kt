/*
 * Maps one help entry from JSON, with its id, its title and a link that may be null.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class XCommonSubFeedbackOptionHelp(
    @SerializedName("help_id") var help_id: Int = 0,
    @SerializedName("title") var title: String = "",
    @SerializedName("url") var url: String? = "",
)
