/*
 * Request body that sends an integer value together with an mv_id string as JSON.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class RequestDanmakuMvSwitchBody(@SerializedName("value") val value: Int,
                                      @SerializedName("mv_id") val mvId: String)
