/*
 * Named group of report choices; ReportResponse holds a list of these.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * The JSON key options fills sections.
 */
data class ReportGroup(
        @SerializedName("name")
        var name: String? = null,//举报项分组名称
        @SerializedName("options")
        var sections: List<ReportItem>? = null
)
