package com.telmezo.android.renvolix.common.network

import org.json.JSONException
import org.json.JSONObject

/**
 * Every method defaults to a no-op, so implementers override only the events they need.
 */
interface RequestListener {

    @Throws(JSONException::class)
    fun onRequest(raw: WebSocketRequest, msg: JSONObject) {}

    fun onSent(raw: WebSocketRequest) {}

    /** The message could not be sent (the socket reported a send exception). */
    fun onSocketSendException(raw: WebSocketRequest) {}

    fun onError(raw: WebSocketRequest, msg: JSONObject, errCode: Int, errMsg: String?) {}

    fun onResponse(raw: WebSocketRequest, msg: JSONObject, data: JSONObject?) {}
}
