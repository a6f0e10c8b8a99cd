/*
 * Listens for the result of a chat message sent over the web socket and shows a success toast once
 * a response arrives. Every other event goes straight to the RequestListener defaults.
 */
package com.telmezo.android.renvolix.liveroom

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.network.RequestListener
import com.telmezo.android.renvolix.common.network.WebSocketRequest
import com.telmezo.android.renvolix.utils.toastMessageDefault
import org.json.JSONObject

class ChatRequestCallback internal constructor() : RequestListener {
    override fun onResponse(
        raw: WebSocketRequest,
        msg: JSONObject,
        data: JSONObject?) {
        super.onResponse(raw, msg, data)
        // The toast runs after the default handling, so it appears only once the interface's own
        // onResponse has processed the response.
        toastMessageDefault(App.context2, App.context2.getString(R.string.f_send_barrage_success))
    }

    override fun onSent(raw: WebSocketRequest) {
        super.onSent(raw)
    }

    override fun onError(
        raw: WebSocketRequest,
        msg: JSONObject,
        code: Int,
        message: String?) {
        super.onError(raw, msg, code, message)
    }

    override fun onRequest(raw: WebSocketRequest, msg: JSONObject) {
        super.onRequest(raw, msg)
    }
}
