/*
 * Gson-mapped fan club task with icon, title, description, current/total progress, type, and
 * button text and status.
 */
package com.telmezo.android.renvolix.live.data

import com.google.gson.annotations.SerializedName

/**
 * btnText defaults to an empty string, unlike the other string fields, which default to null.
 */
data class FansClubTask(
        @SerializedName("icon")
        var icon:String? = null,
        @SerializedName("title")
        var title:String? = null,
        @SerializedName("desc")
        var desc:String? = null,
        @SerializedName("current")
        var current:Int = 0,
        @SerializedName("total")
        var total:Int = 0,
        @SerializedName("type")
        var type:Int = 0,
        @SerializedName("btn_text")
        var btnText:String = "" ,
        @SerializedName("btn_status")
        var btnStatus:Int = 0
)
