/*
 * Gson-mapped help entry: a titled item with an optional url and selection flag, holding nested
 * sub-help entries under "options".
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * options has no default value, so Kotlin callers must always pass it, even as null.
 */
data class XCommonFeedbackOptionHelp(
        @SerializedName("help_id")
        var help_id: Int = 0,
        @SerializedName("title")
        var title: String = "",
        @SerializedName("url")
        var url: String? = "",
        @SerializedName("selected")
        var selected: Boolean? = false,
        @SerializedName("options")
        var options: List<XCommonSubFeedbackOptionHelp>?
)
