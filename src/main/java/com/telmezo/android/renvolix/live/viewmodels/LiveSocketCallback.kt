/*
 * Adapts a websocket RequestListener to two optional no-argument callbacks, dropping the response
 * payload and the error details.
 */
package com.telmezo.android.renvolix.live.viewmodels

import com.telmezo.android.renvolix.common.network.RequestListener
import com.telmezo.android.renvolix.common.network.WebSocketRequest
import org.json.JSONObject

class LiveSocketCallback(
    private val onSuccess: (() -> Unit)?,
    private val onFailure: (() -> Unit)?
) : RequestListener {
    override fun onResponse(
        raw: WebSocketRequest,
        msg: JSONObject,
        data: JSONObject?
    ) {
        onSuccess?.invoke()
    }

    override fun onError(
        raw: WebSocketRequest,
        msg: JSONObject,
        errCode: Int,
        errMsg: String?
    ) {
        // The listener's default error handling runs before onFailure; a null callback means
        // nothing more happens.
        super.onError(
            raw,
            msg,
            errCode,
            errMsg
        )
        onFailure?.invoke()
    }
}
