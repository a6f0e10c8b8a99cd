/*
 * Runs the RequestListener default for each overridden callback first, then passes the same
 * arguments to the optional wrapped listener, so subclasses can add behaviour while the delegate
 * still receives these events. onSocketSendException is not overridden, so it never reaches the
 * wrapped listener.
 */
package com.telmezo.android.renvolix.common.network

import org.json.JSONException
import org.json.JSONObject

@Suppress("UNUSED")
abstract class ForwardingRequestListener constructor(private val listener: RequestListener? = null) : RequestListener {

    override fun onResponse(raw: WebSocketRequest, msg: JSONObject, data: JSONObject?) {
        super<RequestListener>.onResponse(raw, msg, data)
        listener?.onResponse(raw, msg, data)
    }

    override fun onSent(raw: WebSocketRequest) {
        super<RequestListener>.onSent(raw)
        listener?.onSent(raw)
    }

    override fun onError(raw: WebSocketRequest, msg: JSONObject, errCode: Int, errMsg: String?) {
        super<RequestListener>.onError(raw, msg, errCode, errMsg)
        listener?.onError(raw, msg, errCode, errMsg)
    }

    @Throws(JSONException::class)
    override fun onRequest(raw: WebSocketRequest, msg: JSONObject) {
        super.onRequest(raw, msg)
        listener?.onRequest(raw, msg)
    }
}
