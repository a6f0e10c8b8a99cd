/*
 * Connects a RequestListener to a suspended coroutine. The continuation resumes with false when
 * onSent fires and with true when onRequest delivers a reply.
 */
package com.telmezo.android.renvolix.live.viewmodels

import com.telmezo.android.renvolix.common.network.RequestListener
import com.telmezo.android.renvolix.common.network.WebSocketRequest
import kotlinx.coroutines.CancellableContinuation
import org.json.JSONObject
import kotlin.coroutines.resume

class BooleanResultCallback(private val block: CancellableContinuation<Boolean>) : RequestListener {
    override fun onSent(raw: WebSocketRequest) {
        block.resume(false)
    }

    override fun onRequest(raw: WebSocketRequest, msg: JSONObject) {
        block.resume(true)
    }
}
