/*
 * Request body that sends an integer value with a string type as JSON.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class RequestDanmakuSwitchBody(
        @SerializedName("value") val value: Int,
        @SerializedName("type") val type: String)
