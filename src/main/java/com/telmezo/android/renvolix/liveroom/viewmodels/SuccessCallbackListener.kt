/*
 * WebSocket request listener that runs an optional success callback once a response arrives; every
 * other event only runs the RequestListener default handling.
 */
package com.telmezo.android.renvolix.liveroom.viewmodels

import com.telmezo.android.renvolix.common.network.RequestListener
import com.telmezo.android.renvolix.common.network.WebSocketRequest
import org.json.JSONObject

class SuccessCallbackListener internal constructor(private val onSuccess: (() -> Unit)?) : RequestListener {

    override fun onRequest(request: WebSocketRequest, json: JSONObject) {
        super.onRequest(request, json)
    }

    override fun onResponse(
        raw: WebSocketRequest,
        msg: JSONObject,
        data: JSONObject?
    ) {
        // The default handling runs first, so the callback sees the response already processed by
        // it.
        super.onResponse(raw, msg, data)
        // 收到响应
        onSuccess?.invoke()
    }

    override fun onSent(request: WebSocketRequest) {
        super.onSent(request)
    }

    /**
     * Errors never reach onSuccess, so a failed request triggers no callback here.
     */
    override fun onError(
        request: WebSocketRequest,
        json: JSONObject,
        code: Int, message: String?
    ) {
        super.onError(request, json, code, message)
    }
}
