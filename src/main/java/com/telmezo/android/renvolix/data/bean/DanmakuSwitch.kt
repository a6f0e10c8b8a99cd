/*
 * Gson reads JSON keys show and send into two nullable integers here.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class DanmakuSwitch(
    @SerializedName("show")
    val show: Int? = null,
    @SerializedName("send")
    val send: Int? = null
)
