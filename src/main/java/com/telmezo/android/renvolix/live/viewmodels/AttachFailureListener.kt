/*
 * Request callback that marks the attach as failed on the view model, ignoring both the request
 * and the message.
 */
package com.telmezo.android.renvolix.live.viewmodels

import com.telmezo.android.renvolix.common.network.RequestListener
import com.telmezo.android.renvolix.common.network.WebSocketRequest
import org.json.JSONObject

class AttachFailureListener(private val model: LiveViewModel): RequestListener {
    override fun onRequest(raw: WebSocketRequest, msg: JSONObject) {
        model.setAttachSuccess(false)
    }
}
