/*
 * RequestListener that defers each event to the interface defaults and, only after a response,
 * also runs the optional success callback, which may be null.
 */
package com.telmezo.android.renvolix.liveroom.viewmodels

import com.telmezo.android.renvolix.common.network.RequestListener
import com.telmezo.android.renvolix.common.network.WebSocketRequest
import org.json.JSONObject

class SuccessCallbackListenerAlt internal constructor(private val onSuccess: (() -> Unit)?) : RequestListener {

    /**
     * Pass-through; nothing happens before a request is sent beyond the default.
     */
    override fun onRequest(request: WebSocketRequest, json: JSONObject) {
        super.onRequest(request, json)
    }

    override fun onResponse(
        raw: WebSocketRequest,
        msg: JSONObject,
        data: JSONObject?
    ) {
        // The callback gets no request or data; it only learns that some response came back.
        super.onResponse(raw, msg, data)
        // 收到响应
        onSuccess?.invoke()
    }

    override fun onSent(request: WebSocketRequest) {
        super.onSent(request)
    }

    override fun onError(
        request: WebSocketRequest,
        json: JSONObject,
        code: Int, message: String?
    ) {
        // A failure code and message stop here and are not forwarded to onSuccess.
        super.onError(request, json, code, message)
    }
}
