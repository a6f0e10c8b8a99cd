/*
 * Holds one socket reply mapped from the JSON keys err_code, err_desc, data and msg_id; every
 * field is nullable and defaults to null.
 */
package com.telmezo.android.renvolix.common.network.websocket

import com.google.gson.annotations.SerializedName
import org.json.JSONObject

data class WSResponseData(
    @SerializedName("err_code") val errCode: Int? = null,
    @SerializedName("err_desc") val errDesc: String? = null,
    @SerializedName("data") val data: JSONObject? = null,
    @SerializedName("msg_id") val msgId: String? = null
)
