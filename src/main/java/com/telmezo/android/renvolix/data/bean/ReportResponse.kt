/*
 * Top-level response: the ReportGroup entries read from the JSON key sections.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class ReportResponse(
        @SerializedName("sections")
        var list: List<ReportGroup>? = null
)
