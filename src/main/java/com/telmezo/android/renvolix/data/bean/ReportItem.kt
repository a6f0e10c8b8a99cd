/*
 * One report option inside a ReportGroup, with its numeric id, type code and message text.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class ReportItem(
        @SerializedName("report_id")
        var reportId: Long = 0,//举报ID
        @SerializedName("type")
        var type: Int?,//举报类型
        @SerializedName("msg")
        var msg: String?
)
