/*
 * Holds one socket request. Gson writes its fields under the serialized names, such as msg_id and
 * extra_data, and leaves the transient listener out of the JSON.
 */
package com.telmezo.android.renvolix.common.network

import com.google.gson.annotations.SerializedName

data class WebSocketRequest(
    @SerializedName("command") var command: Int,
    @SerializedName("data") var data: Map<String, Any?>,
    @SerializedName("msg_id") var msgId: String = "",
    @SerializedName("v") var v: String = "",
    @SerializedName("extra_data") var extraData: Map<String, Any?>? = null,
    @Transient var listener: RequestListener? = null
)
